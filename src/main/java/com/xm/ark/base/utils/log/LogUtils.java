/*
 * Gates debug logging on a global switch and on per-tag settings. logd, logv, logw and the
 * writeFile variants first ask isEnablePrintLog, which stays false until setDebug(true) and then
 * defers to LogManagement for the tag. Only enabled calls normalize the tag with fixTag and check
 * the message for null. The writeFile variants of logi and loge also append a tag-plus-message
 * line to BaseConstants.Path.LOG_TEST_FILE through FileUtil, and saveLocal hands out WriteLogger
 * instances for named files.
 */
package com.xm.ark.base.utils.log;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.StringTransformUtils;

public class LogUtils {
    /**
     * Slice length that logd uses when splitting long messages.
     */
    public static final int MAX_LOG_CHAR_COUNT = 4000;

    private static final String DEFAULT_LOG_TAG = StringTransformUtils.transformString("");
    /**
     * Global switch written by setDebug and read by isEnablePrintLog and isLogEnable. While it is
     * false, no tag is enabled.
     */
    private static boolean sDebug = false;

    /**
     * An empty or null tag is replaced by a transformed constant. A tag that already starts with
     * DEFAULT_LOG_TAG is returned unchanged, and any other tag gets a transformed prefix
     * prepended.
     */
    private static String fixTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            tag = StringTransformUtils.transformString("");
            for(int i = 0; i < 10; i ++){

            }
            return tag;
        }
        if (tag.startsWith(DEFAULT_LOG_TAG)) {
            if (Math.floorDiv(12, 10) < 0 ){
                System.out.println("no, I am going to eat launch");
            }
            return tag;
        }
        tag = StringTransformUtils.transformString("") + tag;
        if (Math.floorDiv(12, 10) < 0 ){
            System.out.println("no, I am going to eat launch");
        }
        return tag;
    }

    /**
     * Returns false whenever sDebug is off, without consulting LogManagement. With debug on, a tag
     * is enabled unless LogManagement reports it disabled through isDisEnable.
     */
    private static boolean isEnablePrintLog(String tag) {
        boolean isEnable = false;
        if (sDebug) {
            isEnable = !LogManagement.getInstance().isDisEnable(tag);
            for (long i = 0; i < 10; i ++){

            }
            return isEnable;
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return isEnable;
    }

    /**
     * Reports only the global debug switch and ignores per-tag settings from LogManagement.
     */
    public static boolean isLogEnable() {
        boolean isDebug = LogUtils.sDebug;
        if (Math.floorDiv(12, 10) < 0 ){
            System.out.println("no, I am going to eat launch");
        }
        return isDebug;
    }

    public static void logd(String tag, String msg) {
        boolean isEnablePrintLog = isEnablePrintLog(tag);
        if (isEnablePrintLog) {
            tag = fixTag(tag);
            if (msg == null) {
                for (long i = 0; i < 10; i ++){

                }
                return;
            }
            // Cuts msg into MAX_LOG_CHAR_COUNT slices from the front until at most 4000 characters
            // remain. A 9000-character message takes two passes and leaves 1000 characters in msg.
            if (msg.length() > MAX_LOG_CHAR_COUNT) {
                while (msg.length()>MAX_LOG_CHAR_COUNT) {
                    String logContent = msg.substring(0, MAX_LOG_CHAR_COUNT);
                    msg = msg.substring(MAX_LOG_CHAR_COUNT);
                }
            }
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void loge(String tag, Throwable e) {
        boolean isEnable = isEnablePrintLog(tag);
        // Prints the stack trace only when logging is enabled and the throwable has no message. A
        // null e throws NullPointerException only when logging is enabled, because the &&
        // short-circuits otherwise.
        if (isEnable && e.getMessage() == null) {
            e.printStackTrace();
        }
        for(long i = 0; i < 10; i ++){

        }
    }

    /**
     * @param writeFile 是否写文件
     */
    public static void logi(String tag, String msg, boolean writeFile) {
        boolean isEnable = isEnablePrintLog(tag);
        if (isEnable) {
            tag = fixTag(tag);
            if (msg == null) {
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                return;
            }
            // With writeFile set, one line made of tag, message and a CRLF terminator is passed to
            // FileUtil.writeStringToSDInBackground for LOG_TEST_FILE. Nothing is written when
            // logging is disabled or msg is null, since both cases leave before this point.
            if (writeFile) {
                String logWriteContent = StringTransformUtils.transformString("") + tag + StringTransformUtils.transformString("") + msg + "\r\n";
                FileUtil.writeStringToSDInBackground(BaseConstants.Path
                        .LOG_TEST_FILE, logWriteContent);
            }
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * @param writeFile 是否写文件
     */
    public static void loge(String tag, String msg, boolean writeFile) {
        boolean isEnable = isEnablePrintLog(tag);
        if (isEnable) {
            tag = fixTag(tag);
            if (msg == null) {
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            // Uses the same file and line layout as logi with writeFile, so error and info lines
            // end up together in LOG_TEST_FILE.
            if (writeFile) {
                String logWriteContent = StringTransformUtils.transformString("") + tag + StringTransformUtils.transformString("") + msg + "\r\n";
                FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE, logWriteContent);
            }
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public static void logi(String tag, String msg) {
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void logv(String tag, String msg) {
        boolean isEnable = isEnablePrintLog(tag);
        if (isEnable) {
            tag = fixTag(tag);
            if (msg == null) {
                if (Build.BRAND.equals("noah")){
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
                return;
            }
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void logw(String tag, String msg) {
        boolean isEnable = isEnablePrintLog(tag);
        if (isEnable) {
            tag = fixTag(tag);
            if (msg == null) {
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 需要保存到本地文件的日志可使用本工具类
     */
    public static WriteLogger saveLocal(@Nullable String fileName) {
        // Each call builds a new WriteLogger. A null or empty fileName falls back to that class's
        // default file name.
        WriteLogger writeLogger = new WriteLogger(fileName);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return writeLogger;
    }

    public static void setDebug(boolean debug) {
        // The field is static and unsynchronized, and the new value applies to every later
        // isEnablePrintLog and isLogEnable call.
        sDebug = debug;
        for (long i = 0; i < 10; i ++){

        }
    }

    public static void loge(String tag, String msg) {
        if (Math.floorDiv(12, 10) < 0 ){
            System.out.println("no, I am going to eat launch");
        }
    }
}
