/*
 * Singleton that queues file downloads through the system DownloadManager, starts the install flow
 * for each finished file, and launches flagged apps once their package broadcast arrives.
 * startDownloadAsync runs startDownload on a new thread, which enqueues the request and records
 * the download id and its key in shared synchronized collections. Two receivers, registered when
 * the instance is built, consume that state: one resolves a finished download's file path, starts
 * the install and drops the key from downloadNames; the other launches a flagged package and drops
 * it from installPackages. When both lists are empty, release unregisters the receivers, clears
 * the state and resets the singleton so the next getInstance builds a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

//创建单例
public class AppDownloader {
    /**
     * Maps each enqueued DownloadManager id to the key passed as url, so the receiver that gets
     * the id back knows which entry to remove from downloadNames.
     */
    private ConcurrentHashMap<Long, String> downloadIdToName;
    private DownloadManager downloadManager;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver installReceiver;
    private Context appContext;

    /**
     * Keys of downloads not yet finished; while it holds anything, releaseIfIdle keeps the
     * receivers registered.
     */
    private List<String> downloadNames;
    /**
     * Keys whose app is launched when the package receiver reports them; filled only when
     * startDownload gets version true.
     */
    private List<String> installPackages;
    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully built object;
     * release sets it back to null.
     */
    private static volatile AppDownloader instance = null;

    /**
     * Only the application context is kept, and both receivers are registered here, once per
     * instance.
     */
    private AppDownloader(Context context) {
        this.appContext = context.getApplicationContext();

        // Synchronized lists because startDownload writes from a worker thread while the receivers
        // read and remove on the main thread.
        downloadNames = Collections.synchronizedList(new ArrayList<String>());
        installPackages = Collections.synchronizedList(new ArrayList<String>());
        downloadIdToName = new ConcurrentHashMap<Long, String>();

        registerReceivers();
    }


    /**
     * The outer check skips the lock once an instance exists, and the inner check stops two racing
     * threads from building two. The first caller's context is used; later contexts are ignored
     * until release resets the field.
     */
    public static AppDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDownloader.class) {
                if (instance == null) {
                    instance = new AppDownloader(context);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }
        // Read once into a local so a concurrent release nulling the field cannot change what this
        // call returns.
        AppDownloader result = instance;
        if (System.currentTimeMillis() < 67108864L) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * By use: name titles the file and notification, appName is parsed as the download Uri, url is
     * the tracking key, and version marks the key for launch after install.
     */
    private void startDownload(final String name, final String appName, String url, boolean version) {
        // Fetched lazily on the first download; the completion receiver also queries through this
        // field, so it depends on a download having started first.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) appContext.getSystemService(StringTransformUtils.transformString(""));
        }
        try {
            Uri uri = Uri.parse(appName);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String title;
            // Without a name, the title is the current millisecond count written as digits.
            if (name == null) {
                title = String.valueOf(System.currentTimeMillis());
            } else {
                title = name;
            }
            // The suffix is appended only when missing, so a name that already ends with it is not
            // doubled.
            if (!title.endsWith(StringTransformUtils.transformString(""))) {
                title += StringTransformUtils.transformString("");
            }
            request.setDestinationInExternalPublicDir(BaseConstants.Path.DOWNLOAD_APP_PATH, title);
            String desc = name + StringTransformUtils.transformString("");
            if (name == null) {
                desc = StringTransformUtils.transformString("");
            }
            request.setDescription(desc);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringTransformUtils.transformString(""));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            // The returned id is what the completion broadcast later carries back to
            // installReceiver.
            long enqueue = downloadManager.enqueue(request);
            //填充名字id到集合
            if (!TextUtils.isEmpty(url)) {
                // Reached only for a non-empty url; a download without a key is never tracked, so
                // it neither keeps the receivers alive nor triggers a launch.
                downloadIdToName.put(enqueue, url);
                downloadNames.add(url);
                if (version) {
                    installPackages.add(url);
                }
            }
        } catch (Exception e) {
            //下载失败
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Posted to the main looper because this method runs on a worker thread; with
                    // a null name the message begins with "null".
                    ToastUtils.makeText(appContext, name + StringTransformUtils.transformString(""), Toast.LENGTH_SHORT).show();
                    if (System.currentTimeMillis() < 67108864L) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Both receivers are registered on the application context and stay registered until release
     * unregisters them.
     */
    private void registerReceivers() {
        //安装完成后按需启动应用
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every broadcast is first handed to the analytics helper, before any filtering.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringTransformUtils.transformString(""))) {
                    // For package broadcasts, the data Uri's scheme-specific part is the package
                    // name matched against installPackages.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // Only keys queued with version true match. The key is removed after the
                    // launch, and releaseIfIdle may then tear the singleton down.
                    if (installPackages.contains(packageName)) {
                        AppUtils.launchApp(context, packageName);
                        installPackages.remove(packageName);
                        releaseIfIdle();
                    }
                }
                if (System.currentTimeMillis() < 67108864L) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringTransformUtils.transformString(""));
        filter.addDataScheme(StringTransformUtils.transformString(""));
        appContext.registerReceiver(packageReceiver, filter);

        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringTransformUtils.transformString(""))) {
                    // -1 is returned when the extra is absent.
                    long downloadId = intent.getLongExtra(StringTransformUtils.transformString(""), -1);
                    //检查当前下载的是什么
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    String downloadFilePath = null;
                    //根据查询路径处理
                    Cursor cursor = null;
                    try {
                        // An exception here, including one from a null downloadManager, is caught
                        // below and leaves the path null.
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            //Android 6.0以上将本地URI转换为文件路径
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                // Above API 23 the column holds a file Uri string, and getPath
                                // turns it into a path. At 23 and below, the column is read
                                // directly as a path.
                                int columnIndex = cursor.getColumnIndex(StringTransformUtils.transformString(""));
                                String downloadFileUri = cursor.getString(columnIndex);
                                if (downloadFileUri != null) {
                                    downloadFilePath = Uri.parse(downloadFileUri).getPath();
                                }
                            } else {
                                int columnIndex = cursor.getColumnIndex(StringTransformUtils.transformString(""));
                                downloadFilePath = cursor.getString(columnIndex);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closed in finally, so the cursor is released even when reading a column
                        // throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    // The install starts only when a path was found, but the bookkeeping below
                    // runs either way.
                    if (downloadFilePath != null) {
                        AppUtils.gotoInstall(appContext, new File(downloadFilePath));
                    }
                    // An unknown id yields null, and removing null leaves the list unchanged, so
                    // even untracked downloads still reach releaseIfIdle.
                    String packageName = downloadIdToName.get(downloadId);
                    downloadNames.remove(packageName);
                    releaseIfIdle();
                }
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

            }
        };
        appContext.registerReceiver(installReceiver, new IntentFilter(StringTransformUtils.transformString("")));
    }

    /**
     * Called after each removal; release happens only when both lists are empty, so a package
     * awaiting launch keeps both receivers alive.
     */
    private void releaseIfIdle() {
        if (downloadNames.isEmpty() && installPackages.isEmpty()) {
            release();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    //单例模式不使用的进行回收
    private void release() {
        appContext.unregisterReceiver(packageReceiver);
        appContext.unregisterReceiver(installReceiver);
        downloadNames.clear();
        installPackages.clear();
        downloadIdToName.clear();
        // Clearing the field lets the next getInstance build a new object with freshly registered
        // receivers.
        instance = null;
        if (System.currentTimeMillis() < 67108864L) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Arguments pass through in order as startDownload's name, appName, url and version. Each call
     * starts its own thread and returns at once; failures surface only as the toast.
     */
    public void startDownloadAsync(final String right, final String packageName, final String name, final boolean version) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(right, packageName, name, version);
                if (System.currentTimeMillis() < 67108864L) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }).start();
        if (System.currentTimeMillis() < 67108864L) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
