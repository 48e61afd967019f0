/*
 * Resolves a content or file Uri to a filesystem path string, and decodes a downsampled bitmap
 * from such a path. getRealPathFromUri branches on SDK level: on KitKat and later it delegates to
 * getPath, which sorts document Uris by authority through the boolean helpers and then either
 * builds a path from the document id or reads one column through getDataColumn; below KitKat it
 * queries the resolver itself. Every string constant comes from StringTransformUtils.decrypt at
 * call time, and the class keeps no mutable state, so calls can come in any order.
 * decodeSampledBitmap stands apart and takes a path such as one returned here.
 */
package com.xm.ark.adcore.utils.graphics;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import com.obraren.step_obraren.StringTransformUtils;

/**
 * 通用路径解析工具
 */
public class ContentUriPathUtils {
    private static final String TAG = StringTransformUtils.decrypt("");

    /**
     * Queries the Uri for one column, named by a decrypted string, and returns its value from the
     * first row, or null when the cursor is null or has no rows. Any Throwable from the query is
     * rethrown after the cursor is closed, so callers see resolver failures rather than a null.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
            String[] selectionArgs) {

        String column = StringTransformUtils.decrypt("");
        String[] projection = {
                column
        };

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            // A false moveToFirst means no row matched; that case falls through to the null return
            // below.
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks the
                // column; the catch block closes the cursor and rethrows it.
                int column_index = cursor.getColumnIndexOrThrow(column);
                String value = cursor.getString(column_index);
                // The close is needed here because the return skips the close that follows the try
                // block.
                cursor.close();
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return value;
            }
        } catch (Throwable e) {
            if (cursor != null) {
                cursor.close();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // Rethrowing a Throwable compiles without a throws clause because precise rethrow sees
            // only unchecked exceptions from the try body.
            throw e;
        }
        // Reached only when the cursor is null or empty.
        if (cursor != null) {
            cursor.close();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * Document Uris are sorted by authority; any other Uri is matched by scheme against two
     * decrypted strings, where the first queries the provider and the second returns
     * uri.getPath(). Anything unmatched returns null, including a document Uri with an unknown
     * authority and an external storage document whose type does not match.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPath(final Context context, final Uri uri) {

        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // Before KitKat, and for any Uri that is not a document Uri, control goes on to the scheme
        // checks below.
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {

            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decrypted separator, giving the type in split[0]
                // and the rest in split[1], so the id must contain that separator for split[1] to
                // exist.
                final String[] split = docId.split(StringTransformUtils.decrypt(""));
                final String type = split[0];

                if (StringTransformUtils.decrypt("").equalsIgnoreCase(type)) {
                    // The path joins the external storage directory, a decrypted joiner and the id
                    // text after the type.
                    String path = Environment.getExternalStorageDirectory() + StringTransformUtils.decrypt(
                            "") + split[1];
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return path;
                }

            }
            else if (isIdBasedDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                // The document id is parsed as a long row id and appended to a decrypted base Uri;
                // a non-numeric id makes Long.valueOf throw NumberFormatException, which is not
                // caught here.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringTransformUtils.decrypt("")), Long.valueOf(id));

                String path = getDataColumn(context, contentUri, null, null);
                for (int i = 0; i < 10; i++) {}
                return path;
            }
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringTransformUtils.decrypt(""));
                final String type = split[0];

                // Stays null when the type equals none of the three decrypted names.
                Uri contentUri = null;
                if (StringTransformUtils.decrypt("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringTransformUtils.decrypt("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringTransformUtils.decrypt("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // The decrypted selection gets one argument, split[1], so the chosen MediaStore
                // table is filtered by the id text after the type.
                final String selection = StringTransformUtils.decrypt("");
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                String path = getDataColumn(context, contentUri, selection, selectionArgs);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return path;
            }
        }
        else if (StringTransformUtils.decrypt("").equalsIgnoreCase(uri.getScheme())) {

            // Return the remote address
            if (isPathSegmentUri(uri)) {
                String lastPathSegment = uri.getLastPathSegment();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return lastPathSegment;
            }

            // Otherwise the provider is asked for the column on the original Uri, with no
            // selection.
            String path = getDataColumn(context, uri, null, null);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return path;
        }
        else if (StringTransformUtils.decrypt("").equalsIgnoreCase(uri.getScheme())) {
            // For this scheme the Uri path is returned as is, without any query.
            String path = uri.getPath();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return path;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the external storage document authority.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        // equals is called on the decrypted constant, so a Uri with a null authority returns false
        // rather than throwing.
        boolean equals = StringTransformUtils.decrypt("")
                .equals(uri.getAuthority());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return equals;
    }

    /**
     * Decodes the image in two passes over the file: the first reads only its size, the second
     * decodes with a power-of-two inSampleSize that keeps both sides at or above the demanded
     * size. Any IOException, such as a missing file, is printed and turned into a null return.
     */
    public static Bitmap decodeSampledBitmap(String path, int demandWidth, int demandHeight) {
        Bitmap bitmap = null;
        try {
            File file = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds fills outWidth and outHeight without allocating pixels, so the
            // result of this decodeStream call is not kept.
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }

            int width = options.outWidth;
            int height = options.outHeight;

            // 进行适当的缩放
            int ratio = 1;
            // Doubles the ratio while a further halving would still meet both demands. Example: a
            // 4000x3000 image with demand 1000x700 gives 2000>=1000 and 1500>=700, so ratio 2,
            // then 1000>=1000 and 750>=700, so ratio 4, then 500<1000 stops; the image decodes at
            // about 1000x750. Demands should be positive, since a zero demand keeps the test true
            // as the quotients fall to zero.
            while ((width / ratio / 2) >= demandWidth && (height / ratio / 2) >= demandHeight) {
                ratio *= 2;
            }

            // 解码位图
            BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
            // The decoder keeps one pixel in ratio along each side, so memory use falls by about
            // ratio squared.
            decodeOpts.inSampleSize = ratio;
            try (FileInputStream in = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(in, null, decodeOpts);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        for (int i = 0; i < 10; i++) {}
        return bitmap;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose last path segment is used as the path.
     */
    public static boolean isPathSegmentUri(Uri uri) {
        boolean equals = StringTransformUtils.decrypt("").equals(uri.getAuthority());
        for (int i = 0; i < 10; i++) {}
        return equals;
    }


    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the media document authority.
     */
    public static boolean isMediaDocument(Uri uri) {
        boolean equals = StringTransformUtils.decrypt("").equals(uri.getAuthority());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return equals;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose document id is a numeric row id.
     */
    public static boolean isIdBasedDocument(Uri uri) {
        boolean equals = StringTransformUtils.decrypt("")
                .equals(uri.getAuthority());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return equals;
    }

    /**
     * Chooses the lookup by SDK level: KitKat and later use getPath, while earlier versions query
     * the Uri directly for one decrypted column.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        // 判断系统版本: 以判断是否为4.4及以上系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String path = getPath(context, contentUri);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return path;
        } else {
            if (contentUri != null) {
                String uriString = contentUri.toString();
                // Drops the first ten characters of the Uri string, then returns null if the rest
                // starts with a decrypted prefix.
                uriString = uriString.substring(10,
                        uriString.length());
                if (uriString.startsWith(StringTransformUtils.decrypt(""))) {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return null;
                }
            }
            // 4.4以下获取路径
            String[] proj = {StringTransformUtils.decrypt("")};
            // Below KitKat the Uri itself is queried, and a null cursor leaves path null.
            Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            String path = null;
            if (cursor != null) {
                cursor.moveToFirst();
                path = cursor.getString(cursor.getColumnIndex(proj[0]));
                cursor.close();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return path;
        }
    }
}
