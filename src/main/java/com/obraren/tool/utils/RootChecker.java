/*
 * Records whether the device counts as rooted. init stores the caller's flag or, when that is
 * false, the result of checkRoot, and then marks the state initialized. isRooted reports false
 * until init runs. checkRoot runs a command whose text comes from StringTransformUtils and
 * compares the first line it prints with an expected string.
 */
package com.obraren.tool.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import com.obraren.step_obraren.StringTransformUtils;

public class RootChecker {

    public static final String TAG = RootChecker.class.getSimpleName();

    private static boolean rooted = false;

    private static boolean initialized = false;

    public static String rootMessage = "";

    public static boolean isRooted() {
        return rooted;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(boolean rooted) {
        // Short-circuit: passing true skips the command entirely, and only false runs checkRoot.
        RootChecker.rooted = rooted || checkRoot();
        initialized = true;
    }

    /**
     * Check if the device is rooted.
     *
     * @return <code>true</code> if the device is rooted, <code>false</code> otherwise.
     */
    public static boolean checkRoot() {
        try {
            Process process = Runtime.getRuntime().exec(StringTransformUtils.transformString(""));
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Only the first output line is compared. With no output, readLine returns null and
            // equals gives false.
            if (StringTransformUtils.transformString("").equals(in.readLine())) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
