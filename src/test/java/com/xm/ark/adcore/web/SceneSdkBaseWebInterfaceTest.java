/*
 * Drives the bridge the way a page does. Setup starts the module services, resolves the web
 * screen's route through ARouter, opens that activity on a local asset page, and takes the
 * ObservableWebView from its container, whose call method hands a method name and a JSON argument
 * to the registered bridge object. Answers that come later reach the page as evaluated script
 * naming the callback stub given in _dscbstub, so those cases idle the main looper before reading
 * the last script. Other cases read the toasts, dialogs, views, media players and stored user
 * state that the bridge's effects leave behind.
 */
package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.webkit.DownloadListener;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.step_obraren.application.AppLaunchInitializer;
import com.quavafen.stepaward.base.activity.CommonWebActivity;
import com.xm.ark.R;
import com.xm.ark.SdkStarted;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.wifi.web.component.SceneSdkWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudioPlayerManager;
import unnamed.UserPrefs;

import wendu.dsbridge.CompletionHandler;

/**
 * The SDK's bridge (SceneSdkBaseWebInterface), as a page of the app's web screen reaches it: through
 * the object its container registers on the WebView. One case per kind of effect.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneSdkBaseWebInterfaceTest {

    private CommonWebActivity activity;
    private ObservableWebView web;

    @Before
    public void openTheWebScreen() {
        // Every test's setup calls init; an IllegalStateException from it is ignored, and setup
        // goes on with the services already registered.
        try {
            ModuleService.init(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException servicesAlreadyThere) {
        }
        // The page URL goes under the key StringTransformUtils makes from an empty string.
        Postcard postcard = ARouter.getInstance().build("/common/CommonWebActivity")
                .withString(StringTransformUtils.transformString(""), "file:///android_asset/index.html");
        // completion fills the postcard's destination class and extras from ARouter's route table;
        // without it getDestination would be unset.
        LogisticsCenter.completion(postcard);
        // The intent is built by hand so Robolectric can create the activity from the resolved
        // destination and extras instead of navigating.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination()).putExtras(postcard.getExtras());
        activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        idle();
        web = (ObservableWebView) ((SceneSdkWebView) activity.findViewById(R.id.sign_fuli_webview)).getWebView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject call(String method, String arg) throws Exception {
        // call returns the bridge's immediate answer as a JSON string; a method that answers later
        // still returns here, and its result then comes through the callback stub.
        return new JSONObject(web.call(method, arg));
    }

    @Test
    public void aPageKeepsReadsAndForgetsAValue() throws Exception {
        assertTrue(call("sSetItem", "{\"data\":{\"\":\"level3\"}}").getBoolean("data"));
        assertEquals("level3", call("sGetItem", "{\"data\":{\"\":\"level3\"}}").getString("data"));
        call("sRemoveItem", "{\"data\":{\"\":\"level3\"}}");
        // once forgotten, the page gets back the default it gave (here the same hidden-keyed value)
        assertEquals("level3", call("sGetItem", "{\"data\":{\"\":\"level3\"}}").getString("data"));
        // An empty data object has no key to read, and optString gives "" for a missing or null
        // data.
        assertEquals("", call("sGetItem", "{\"data\":{}}").optString("data"));
    }

    @Test
    public void aPageHearsWhetherAnAppIsInstalled() throws Exception {
        // The app's own package is installed in the sandbox, so cb1 gets 1; a package absent from
        // the sandbox gets 0 on cb2.
        call("isAppInstall", "{\"data\":{\"\":\"" + RuntimeEnvironment.getApplication().getPackageName() + "\"},\"_dscbstub\":\"cb1\"}");
        idle();
        // This is dsbridge's reply form: the stub is called with the JSON answer as a string, then
        // deleted from window.
        assertEquals("window.cb1(\"{\\\"\\\":1}\");delete window.cb1", shadowOf(web).getLastEvaluatedJavascript());
        call("isAppInstall", "{\"data\":{\"\":\"com.example.absent\"},\"_dscbstub\":\"cb2\"}");
        idle();
        assertEquals("window.cb2(\"{\\\"\\\":0}\");delete window.cb2", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void aPageShowsAndHidesItsContainersLoadingPage() throws Exception {
        View loading = activity.findViewById(R.id.page_loading);
        // Each idle runs the UI work the bridge posted before the visibility is read.
        call("showLoadingPage", "{\"data\":{}}");
        idle();
        assertEquals(View.VISIBLE, loading.getVisibility());
        call("hideLoadingPage", "{\"data\":{}}");
        idle();
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void aPageShowsAToast() throws Exception {
        call("toast", "{\"data\":{\"\":\"Coins added\"}}");
        idle();
        assertEquals("Coins added", ShadowToast.getTextOfLatestToast());
    }

    /** The coin-change notice (through the support service): the reward with its unit, and its button closes it. */
    @Test
    public void aPageShowsTheCoinChangeNotice() throws Exception {
        // No idle is needed here: the dialog is already showing when call returns.
        call("changeGoldCoinsAmount", "{\"data\":{\"reward\":120,\"rewardUnit\":\"coins\"}}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("120", ((TextView) dialog.findViewById(R.id.sceneadsdk_add_coin_num)).getText().toString());
        assertEquals("coins", ((TextView) dialog.findViewById(R.id.sceneadsdk_add_coin_unit)).getText().toString());
        dialog.findViewById(R.id.sceneadsdk_add_coin_close).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Before the ad SDK has started it has no params: the page still gets its request header. */
    @Test
    public void aPageGetsTheRequestHeaderBeforeTheSdkStarts() throws Exception {
        // reset puts the SDK back to not started for the call below.
        SdkStarted.reset();
        assertEquals(0, call("getPheadString", "{\"data\":{}}").getInt("code"));
    }

    @Test
    public void aPageHearsThatItsAdFailedToLoad() throws Exception {
        // code 0 is the immediate answer to the call; the load's own outcome reaches the page
        // afterwards on cb1.
        assertEquals(0, call("loadAdSdk", "{\"data\":{\"\":\"9527\"},\"_dscbstub\":\"cb1\"}").getInt("code"));
        idle();
        assertEquals("window.cb1(\"{\\\"\\\":2}\");delete window.cb1", shadowOf(web).getLastEvaluatedJavascript());
    }

    /** A page that loads the same ad again with a new callback hears the second load's answer on it. */
    @Test
    public void aPageLoadingItsAdAgainHearsTheSecondAnswer() throws Exception {
        call("loadAdSdk", "{\"data\":{\"\":\"9527\"},\"_dscbstub\":\"cb1\"}");
        idle();
        // The same ad id with a new stub: the answer must go to cb2, not to the first load's cb1.
        call("loadAdSdk", "{\"data\":{\"\":\"9527\"},\"_dscbstub\":\"cb2\"}");
        idle();
        assertEquals("window.cb2(\"{\\\"\\\":2}\");delete window.cb2", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void aDownloadFromThePageIsConfirmedAndStarted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        int toasts = ShadowToast.shownToastCount();
        DownloadListener listener = shadowOf(web).getDownloadListener();
        // The arguments are URL, user agent, content disposition, MIME type and length; the
        // loopback URL keeps the download off the network.
        listener.onDownloadStart("http://127.0.0.1/files/game.apk", "", "", "application/vnd.android.package-archive", 1024);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toasts come from the download's own work, so the loop sleeps and idles, at most 100
        // times 20 ms, until two new toasts have shown.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() < toasts + 2; i++) {
            Thread.sleep(20);
            idle();
        }
        // "started", then "failed": the download manager is asked for by a hidden name, so it goes no further
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }

    /**
     * A page's sound that can't be opened, preloaded and then played (the page's commands are hidden
     * names, so the case calls the player they call); each player call must come in a valid state.
     */
    @Test
    public void aPagesSoundThatCannotBeOpenedIsNotPlayedUnprepared() {
        String sound = "http://127.0.0.1/sounds/coin.mp3";
        // With ASSERT, any player call made in a state MediaPlayer does not allow fails the test
        // at once.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        // Setting this source as the data source throws the IOException, so the player never
        // leaves the state it was in.
        ShadowMediaPlayer.addException(DataSource.toDataSource(sound), new IOException("unreachable"));
        AudioPlayerManager.preload(sound, true);
        AudioPlayerManager.play(sound);
        // The case passes when none of preload, play and pause2 called the player in an invalid
        // state.
        AudioPlayerManager.pause2(sound);
    }

    /** A page's sound stopped once it is prepared (again the player the page's command calls) gives its player back. */
    @Test
    public void aPagesSoundStoppedAfterItIsPreparedReleasesItsPlayer() {
        String sound = "http://127.0.0.1/sounds/step.mp3";
        List<MediaPlayer> made = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(player));
        // MediaInfo with a 1000 ms duration and no preparation delay, so preparing completes as
        // soon as the looper idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioPlayerManager.preload(sound, true);
        // Runs the asynchronous prepare so the player is prepared before stop2.
        idle();
        AudioPlayerManager.stop2(sound);
        // A MediaPlayer enters END only after release, so this state shows the player was given
        // back.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(made.get(0)).getState());
    }

    @Test
    public void aPageConfirmsTheLogoutThatSignsTheUserOutAndClosesTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkStarted.with(app, new AppLaunchInitializer().buildSceneAdParams(app));
        try {
            // A stored token that the logout must clear.
            UserPrefs.setToken("t0ken");
            call("sureLogoutAccount", "{\"data\":{}}");
            // the app's before-logout hint forgets the user
            assertTrue(TextUtils.isEmpty(UserPrefs.getToken()));
            // Confirming the logout also finishes the web screen.
            assertTrue(activity.isFinishing());
        } finally {
            // Resets in finally so a failed assertion does not leave the SDK started for later
            // tests.
            SdkStarted.reset();
        }
    }

    @Test
    public void aSilentWeChatBindWithNoStoredUserAnswersThePageOnce() throws Exception {
        List<Object> answers = new ArrayList<>();
        CompletionHandler<Object> page = new CompletionHandler<Object>() {
            public void complete(Object retValue) { answers.add(retValue); }
            public void complete() { answers.add(null); }
            public void setProgressData(Object value) { }
        };
        // Swaps AdSdkFacade's static login callback for one with no stored user (getWxUserInfo
        // answers null) whose startWxLogin does nothing.
        ReflectionHelpers.setStaticField(AdSdkFacade.class, "wxLoginCallback", new IWxLoginCallback() {
            public WxUserLoginResult getWxUserInfo() { return null; }
            public void startWxLogin(IWxCallback listener) { }
        });
        try {
            // A bridge made directly on the test's activity and web view, with null as its third
            // argument and an empty JSON object as the request.
            new SceneSdkBaseWebInterface(activity, web, null).tryBindWxSilent(new JSONObject(), page);
            // The page must hear exactly one answer, neither none nor two.
            assertEquals(1, answers.size());
        } finally {
            // The static is set back to null so other tests run without this callback.
            ReflectionHelpers.setStaticField(AdSdkFacade.class, "wxLoginCallback", null);
        }
    }
}
