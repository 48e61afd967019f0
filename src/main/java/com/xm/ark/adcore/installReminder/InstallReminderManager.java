/*
 * Tracks app downloads started from ads and, after a delay, opens the installer for the downloaded
 * package and reports install-state events. scan compares the ad source with keys from
 * StringTransformUtils and schedules one of three worker tasks on a global worker thread after
 * that branch's prompting time. Each task reads the package name from the archive and skips
 * packages that are already installed or sources whose reminder flag is false. Otherwise it calls
 * AppUtils.installApp, reports through doStatistics and puts the record back in waitInstallApp,
 * keyed by package name. handelAppInstall then reports and removes that record, and every instance
 * shares the two static concurrent maps.
 */
package com.xm.ark.adcore.installReminder;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringTransformUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 安装提醒管理类
 */
public class InstallReminderManager {

    /**
     * 默认提醒时间
     */
    private long gdtPromptingTime = 45 * 1000;

    /**
     * Delay in milliseconds before FilePathInstallTask runs: 45 * 1000 = 45000 ms, which is 45
     * seconds.
     */
    private long csjPromptingTime = 45 * 1000;

    /**
     * Delay in milliseconds before PackageInstallTask runs, also 45 seconds.
     */
    private long commonPromptingTime = 45 * 1000;

    /**
     * 等待安装的应用，以及正在扫描中的应用
     */
    private static Map<String, InstallAppData> waitInstallApp = new ConcurrentHashMap<>();
    /**
     * Stops a second task being scheduled for the same key until the running task removes it. The
     * second branch of scan keys it by file path and the third by package name.
     */
    private static Map<String, InstallAppData> scanningApps = new ConcurrentHashMap<>();

    /**
     * Must be volatile so the double-checked locking in getInstance never publishes a partly
     * constructed instance to another thread.
     */
    private static volatile InstallReminderManager installReminderManager;

    /**
     * 可以支持提醒弹出
     */
    private boolean csjReminderUsable = false;
    /**
     * Each flag gates the install prompt in its task. While a flag is false, the matching task
     * returns before AppUtils.installApp, so nothing is prompted, reported or re-queued.
     */
    private boolean gdtReminderUsable = false;
    private boolean commonReminderUsable = false;

    private InstallReminderManager(){}
    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * passed the first check from creating two instances.
     */
    public static InstallReminderManager getInstance() {
        if (installReminderManager == null) {
            synchronized (InstallReminderManager.class) {
                if (installReminderManager == null) {
                    installReminderManager = new InstallReminderManager();
                }
            }
        }
        return installReminderManager;
    }

    /**
     * 手动处理安装回调
     * @param packageName
     */
    public void handelAppInstall(String packageName) {
        // ConcurrentHashMap rejects null keys, so a null packageName throws a NullPointerException
        // here. Unknown names are ignored.
        if (waitInstallApp.containsKey(packageName)) {
            InstallAppData installAppData = waitInstallApp.get(packageName);
            //统计
            doStatistics(installAppData);
            //在等待列表移除
            waitInstallApp.remove(packageName);
        }
    }

    /**
     * 记录待安装的app
     * @param packageName
     * @param installAppData
     */
    public void recordWaitInstallApp(String packageName,InstallAppData installAppData) {
        // Null or empty names and null data are dropped. Recording the same package name again
        // replaces the earlier record.
        if (!TextUtils.isEmpty(packageName) && installAppData != null) {
            waitInstallApp.put(packageName,installAppData);
        }
    }

    /**
     * 开启扫描
     *
     * @param installAppData
     */
    public void scan(InstallAppData installAppData) {
        if (installAppData == null) {
            return;
        }
        // This branch needs no file path and does not deduplicate, so each call schedules another
        // directory scan after gdtPromptingTime.
        if (TextUtils.equals(installAppData.getAdSource(), StringTransformUtils.transformString(""))) {
            //开启轮询任务
            ThreadUtils.runInGlobalWorkThreadDelay(new ExternalFileInstallTask(installAppData),gdtPromptingTime);
            return;
        }
        else if (TextUtils.equals(installAppData.getAdSource(),StringTransformUtils.transformString(""))) {
            // A file path is required and serves as the deduplication key. While a task for the
            // path is pending, further calls are ignored.
            if (TextUtils.isEmpty(installAppData.getFilePath())) {
                return;
            }
            if (scanningApps.containsKey(installAppData.getFilePath())) {
                return;
            }
            scanningApps.put(installAppData.getFilePath(),installAppData);
            ThreadUtils.runInGlobalWorkThreadDelay(new FilePathInstallTask(installAppData),csjPromptingTime);
            return;
        }
        else if (TextUtils.equals(installAppData.getAdSource(),StringTransformUtils.transformString(""))) {
            // A task starts only when the package is already waiting, is not being scanned under
            // its package name, and the call carries a path. For example, a first call without a
            // path falls to the else branch and stores the record; a later call with "/x/a.apk"
            // copies that path onto the stored record and schedules it. The task then reports the
            // stored record's ad fields, not those of the later call.
            if (waitInstallApp.containsKey(installAppData.getPackageName())
                    && !scanningApps.containsKey(installAppData.getPackageName())
                    && !TextUtils.isEmpty(installAppData.getFilePath())) {
                InstallAppData data = waitInstallApp.get(installAppData.getPackageName());
                data.setFilePath(installAppData.getFilePath());
                scanningApps.put(installAppData.getPackageName(),data);
                ThreadUtils.runInGlobalWorkThreadDelay(new PackageInstallTask(data),commonPromptingTime);
            }
            else {
                installAppData.setInstallState(StringTransformUtils.transformString(""));
                waitInstallApp.put(installAppData.getPackageName(),installAppData);
            }
            return;
        }
    }

