/*
 * Bundles the inputs of one ad load: position id, scene request, worker parameters, listener,
 * scene tag and ad source name. Instances come from the nested builder, whose chained with-methods
 * set values and whose build() copies all six fields into a new context that callers read back
 * through getters.
 */
package unnamed;

import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;

public class AdLoadContext {
    private String positionId;
    private SceneAdRequest sceneRequest;
    private AdWorkerParams workerParams;
    private IAdListener listener;
    private String sceneTag;
    private String adSourceName;

    public String getPositionId() {
        return positionId;
    }

    public SceneAdRequest getSceneRequest() {
        return sceneRequest;
    }

    public AdWorkerParams getWorkerParams() {
        return workerParams;
    }

    public IAdListener getListener() {
        return listener;
    }

    /**
     * Collects values before a context exists; each with-method returns the same builder so calls
     * chain, and any field never set stays null in the built context.
     */
    public static final class AdLoadContextBuilder {
        private String positionId;
        private SceneAdRequest sceneRequest;
        private AdWorkerParams workerParams;
        private IAdListener listener;
        private String sceneTag;
        private String adSourceName;

        public AdLoadContextBuilder() {
        }


        public AdLoadContextBuilder withWorkerParams(AdWorkerParams val) {
            workerParams = val;
            return this;
        }

        public AdLoadContextBuilder withListener(IAdListener val) {
            listener = val;
            return this;
        }

        public AdLoadContextBuilder withPositionId(String val) {
            positionId = val;
            return this;
        }

        /**
         * Each call makes a fresh context, so one builder can produce several contexts holding the
         * same values.
         */
        public AdLoadContext build() {
            AdLoadContext adLoadContext = new AdLoadContext();
            adLoadContext.positionId = this.positionId;
            adLoadContext.workerParams = this.workerParams;
            adLoadContext.sceneRequest = this.sceneRequest;
            adLoadContext.listener = this.listener;
            adLoadContext.adSourceName = this.adSourceName;
            adLoadContext.sceneTag = this.sceneTag;
            return adLoadContext;
        }
    }
}
