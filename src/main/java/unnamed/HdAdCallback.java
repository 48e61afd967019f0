/*
 * Each of the four callbacks ignores its arguments, including the loaded HdAdData and the failure
 * message, so unhandled events are dropped silently.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * 互动广告回调的空实现：调用方只覆盖需要的事件
 */
public class HdAdCallback implements AdListener {

    @Override
    public void onAdLoaded(HdAdData adData) {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onFail(String message) {
    }
}
