/*
 * Reuses BaiduNativeFeedLoader for loading and changes only how the ad is shown, rendering it as a
 * native interaction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 百度
 */
public class BaiduNativeInteractionAdapter extends BaiduNativeFeedLoader {

    public BaiduNativeInteractionAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                         IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * Showing is delegated entirely to the inherited renderNativeInteraction, with the activity
     * passed through.
     */
    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }
}
