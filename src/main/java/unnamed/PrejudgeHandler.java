/*
 * Reports a prejudge result and answers through a callback with three outcomes: the channel list,
 * success with a scene id, or failure.
 */
package unnamed;

import com.xm.ark.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeHandler {

    void reportPrejudge(PrejudgeNatureBean result, PrejudgeResultCallback callback);

    interface PrejudgeResultCallback {

        void onFirstOpenInfo(java.util.List<String> channels);

        void onFirstOpenSuccess(String sceneId);

        void onFirstOpenFail();
    }
}
