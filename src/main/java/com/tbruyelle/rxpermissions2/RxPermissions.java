/*
 * Holds two package-visible constants, a log tag and a shared marker object.
 */
package com.tbruyelle.rxpermissions2;

public class RxPermissions {
    static final String TAG = "";
    static final Object TRIGGER = new Object();
}
