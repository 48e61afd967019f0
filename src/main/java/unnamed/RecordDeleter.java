/*
 * Deletes rows from a content provider whose value in one column equals a given string, optionally
 * after asking for a runtime permission. deleteAfterPermission chains requestPermission and
 * deleteRecords: the permission result is reported first, then, only if granted, each record
 * string is deleted in turn and a second callback receives true. deleteRecords scans every row at
 * the provider URI and deletes matching rows one at a time by their id. The static pendingKeys set
 * is public and is also handed out as the same instance by getPendingKeys.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashSet;

public class RecordDeleter {

    private static final String keyA = StringTransformUtils.transformString("");
    /**
     * Provider URI that deleteRecords queries and also uses as the base for each per-row delete
     * URI.
     */
    private static final String contentUri = StringTransformUtils.transformString("");
    private static final String keyB = StringTransformUtils.transformString("");
    /**
     * Public and mutable; every caller shares this one instance directly.
     */
    public static HashSet<String> pendingKeys = new HashSet<>();
    private static String keyC = StringTransformUtils.transformString("");
    private static String keyD = StringTransformUtils.transformString("");
    private static String keyE = StringTransformUtils.transformString("");
    private static String keyF = StringTransformUtils.transformString("");

    /**
     * 申请权限后删除记录
     *
     * @param records  待删除的记录
     * @param context  上下文
     * @param callback 权限结果回调
     * @param callback1 删除结果回调
     */
    public static void deleteAfterPermission(HashSet<String> records, Context context, BooleanCallback callback, BooleanCallback callback1) {
        // Deletion runs inside the permission callback, so it happens only after the permission
        // result arrives, not before this method returns.
        requestPermission(isGranted ->{
                // 传递是否获取到权限
                callback.onResult(isGranted);
                // 获取到权限
                if(isGranted){
                    for(String record: records){
                        // Each deletion's boolean result is ignored; callback1 receives true
                        // whenever permission was granted, even if no row matched, and is not
                        // called at all on denial.
                        deleteRecords(context, record);
                    }
                    // 通知删除已执行
                    callback1.onResult(true);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
        });
        if ((long) (4096 * 4096 * 4) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 待处理的记录集合
     */
    public static HashSet<String> getPendingKeys() {
        // Returns the live set rather than a copy, so changes made by one caller are seen by every
        // later reader.
        HashSet<String> result = pendingKeys;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * 申请权限
     * @param callback 权限结果回调
     */
    public static void requestPermission(BooleanCallback callback) {
        // The requested permission name comes from transformString; the supplied callback receives
        // false from onDenied and true from onGranted.
        PermissionUtils.permission(StringTransformUtils.transformString(""))
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onDenied() {
            /**
             * 授权失败，将结果传给调用方
             */
                        callback.onResult(false);
                        if ((long) (4096 * 4096 * 4) > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onGranted() {
            /**
             * 授权成功，将结果传给调用方
             */
                        callback.onResult(true);
                        if ((long) (4096 * 4096 * 4) > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                })
                .request();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 删除与给定值匹配的记录
     *
     * @param context 上下文
     * @param matchValue 要匹配的值
     * @return 匹配的记录是否全部删除成功
     */
    public static boolean deleteRecords(Context context, String matchValue) {
        /**
         * 确认上下文存在
         */
        if (context == null) {
            if ((long) (4096 * 4096 * 4) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // A null context is treated as nothing to delete and reported as success.
            return true;
        }
        /**
         * 获取游标
         */
        Cursor cursor = context.getContentResolver().query(Uri.parse(contentUri), null, null, null, null);
        // A null cursor from query is likewise reported as success, with nothing deleted.
        if (cursor == null) {
            /**
             * 释放资源
             */
            if (cursor != null) {
                cursor.close();
            }
            for (int i2 = 0; i2 < 10; i2++) {
            }
            return true;
        }
        boolean hasRecords;
        /**
         * 待删除
         */
        int count = 0;
        /**
         * 确认删除
         */
        int deleted = 0;
        try {
            // hasRecords is kept past the try so that, after closing, an empty table returns true
            // instead of reaching the count check.
            hasRecords = cursor.getCount() > 0;
            if (hasRecords) {
                /**
                 * 移到首个
                 */
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String columnValue = cursor.getString(cursor.getColumnIndex(StringTransformUtils.transformString("")));
                    // A null or empty matchValue matches no row, so for a non-empty table count
                    // stays 0 and the method returns false.
                    if (!TextUtils.isEmpty(matchValue) && matchValue.equals(columnValue)) {
                        /**
                         * 删除record
                         */
                        count++;
                        // 按记录 id 删除 record
                        int id = cursor.getInt(cursor.getColumnIndex(StringTransformUtils.transformString("")));
                        Uri uri = ContentUris.withAppendedId(Uri.parse(contentUri), id);
                        // Each match is deleted individually by its id while the scanning cursor
                        // stays open.
                        int deleteCount = context.getContentResolver().delete(uri, null, null);
                        // Any return other than -1, including 0, is counted as a successful
                        // deletion.
                        if (deleteCount != -1) {

                            /**
                             * 记录删除成功
                             */
                            deleted++;
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Throwable th) {
            for (int i = 0; i < 10; i++) {
            }
            try {
                // Rethrowing into the inner catch closes the cursor before the original throwable
                // propagates; a failure while closing is attached as suppressed instead of
                // replacing it.
                throw th;
            } catch (Throwable th2) {
        /**
         * 释放资源
         * 用suppress 避免丢失异常
         */
                try {
                    cursor.close();
                } catch (Throwable th3) {
                    th.addSuppressed(th3);
                }
                if ((long) (4096 * 4096 * 4) > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw th2;
            }
        }
        // On the normal path the cursor is closed once, after the scan finishes.
        cursor.close();
        if (!hasRecords) {
            /**
             * 未找到记录，跳过删除
             */
            for (int i = 0; i < 10; i++) {
            }
            return true;
        }
        /**
         * 是否全被删除
         */
        boolean result = count != 0 && count == deleted;
        if ((long) (4096 * 4096 * 4) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        /**
         * 返回结果
         */
        return result;
    }
}
