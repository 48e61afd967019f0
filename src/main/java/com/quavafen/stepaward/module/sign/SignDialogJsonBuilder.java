/*
 * Builds the JSON string for a sign-in reward dialog from SignDialogRewardResData. It fills a
 * SignInDialogBean with the sign day, double-reward flag, coin reward and labels. When new-version
 * StepSignInResData is present, it also fills in the step award amount and a red packet URL. The
 * bean is serialized with fastjson and placed as a string inside an outer org.json object that
 * holds two more fields. A JSONException yields null, so callers must handle a null result.
 */
package com.quavafen.stepaward.module.sign;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.StepSignInResData;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SignDialogJsonBuilder {

    protected static String buildSignDialogJson(SignDialogRewardResData data, String fromTitle) {
        String result;
        try {
            // The sign count also serves as the day index; day 7 selects the open red packet
            // below.
            int position = data.getSignCount();
            SignInDialogBean signInDialogBean = new SignInDialogBean();
            signInDialogBean.setShowDouble(data.isDoubleQualification());
            signInDialogBean.setSignDay(position);
            // String concatenation turns a null fromTitle into the text null rather than failing.
            signInDialogBean.setFromTitle(fromTitle + StringTransformUtils.transformString(""));
            signInDialogBean.setRewardUnit(StringTransformUtils.transformString(""));
            signInDialogBean.setWindowName(StringTransformUtils.transformString(""));
            // The coin amount is the default reward; it is replaced only on day 7 when new-version
            // step data exists.
            signInDialogBean.setReward(data.getSignInAwardCoin());
            signInDialogBean.setCoinFrom(StringTransformUtils.transformString(data.isDoubleQualification() ? "" : ""));
            StepSignInResData stepSignInResData = data.getStepSignInInfo();
            // Without step data, or when it is not the new version, the bean keeps the coin reward
            // and gets no rmb value or red packet URL.
            if (stepSignInResData != null && stepSignInResData.isNewVer()) {
                signInDialogBean.setRmb(String.valueOf(stepSignInResData.getAwardAmount()));
                // Example: sign count 7 with new-version data sets the reward to the award amount
                // and uses the open red packet URL, while sign count 3 keeps the coin reward and
                // uses the close URL.
                if (position == 7) {
                    signInDialogBean.setReward(stepSignInResData.getAwardAmount());
                    signInDialogBean.setRedPackUrl(stepSignInResData.getOpenRedPackUrl());
                    signInDialogBean.setRewardUnit(StringTransformUtils.transformString(""));
                } else {
                    signInDialogBean.setRedPackUrl(stepSignInResData.getCloseRedPackUrl());
                }
            }
            JSONObject signInDialogJson = new JSONObject();
            // The bean goes in as a JSON string, not a nested object, so readers must parse this
            // field a second time.
            signInDialogJson.put(StringTransformUtils.transformString(""), JSON.toJSON(signInDialogBean).toString());

            JSONObject json = new JSONObject();
            json.put(StringTransformUtils.transformString(""), signInDialogJson);
            json.put(StringTransformUtils.transformString(""), 2);
            json.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));

            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }
}
