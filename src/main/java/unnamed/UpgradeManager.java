/*
 * Runs the app's self-upgrade flow. It fetches an UpgradeBean from the server, downloads the APK
 * it points to, and keeps that file once its version code passes the checks. It then shows an
 * upgrade dialog or a loading toast and installs the file when it has the same package as this app
 * and a higher version. A single lazily created instance holds all the state: the bean, the APK
 * file, the current activity, the dialog and several one-shot flags. init should run before
 * checkUpgrade so the listener and ApkHelper are ready. MmkvStore persists the bean JSON, the APK
 * path and first-run flags, so a later launch can restore a finished download without fetching it
 * again.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.core.bus.MessageBus;
import com.obraren.tool.forceupgrade.R;
import com.obraren.tool.forceupgrade.bean.UpgradeBean;
import com.obraren.tool.forceupgrade.dialog.CheckUpgradeDialog;
import com.obraren.tool.network.NetworkManager;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：升级模块
 */
public class UpgradeManager {
    /**
     * Endpoint prefix that fetchUpgradeInfo passes to NetworkParams.withHostPrefix to build the
     * upgrade-info request.
     */
    public static final String upgradeApi = StringTransformUtils.transformString("");

    // 禁用升级的页面ignoredActivities
    private static final List<String> ignoredActivities = new ArrayList<>();

    public static final String TAG = UpgradeManager.class.getSimpleName();
    /**
     * Activity that hosts the dialog and gates the toast. Only onBusEvent sets it, so it stays
     * null until a bus event with tag 3 arrives.
     */
    private Activity currentActivity;
    /**
     * Set by handleBean after the version check or rebuilt from cached JSON by
     * restoreCachedUpgrade. Set to null when the server returns nothing or the installed app is
     * already past maxVersion.
     */
    private UpgradeBean upgradeBean;
    /**
     * Non-null only after a download whose version code beats the installed app, or after a cached
     * path is restored. verifyAndInstall sets it back to null when installation fails or the file
     * is not newer.
     */
    private File apkFile = null;
    /**
     * Starts true so the dialog may appear before any file exists. hasApkFile and every dialog
     * button turn it false, and nothing shown here sets it back to true.
     */
    private boolean needDownload = true;
    /**
     * Once true, showUpgradeDialog builds no further dialog. The dialog can therefore appear at
     * most once per process.
     */
    private boolean dialogCreated = false;
    private CheckUpgradeDialog upgradeDialog;
    /**
     * These two flags make each dialog-shown report fire only once: one for showing with a
     * downloaded file, one for showing without.
     */
    private boolean notDownloadedLogged = false;
    private boolean downloadedLogged = false;

    static {
        ignoredActivities.add(StringTransformUtils.transformString(""));
        ignoredActivities.add(StringTransformUtils.transformString(""));
    }

    /**
     * Checker passed in through init. isActivityIgnored treats an activity as ignored when canShow
     * returns true for it.
     */
    private AdShowChecker listener;

    /**
     * Returns true on the first ignored-name substring match. It consults the listener only when
     * no name matches, and a null listener means not ignored. The activity must be non-null,
     * because toString() is called on it.
     */
    private boolean isActivityIgnored(Activity activity){
        String activityName = activity.toString();
        for (String ignoredActivity : ignoredActivities) {
            if (activityName.contains(ignoredActivity)) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return (true);
            }
        }

        boolean ignored = listener != null && listener.canShow(activity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ignored;
    }

    /**
     * Completion hook for the flow. isFinish is true only when the user closes or postpones the
     * dialog, and every error or rejection path reports false.
     */
    public interface UpgradeCallback {
        void onResult(boolean isFinish, String finishMessage);
    }


