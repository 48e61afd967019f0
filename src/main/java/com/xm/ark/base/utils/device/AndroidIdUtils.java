/*
 * Returns one id string per process, first looking it up by key in a text file under external
 * storage and otherwise taking the device id from Machine and appending it to that file. The
 * result is cached in sId behind double-checked locking, so the file is read at most once per
 * process.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obraren.step_obraren.StringTransformUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Lines in the file have the form key, separator, id, and new entries are appended so that older
 * lines stay.
 */
public class AndroidIdUtils {

    /**
     * Used both to join key and id on write and to split lines on read; String.split reads it as a
     * regular expression.
     */
    private static final String idSpliterator = StringTransformUtils.transformString("");
    /**
     * Once set, later calls return this value for any keyId, including a different key.
     */
    private static volatile String sId;
    private static String filePath = null;

    public static String getAndroidId(Context mContext, String keyId) {
        // Built lazily without a lock; racing threads compute the same path.
        if (filePath == null) {
            filePath = Environment.getExternalStorageDirectory().toString() + StringTransformUtils.transformString("") + StringTransformUtils.transformString("") + StringTransformUtils.transformString("");
        }
        if (null == sId) {
            synchronized (AndroidIdUtils.class) {
                if (null == sId) {
                    File file = new File(filePath);
                    // A failed createNewFile is ignored; the read below then throws and is caught,
                    // and the fallback id is used.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }

                    // Each line holds a key and its id, joined by idSpliterator
                    try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                        String line;
                        while ((line = br.readLine()) != null) {
                            // Prefix match, so key "a" also matches a line keyed "ab"; the loop
                            // keeps going, so the last matching line wins.
                            if (line.startsWith(keyId)) {
                                String[] splited = line.split(idSpliterator);
                                // Lines with no separator after the key are skipped and leave sId
                                // unchanged.
                                if (splited.length >= 2) {
                                    sId = splited[1];
                                }
                            }
                        }
                    } catch (Exception e1) {
                    }

                    // Null or empty means no usable stored id. newLine runs before the write so
                    // each entry sits on its own line; a fresh file therefore begins with an empty
                    // line.
                    if (TextUtils.isEmpty(sId)) {
                        sId = Machine.getDeviceAndroidId(mContext);
                        try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, true))) {
                            bw.newLine();
                            bw.write(keyId + idSpliterator + sId);
                            bw.flush();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        return sId;
    }

}
