/*
 * Support-module service that opens the agreement, policy and withdraw pages and the sign-in,
 * winning, coin, new-user and general dialogs. Most dialogs take a SceneAdPath for ad attribution,
 * and several accept either a String or a parsed bean. EmptyService is the do-nothing fallback
 * used when the module is absent.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

/**
 * 支撑模块服务：协议页、提现页和各种奖励/签到弹窗
 */
public interface ISupportService extends IModuleService {

    void launchAgreementPage(Context context);

    void launchPolicyPage(Context context);

    void launchWithdrawActivity(Context context);

    void showZjtxNewUserDialog(String data);

    void showSignInDialog(String data, SceneAdPath path);

    void showSignInDialog(SignInDialogBean data, SceneAdPath path);

    void showQzxSignInDialog(QzxSignInDialogBean data, SceneAdPath path);

    void LaunchGeneralDialog(Context context, int type, String data, SceneAdPath adPath);

    void showGeneralWinningDialog(String data, @NonNull SceneAdPath adPath);

    void showGeneralWinningDialog(GeneralWinningDialogBean data, @NonNull SceneAdPath adPath);

    void showGeneralWinningDialog2(GeneralWinningDialogBean data, @NonNull SceneAdPath adPath);

    /**
     * Reports whether a play-end dialog should follow for this excitation data.
     */
    boolean needShowPlayEndDialog(AdModuleExcitationBean data);

    /**
     * Records, per position id, when a reward dialog was last shown automatically.
     */
    void recordLastAutoShowRewardDialogTime(String posId);

    void openAddCoinDialog(Context context, JSONObject jsonObject);

    void openSignFuliActivity(Context context, Intent intent);

    void openJddDialog(Context context, int openType, long delayTime, SceneAdPath path);

    /**
     * 没有支撑模块时使用：不打开任何页面或弹窗
     */
    class EmptyService implements ISupportService {

        /**
         * init does nothing, so the fallback needs no application state.
         */
        @Override
        public void init(Application application) {
        }

        /**
         * Each page and dialog method in the fallback returns at once, so no context is used and
         * no UI appears.
         */
        @Override
        public void launchAgreementPage(Context context) {
        }

        @Override
        public void launchPolicyPage(Context context) {
        }

        @Override
        public void launchWithdrawActivity(Context context) {
        }

        @Override
        public void showZjtxNewUserDialog(String data) {
        }

        @Override
        public void showSignInDialog(String data, SceneAdPath path) {
        }

        @Override
        public void showSignInDialog(SignInDialogBean data, SceneAdPath path) {
        }

        @Override
        public void showQzxSignInDialog(QzxSignInDialogBean data, SceneAdPath path) {
        }

        @Override
        public void LaunchGeneralDialog(Context context, int type, String data, SceneAdPath adPath) {
        }

        @Override
        public void showGeneralWinningDialog(String data, @NonNull SceneAdPath adPath) {
        }

        @Override
        public void showGeneralWinningDialog(GeneralWinningDialogBean data, @NonNull SceneAdPath adPath) {
        }

        @Override
        public void showGeneralWinningDialog2(GeneralWinningDialogBean data, @NonNull SceneAdPath adPath) {
        }

        /**
         * The only non-void method in the fallback; false means callers never show a play-end
         * dialog through it.
         */
        @Override
        public boolean needShowPlayEndDialog(AdModuleExcitationBean data) {
            return false;
        }

        @Override
        public void recordLastAutoShowRewardDialogTime(String posId) {
        }

        @Override
        public void openAddCoinDialog(Context context, JSONObject jsonObject) {
        }

        @Override
        public void openSignFuliActivity(Context context, Intent intent) {
        }

        @Override
        public void openJddDialog(Context context, int openType, long delayTime, SceneAdPath path) {
        }
    }
}
