/*
 * Downloads an installer package over HTTP into the app's external cache directory, resuming from
 * the length of any partial file, then launches the system installer for it; it also keeps and
 * broadcasts a version number and reads package info from archive files. init must run first,
 * since cacheDir and appContext both come from it and downloadApk and installApk depend on them.
 * Download results reach DownloadListener2 on OkHttp's callback thread, not on the caller's.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.AppUtils;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.core.bus.LiveDataBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 使用方式： {@link #init(Context)} {@link #downloadApk(String, DownloadListener2)} {@link #installApk(File)}
 */
public class ApkHelper {

    /**
     * 内部使用，广播键
     */
    private static final String busKey = StringTransformUtils.transformString("") ;

    public static final String TAG = ApkHelper.class.getSimpleName();

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    /**
     * @param appContext applicationContext
     */
    public static void init(Context appContext) {
        // Only the context given here is kept; passing the application context keeps an Activity
        // from being held in this static field.
        ApkHelper.appContext = appContext;
        cacheDir = appContext.getExternalCacheDir().getAbsolutePath();
    }

    /**
     * Stays 0 until publishVersion is first called, so getCachedVersion returns 0 before any
     * publish.
     */
    private static int cachedVersion;

    /**
     * 内部使用，缓存版本号，广播通知当前进程
     */
    public static void publishVersion(int newVersion) {
        // The field is set before posting, so an observer that calls getCachedVersion from its
        // callback already sees the new value.
        cachedVersion = newVersion;
        LiveDataBus.post(busKey, newVersion);
    }

    /**
     * 立即获取上次发布的版本号，可能尚未发布过
     */
    public static int getCachedVersion() {
        return cachedVersion;
    }

    /**
     * 监听版本号的通知
     */
    public static void observeVersion(@NonNull LifecycleOwner owner, Observer<Integer> observer) {
        LiveDataBus.observe(busKey, owner, observer);
    }

    /**
     * 安装包缓存的位置
     */
    private static String cacheDir;

    /**
     * 下载回调
     */
    public interface DownloadListener2 {
        void onProgress(int progress);
        void onSuccess(File savefile);
        void onError(Throwable e);
    }

