// Stand-in for the MSA (China Mobile Security Alliance) OAID helper's result codes, which can't be had.
package com.bun.miitmdid.core;

public class ErrorCode {

    /** The device has no OAID service. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /** Init went on; the result comes later through the listener. */
    public static final int INIT_ERROR_RESULT_DELAY = 1008614;
}
