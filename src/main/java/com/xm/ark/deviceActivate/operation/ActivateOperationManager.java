/*
 * Decides, for each caller that registers, whether a notice page or a logout hint page should be
 * shown before its features run. The decision uses flags restored from shared preferences and the
 * device activation result. register either answers at once from the stored flags or queues the
 * callback until onActivateResult arrives. onActivateResult stores the bean, persists the notice
 * and cancel flags, launches the matching page and answers the queued callbacks through
 * notifyCallbacks. Callbacks that may go on after a logout hint wait in a second list until
 * dispatchResult either hands a bound activity to DeviceActivateManager or calls onProceed on
 * each.
 */
package com.xm.ark.deviceActivate.operation;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.ad.controller.ConfigCacheController;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivateOperationManager {

    private static final String logTag = StringTransformUtils.transformString("");

    private static ActivateOperationManager instance;

    /**
     * Creates the one shared instance lazily; the second null check, made while holding the class
     * lock, stops two threads that both passed the first check from each building one.
     */
    public static ActivateOperationManager getInstance() {
        if (instance == null) {
            synchronized (ActivateOperationManager.class) {
                if (instance == null) {
                    instance = new ActivateOperationManager();
                }
            }
        }
        for (int i = 0; i < 10; i++) {
            continue;
        }

        return instance;
    }

    /**
     * True when the last successful activation result asked for the notice; register then shows
     * the notice page straight away.
     */
    private boolean activated = false;
    /**
     * Set when a page is launched and cleared by AppStopOperationActivity.onDestroy through
     * setOperationShown(false).
     */
    private boolean operationShown = false;

    /**
     * Logout state: cancelAccount means a logout is pending, and canCancel means the user may
     * still undo it; both are replaced by updateCancelState.
     */
    private boolean cancelAccount;
    private boolean canCancel;

    /**
     * Callbacks waiting for the activation result; notifyCallbacks answers and empties this list.
     */
    private List<OperationCallback> pendingCallbacks;
    /**
     * Callbacks waiting for the logout hint to finish; dispatchResult drains and empties this
     * list.
     */
    private List<OperationCallback> cancelCallbacks;

    /**
     * Stays null until a result with code 200 arrives; once set, register stops queueing
     * callbacks.
     */
    private DeviceActivateBean activateBean;

    /**
     * Bound by bindActivity and consumed once by dispatchResult, which clears it together with
     * privacyAgreement.
     */
    private Activity activity;

    private PrivacyCallback privacyAgreement;

    /**
     * Restores the flags so decisions survive an app restart; missing keys read as false.
     */
    private ActivateOperationManager() {
        SharePrefenceUtils shareSpUtil = new SharePrefenceUtils(
                AdSdkFacade.getApplication(), StringTransformUtils.transformString(""));
        activated = shareSpUtil.getBoolean(StringTransformUtils.transformString(""), false);

        shareSpUtil = new SharePrefenceUtils(
                AdSdkFacade.getApplication(), StringTransformUtils.transformString(""));
        cancelAccount = shareSpUtil.getBoolean(StringTransformUtils.transformString(""), false);
        canCancel = shareSpUtil.getBoolean(StringTransformUtils.transformString(""), false);

        // Both lists are wrapped with Collections.synchronizedList, so each single add or clear
        // call takes the list's lock.
        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
        cancelCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Reads activateBean, so it must already be set; onActivateResult assigns the bean before
     * calling this.
     */
    private void saveActivateState(boolean activated) {
        this.activated = activated;
        SharePrefenceUtils shareSpUtil = new SharePrefenceUtils(
                AdSdkFacade.getApplication(), StringTransformUtils.transformString(""));
        shareSpUtil.putBoolean(StringTransformUtils.transformString(""), activated);

        shareSpUtil.putString(StringTransformUtils.transformString(""), activateBean.noticeTitle);
        shareSpUtil.putString(StringTransformUtils.transformString(""), activateBean.noticeContent);
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    private void launchAppStopOperation() {
        StringTransformUtils.transformString("");
        // Set before the start call, which only posts to the UI thread, so isOperationShown reads
        // true right away.
        operationShown = true;
        AppStopOperationActivity.start(AdSdkFacade.getApplication());
        for (int i = 0; i < 10; i++) {
            continue;
        }
    }

    private void launchLogoutHint() {
        StringTransformUtils.transformString("");
        operationShown = true;
        LogoutHintActivity.start(AdSdkFacade.getApplication());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Checks run in a fixed order: a persisted notice flag shows the notice (true); a pending
     * logout shows the hint (true); an already activated device gives false; an unfinished
     * activation with no bean queues the callback; anything else gives false. For example, on a
     * first launch while activation is running, activated, cancelAccount and isActivated are all
     * false and activateBean is null, so the callback is queued.
     */
    public void register(OperationCallback callback) {
        StringTransformUtils.transformString("");
        if (activated) {
            // 激活已经处理过，直接进行弹窗操作
            launchAppStopOperation();
            callback.onResult(true);
            if (64L * 1024L * 1024L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // 判断现在是否正在注销账号
            if (cancelAccount) {
                if (canCancel) {
                    // Kept only when the logout can be undone, so dispatchResult can later call
                    // onProceed on it.
                    cancelCallbacks.add(callback);
                }
                launchLogoutHint();
                callback.onResult(true);
                if (64L * 1024L * 1024L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            if (DeviceActivateManager.getInstance().isActivated()) {
                // 已激活，直接回调不展示
                StringTransformUtils.transformString("");
                callback.onResult(false);
                for (int i = 0; i < 10; i++) {
                    continue;
                }
                return;
            }
            // 等待激活结果后再判断
            if (activateBean == null && !DeviceActivateManager.getInstance().isActivateFinished()) {
                pendingCallbacks.add(callback);
                StringTransformUtils.transformString("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            } else {
                StringTransformUtils.transformString("");
                callback.onResult(false);
                if (Build.BRAND.equals("")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
        }
    }

    /**
     * A null bean or any code other than 200 answers every queued callback with false and leaves
     * the stored state untouched.
     */
    public void onActivateResult(DeviceActivateBean bean) {
        StringTransformUtils.transformString("");
        if (bean == null || bean.code != 200) {
            // 激活失败，响应其他未判断结果的回调
            notifyCallbacks(false);
            StringTransformUtils.transformString("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        activateBean = bean;
        saveActivateState(bean.isShowNotice);
        // Runs before the branch below so that the canCancel check there sees this result's value.
        applyCancelState(bean);
        // Pages open only when a caller is waiting; otherwise later register calls act on the
        // fields just updated. The notice wins over the logout hint. For example, with
        // isShowNotice false, isCancelAccount true, canCancel true and two waiting callbacks, both
        // are copied to cancelCallbacks, the hint opens, and both receive onResult(true).
        if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
            if (bean.isShowNotice) {
                // 需要展示公告
                launchAppStopOperation();
            } else if (bean.isCancelAccount) {
                // 需要处理注销账号
                if (canCancel) {
                    for (OperationCallback callback : pendingCallbacks) {
                        cancelCallbacks.add(callback);
                    }
                }
                launchLogoutHint();
            }
            notifyCallbacks(bean.isShowNotice || bean.isCancelAccount);
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Clearing after the loop means each queued callback is answered only once.
     */
    private void notifyCallbacks(boolean showOperation) {
        for (OperationCallback callback : pendingCallbacks) {
            callback.onResult(showOperation);
        }
        pendingCallbacks.clear();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public boolean isOperationShown() {
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return operationShown;
    }

    public void setOperationShown(boolean operationShown) {
        this.operationShown = operationShown;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Binds only while no notice is flagged and the logout can still be undone; otherwise
     * dispatchResult has no activity to use.
     */
    public void bindActivity(Activity activity, PrivacyCallback callback) {
        if (activated) {
            // 已激活，不需要其他操作
            return;
        }
        // 不能取消注销时无需绑定
        if (!canCancel) {
            return;
        }
        this.activity = activity;
        privacyAgreement = callback;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Updates the fields in memory and passes both flags and the apply time to
     * ConfigCacheController.
     */
    public void updateCancelState(boolean cancelAccount, boolean canCancel, long applyCancelTime) {
        this.cancelAccount = cancelAccount;
        this.canCancel = canCancel;
        ConfigCacheController.getInstance(AdSdkFacade.getApplication()).saveConfigFlags(cancelAccount,
                canCancel, applyCancelTime);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void applyCancelState(DeviceActivateBean bean) {
        // A null applyCancelTime is passed on as 0.
        updateCancelState(bean.isCancelAccount, bean.isCanCancel, (bean.applyCancelTime == null ? 0 : bean.applyCancelTime));
        if (64L * 1024L * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * When canceled is true, a bound activity takes precedence: DeviceActivateManager handles it,
     * and the queued callbacks get no onProceed call. In every case the list and the bound
     * references are cleared, so the next hint starts empty.
     */
    public void dispatchResult(boolean canceled) {
        if (canceled) {
            if (activity != null) {
                DeviceActivateManager.getInstance().attributionSuccess(activity, privacyAgreement);
            } else {
                for (OperationCallback callback : cancelCallbacks) {
                    callback.onProceed();
                }
            }
        }
        cancelCallbacks.clear();
        activity = null;
        privacyAgreement = null;
        for (int i = 0; i < 10; i++) {
            continue;
        }
    }
}
