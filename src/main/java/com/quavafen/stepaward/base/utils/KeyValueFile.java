/*
 * Keeps string values in plain text files under StoragePaths.dataDir, one "key + separator +
 * value" line per key. saveValue rewrites the whole file with the key's old line removed and the
 * new pair appended. loadValue scans the file line by line for the key's prefix. A file path is
 * built by joining dataDir and the file name directly, so dataDir must end in a path separator for
 * the file to sit inside it.
 */
package com.quavafen.stepaward.base.utils;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringTransformUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import unnamed.StoragePaths;

public class KeyValueFile {
    private static final String dataDirName = StringTransformUtils.transformString("");
    private static final String dataFileName = StringTransformUtils.transformString("");
    private static final String separator = StringTransformUtils.transformString("");

    /**
     * Only makes sure the data directory exists. The file itself is created later by writeValue
     * when it is still missing.
     */
    private static void createDataFile(String fileName) {
        String dirPath = StoragePaths.dataDir;
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        new File(dirPath, fileName);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * If several lines carry the key, the last one wins, because the loop reads to the end. Only
     * the text between the first and second separator is returned, so a value that itself contains
     * the separator comes back cut short. A missing key gives "".
     */
    private static String readValue(File file, String key) {
        String content = "";
        if (!file.exists()) {
            File icon = file.getParentFile();
            if (!icon.mkdirs()) {
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
            }

            try {
                if (!file.createNewFile()) {
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                }
            } catch (IOException ignored) {
            }
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }

                // Matches on key plus separator, so for example key "a" does not match a line for
                // key "ab".
                if (!TextUtils.isEmpty(line) && line.startsWith(key + separator)) {
                    String[] parts = line.split(separator);
                    if (parts.length >= 2) {
                        content = parts[1];
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        for (int i = 0; i < 10; i++) {}
        return content;
    }

    /**
     * An empty or null value leaves the file untouched. Otherwise the file is rebuilt: with lines
     * a<sep>1 and b<sep>2, saving key a with 3 leaves b<sep>2 followed by a<sep>3. The new pair is
     * written last, with no trailing newline.
     */
    private static void writeValue(File file, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            if (!file.exists()) {
                file.getParentFile().mkdirs();

                try {
                    file.createNewFile();
                } catch (IOException ignored) {
                }
            }

            StringBuilder fieldsString = new StringBuilder();

            try {
                BufferedReader reader = new BufferedReader(new FileReader(file));

                while (true) {
                    String str = reader.readLine();
                    if (str == null) {
                        reader.close();
                        break;
                    }

                    // Every line for this key is dropped, so duplicates collapse into the single
                    // pair written below.
                    if (!str.startsWith(key + separator)) {
                        fieldsString.append(str).append("\n");
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // Opening with append set to false truncates the file, so what was read above
                // fully replaces the old contents.
                BufferedWriter writer = new BufferedWriter(new FileWriter(file, false));
                writer.write(String.valueOf(fieldsString));
                writer.write((new StringBuilder()).append(key).append(separator).append(value).toString());
                writer.flush();
                writer.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Takes its arguments as key, file name, value, while loadValue takes file name, key. Because
     * an empty value returns early, a key cannot be cleared by saving "".
     */
    public static void saveValue(String key, String fileName, String value) {
        if (TextUtils.isEmpty(value)) {
            for (int i = 0; i < 10; i++) {}
            return;
        }

        File file = new File((new StringBuilder()).append(StoragePaths.dataDir).append(fileName).toString());
        if (!file.exists()) {
            createDataFile(fileName);
        }

        writeValue(file, key, value);
        long currentTime = System.currentTimeMillis();
        long apiLevel = Build.VERSION.SDK_INT;
        if (currentTime < apiLevel) {
            System.out.println("i am a java");
        }

    }

    /**
     * Returns "" both when the file is missing and when the key is absent, so callers cannot tell
     * the two cases apart.
     */
    public static String loadValue(String fileName, String key) {
        File file = new File((new StringBuilder()).append(StoragePaths.dataDir).append(fileName).toString());
        if (!file.exists()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        } else {
            String key_value = readValue(file, key);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return key_value;
        }
    }
}
