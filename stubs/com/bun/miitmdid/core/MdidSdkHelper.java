// Stand-in for the MSA (China Mobile Security Alliance) OAID helper, which can't be had.
// It asks the phone maker's id service for the device's OAID; no such service runs here, so init
// answers that the device is not supported, through the listener and in its result code.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    /** The result code of a device that has no OAID service. */
    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
