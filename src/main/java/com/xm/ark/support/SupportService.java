/*
 * Implements the support-module service by turning each request into an Android activity launch or
 * a call into a helper class. Dialogs such as sign-in, winning and new-user are activities, so
 * most methods build an explicit Intent, attach the payload and a SceneAdPath as extras, and set
 * FLAG_ACTIVITY_NEW_TASK. The new task is needed because the context used is usually the
 * application from AdSdkFacade, not an Activity. Only the String overloads of showSignInDialog and
 * showGeneralWinningDialog parse JSON before launching, and reward-dialog questions go to
 * ExtraRewardController. The class keeps no fields and no state between calls.
 */
package com.xm.ark.support;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.views.others.AddCoinDialog;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SupportService extends BaseModuleService implements ISupportService {

    @Override
    public void launchAgreementPage(Context context) {
        FunctionEntrance.launchAgreementPage(context);
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void launchPolicyPage(Context context) {
        FunctionEntrance.launchPolicyPage(context);
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        // No intent is passed, so startActivityCommon creates an empty one and the withdraw screen
        // starts with no extras.
        startActivityCommon(context, WithdrawActivity.class, null);
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Shared launcher: it reuses the caller's intent so that its extras reach the new activity, or
     * creates an empty intent when null is passed. It then forces the target class and the
     * new-task flag before handing the intent to AppUtils.startActivitySafely.
     */
    private void startActivityCommon(Context context, Class<?> clz, Intent requestIntent) {
        Intent intent = requestIntent;
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, clz);
        // setFlags replaces the whole flag set rather than adding to it, so any flags already on a
        // caller-supplied intent are dropped here; NEW_TASK is required because the context may
        // not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showZjtxNewUserDialog(String data) {
        Intent intent = new Intent();
        // The application context is the launcher here, so the caller needs no Activity, and the
        // new-task flag below becomes mandatory.
        intent.setClass(AdSdkFacade.getApplication(), ZjtxNewUserDialog.class);
        // data is passed on as the raw string with no parsing, unlike the JSON-reading sign-in
        // overload.
        intent.putExtra(StringTransformUtils.transformString(""), data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(AdSdkFacade.getApplication(), intent);
        for (int i=0;i<10;i++){

        }
    }

    /**
     * Parses data as a JSON object, extracts one string payload and an int source, and picks the
     * dialog class from source. For example, source 1 opens ZjtxSignInDialog. Source 0, 2 or a
     * missing field opens SignInDialog, because optInt returns 0 when the field is absent.
     */
    @Override
    public void showSignInDialog(String data, SceneAdPath path) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String signData = jsonObject.optString(StringTransformUtils.transformString(""));
            int source = jsonObject.optInt(StringTransformUtils.transformString(""));
            if(source == 1){
                Intent intent = new Intent(AdSdkFacade.getApplication(), ZjtxSignInDialog.class);
                intent.putExtra(StringTransformUtils.transformString(""), signData);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // putExtra accepts SceneAdPath only because it is Parcelable or Serializable, and
                // the dialog reads it back from the same extra key.
                intent.putExtra(StringTransformUtils.transformString(""), path);
                // This calls startActivity directly instead of AppUtils.startActivitySafely, so an
                // exception thrown by the launch is not caught by the JSONException handler and
                // reaches the caller.
                AdSdkFacade.getApplication().startActivity(intent);
            } else {
                Intent intent = new Intent(AdSdkFacade.getApplication(), SignInDialog.class);
                intent.putExtra(StringTransformUtils.transformString(""), signData);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringTransformUtils.transformString(""), path);
                AdSdkFacade.getApplication().startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean data, SceneAdPath path) {
        // The bean goes to the activity as-is; no source check or parsing happens on this path.
        Intent intent = new Intent(AdSdkFacade.getApplication(), QzxSignInDialog.class);
        intent.putExtra(StringTransformUtils.transformString(""), data);
        intent.putExtra(StringTransformUtils.transformString(""), path);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdSdkFacade.getApplication().startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showSignInDialog(SignInDialogBean data, SceneAdPath path) {
        // Unlike the String overload, this one always opens SignInDialog, with no source-based
        // choice.
        Intent intent = new Intent(AdSdkFacade.getApplication(), SignInDialog.class);
        intent.putExtra(StringTransformUtils.transformString(""), data);
        intent.putExtra(StringTransformUtils.transformString(""), path);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdSdkFacade.getApplication().startActivity(intent);
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }



    /**
     * type selects the dialog: 2 opens GeneralWinningDialog2, and any other value, including 0 or
     * negatives, opens GeneralWinningDialog. data is forwarded unparsed, and the caller's context
     * starts the activity through startActivitySafely.
     */
    @Override
    public void LaunchGeneralDialog(Context context, int type, String data, SceneAdPath adPath) {
        Intent intent = new Intent();
        if (type == 2) {
            intent.setClass(context, GeneralWinningDialog2.class);
        } else {
            intent.setClass(context, GeneralWinningDialog.class);
        }
        intent.putExtra(StringTransformUtils.transformString(""), data);
        intent.putExtra(StringTransformUtils.transformString(""), adPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Parses data, pulls out one string field and always opens GeneralWinningDialog with it. A
     * missing field gives an empty string from optString, and the dialog still opens.
     */
    @Override
    public void showGeneralWinningDialog(String data, @NonNull SceneAdPath adPath) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String signData = jsonObject.optString(StringTransformUtils.transformString(""));
            Intent intent = new Intent(AdSdkFacade.getApplication(), GeneralWinningDialog.class);
            intent.putExtra(StringTransformUtils.transformString(""), signData);
            intent.putExtra(StringTransformUtils.transformString(""), adPath);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AdSdkFacade.getApplication().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean data, @NonNull SceneAdPath adPath) {
        // Bean variant: the object itself is the extra, and nothing is parsed.
        Intent intent = new Intent(AdSdkFacade.getApplication(), GeneralWinningDialog.class);
        intent.putExtra(StringTransformUtils.transformString(""), data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringTransformUtils.transformString(""), adPath);
        AdSdkFacade.getApplication().startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean data, @NonNull SceneAdPath adPath) {
        // Same as the bean overload of showGeneralWinningDialog except that the target class is
        // GeneralWinningDialog2.
        Intent intent = new Intent(AdSdkFacade.getApplication(), GeneralWinningDialog2.class);
        intent.putExtra(StringTransformUtils.transformString(""), data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringTransformUtils.transformString(""), adPath);
        AdSdkFacade.getApplication().startActivity(intent);
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean needShowPlayEndDialog(AdModuleExcitationBean data) {
        // ExtraRewardController.getIns with the application context supplies the controller, and
        // its answer is returned unchanged.
        boolean hasShow = ExtraRewardController.getIns(AdSdkFacade.getApplication()).needShowPlayEndDialog(data);
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return hasShow;
    }

    @Override
    public void recordLastAutoShowRewardDialogTime(String posId) {
        // The timestamp is kept per posId by ExtraRewardController, the same class that answers
        // needShowPlayEndDialog.
        ExtraRewardController.getIns(AdSdkFacade.getApplication()).recordLastAutoShowRewardDialogTime(posId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void openAddCoinDialog(Context context, JSONObject jsonObject) {
        // AddCoinDialog.open receives the JSON object untouched, so it defines the expected
        // fields.
        AddCoinDialog.open(context, jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void openSignFuliActivity(Context context, Intent intent) {
        // The caller's intent is reused so its extras reach SceneSdkSignFuliActivity; its
        // component and flags are overwritten in startActivityCommon.
        startActivityCommon(context, SceneSdkSignFuliActivity.class, intent);
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void openJddDialog(Context context, int openType, long dealyTime, SceneAdPath lotteryFree) {
        // All arguments, including the delay, are passed through unchanged to JddFirstDialog.open.
        JddFirstDialog.open(context, openType, dealyTime, lotteryFree);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
