/*
 * Shows a non-cancelable dialog asking the user to authorize the privacy agreement, reached from a
 * back action. showAuthorizeDialog and showWithCallbacks store two callbacks and then show the
 * dialog; init wires the buttons to those callbacks. Disagree dismisses this dialog and runs the
 * disagree callback. Agree does not run the agree callback directly. Instead it opens a
 * PrivacyAgreementAgainDialog in mode 6, and only that dialog's agree dismisses this one and runs
 * agreeCallback. Shows and clicks are reported to PrivacyTracker with the value 5.
 */
package com.xm.ark.privacyAgreement;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;

/**
 * 返回 授权弹窗
 *
 */
public class BackPrivacyAgreementAuthorizeDialog extends AnimationDialog {

    /**
     * Either callback may be null; every call site checks before running it.
     */
    private Runnable agreeCallback;
    private Runnable disagreeCallback;

    public BackPrivacyAgreementAuthorizeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Entry point that builds the dialog on the given activity and shows it with both callbacks.
     */
    public static void showAuthorizeDialog(Activity activity, Runnable agreeCallback, Runnable disagreeCallback) {
        BackPrivacyAgreementAuthorizeDialog backPrivacyAgreementAuthorizeDialog = new BackPrivacyAgreementAuthorizeDialog(activity);
        backPrivacyAgreementAuthorizeDialog.showWithCallbacks(agreeCallback, disagreeCallback);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("i am a java");

        }

    }

    @Override
    protected int getLayoutResource() {
        int layoutId = R.layout.dialog_back_privacy_agreement_authorize_layout;
        if (67108864L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");
        }

        return layoutId;
    }

    @Override
    protected void init() {
        // Back presses and outside touches cannot close it, so the user must press one of the two
        // buttons.
        setCancelable(false);
        View agree = findViewById(R.id.agree);
        agree.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The agree click is reported with action 1 before the confirmation dialog opens.
                PrivacyTracker.trackClick(5, 1);
                // This dialog stays open behind the confirmation. It is dismissed only if the user
                // agrees there.
                PrivacyAgreementAgainDialog dialog = new PrivacyAgreementAgainDialog(v.getContext(), 6);
                dialog.showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        // This dialog is dismissed first, so agreeCallback runs with it already
                        // closed.
                        dismissNoAnimation();
                        if (agreeCallback != null) {
                            agreeCallback.run();
                        }
                        if (67108864L > System.currentTimeMillis()) {

                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {

                        // This dialog is not dismissed on this path. Mode 6 is not 2, so after
                        // this callback the confirmation dialog calls
                        // ActivityUtils.finishAllActivities.
                        if (disagreeCallback != null) {
                            disagreeCallback.run();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

                            System.out.println("i am a java");

                        }

                    }
                });
                // Hands the click to SensorsDataAutoTrackHelper, matching the
                // @SensorsDataInstrumented marker on the method.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                for (int i = 0; i < 10; i++) {

                }
            }
        });

        View disagree = findViewById(R.id.disagree);
        disagree.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Action 2 marks disagree. Unlike agree, no confirmation step follows.
                PrivacyTracker.trackClick(5, 2);
                // Dismissed before the callback runs.
                dismissNoAnimation();
                if (disagreeCallback != null) {
                    disagreeCallback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                String brand = Build.BRAND;
                if (brand.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

                    System.out.println("code to eat roast chicken");
                }


            }
        });
    }

    /**
     * Stores the callbacks that the button handlers read at click time, shows the dialog, then
     * reports the show with the value 5.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        this.show();
        PrivacyTracker.trackShow(5);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("i am a java");

        }

    }
}
