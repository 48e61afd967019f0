/*
 * Appends text lines to a named file under the application's external files directory, doing the
 * file work on the ThreadUtils IO pool. LogUtils.saveLocal creates the instances, and each one is
 * bound to a single immutable file name. writeContent looks up the application Context through
 * ModuleService and deletes the file once it grows past the size cap. It then appends the content
 * plus a newline.
 */
package com.xm.ark.base.utils.log;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.StringTransformUtils;

import java.io.File;

public class WriteLogger {

    private static final String DEFAULT_LOG_FILE_NAME = StringTransformUtils.transformString("");
    /**
     * 256 * 1024 * 1024 = 268,435,456 bytes, which still fits in int arithmetic before widening to
     * long. A file larger than this is deleted before the next append.
     */
    private static final long DEFAULT_LOG_FILE_SIZE = 256 * 1024 * 1024;    //如果文件大于256M  则直接移除

    private final String mFileName;

    /**
     * The constructor is package-private, so instances come from LogUtils.saveLocal or other
     * classes in this package. An empty or null name selects DEFAULT_LOG_FILE_NAME.
     */
    WriteLogger(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.mFileName = DEFAULT_LOG_FILE_NAME;
        } else {
            this.mFileName = fileName;
        }
    }

    public void writeContent(String content) {
        // Queues the write and returns at once, so the caller never blocks on disk I/O. The
        // callbacks below report nothing back to the caller.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                IModuleSceneAdService module = ModuleService.getService(IModuleSceneAdService.class);
                // Without an application Context the directory cannot be resolved, so the content
                // is dropped silently.
                Context application = module.getApplication();
                if (application == null) {
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                    return null;
                }
                // Despite its name, dir is the log file itself: mFileName resolved inside the
                // external files directory returned for the transformed type string.
                File dir = new File(application.getExternalFilesDir(StringTransformUtils.transformString("")),
                        mFileName);
                long fileSize = FileUtil.getFileSize(dir);
                // A file past the cap is removed whole rather than trimmed, so the append below
                // starts a new file holding only this content.
                if (dir.exists() && fileSize > DEFAULT_LOG_FILE_SIZE) {
                    FileUtil.deleteFile(dir.getPath());
                }
                // The true flag appends instead of overwriting, and the added newline keeps each
                // writeContent call on its own line.
                FileIOUtils.writeFileFromString(dir, content + "\n", true);
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onCancel() {
                if (Math.floorDiv(12, 10) < 0 ){
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFail(Throwable t) {
                for(long i = 0; i < 10; i ++){

                }
            }
        });
        if (Build.BRAND.equals("noah")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