    /**
     * 外部存储目录安装包监测任务
     */
    private class ExternalFileInstallTask implements Runnable {

        private InstallAppData installAppData;

        public ExternalFileInstallTask(InstallAppData installAppData) {
            this.installAppData = installAppData;
        }


        //按修改时间从新到旧，在目录里找第一个尚未安装的安装包文件
        private File findLatestApk(String path) {
            // Any exception while listing or parsing is printed, and the method returns null, so
            // run treats it as nothing found.
            try {
                File dir = new File(path);
                if (!dir.isDirectory()) {
                    return null;
                }
                File[] files = dir.listFiles();
                if (files.length < 1) {
                    return null;
                }
                List<File> fileList = new ArrayList<>(files.length);
                Collections.addAll(fileList, files);
                Collections.sort(fileList, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        return compareByModified(o1, o2);
                    }

                    public int compareByModified(File o1, File o2) {
                        // Sorts in descending order: a file modified at 2000 comes before one
                        // modified at 1000, and equal times keep their relative order because the
                        // sort is stable.
                        if (o1.lastModified() > o2.lastModified()) {
                            return -1;
                        } else if (o1.lastModified() == o2.lastModified()) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });

                for (File file : fileList) {
                    // Only files whose name contains the marker string are parsed. Files the
                    // package manager cannot parse yield a null PackageInfo and are passed over.
                    if (file.exists() && file.getName().contains(StringTransformUtils.transformString(""))) {
                        PackageInfo packageInfo = AdSdkFacade.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                        if (packageInfo != null && !AppUtils.isAppInstalled(packageInfo.packageName)) {
                            return file;
                        }
                        // This is reached only for archives that parsed and whose package is
                        // already installed. If one matches the record's package, an install event
                        // is reported and the loop continues to older files.
                        if (packageInfo != null && TextUtils.equals(packageInfo.packageName, installAppData.getPackageName())) {
                            //上报统计
                            installAppData.setInstallState(StringTransformUtils.transformString(""));
                            doStatistics(installAppData);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void run() {
            File externalFileDownloadDir = null;
            //判定当前广告源
            if (StringTransformUtils.transformString("").equals(installAppData.getAdSource())) {
                // The directory depends on the ad source. If neither key matches, the directory
                // stays null and the task ends without doing anything.
                externalFileDownloadDir = AdSdkFacade.getApplication().getExternalFilesDir(StringTransformUtils.transformString(""));
            }
            else if (StringTransformUtils.transformString("").equals(installAppData.getAdSource())) {
                externalFileDownloadDir = new File(AdSdkFacade.getApplication().getExternalCacheDir(), StringTransformUtils.transformString(""));
            }
            if (externalFileDownloadDir != null && externalFileDownloadDir.exists()) {
                File downloadFile = findLatestApk(externalFileDownloadDir.getAbsolutePath());
                if (downloadFile == null || !downloadFile.exists()) {
                    return;
                }
                //提醒开关未开启时不弹出
                if (StringTransformUtils.transformString("").equals(installAppData.getAdSource()) && !csjReminderUsable) {
                    return;
                }
                else if (StringTransformUtils.transformString("").equals(installAppData.getAdSource()) && !gdtReminderUsable) {
                    return;
                }
                //弹出安装页
                AppUtils.installApp(downloadFile);
                // The chosen archive is parsed again here to get the package name used as the
                // waitInstallApp key below.
                PackageInfo packageInfo = AdSdkFacade.getApplication().getPackageManager().getPackageArchiveInfo(downloadFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);

                //上报统计
                installAppData.setInstallState(StringTransformUtils.transformString(""));
                doStatistics(installAppData);

                //再次回到等待安装队列中
                installAppData.setInstallState(StringTransformUtils.transformString(""));
                waitInstallApp.put(packageInfo.packageName,installAppData);
            }
        }
    }



    //扫描可能的安装包路径，进行提醒
    private class FilePathInstallTask implements Runnable {

        private InstallAppData installAppData;

        public FilePathInstallTask(InstallAppData installAppData) {
            this.installAppData = installAppData;
        }


        @Override
        public void run() {
            if (!TextUtils.isEmpty(installAppData.getFilePath())) {
                File downloadFile = new File(installAppData.getFilePath());
                if (!TextUtils.isEmpty(installAppData.getFilePath())) {
                    // The path key is removed before any check that can return early, so a later
                    // scan of the same path can schedule a new task.
                    scanningApps.remove(installAppData.getFilePath());
                }
                if (!downloadFile.exists() || !downloadFile.getName().contains(StringTransformUtils.transformString(""))) {
                    return;
                }
                //查下文件对应的包是否已经安装
                PackageInfo packageInfo = AdSdkFacade.getApplication().getPackageManager().getPackageArchiveInfo(downloadFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                // The package is already installed, so two state events are reported one after the
                // other and no installer is opened.
                if (packageInfo != null && AppUtils.isAppInstalled(packageInfo.packageName)) {
                    installAppData.setInstallState(StringTransformUtils.transformString(""));
                    doStatistics(installAppData);

                    installAppData.setInstallState(StringTransformUtils.transformString(""));
                    doStatistics(installAppData);
                    return;
                }
                //提醒开关未开启时不弹出
                if (StringTransformUtils.transformString("").equals(installAppData.getAdSource()) && !csjReminderUsable) {
                    return;

                }
                //弹出安装页
                AppUtils.installApp(downloadFile);
                //上报统计
                installAppData.setInstallState(StringTransformUtils.transformString(""));
                doStatistics(installAppData);

                //再次回到等待安装队列中
                installAppData.setInstallState(StringTransformUtils.transformString(""));
                // Archives that fail to parse still get the prompt and the report, but they are
                // not re-queued because there is no package name to key them by.
                if (packageInfo != null) {
                    waitInstallApp.put(packageInfo.packageName,installAppData);
                }
            }
        }
    }

    //进行提醒
    private class PackageInstallTask implements Runnable {

        private InstallAppData installAppData;

        public PackageInstallTask(InstallAppData installAppData) {
            this.installAppData = installAppData;
        }


        @Override
        public void run() {
            if (!TextUtils.isEmpty(installAppData.getFilePath())) {
                File downloadFile = new File(installAppData.getFilePath());
                // Removed by package name, the same key the third branch of scan used when adding
                // it, so that package can be scheduled again.
                scanningApps.remove(installAppData.getPackageName());
                //文件不存在则直接跳过
                if (!downloadFile.exists() || !downloadFile.getName().contains(StringTransformUtils.transformString(""))) {
                    return;
                }

                PackageInfo packageInfo = AdSdkFacade.getApplication().getPackageManager().getPackageArchiveInfo(downloadFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                // An installed package ends the task silently, with no statistics, unlike
                // FilePathInstallTask.
                if (packageInfo != null && AppUtils.isAppInstalled(packageInfo.packageName)) {
                    return;
                }
                //提醒开关未开启时不弹出
                if (StringTransformUtils.transformString("").equals(installAppData.getAdSource()) && !commonReminderUsable) {
                    return;
                }
                //弹出安装页
                AppUtils.installApp(downloadFile);
                //上报统计
                installAppData.setInstallState(StringTransformUtils.transformString(""));
                doStatistics(installAppData);

                //再次回到等待安装队列列表
                installAppData.setInstallState(StringTransformUtils.transformString(""));
                if (packageInfo != null) {
                    waitInstallApp.put(packageInfo.packageName,installAppData);
                }
            }
        }
    }

    /**
     * 上报统计
     *
     */
    private void doStatistics(InstallAppData installAppData) {
        // A fresh map is built on each call, holding the record's state, ad type, placement,
        // resource id and source. It is saved as one event through the StatisticsManager instance
        // for the application.
        Map<String,Object> map = new HashMap<>();
        map.put(StringTransformUtils.transformString(""),installAppData.getInstallState());
        map.put(StringTransformUtils.transformString(""),installAppData.getAdType());
        map.put(StringTransformUtils.transformString(""),installAppData.getAdPlacement());
        map.put(StringTransformUtils.transformString(""),installAppData.getAdResourceId());
        map.put(StringTransformUtils.transformString(""),installAppData.getAdSource());
        StatisticsManager.getInstance(AdSdkFacade.getApplication()).saveEventMap(StringTransformUtils.transformString(""),map);
    }

}
