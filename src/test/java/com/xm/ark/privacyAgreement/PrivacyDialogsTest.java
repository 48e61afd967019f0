package com.xm.ark.privacyAgreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.R;
import com.xm.ark.SdkStarted;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The privacy agreement the splash asks for (AdSdkFacade.showPrivacyDialog): agreeing goes on,
 * disagreeing asks again, and a second refusal is the answer (2) and closes the app's pages; a user
 * who refused can agree again from a page. Agreeing sends the ad SDK's tracked events, which it encrypts
 * with EncodeUtils' native library: instrumented as in AppStartTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.xm.ark.encode")
public class PrivacyDialogsTest {

    private final List<String> heard = new ArrayList<>();
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        SdkStarted.with(RuntimeEnvironment.getApplication(), SceneAdParams.builder().build());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private void askFromTheSplash() {
        AdSdkFacade.showPrivacyDialog(activity, new PrivacyCallback() {
            @Override
            public void onResult(int code) {
                heard.add("result" + code);
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        SdkStarted.reset();
    }

    private static Dialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeingGoesOn() {
        askFromTheSplash();
        shown().findViewById(R.id.agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("result1", "cancel"), heard);
    }

    @Test
    public void disagreeingAsksAgainAndAgreeingThenGoesOn() {
        askFromTheSplash();
        Dialog first = shown();
        first.findViewById(R.id.disagree).performClick();
        Dialog again = shown();
        assertNotSame(first, again);
        assertTrue(again.isShowing());
        again.findViewById(R.id.agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("result1", "cancel"), heard);
    }

    @Test
    public void disagreeingTwiceRefusesAndClosesThePages() {
        askFromTheSplash();
        shown().findViewById(R.id.disagree).performClick();
        shown().findViewById(R.id.disagree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("result2"), heard);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aUserWhoRefusedAgreesAgainFromAPage() {
        DeviceActivateManager.getInstance().setActivateFlags(true, false);
        // what a page's backPrivacyAgreementAuthorize calls
        AdSdkFacade.onActivityReady(activity);
        shown().findViewById(R.id.agree).performClick();
        shown().findViewById(R.id.agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DeviceActivateManager.getInstance().isPending());
    }

    /** The ad SDK's tracker started again while the agreement is pending keeps the events it holds; agreeing sends them. */
    @Test
    public void eventsTrackedBeforeTheAgreementWaitForIt() {
        DeviceActivateManager.getInstance().setActivateFlags(true, false);
        SensorsDataTracker tracker = SensorsDataTracker.getInstance();
        tracker.track("step_done", new JSONObject());
        List<?> pending = ReflectionHelpers.getField(tracker, "pendingEvents");
        int held = pending.size();
        tracker.init(false);
        assertEquals(held, pending.size());
        DeviceActivateManager.getInstance().setActivateFlags(false, false);
        assertTrue(pending.isEmpty());
    }

    /** In a debug build the tracker built while the agreement was pending tracks once it is agreed to. */
    @Test
    public void aDebugBuildsTrackerBuiltBeforeTheAgreementTracksAfterIt() throws Exception {
        SdkStarted.with(RuntimeEnvironment.getApplication(), SceneAdParams.builder().setDebug(true).build());
        DeviceActivateManager.getInstance().setActivateFlags(true, false);
        SensorsDataTracker tracker = ReflectionHelpers.callConstructor(SensorsDataTracker.class);
        DeviceActivateManager.getInstance().setActivateFlags(false, false);
        // what agreeing runs on the tracker
        tracker.init(AdSdkFacade.isDebug());
        tracker.track("step_done", new JSONObject());
    }
}
