/*
 * Reads the name of the current Wi-Fi network, picking the platform API by SDK version, and
 * returns a default string when no branch sets it or an exception is caught. On API 27 the name
 * comes from ConnectivityManager's active network extra info. On other versions it comes from
 * WifiManager connection info.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.obraren.step_obraren.StringTransformUtils;

public class WifiSsidUtils {
    /**
     * 获得Wifi名字
     */
    public static String getWifiSsid(Context mContext) {
        // This default is returned unchanged if no branch assigns ssid or an exception is caught.
        String ssid = StringTransformUtils.transformString("");
        try {
            // The outer range admits only API 27 (O_MR1), so the inner check always holds when it
            // is reached.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                    ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext.getApplicationContext().getSystemService(StringTransformUtils.transformString(""));
                    NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    // A connected active network with extra info is required; a null active
                    // network throws, the exception is caught, and the default is kept.
                    if (mWiFiNetworkInfo.isConnected() && mWiFiNetworkInfo.getExtraInfo() != null) {
                        // Every occurrence of a fixed substring is removed from the extra info.
                        ssid = mWiFiNetworkInfo.getExtraInfo().replace(StringTransformUtils.transformString(""), "");
                    }
                }
            } else {
                WifiInfo wifiInfo;
                WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(StringTransformUtils.transformString(""));
                wifiInfo = wifiManager.getConnectionInfo();
                // Below API 19 the SSID is returned exactly as reported, with no substring
                // removed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    return wifiInfo.getSSID();
                } else {
                    // From API 19, apart from API 27, a fixed substring is removed from the
                    // connection info's SSID.
                    ssid = wifiInfo.getSSID().replace(StringTransformUtils.transformString(""), "");
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null system service or connection info, is logged, and ssid
            // keeps its last value.
            e.printStackTrace();
        }
        return ssid;
    }
}
