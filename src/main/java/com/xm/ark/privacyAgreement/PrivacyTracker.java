/*
 * Static helpers that build a small JSON payload and send it as an event through the shared
 * analytics tracker. trackShow records a dialog show with a from code. trackClick records button
 * presses and trackDialogClick records link taps, each with a from code and a target code. If a
 * put fails, the JSONException is printed and the event is still sent with whatever keys were
 * added.
 */
package com.xm.ark.privacyAgreement;

import android.os.Build;

import com.xm.ark.sensorsdata.SensorsDataTracker;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyTracker {
    /**
     * In this package it is called with from 1, and with target 1 for agree or 2 for disagree.
     */
    public static void trackClick(int from, int target) {
        // 统计用户点击行为
        JSONObject object = new JSONObject();
        try {
            object.put(StringTransformUtils.transformString(""), target);
            object.put(StringTransformUtils.transformString(""), from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataTracker.getInstance().track(StringTransformUtils.transformString(""), object);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Called with from 1 by PrivacyAgreementDialog and from 3 by PrivacyAgreementVChangeDialog.
     */
    public static void trackShow(int from) {
        // 统计用户展示行为
        JSONObject object = new JSONObject();
        try {
            object.put(StringTransformUtils.transformString(""), from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataTracker.getInstance().track(StringTransformUtils.transformString(""), object);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Called with from 1 or 3, and with target 1 for the agreement link or 2 for the policy link.
     */
    public static void trackDialogClick(int from, int target) {
        // 统计用户点击行为
        JSONObject object = new JSONObject();
        try {
            object.put(StringTransformUtils.transformString(""), target);
            object.put(StringTransformUtils.transformString(""), from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataTracker.getInstance().track(StringTransformUtils.transformString(""), object);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
