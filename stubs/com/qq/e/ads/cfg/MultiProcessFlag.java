// Stand-in for the GDT (Tencent Youlianghui) ad SDK: the multi-process flag.
package com.qq.e.ads.cfg;

public class MultiProcessFlag {

    /** The stand-in keeps no state across processes, so the flag changes nothing here. */
    public static void setMultiProcess(boolean multiProcess) {
    }
}