    /**
     * 下载。请保证sd卡读写权限。根据已下载的文件长度断点续传。
     */
    public static void downloadApk(String url, DownloadListener2 listener) {
        // The file name is the part of the URL after the last occurrence of the transformed
        // separator; if it isn't found, lastIndexOf gives -1 and the whole URL becomes the name.
        int offset = url.lastIndexOf(StringTransformUtils.transformString(""));
        String fileName = url.substring(offset + 1);
        File saveFile = new File(cacheDir, fileName);
        try {
            // Names that resolve outside cacheDir are rejected before any request is made; the
            // error goes to onError and no OkHttp callback follows.
            ensureInsideCacheDir(saveFile);
        } catch (IOException e) {
            if (listener != null) listener.onError(e);
            return;
        }
        // 设置连接和读取超时
        OkHttpClient client = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1)) // 明确指定HTTP/1.1
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .build();
        // 记录下次下载的位置
        String range = String.format(Locale.CHINESE, StringTransformUtils.transformString(""), saveFile.length());

        // 开始下载
        Request request = new Request.Builder().url(url).header(StringTransformUtils.transformString(""), range).build();

        // The header value built above is formatted from saveFile.length(), the bytes already on
        // disk (0 when the file doesn't exist), which is what lets a later call continue where an
        // interrupted one stopped.
        okhttp3.Call call = client.newCall(request);
        // enqueue runs these callbacks on an OkHttp worker thread, so listener methods must not
        // touch views directly.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                if (listener != null) listener.onError(e);
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull Response response) {
                InputStream is = null;
                RandomAccessFile randomFile = null;
                try {
                    // Closing here releases the connection before the throw; the catch below then
                    // reports the error and deletes the partial file.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException(response.toString());
                    }
                    // 设置随机访问模式
                    randomFile = new RandomAccessFile(saveFile, StringTransformUtils.transformString(""));

                    ResponseBody body = response.body();
                    // 服务器未按Range续传（非206）时返回整个文件，从头重写
                    if (response.code() != 206) randomFile.setLength(0);
                    // 设置写文件指针
                    randomFile.seek(saveFile.length());

                    is = body.byteStream();

                    // On a resumed download this is the length of the remaining part only, and
                    // finish counts only this response's bytes, so progress runs from 0 to 100
                    // over what is left, not over the whole file.
                    long totalLength = response.body().contentLength();
                    byte[] buff = new byte[1024];
                    int hasRead;
                    long finish = 0;
                    while ((hasRead = is.read(buff)) != -1) {
                        randomFile.write(buff, 0, hasRead);
                        finish += hasRead;

                        // Multiplying by 1f forces float division; for example 512 of 2048 bytes
                        // gives 0.25 * 100 = 25.
                        int progress = (int) (1f * finish / totalLength * 100);
                        if (listener != null) listener.onProgress(progress);
                    }

                    // onSuccess sits inside the try, so an exception thrown by it is also caught,
                    // reported through onError, and the file is deleted.
                    if (listener != null) listener.onSuccess(saveFile);

                } catch (final Exception e) {
                    if (listener != null) listener.onError(e);
                    // Deleting discards the partial data, so the next downloadApk call starts from
                    // offset 0 instead of resuming.
                    if (saveFile.exists()) saveFile.delete();
                } finally {
                    // Both streams are closed whatever the outcome; a close failure is only
                    // printed and never reaches the listener.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (randomFile != null) {
                            randomFile.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 保证下载文件位于安装包缓存目录之内
     */
    private static void ensureInsideCacheDir(File file) throws IOException {
        String base = new File(cacheDir == null ? "" : cacheDir).getCanonicalPath();
        String target = file.getCanonicalPath();
        // Canonical paths resolve ".." and symlinks, so a name like "../x.apk" lands outside base
        // and is rejected; the appended separator also stops a sibling such as /a/cache2/x from
        // passing when base is /a/cache.
        if (!target.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
            throw new IOException("Invalid file name: " + file.getName());
        }
    }

    /**
     * 安装
     */
    public static boolean installApk(File apkFile) {

        // Returns false without starting anything when the file is null, missing or a directory.
        if (apkFile != null && apkFile.exists() && apkFile.isFile()) {

            try{
                Intent installIntent = new Intent(StringTransformUtils.transformString(""));
                // Needed because the activity is started from a non-Activity context.
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uriFromFile;
                // From API 24 a file URI can't be handed to another app, so FileProvider supplies
                // a content URI whose authority is the package name plus a transformed suffix,
                // which must match a provider declared for the app; the read grant lets the
                // installer open it.
                if(Build.VERSION.SDK_INT>=24){//7.0以上
                    uriFromFile= FileProvider.getUriForFile(appContext, appContext.getPackageName()+ StringTransformUtils.transformString(""), apkFile);
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }else{//7.0以下
                    uriFromFile= Uri.fromFile(apkFile);
                }
                installIntent.setDataAndType(uriFromFile, StringTransformUtils.transformString(""));
                appContext.startActivity(installIntent);
            }catch (Exception e){
                return false;
            }
            return true;
        }

        return false;
    }

    // ================================= 工具方法 =================================

    private static int appVersionCode = -1;

    /**
     * 包路径，即application_id
     */
    public static String getApkPackageName(String filepath) {
        AppUtils.AppInfo info = AppUtils.getApkInfo(filepath);
        if (info == null) {
            // Empty string when getApkInfo returns no info for the archive.
            return "";
        }
        return info.getPackageName();
    }

    /**
     * 版本号，用于做app判断新老版本用
     */
    public static int getApkVersionCode(String filepath) {
        AppUtils.AppInfo info = AppUtils.getApkInfo(filepath);
        if (info == null) {
            // -1 marks an unreadable archive and is below any real version code.
            return -1;
        }
        return info.getVersionCode();
    }

    /**
     * 当前版本号
     */
    public static int getAppVersionCode() {
        // -1 means not yet read; the installed app's version code is read once and reused for the
        // rest of the process.
        if (appVersionCode < 0) {
            appVersionCode = AppUtils.getAppVersionCode();
        }
        return appVersionCode;
    }
}
