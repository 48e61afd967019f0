package com.quavafen.stepaward.module.dialog.newUser.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.bean.NewPeopleReward;
import com.quavafen.stepaward.AppServer;
import com.xm.ark.adcore.core.AdWorkerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;
import unnamed.AdConfigCache;

/** The new-user red packet: opened by its route, it fetches the reward from the server on 127.0.0.1 and opens. */
@RunWith(RobolectricTestRunner.class)
public class NewRedPacketDialogTest {

    private MockWebServer server;
    private String answer = "{\"\":true,\"data\":{\"rewardCoid\":\"2.5\"}}";

    @Before
    public void setUp() throws Exception {
        server = AppServer.startAnswering("/api", () -> answer);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * As the app opens it, by its route: once the reward comes the packet opens (the countdown to the
     * claim shows, the close button goes); the open button claims through a route that is a hidden
     * string, which ARouter refuses as empty; the close button closes the dialog.
     */
    @Test
    public void opensWithTheRewardAndItsButtonsClaimAndClose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/main/Dialog/NewRedPacketDialog").withString("dataId", "7").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewRedPacketDialog dialog = Robolectric.buildActivity(NewRedPacketDialog.class, intent).setup().get();
        assertEquals("7", dialog.dataId);
        TextView countdown = dialog.findViewById(R.id.tv_countdown);

        waitFor(() -> countdown.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        assertTrue(dialog.getTimerJob().isActive());

        assertThrows(HandlerException.class, () -> dialog.findViewById(R.id.btn_claim).performClick());
        assertTrue(dialog.getTimerJob().isCancelled());

        dialog.findViewById(R.id.iv_close).performClick();
        assertTrue(dialog.isFinishing());
    }

    /** The view model fetches the reward for the dialog's id; a failed fetch gives the server's message for a toast. */
    @Test
    public void loadsTheRewardFromTheServerAndToastsAFailure() throws Exception {
        NewRedPacketViewModel viewModel = new NewRedPacketViewModel();
        viewModel.setDataId("7");
        waitFor(() -> viewModel.getNewPeopleRewardLive().getValue() != null);
        NewPeopleReward reward = viewModel.getNewPeopleRewardLive().getValue();
        assertEquals("2.5", reward.getRewardCoid());
        assertEquals(1, server.getRequestCount());

        answer = "{\"\":false}";
        Application app = RuntimeEnvironment.getApplication();
        NewRedPacketDialog dialog = Robolectric.buildActivity(NewRedPacketDialog.class,
                new Intent(app, NewRedPacketDialog.class)).setup().get();
        NewRedPacketViewModel dialogModel = new ViewModelProvider(dialog).get(NewRedPacketViewModel.class);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(dialogModel.toastMessage().getValue(), toast.getText().toString());
        assertNull(dialogModel.getNewPeopleRewardLive().getValue());
    }

    /**
     * The packet's flow ad, once loaded, is shown in its container. The ad engine runs as in AdWorkerTest:
     * the position (a hidden string, "") has its cached config, whose type 1 loads and plays at once. The
     * guide's finished flag, which the packet sets as it opens, shares that hidden cache key: the config is
     * cached after it, for the ad of the content (what a user who isn't eligible is shown).
     */
    @Test
    @Config(instrumentedPackages = "com.xm.ark.encode")
    public void itsFlowAdShowsInItsContainerOnceLoaded() throws Exception {
        AdWorkerTest.startTheSdk();
        Application app = RuntimeEnvironment.getApplication();
        NewRedPacketDialog dialog = Robolectric.buildActivity(NewRedPacketDialog.class,
                new Intent(app, NewRedPacketDialog.class)).setup().get();
        waitFor(() -> dialog.findViewById(R.id.tv_countdown).getVisibility() == View.VISIBLE);

        AdConfigCache.cachePositionConfig("", AdWorkerTest.config(31, AdWorkerTest.item("", "700031", 1, 1)));
        new ViewModelProvider(dialog).get(NewRedPacketViewModel.class).onIneligible();
        View claim = dialog.findViewById(R.id.btn_claim);
        // the ad's show starts the open animation
        AdWorkerTest.await(() -> claim.getAnimation() != null);
        assertNotNull(claim.getAnimation());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.fl_ad_container).getVisibility());
    }
}
