/*
 * Turns the current network type reported by the utilcode NetworkUtils helper into a string.
 * Ethernet, Wi-Fi, 4G, 3G, 2G, unknown and no-network each have their own fixed string. Each
 * string is produced by StringTransformUtils.transformString at call time, so nothing is cached
 * between calls. A type without a case falls out of the switch to the final string.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.step_obraren.StringTransformUtils;

public class NetworkTypeUtils {

    public static String getNetworkTypeName(Context context) {
        // NetworkUtils queries the connectivity state itself; nothing from this method's arguments
        // is passed to it.
        NetworkUtils.NetworkType netType = NetworkUtils.getNetworkType();
        int i = 0;
        // Switching on an enum throws NullPointerException if getNetworkType returns null.
        switch (netType) {
            case NETWORK_ETHERNET:
                String netTypeHeader = StringTransformUtils.transformString("");
                for (i = 0; i < 10; i++) {
                }
                return netTypeHeader;
            case NETWORK_WIFI:
                netTypeHeader = StringTransformUtils.transformString("");
                for (i = 0; i < 10; i++) {
                }
                return netTypeHeader;
            case NETWORK_4G:
                netTypeHeader = StringTransformUtils.transformString("");
                for (i = 0; i < 10; i++) {
                }
                return netTypeHeader;
            case NETWORK_3G:
                netTypeHeader = StringTransformUtils.transformString("");
                for (i = 0; i < 10; i++) {
                }
                return netTypeHeader;
            case NETWORK_2G:
                netTypeHeader = StringTransformUtils.transformString("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                    return netTypeHeader;
                }
                return netTypeHeader;
            case NETWORK_UNKNOWN:
                netTypeHeader = StringTransformUtils.transformString("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                    return netTypeHeader;
                }
                return netTypeHeader;
            case NETWORK_NO:
                netTypeHeader = StringTransformUtils.transformString("");
                if (Math.floorDiv(0x0c, 10) >= 0)
                    return netTypeHeader;
                System.out.println("no, I am going to eat launch");
                return netTypeHeader;
        }

        // Reached only for an enum constant that has no case above.
        String netTypeHeader = StringTransformUtils.transformString("");
        for (i = 0; i < 10; i++) {
        }
        return netTypeHeader;
    }

}
