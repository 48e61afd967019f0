/*
 * Watches the media store's external images table and logs each change's URI, with callbacks
 * arriving on the main looper.
 */
package unnamed;

import android.app.Application;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.xm.ark.base.utils.log.LogUtils;

/**
 * 监听系统媒体库中图片的新增（如截屏），写入日志
 */
public class MediaWatcher extends ContentObserver {

    public MediaWatcher() {
        super(new Handler(Looper.getMainLooper()));
    }

    public void register(Application application) {
        // Passing true also reports changes to URIs beneath the table, such as a single image.
        application.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        LogUtils.logi(null, String.valueOf(uri));
    }
}
