/*
 * Turns content, document and file Uris into filesystem paths, and decodes downscaled bitmaps from
 * files. getPath hands off to getDocumentPath on API 19 and later. getDocumentPath classifies the
 * Uri by authority through the four is* helpers, builds a MediaStore or downloads Uri, and reads a
 * single column through getDataColumn. decodeSampledBitmap reads the file twice: once for its
 * bounds, then for its pixels. A null result means no path or bitmap was obtained.
 */
package com.quavafen.stepaward.base.utils;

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

import com.obraren.step_obraren.StringTransformUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class UriPathUtils {

    /**
     * Queries one column and returns its value from the first row, or null when the cursor is null
     * or empty; getColumnIndexOrThrow throws if the named column is absent.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
            String[] selectionArgs) {
        String column = StringTransformUtils.transformString("");
        String[] projection = {
                column
        };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(
                        StringTransformUtils.transformString(""));
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Each of these four checks compares the Uri authority against a fixed string with equals, so
     * a Uri with a null authority gives false instead of throwing.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return StringTransformUtils.transformString("").equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return StringTransformUtils.transformString("").equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringTransformUtils.transformString("").equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return StringTransformUtils.transformString("").equals(uri.getAuthority());
    }

    @TargetApi(19)
    public static String getDocumentPath(Context context, Uri uri) {
        // Document Uris are recognised only on API 19 or later; on older devices the scheme checks
        // below are used instead.
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split into a type prefix and a remainder; the id must contain
                // the separator, since split[1] is read.
                final String[] split = docId.split(StringTransformUtils.transformString(""));
                final String type = split[0];
                if (StringTransformUtils.transformString("")
                        .equalsIgnoreCase(type)) {
                    // Only the one matching type is resolved, appended under the external storage
                    // root; any other type leaves the chain and returns null.
                    return Environment.getExternalStorageDirectory() + StringTransformUtils.transformString("") + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringTransformUtils.transformString("")), Long.valueOf(id));
                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            final String[] split = docId.split(StringTransformUtils.transformString(""));
                final String type = split[0];

                Uri contentUri = null;
                // The type prefix selects the images, video or audio collection; any other type
                // returns null just below.
                if (StringTransformUtils.transformString("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringTransformUtils.transformString("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringTransformUtils.transformString("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null) {
                    return null;
                }

                // The selection takes split[1], the id part of the document id, as its only
                // argument, so it matches a single media row.
                final String selection = StringTransformUtils.transformString("");
                final String[] selectionArgs = new String[]{
                        split[1]
                };
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if (StringTransformUtils.transformString("").equalsIgnoreCase(uri.getScheme())) {

            // For this one authority, the last path segment is returned directly and no query is
            // made.
            if (isGooglePhotosUri(uri))
                return uri.getLastPathSegment();

            return getDataColumn(context, uri, null, null);
        } else if (StringTransformUtils.transformString("").equalsIgnoreCase(uri.getScheme())) {
            // A Uri with this scheme already carries the path.
            return uri.getPath();
        }

        return null;
    }

    public static Bitmap decodeSampledBitmap(String filePath,
            int reqWidth, int reqHeight) {
        try {
            File file = new File(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight and allocates no pixel memory.
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            // sampleSize keeps doubling while a further halving still meets both requested sizes.
            // For a 4000x3000 image with a 1000x1000 request, 2000x1500 passes and gives 2; then
            // 1000x750 fails, so 2 is used and the decoded image is 2000x1500.
            while (true) {
                if (options.outWidth / sampleSize / 2 >= reqWidth
                        && options.outHeight / sampleSize / 2 >= reqHeight) {
                    sampleSize *= 2;
                } else {
                    break;
                }
            }
            // A fresh Options object clears inJustDecodeBounds, so this pass decodes real pixels
            // at the chosen sample size.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try (FileInputStream in = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String getPath(Context context, Uri mUri) {
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // On API 19 and later the result comes entirely from getDocumentPath; the query below runs
        // only on older devices.
        if (isKitKat) {
            return getDocumentPath(context, mUri);
        }

        // substring(10) skips the first ten characters of the Uri string before the prefix test; a
        // Uri that matches returns null without a query.
        if (mUri != null && mUri.toString().substring(10)
                .startsWith(StringTransformUtils.transformString(""))) {
            return null;
        }
        String[] proj = {StringTransformUtils.transformString("")};
        Cursor cursor = context.getContentResolver().query(mUri, proj, null, null, null);
        String path = null;
        if (cursor != null) {
            cursor.moveToFirst();
            // getColumnIndex returns -1 rather than throwing when the column is missing.
            int columnIndex = cursor.getColumnIndex(proj[0]);
            path = cursor.getString(columnIndex);
            cursor.close();
        }

        return path;
    }
}
