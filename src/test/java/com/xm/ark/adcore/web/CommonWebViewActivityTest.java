/*
 * Opens a subclass of CommonWebViewActivity that keeps its page fixed, then works its WebView
 * through Robolectric's shadow: the client's URL handling, the error view after a load timeout and
 * its refresh, and whether the chosen-picture decoders keep file descriptors open. open builds and
 * sets up the activity and idles the main looper; webOf reaches the WebView inside the
 * pull-to-refresh container.
 */
package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obraren.step_obraren.StringTransformUtils;
import com.quavafen.stepaward.base.utils.UriPathUtils;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.core.AdWorkerTest;
import com.xm.ark.adcore.utils.graphics.ContentUriPathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.sun.management.UnixOperatingSystemMXBean;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The SDK's web screen opened on a page of the app's host. Its extras share one hidden key, so the one
 * string given ("black") is every text extra; the screen here then takes its page as a host would.
 * Its interactive-ad request is signed by the native library, which is not in the tree.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.xm.ark.encode")
public class CommonWebViewActivityTest {

    /**
     * After the parent reads the extras, every text field holds the one given string, so the page
     * URL is replaced and the other text extras are cleared.
     */
    public static class OnTheAppsPage extends CommonWebViewActivity {
        @Override
        protected void readIntentExtras(Intent intent) {
            super.readIntentExtras(intent);
            url = "https://app.example/page";
            extraJson = null;
            injectedContent = null;
            jsInterfaceClassName = null;
        }
    }

    private static OnTheAppsPage open() {
        // StringTransformUtils turns the empty string into the key every text extra is read by.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnTheAppsPage.class)
                .putExtra(StringTransformUtils.transformString(""), "black");
        OnTheAppsPage activity = Robolectric.buildActivity(OnTheAppsPage.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static WebView webOf(OnTheAppsPage activity) {
        return ((CommonPullToRefreshWebView) activity.findViewById(R.id.webView)).getRefreshableView();
    }

    @Test
    public void aLinkToAnotherSiteIsOpenedWithoutTheDevicesHeaders() {
        // Starts the SDK as the app would; initSdk runs only once per sandbox.
        AdWorkerTest.startTheSdk();
        WebView web = webOf(open());
        // Calls the client as the WebView would for a navigation, so the screen's own URL rule
        // decides what is loaded.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/");
        assertEquals("https://other.example/", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().isEmpty());
    }

    @Test
    public void aPageRefreshedAfterItsLoadTimedOutShowsOnceItLoads() {
        OnTheAppsPage activity = open();
        WebView web = webOf(activity);
        // Advances the main looper's clock by 30 seconds, far enough for the page's load timeout
        // to post the error view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        View errorView = activity.findViewById(R.id.no_data_view);
        assertEquals(View.VISIBLE, errorView.getVisibility());

        ((ViewGroup) errorView).getChildAt(0).performClick();
        // Progress 100 is the chrome client's sign that the page has loaded after the refresh.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);

        assertEquals(View.GONE, activity.findViewById(R.id.page_loading).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    /** The picture a page's file chooser gets is scaled from its file, which is closed again (as is the app's own helper's). */
    @Test
    public void aChosenPictureIsDecodedWithoutKeepingItsFileOpen() throws Exception {
        // Three bytes are no image, so decoding fails, yet each call must still close the file.
        File picture = File.createTempFile("picked", ".jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        long open = os.getOpenFileDescriptorCount();
        // 20 rounds of two decodes: a descriptor left open by each decode would add 40, well above
        // the 20 the check allows.
        for (int i = 0; i < 20; i++) {
            ContentUriPathUtils.decodeSampledBitmap(picture.getPath(), 1280, 1280);
            UriPathUtils.decodeSampledBitmap(picture.getPath(), 1280, 1280);
        }
        assertTrue(os.getOpenFileDescriptorCount() - open < 20);
    }
}
