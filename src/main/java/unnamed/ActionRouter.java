/*
 * Dispatches JSON action items to app behaviour: each item carries a command string and an
 * optional parameter object, and the command selects one branch that opens a routed page, starts a
 * web or dialog activity, posts an EventBus event, changes shake, audio or tab state, updates a
 * stored counter, or reports data through AdSdkFacade. handleAction holds every branch in one
 * if/else-if chain, so only the first matching command runs. Any exception raised inside a branch
 * is caught once at the end and logged, so a malformed item never reaches the caller.
 * openRouteWithUrl is a helper that the first branch calls and other code can also call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.business.event.CommandEvent;
import com.quavafen.stepaward.business.event.FlagEvent;
import com.quavafen.stepaward.business.event.IndexEvent;
import com.quavafen.stepaward.business.event.NotifyEvent;
import com.quavafen.stepaward.business.event.SignalEvent;
import com.quavafen.stepaward.business.event.StepEvent;
import com.quavafen.stepaward.business.event.TriggerEvent;
import com.quavafen.stepaward.business.event.YearEvent;
import com.quavafen.stepaward.business.utils.LogHelper;
import com.quavafen.stepaward.business.utils.PrefsUtils;
import com.quavafen.stepaward.business.utils.TabVisibilityState;
import com.quavafen.stepaward.business.web.FakeCommonWebAliveManager;
import com.quavafen.stepaward.business.web.fake.FakeCommonWebActivity;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.statistics.AdPathUriBuilder;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.Objects;

import unnamed.ConfigLoader.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionRouter {
    /**
     * Log tag shared by the debug logs in the counter branches and the error log in the outer
     * catch.
     */
    private static final String TAG = StringTransformUtils.transformString("");

    /**
     * Callers pass a context that may or may not be an Activity. The method returns nothing and
     * never throws. Missing required keys (getInt, getString, getBoolean) throw JSONException, and
     * branches that read param without a null check throw NullPointerException when the parameter
     * object is absent. Both are caught below and logged, so the action is skipped.
     */
    public static void handleAction(Context context, JSONObject actionItem) {
        try {
            // optString returns an empty string rather than null when the command key is missing,
            // so the emptiness check below covers both a missing and a blank command.
            String cmd = actionItem.optString(StringTransformUtils.transformString(""));
            // Without a command there is nothing to match, so the method returns before reading
            // the parameter object.
            if (TextUtils.isEmpty(cmd)) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            // optJSONObject yields null when the key is missing or its value is not a JSON object.
            // Only some branches guard against that null.
            JSONObject param = actionItem.optJSONObject(StringTransformUtils.transformString(""));
            if (cmd.equals(StringTransformUtils.transformString(""))) {
                // Defaults to an empty route. openRouteWithUrl also turns an empty route into an
                // empty string, so navigation always receives a non-null value.
                String route = param.optString(StringTransformUtils.transformString(""), "");
                openRouteWithUrl(context, route);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            } else if (!TextUtils.isEmpty(cmd)
                    && cmd.equals(StringTransformUtils.transformString(""))
                    && param != null) {
                // The width value selects the target activity further down: exactly 1 picks
                // CommonWebViewStyle1Activity, and every other value, including the default 0 for
                // a missing key, picks FakeCommonWebActivity.
                int width = param.optInt(StringTransformUtils.transformString(""));
                Intent intent = new Intent();
                intent.putExtra(StringTransformUtils.transformString(""), width);
                intent.putExtra(StringTransformUtils.transformString(""),
                        param.optString(StringTransformUtils.transformString("")));
                // The raw url is stored here, then passed again with ad-path parameters appended
                // and once more through LaunchDispatcher, so the launched page receives it under
                // several keys.
                String url = param.optString(StringTransformUtils.transformString(""));
                intent.putExtra(StringTransformUtils.transformString(""), url);
                intent.putExtra(StringTransformUtils.transformString(""),
                        param.optBoolean(StringTransformUtils.transformString(""), true));
                intent.putExtra(StringTransformUtils.transformString(""),
                        param.optBoolean(StringTransformUtils.transformString(""), false));
                intent.putExtra(StringTransformUtils.transformString(""),
                        param.optBoolean(StringTransformUtils.transformString(""), false));
                intent.putExtra(StringTransformUtils.transformString(""),
                        param.optString(StringTransformUtils.transformString("")));
                intent.putExtra(StringTransformUtils.transformString(""),
                        param.optBoolean(StringTransformUtils.transformString(""), false));
                intent.putExtra(StringTransformUtils.transformString(""),
                        param.optBoolean(StringTransformUtils.transformString(""), false));
                intent.putExtra(StringTransformUtils.transformString(""),
                        param.optBoolean(StringTransformUtils.transformString(""), false));
                intent.putExtra(StringTransformUtils.transformString(""),
                        param.optBoolean(StringTransformUtils.transformString(""), false));
                intent.putExtra(StringTransformUtils.transformString(""),
                        param.optString(StringTransformUtils.transformString("")));
                intent.putExtra(StringTransformUtils.transformString(""),
                        param.optBoolean(StringTransformUtils.transformString(""), false));
                intent.putExtra(StringTransformUtils.transformString(""),
                        param.optString(StringTransformUtils.transformString("")));
                intent.putExtra(StringTransformUtils.transformString(""),
                        param.optString(StringTransformUtils.transformString("")));
                intent.putExtra(StringTransformUtils.transformString(""),
                        param.optString(StringTransformUtils.transformString("")));
                intent.putExtra(StringTransformUtils.transformString(""),
                        param.optString(StringTransformUtils.transformString("")));
                intent.putExtra(StringTransformUtils.transformString(""),
                        param.optString(StringTransformUtils.transformString("")));
                intent.putExtra(StringTransformUtils.transformString(""),
                        param.optBoolean(StringTransformUtils.transformString(""), true));
                intent.putExtra(StringTransformUtils.transformString(""),
                        param.optBoolean(StringTransformUtils.transformString(""), true));
                String adScene = param.optString(StringTransformUtils.transformString(""));
                String adPosition = param.optString(StringTransformUtils.transformString(""));
                intent.putExtra(StringTransformUtils.transformString(""), adScene);
                intent.putExtra(StringTransformUtils.transformString(""), adPosition);
                // Scene and position are stored as plain extras and also folded into a
                // SceneAdPath. AdPathUriBuilder then appends that path to the url, so the page url
                // itself carries the ad origin.
                SceneAdPath adPath = new SceneAdPath(adScene, adPosition);
                String appendUrl = AdPathUriBuilder.appendAdPathParams(url, adPath);
                intent.putExtra(StringTransformUtils.transformString(""), appendUrl);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the given context is not
                // an Activity, such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringTransformUtils.transformString(""),
                        param.optBoolean(StringTransformUtils.transformString("")));

                // The whole parameter object and the url are also handed to LaunchDispatcher,
                // which adds them to the same intent before launch.
                LaunchDispatcher.putJsonExtra(intent, param);
                LaunchDispatcher.putStringExtras(intent, StringTransformUtils.transformString(""), url);

                // For the style-1 activity, two extras are overwritten with false after the
                // generic values above were set. This branch's choice wins over whatever the
                // parameters asked for.
                if (width == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    intent.putExtra(StringTransformUtils.transformString(""), false);
                    intent.putExtra(StringTransformUtils.transformString(""), false);
                } else {
                    intent.setClass(context, FakeCommonWebActivity.class);
                }
                // Called directly on the context rather than through AppUtils.startActivitySafely.
                // A launch failure throws and is handled by the outer catch.
                context.startActivity(intent);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                ARouter.getInstance()
                        .build(StringTransformUtils.transformString(""))
                        .navigation();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // Posts the index from the parameters. optInt yields 0 when the key is missing,
                // but a null parameter object throws before anything is posted.
                EventBus.getDefault().post(new IndexEvent(
                        param.optInt(StringTransformUtils.transformString(""))));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))
                    && param != null) {
                // Four integer extras, one boolean and one string are forwarded from the
                // parameters. Missing keys become 0, false and an empty string respectively,
                // because of the opt defaults.
                ARouter.getInstance()
                        .build(StringTransformUtils.transformString(""))
                        .withInt(StringTransformUtils.transformString(""),
                                param.optInt(StringTransformUtils.transformString("")))
                        .withInt(StringTransformUtils.transformString(""),
                                param.optInt(StringTransformUtils.transformString("")))
                        .withInt(StringTransformUtils.transformString(""),
                                param.optInt(StringTransformUtils.transformString("")))
                        .withInt(StringTransformUtils.transformString(""),
                                param.optInt(StringTransformUtils.transformString("")))
                        .withBoolean(StringTransformUtils.transformString(""),
                                param.optBoolean(StringTransformUtils.transformString("")))
                        .withString(StringTransformUtils.transformString(""),
                                param.optString(StringTransformUtils.transformString("")))
                        .navigation();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // Integer.MAX_VALUE marks a missing type, so the target page can tell "no type
                // given" from a real 0.
                int type = param.optInt(StringTransformUtils.transformString(""),
                        Integer.MAX_VALUE);
                // A null default means the from extra is null, not empty, when the key is missing.
                String from = param.optString(StringTransformUtils.transformString(""),
                        null);
                ARouter.getInstance()
                        .build(StringTransformUtils.transformString(""))
                        .withInt(StringTransformUtils.transformString(""), type)
                        .withString(StringTransformUtils.transformString(""), from)
                        .navigation();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // This command always turns shake registration on. The later command that reads a
                // boolean from the parameters can turn it either way.
                ShakeDetector.updateRegistration(true);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))
                    && param != null) {
                // The posted flag is the inverse of the open value. For example, open = true posts
                // a FlagEvent with flag false, and a missing key (optBoolean false) posts flag
                // true.
                boolean open = param.optBoolean(StringTransformUtils.transformString(""));
                FlagEvent event = new FlagEvent();
                event.setFlag(!open);
                EventBus.getDefault().post(event);
                for (int i = 0; i < 10; i++) {}
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // Show defaults to true, so an absent key still triggers the update.
                boolean show = param.optBoolean(StringTransformUtils.transformString(""), true);
                if (show) {
                    TabVisibilityState.update();
                }
                // Set to false whether or not the update ran, and only after update() when it did
                // run.
                TabVisibilityState.enabled = false;
                for (int i = 0; i < 10; i++) {}
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // Forwards the command name itself with the raw parameter object, which may be
                // null, so subscribers receive the action unchanged.
                CommandEvent event = new CommandEvent();
                event.setCommand(cmd);
                event.setParams(param);
                EventBus.getDefault().post(event);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // Unlike most branches, this one falls out of the chain instead of returning. It
                // still ends the try block, so the outcome is the same.
                ARouter.getInstance()
                        .build(StringTransformUtils.transformString(""))
                        .withString(StringTransformUtils.transformString(""),
                                param.optString(StringTransformUtils.transformString(""), ""))
                        .navigation();
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // The two integer extras use -1 as their missing-value default, and the strings
                // use empty text.
                ARouter.getInstance()
                        .build(StringTransformUtils.transformString(""))
                        .withInt(StringTransformUtils.transformString(""),
                                param.optInt(StringTransformUtils.transformString(""), -1))
                        .withInt(StringTransformUtils.transformString(""),
                                param.optInt(StringTransformUtils.transformString(""), -1))
                        .withString(StringTransformUtils.transformString(""),
                                param.optString(StringTransformUtils.transformString(""), ""))
                        .withString(StringTransformUtils.transformString(""),
                                param.optString(StringTransformUtils.transformString(""), ""))
                        .navigation();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                ARouter.getInstance()
                        .build(StringTransformUtils.transformString(""))
                        .withString(StringTransformUtils.transformString(""),
                                param.optString(StringTransformUtils.transformString(""), ""))
                        .navigation();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // The long extra defaults to 0 when the key is missing or not numeric.
                ARouter.getInstance()
                        .build(StringTransformUtils.transformString(""))
                        .withLong(StringTransformUtils.transformString(""),
                                param.optLong(StringTransformUtils.transformString(""),
                                        0))
                        .navigation();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                ARouter.getInstance()
                        .build(StringTransformUtils.transformString(""))
                        .withString(StringTransformUtils.transformString(""),
                                param.optString(StringTransformUtils.transformString(""), ""))
                        .navigation();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // Only a positive step posts an event. For example, step 3 posts StepEvent(3),
                // while a missing key (default 0) or -2 posts nothing.
                int step = param.optInt(StringTransformUtils.transformString(""), 0);
                if (step > 0) {
                    StepEvent event = new StepEvent();
                    event.setStep(step);
                    EventBus.getDefault().post(event);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // The YearEvent always carries the fixed value 1. No parameter is read.
                YearEvent mYearEvent = new YearEvent(1);
                EventBus.getDefault().post(mYearEvent);
                for (int i = 0; i < 10; i++) {}
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // An empty or missing event type means nothing is sent. The nested parameter
                // string is parsed only after that check.
                String eventType = param.optString(StringTransformUtils.transformString(""), "");
                if (!TextUtils.isEmpty(eventType)) {
                    String paramsStr = param.optString(StringTransformUtils.transformString(""));
                    // The nested parameters arrive as a JSON string, not an object. If that key is
                    // missing, optString gives an empty string, and parsing it throws
                    // JSONException, which the outer catch logs.
                    JSONObject paramsJsonObj = new JSONObject(paramsStr);
                    EventTracker.sendEvent(eventType, paramsJsonObj);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                String eventType = param.optString(StringTransformUtils.transformString(""), "");
                if (!TextUtils.isEmpty(eventType)) {
                    String paramsStr = param.optString(StringTransformUtils.transformString(""));
                    JSONObject paramsJsonObj = new JSONObject(paramsStr);
                    // Same as the branch above, except that when the parsed object has a certain
                    // timestamp key, a value measured against the cached boot time is written into
                    // it before sending.
                    if (paramsJsonObj.has(StringTransformUtils.transformString(""))) {
                        long bootTime = TimeCache.getCachedTime();
                        // A cached time of 0 means none was recorded, so 0 is written instead of a
                        // difference.
                        if (bootTime == 0) {
                            paramsJsonObj.put(StringTransformUtils.transformString(""), 0L);
                        } else {
                            // The absolute difference in milliseconds is converted to whole
                            // seconds by integer division. For example, a value of 125000 with a
                            // boot time of 5000 gives 120000 / 1000 = 120. A value 1999 ms before
                            // boot gives 1, because Math.abs drops the sign and the division
                            // truncates.
                            long duration = Math.abs(paramsJsonObj.getLong(StringTransformUtils.transformString("")) - bootTime) / 1000;
                            paramsJsonObj.put(StringTransformUtils.transformString(""), duration);
                        }
                    }
                    EventTracker.sendEvent(eventType, paramsJsonObj);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // Only sets a flag on LaunchFlags2. Nothing else happens here.
                LaunchFlags2.setEatFlag(true);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // Also falls out of the chain without an explicit return.
                EventBus.getDefault().post(new NotifyEvent());
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                EventBus.getDefault().post(new SignalEvent());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // getInt makes the type mandatory: a missing or non-numeric value throws and is
                // logged by the outer catch. A value of 1 shows the winning dialog as an activity,
                // and any other value opens a routed page with the same string parameter.
                int winningType = param.getInt(StringTransformUtils.transformString(""));
                if (winningType == 1) {
                    Intent intent = new Intent();
                    intent.setClass(context, GeneralWinningDialog.class);
                    intent.putExtra(StringTransformUtils.transformString(""), param.optString(StringTransformUtils.transformString("")));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // AppUtils.startActivitySafely is used here instead of context.startActivity.
                    // NEW_TASK is set for the same non-Activity context reason as the web branch.
                    AppUtils.startActivitySafely(context, intent);
                } else
                    ARouter.getInstance()
                            .build(StringTransformUtils.transformString(""))
                            .withString(StringTransformUtils.transformString(""), param.optString(StringTransformUtils.transformString("")))
                            .navigation();
                for (int i = 0; i < 10; i++) {}
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // Recognized command without an action of its own.
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                FakeCommonWebAliveManager.start();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // Passes the caller's context to ModuleRouter's service. Parameters are not read.
                ModuleRouter.getInstance().getServiceO8().addDrop(context);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // The animation value defaults to 0, and the integer extra is always fixed at 1
                // for this command.
                long animControl = param.optLong(StringTransformUtils.transformString(""), 0);
                ARouter.getInstance()
                        .build(StringTransformUtils.transformString(""))
                        .withInt(StringTransformUtils.transformString(""), 1)
                        .withLong(StringTransformUtils.transformString(""), animControl)
                        .navigation();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // The amount to add is mandatory, via getInt. It is added to the stored total,
                // which defaults to 0, and the sum is written back. For example, stored 3 plus
                // openCount 2 stores 5. A negative amount lowers the total.
                int openCount = param.getInt(StringTransformUtils.transformString(""));
                int finalOpenCount = PrefsUtils.getInt(StringTransformUtils.transformString(""), 0);
                finalOpenCount += openCount;
                PrefsUtils.putInt(StringTransformUtils.transformString(""), finalOpenCount);
                LogHelper.debug(TAG, StringTransformUtils.transformString("") + openCount);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // Reads a stored count, again defaulting to 0 when nothing has been saved, and
                // reports it through AdSdkFacade without changing it.
                int finalOpenCount = PrefsUtils.getInt(StringTransformUtils.transformString(""), 0);
                JSONObject dataJson = new JSONObject();
                dataJson.put(StringTransformUtils.transformString(""), finalOpenCount);
                AdSdkFacade.postEvent(StringTransformUtils.transformString(""), dataJson.toString());
                LogHelper.debug(TAG, StringTransformUtils.transformString("") + finalOpenCount);
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // Both arguments are mandatory: getString and getBoolean throw when either key is
                // missing, so no preload happens.
                AudioPlayerManager.preload(param.getString(StringTransformUtils.transformString("")),
                        param.getBoolean(StringTransformUtils.transformString("")));
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                String key = param.getString(StringTransformUtils.transformString(""));
                // The loop flag is optional and defaults to false. True uses playAndStart with
                // looping, and false uses plain play.
                boolean isLoop = param.has(StringTransformUtils.transformString("")) ? param.getBoolean(StringTransformUtils.transformString("")) : false;
                if (isLoop) {
                    AudioPlayerManager.playAndStart(key, true);
                } else {
                    AudioPlayerManager.play(key);
                }
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // The key is mandatory. A missing key throws before stop2 is called.
                AudioPlayerManager.stop2(param.getString(StringTransformUtils.transformString("")));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                AudioPlayerManager.pause2(param.getString(StringTransformUtils.transformString("")));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // Opens the routed page with the fixed integer 23. No parameters are read.
                ARouter.getInstance()
                        .build(StringTransformUtils.transformString(""))
                        .withInt(StringTransformUtils.transformString(""), 23)
                        .navigation();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // Unlike the earlier shake command, this one takes its on/off state from the
                // parameters, and a missing key turns registration off.
                ShakeDetector.updateRegistration(param.optBoolean(StringTransformUtils.transformString(""), false));
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // A missing threshold key passes 0.
                ShakeDetector.setThreshold(param.optInt(StringTransformUtils.transformString(""), 0));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                JSONObject params = new JSONObject();
                // Reports the stored token and open id together in one JSON payload through
                // AdSdkFacade.
                params.put(StringTransformUtils.transformString(""), UserPrefs.getToken());
                params.put(StringTransformUtils.transformString(""), UserPrefs.getOpenId());
                AdSdkFacade.postEvent(StringTransformUtils.transformString(""), params.toString());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // The type is mandatory. The url and entry-traffic values fall back to empty
                // strings when absent, and has() is checked first so getString never throws for
                // them.
                String type = param.getString(StringTransformUtils.transformString(""));
                String url = param.has(StringTransformUtils.transformString("")) ? param.getString(StringTransformUtils.transformString("")) : "";
                String entryTraffic = param.has(StringTransformUtils.transformString("")) ? param.getString(StringTransformUtils.transformString("")) : "";
                ARouter.getInstance()
                        .build(StringTransformUtils.transformString(""))
                        .withString(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""))
                        .withString(StringTransformUtils.transformString(""), type)
                        .withString(StringTransformUtils.transformString(""), url)
                        .withString(StringTransformUtils.transformString(""), entryTraffic)
                        .navigation();
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // ConfigLoader reports back through the callback. The success and failure paths
                // each post their own AdSdkFacade event, and handleAction returns right after
                // registering the callback.
                ConfigLoader.load(new ResultCallback() {
                    @Override
                    public void onSuccess(final String config) {
                        JSONObject successParams = new JSONObject();

                        try {
                            // A JSONException while building the success payload is printed here,
                            // so nothing is posted for that result.
                            successParams.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
                            successParams.put(StringTransformUtils.transformString(""), config);
                            AdSdkFacade.postEvent(StringTransformUtils.transformString(""), successParams.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    public void handleFailure(JSONObject jo) {
                        AdSdkFacade.postEvent(StringTransformUtils.transformString(""), jo.toString());
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onFailure(Object result) {
                        // The failure result is cast to JSONObject. Any other type would throw a
                        // ClassCastException inside the callback.
                        handleFailure((JSONObject) result);
                        for (int i = 0; i < 10; i++) {}
                    }
                });
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // The install check uses the application context from CommonApp, not the caller's.
                // requireNonNull throws when it is null, and that is logged by the outer catch.
                Context context1 = CommonApp.getInstance().getContext();
                Objects.requireNonNull(context1);
                boolean installAlipay = AppUtils.isInstallAlipay(context1);
                JSONObject params = new JSONObject();
                try {
                    // Posts one of two values, depending on whether the Alipay app is installed,
                    // under the same key and the same event name.
                    if (installAlipay) {
                        params.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
                    } else {
                        params.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
                    }
                    AdSdkFacade.postEvent(StringTransformUtils.transformString(""), params.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } else if (cmd.equals(StringTransformUtils.transformString(""))) {
                // The last command in the chain. An unmatched command reaches the end of the try
                // block without any effect.
                EventBus.getDefault().post(new TriggerEvent());
            }
        } catch (Exception e) {
            // Catches everything thrown by the branches, including the JSON, null and
            // activity-launch failures described above. The method logs the error and returns
            // normally.
            e.printStackTrace();
            LogHelper.error(TAG, StringTransformUtils.transformString("") + e.toString());
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Opens a fixed route and passes the given value as a string extra. It is used by the first
     * command branch and can be called on its own. The context argument is not used, because
     * ARouter navigation is called without it.
     */
    public static void openRouteWithUrl(Context context, String route) {
        // A null route is replaced with an empty string, so withString always receives a non-null
        // value. For example, null becomes "" and "abc" is passed through unchanged.
        if (TextUtils.isEmpty(route)) {
            route = "";
        }
        ARouter.getInstance()
                .build(StringTransformUtils.transformString(""))
                .withString(StringTransformUtils.transformString(""), route)
                .navigation();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
