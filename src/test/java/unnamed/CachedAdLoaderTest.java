package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order of the cached ads in a pool, which keeps them in a sorted set. */
@RunWith(RobolectricTestRunner.class)
public class CachedAdLoaderTest {

    private static AdLoader pooledAd(double ecpm) {
        AdLoader loader = new BiddingAdLoader(null, null, null, null, null, null) {
            protected void doShow(Activity activity) { }
            protected void reportLossStat() { }
            protected void reportWinStat() { }
            protected void onCountdownStarted() { }
        };
        loader.setHighEcpmPoolCache();
        loader.setCurADSourceEcpmPrice(ecpm);
        return loader;
    }

    @Test
    public void twoPooledAdsOfTheSamePriceKeepOneOrderWhicheverIsAskedFirst() {
        CachedAdLoader first = CachedAdLoader.wrap(pooledAd(12.5));
        CachedAdLoader second = CachedAdLoader.wrap(pooledAd(12.5));
        int one = first.compareTo(second);
        assertNotEquals(0, one);
        assertEquals(-Integer.signum(one), Integer.signum(second.compareTo(first)));
    }
}
