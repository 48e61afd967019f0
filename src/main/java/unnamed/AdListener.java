/*
 * Callbacks for an ad's loaded data, a click, closing, or failure text.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

public interface AdListener {

    void onAdLoaded(HdAdData adData);

    void onAdClick();

    void onClose();

    void onFail(String message);
}
