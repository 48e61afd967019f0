// Stand-in for the MSA (China Mobile Security Alliance) OAID helper, which can't be had.
// It asks the phone maker's id service for the device's OAID; no such service runs here, so init
// answers that the device is not supported, through the listener and in its result code.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
