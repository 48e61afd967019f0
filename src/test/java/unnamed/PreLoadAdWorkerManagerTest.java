package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.wifi.web.adView.PreLoadAdWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A pre-load worker made from a load context requests the context's position and reports to its listener. */
@RunWith(RobolectricTestRunner.class)
public class PreLoadAdWorkerManagerTest {

    @Test
    public void aWorkerFromTheContextReportsToItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        IAdListener listener = new IAdListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailed(String msg) { events.add("failed"); }
            public void onAdClicked() { }
            public void onAdShowed() { }
            public void onAdShowFailed() { }
            public void onAdClosed() { }
            public void onVideoFinish() { }
            public void onStimulateSuccess() { }
            public void onRewardFinish() { }
            public void onSkippedVideo() { }
        };
        AdLoadContext context = new AdLoadContext.AdLoadContextBuilder()
                .withPositionId("9527").withListener(listener).build();

        PreLoadAdWorker worker = PreLoadAdWorkerManager.getInstance().createWorker(activity, context);
        worker.refreshAd();
        shadowOf(Looper.getMainLooper()).idle();

        // no ad source can fill the position here
        assertEquals(List.of("failed"), events);
    }
}
