/*
 * Holds one process-wide int. The host writes it, and the package reads it.
 */
package com.xm.ark.standard;

/**
 * 权限申请的状态：0 为尚未申请
 */
public class PermissionState {

    private static int state;

    public static void setState(int newState) {
        state = newState;
    }

    /**
     * Package-private, so only the self-check code reads it.
     */
    static int getState() {
        return state;
    }
}
