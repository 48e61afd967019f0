/*
 * Two static path and text helpers that share no state. lastSegment splits a path and returns its
 * last piece. readFile reads a whole text file, line by line, into one string.
 */
package com.obraren.tool.utils;

import com.obraren.step_obraren.StringTransformUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * <b>功能描述：</b>文件工具类
 */

public class FileUtil {

    /**
     * <b>功能描述：</b> 取文件的最后一节
     * @param filePath 文件路径
     */
    public static String lastSegment(String filePath) {
        // A null filePath throws here. split drops trailing empty pieces, so a path that ends in
        // the separator still returns the piece before it.
        String[] segments = filePath.split(StringTransformUtils.transformString(""));
        // A path made only of separators splits into an empty array, so the result is null.
        return (segments != null && segments.length > 0) ? segments[segments.length - 1] : null;
    }

    public static String readFile(String filePath) {
        // Stays "" for a directory, or when the file can't be opened. If reading fails midway, the
        // lines read so far are returned.
        String fileString = "";
        File filer = new File(filePath);
        if (!filer.isDirectory()) {
            FileInputStream fileinput = null;
            try {
                fileinput = new FileInputStream(filer);
                InputStreamReader inp = new InputStreamReader(fileinput);
                // With no charset given, the reader uses the platform default.
                BufferedReader buf = new BufferedReader(inp);
                String records;
                while ((records = buf.readLine()) != null) {
                    // Every line gets "\n" appended, so the result ends in "\n" even when the file
                    // doesn't, and "\r\n" endings come back as "\n".
                    fileString += (records + "\n");
                }
            } catch (Exception e) {
                StringTransformUtils.transformString("");
                e.getMessage();
            } finally {
                if (null != fileinput) {
                    try {
                        // Closing the underlying FileInputStream is what releases the file; the
                        // readers around it hold no file handle of their own.
                        fileinput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return fileString;
    }
}
