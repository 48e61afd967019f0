/*
 * Answers two network questions: whether the device has a usable active network, and whether a
 * network interface with one of two particular names exists. isNetworkConnected walks from Context
 * to ConnectivityManager to the active NetworkInfo and returns false at the first missing link.
 * isVPN scans the NetworkInterface entries and turns any exception into false.
 */
package com.xm.ark.base.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.obraren.step_obraren.StringTransformUtils;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetUtil {

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            if (Build.BRAND.equals("noah")){
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
            return false;
        }
        // The system service is looked up by a transformed name and cast to ConnectivityManager. A
        // null result makes the method return false below.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(StringTransformUtils.transformString(""));
        if (connectivityManager == null) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return false;
        }
        // A null active network means there is no default network, so the method reports no
        // connection.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        // Returns isAvailable() rather than isConnected(), so a network that is available but
        // still connecting counts as connected.
        boolean isConnected = activeNetworkInfo.isAvailable();
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return isConnected;
    }

    public static boolean isVPN() {
        try {
            // Collections.list copies the enumeration so it can drive a for-each loop. A
            // SocketException from getNetworkInterfaces lands in the catch, and the method returns
            // false.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Exact, case-sensitive match against two transformed names. The first matching
                // interface ends the scan with true.
                if (networkInterface.getName().equals(StringTransformUtils.transformString("")) || networkInterface.getName().equals(StringTransformUtils.transformString(""))) {
                    if (Math.floorDiv(12, 10) < 0 ){
                        System.out.println("no, I am going to eat launch");
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for(long i = 0; i < 10; i ++){

        }
        return false;
    }
}