    /**
     * Public entry point. It starts the fetch with no callback, so every result is seen only
     * through the stored state, the dialog and the reports.
     */
    public static void checkUpgrade(){
        getInstance().fetchUpgradeInfo(null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Second-stage download, reached from downloadAndCacheApk when the first file was rejected.
     * Unlike that method, it does not retry when the version check fails: it reports false
     * instead. It also does not special-case a version code of -1.
     */
    private void downloadApk(UpgradeCallback callback) {
        StringTransformUtils.transformString("");
        ApkHelper.downloadApk(upgradeBean.getUrl(), new ApkHelper.DownloadListener2() {
            @Override
            public void onError(Throwable throwable) {
                String message = StringTransformUtils.transformString("") + throwable.toString();
                StatisticsReporter.reportError(StringTransformUtils.transformString(""), throwable.toString());
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }
                if (callback != null) {
                    callback.onResult(false, StringTransformUtils.transformString(""));
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onSuccess(File file) {
                // The version code is read from the downloaded file itself, not taken from the
                // bean, so the checks below judge what actually arrived.
                int versionCode = ApkHelper.getApkVersionCode(file.getAbsolutePath());
                String message = StringTransformUtils.transformString("") + versionCode;
                // The file must be newer than maxVersion. With maxVersion 120, a file at version
                // 120 lands here and is refused, while a file at 121 moves on to the next check.
                if (upgradeBean.getMaxVersion() >= versionCode) {
                    // 禁止下载，需要回调一下
                    if (callback != null) {
                        callback.onResult(false, StringTransformUtils.transformString(""));
                    }

                    StringTransformUtils.transformString("");
                } else if (versionCode > ApkHelper.getAppVersionCode()) {
                    apkFile = file;
                    // The toast shows when no dialog exists, or when a forced upgrade has no
                    // dialog on screen. Because && binds tighter than ||, a non-forced upgrade
                    // shows the toast only while upgradeDialog is null.
                    if (upgradeDialog == null
                            || !upgradeDialog.isShowing() && upgradeBean.getIsNeedForceUpdate()) {
                        ThreadUtils.runOnUiThread(() -> {
                            showLoadingToast();
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        });
                    }

                    // The path is persisted so restoreCachedUpgrade can find this file on a later
                    // launch.
                    MmkvStore.putString(StringTransformUtils.transformString(""), apkFile.getAbsolutePath());
                    StatisticsReporter.reportEvent(StringTransformUtils.transformString(""), "" + versionCode);
                    StringTransformUtils.transformString("");
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onProgress(int max) {
                // Passes each progress value on to ApkHelper.
                ApkHelper.publishVersion(max);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The holder class is loaded only on first use, so the JVM's class initialization creates
     * exactly one instance without explicit locking.
     */
    private static UpgradeManager getInstance() {
        UpgradeManager instance = InstanceHolder.INSTANCE;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return instance;
    }

    private static class InstanceHolder {
        private static final UpgradeManager INSTANCE = new UpgradeManager();
    }

    private UpgradeManager() {
    }

    /**
     * Asynchronous request for the upgrade info. The outcome arrives in the IResponse callbacks,
     * and this method returns before them.
     */
    private void fetchUpgradeInfo(UpgradeCallback upgradeCallback) {
        NetworkManager.getService(NetworkParams.withHostPrefix(upgradeApi)).execute(new IResponse<UpgradeBean>() {
            public void handleBean(UpgradeBean upgradeBean) {
                int i = 0;
                // A null bean clears any earlier bean and file, so a stale download is not
                // installed on a later timeout.
                if (upgradeBean == null) {
                    if (upgradeCallback != null) {
                        upgradeCallback.onResult(false, StringTransformUtils.transformString(""));
                    }

                    UpgradeManager.this.upgradeBean = null;
                    UpgradeManager.this.apkFile = null;
                    StringTransformUtils.transformString("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Gate on maxVersion: the flow continues only while the installed version is at
                // most maxVersion. With maxVersion 120, app version 100 continues and app version
                // 130 stops here with state cleared.
                if (ApkHelper.getAppVersionCode() > upgradeBean.getMaxVersion()) {
                    if (upgradeCallback != null) {
                        upgradeCallback.onResult(false, StringTransformUtils.transformString(""));
                    }

                    UpgradeManager.this.upgradeBean = null;
                    UpgradeManager.this.apkFile = null;
                    StringTransformUtils.transformString("");
                    for (; i < 10; i++) {}
                    return;
                }
                // The bean must be stored before handleUpgrade, because that method and every
                // later step read the field rather than a parameter.
                UpgradeManager.this.upgradeBean = upgradeBean;
                String beanMessage = StringTransformUtils.transformString("") + upgradeBean;
                String forceMessage = StringTransformUtils.transformString("")
                        + UpgradeManager.this.upgradeBean.getIsNeedForceUpdate();
                UpgradeManager.this.handleUpgrade(upgradeCallback);
                for (; i < 10; i++) {}
            }

            @Override
            public void onFailure(String httpCode, String errorMsg) {
                if (upgradeCallback != null) {
                    upgradeCallback.onResult(false,
                            StringTransformUtils.transformString("") + httpCode
                            + StringTransformUtils.transformString("") + errorMsg);
                }

                String message = StringTransformUtils.transformString("") + httpCode
                        + StringTransformUtils.transformString("") + errorMsg;
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onSuccess(UpgradeBean o) {
                // Success delegates to handleBean, which owns the null and version checks.
                this.handleBean(o);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Must run before checkUpgrade. It prepares ApkHelper with the given context and stores the ad
     * checker on the singleton.
     */
    public static void init(Context application, AdShowChecker listener) {
        ApkHelper.init(application);
        UpgradeManager upgradeManager = getInstance();
        upgradeManager.setListener(listener);
    }

    /**
     * Final gate before installation, reached from the loading timeout or the dialog's upgrade
     * button. The file must exist, carry this app's package name and have a higher version code
     * than the installed app.
     */
    private void verifyAndInstall(UpgradeCallback upgradeCallback) {
        if (this.hasApkFile()) {
            int versionCode = ApkHelper.getApkVersionCode(this.apkFile.getAbsolutePath());
            String packageName = ApkHelper.getApkPackageName(this.apkFile.getAbsolutePath());
            // An empty or foreign package name fails the callback but keeps apkFile, so a later
            // call rereads the same file.
            if (!TextUtils.isEmpty(packageName) && packageName.equals(AppUtils.getAppPackageName())) {
                if (versionCode > ApkHelper.getAppVersionCode()) {
                    // A failed install clears apkFile so the file is not offered again in this
                    // session. A successful install only reports.
                    boolean installed = ApkHelper.installApk(this.apkFile);
                    StatisticsReporter.report(StringTransformUtils.transformString(""));
                    if (!installed) {
                        if (upgradeCallback != null) {
                            upgradeCallback.onResult(false, StringTransformUtils.transformString(""));
                        }

                        StringTransformUtils.transformString("");
                        this.apkFile = null;
                    }
                } else {
                    // The file is no longer newer, for example because the app was updated another
                    // way. The dialog is closed, the user gets a toast and the file reference is
                    // dropped.
                    if (this.upgradeDialog != null && this.upgradeDialog.isShowing()) {
                        this.upgradeDialog.dismiss();
                    }

                    if (upgradeCallback != null) {
                        upgradeCallback.onResult(false, StringTransformUtils.transformString(""));
                    }

                    ToastUtils.showShort(StringTransformUtils.transformString(""));
                    StringTransformUtils.transformString("");
                    this.apkFile = null;
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            } else {
                if (upgradeCallback != null) {
                    upgradeCallback.onResult(false, StringTransformUtils.transformString(""));
                }

                StringTransformUtils.transformString("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        } else {
            if (upgradeCallback != null) {
                upgradeCallback.onResult(false, StringTransformUtils.transformString(""));
            }

            StringTransformUtils.transformString("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

        }
    }

    /**
     * Builds and shows the dialog at most once. It needs a bean, a live current activity, and
     * either a pending download or a ready file. Because dialogCreated is set in the finally
     * block, a failed attempt still blocks any later one.
     */
    private void showUpgradeDialog(UpgradeCallback upgradeCallback) {
        if ((needDownload || hasApkFile()) && isActivityAlive() && !dialogCreated) {
            try {
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }
            } catch (Exception e) {
            } finally {
                upgradeDialog = null;
                dialogCreated = true;
            }

            if (upgradeBean != null) {
                // If upgradeBean is null here, dialogCreated is already true, so no dialog appears
                // for the rest of the process.
                upgradeDialog = new CheckUpgradeDialog(currentActivity, upgradeBean);
                upgradeDialog.setOnUpgradeClickListener(new CheckUpgradeDialog.OnUpgradeClickListener() {
                    @Override
                    public void onLaterClick() {
                        StatisticsReporter.report(StringTransformUtils.transformString(""));
                        needDownload = false;
                        if (upgradeCallback != null) {
                            upgradeCallback.onResult(true, StringTransformUtils.transformString(""));
                        }

                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onUpgradeClick() {
                        needDownload = false;
                        StatisticsReporter.report(StringTransformUtils.transformString(""));
                        if (hasApkFile()) {
                            verifyAndInstall(null);
                        }

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                    }

                    @Override
                    public void onCloseClick() {
                        StatisticsReporter.report(StringTransformUtils.transformString(""));
                        needDownload = false;
                        if (upgradeCallback != null) {
                            upgradeCallback.onResult(true, StringTransformUtils.transformString(""));
                        }

                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
                try {
                    // Exceptions from show(), such as when the window is gone, are swallowed. The
                    // flow then continues without a dialog.
                    upgradeDialog.show();
                    // hasApkFile is evaluated here, so the downloaded and not-downloaded reports
                    // each fire at most once across calls.
                    if (hasApkFile()) {
                        if (!downloadedLogged) {
                            StatisticsReporter.report(StringTransformUtils.transformString(""));
                            downloadedLogged = true;
                        }
                    } else if (!notDownloadedLogged) {
                        StatisticsReporter.report(StringTransformUtils.transformString(""));
                        notDownloadedLogged = true;
                    }
                } catch (Exception e) {
                }
            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * First-stage download. It persists the bean JSON first so restoreCachedUpgrade can rebuild
     * the state later. On a version rejection it deletes the file and starts downloadApk once.
     */
    private void downloadAndCacheApk(UpgradeCallback upgradeCallback) {
        StringTransformUtils.transformString("");
        MmkvStore.putString(StringTransformUtils.transformString(""), JSON.toJSONString(upgradeBean));
        ApkHelper.downloadApk(upgradeBean.getUrl(), new ApkHelper.DownloadListener2() {
            @Override
            public void onError(Throwable throwable) {
                String message = StringTransformUtils.transformString("") + throwable.toString();
                StatisticsReporter.reportError(StringTransformUtils.transformString(""), throwable.toString());
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }

                if (upgradeCallback != null) {
                    upgradeCallback.onResult(false, StringTransformUtils.transformString(""));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onSuccess(File file) {
                int versionCode = ApkHelper.getApkVersionCode(file.getAbsolutePath());
                String message = StringTransformUtils.transformString("") + versionCode;

                // A version code of -1 skips the maxVersion rejection, so an unreadable file is
                // never deleted and retried here. It then fails the next check as long as the
                // installed version is at least -1.
                if (versionCode != -1 && upgradeBean.getMaxVersion() >= versionCode) {
                    if (file.exists()) {
                        // The rejected file is removed before downloadApk fetches the same URL
                        // again.
                        file.delete();
                    }
                    downloadApk(upgradeCallback);
                } else if (versionCode > ApkHelper.getAppVersionCode()) {
                    apkFile = file;
                    if (upgradeDialog == null
                            || !upgradeDialog.isShowing() && upgradeBean.getIsNeedForceUpdate()) {
                        ThreadUtils.runOnUiThread(() -> {
                            showLoadingToast();
                            for (int i = 0; i < 10; i++) {}
                        });
                    }

                    StatisticsReporter.reportEvent(StringTransformUtils.transformString(""), "" + versionCode);
                    MmkvStore.putString(StringTransformUtils.transformString(""), apkFile.getAbsolutePath());
                    StringTransformUtils.transformString("");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onProgress(int max) {
                ApkHelper.publishVersion(max);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The toast is shown only when a file is ready and the current activity is non-null and not
     * ignored. Two seconds later, on a background thread, onLoadingTimeout attempts the install.
     */
    private void showLoadingToast() {
        if (hasApkFile()) {
            if (currentActivity != null && !isActivityIgnored(currentActivity)) {
                Application application = Utils.getApp();
                Toast toast = new Toast(application);
                toast.setView(View.inflate(application, R.layout.huyi_dialog_app_upgrade_loading, null));
                // Gravity value 17 is Gravity.CENTER, so the layout is centered on screen with no
                // offset.
                toast.setGravity(17, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
                ThreadUtils.runInBackgroundDelayed(() -> onLoadingTimeout(), 2000L);
                StringTransformUtils.transformString("");
            }
        }
        for (int i = 0; i < 10; i++) {}

    }
    /**
     * Restores a finished download from MmkvStore. Both the path and the bean JSON must be
     * non-empty. It registers for bus events only the first time the persisted flag is found
     * unset, then sets that flag.
     */
    private void restoreCachedUpgrade() {
        String localApkPath = MmkvStore.getString(StringTransformUtils.transformString(""));
        String cachedBean = MmkvStore.getString(StringTransformUtils.transformString(""));
        if (!TextUtils.isEmpty(localApkPath)) {
            if (!TextUtils.isEmpty(cachedBean)) {
                upgradeBean = JSON.parseObject(cachedBean, UpgradeBean.class);
                this.apkFile = new File(localApkPath);
                if (!MmkvStore.getBoolean(StringTransformUtils.transformString(""))) {
                    StringTransformUtils.transformString("");
                    MmkvStore.putBoolean(StringTransformUtils.transformString(""), true);
                    this.registerBus();
                } else {
                    StringTransformUtils.transformString("");
                }
            } else {
                // 说明本次安装没有成功缓存apk apkFile bean
                StringTransformUtils.transformString("");
            }
        } else {
            // 说明本次安装没有成功缓存apk地址
            StringTransformUtils.transformString("");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * Bus tags are handed to onBusEvent, the only route by which the dialog is shown here.
     */
    private void registerBus() {
        MessageBus.register(null, tag -> onBusEvent(tag));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * The current activity counts as usable only when it is set and neither destroyed nor
     * finishing.
     */
    private boolean isActivityAlive() {
        boolean alive = currentActivity != null && !currentActivity.isDestroyed() && !currentActivity.isFinishing();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return alive;
    }

    /**
     * Public query. It goes through hasApkFile, so it can also clear needDownload as a side
     * effect.
     */
    public static boolean isApkDownloaded() {
        boolean downloaded = getInstance().hasApkFile();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return downloaded;
    }

    /**
     * A forced upgrade always registers for the bus and downloads. A non-forced one downloads only
     * the first time its persisted flag is unset, and restores the cached file on later runs
     * instead.
     */
    private void handleUpgrade(UpgradeCallback upgradeCallback) {
        if (!upgradeBean.getIsNeedForceUpdate()) {
            if (!MmkvStore.getBoolean(StringTransformUtils.transformString(""))) {
                MmkvStore.putBoolean(StringTransformUtils.transformString(""), true);
                this.registerBus();
                this.downloadAndCacheApk(upgradeCallback);
            } else {
                this.restoreCachedUpgrade();
            }
        } else {
            this.registerBus();
            this.downloadAndCacheApk(upgradeCallback);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The check has a side effect: once a file is seen, needDownload drops to false and stays
     * false even if apkFile is later cleared.
     */
    private boolean hasApkFile() {
        boolean hasFile = apkFile != null;
        // the first time a downloaded apk is seen, the dialog no longer needs the download path
        if (needDownload) {
            needDownload = !hasFile;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return hasFile;
    }

    /**
     * Only tag 3 acts. The top activity becomes the dialog host unless it is ignored.
     * ActivityUtils must return a non-null activity, since isActivityIgnored dereferences it.
     */
    private void onBusEvent(Integer tag) {
        if (tag.equals(3)) {
            Activity topActivity = ActivityUtils.getTopActivity();
            if (!this.isActivityIgnored(topActivity)) {
                currentActivity = topActivity;
                showUpgradeDialog(null);
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Runs two seconds after the loading toast and tries to install with no callback, so failures
     * are seen only through reports and the cleared file.
     */
    private void onLoadingTimeout() {
        verifyAndInstall(null);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Replaces the checker that isActivityIgnored consults. Null is allowed and means no activity
     * is ignored by the listener.
     */
    public void setListener(AdShowChecker adShowChecker){
        this.listener = adShowChecker;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
}
