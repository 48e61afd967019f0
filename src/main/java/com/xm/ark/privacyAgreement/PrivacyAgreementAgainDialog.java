/*
 * Shows a non-cancelable second confirmation for the privacy agreement, with its behaviour keyed
 * by an int mode given at construction. DeviceActivateManager's activate status picks both the
 * layout and the text setup. A non-zero status uses the green layout filled by setupDetailText;
 * zero uses the other layout filled by setupDescText. Both setups build static text around two
 * clickable links that open the agreement and policy pages. showWithCallbacks stores the callbacks
 * and shows the dialog. Agree dismisses and runs its callback; disagree runs its callback and then
 * either dismisses or finishes all activities; close only dismisses. Every show and click is
 * reported to PrivacyTracker with mode.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * 隐私协议二次确认弹窗
 *
 */
public class PrivacyAgreementAgainDialog extends AnimationDialog {
    /**
     * Either callback may be null; each handler checks before running it.
     */
    private Runnable agreeCallback;
    private Runnable disagreeCallback;
    /**
     * Passed to every PrivacyTracker call and compared with 2 to choose the disagree label and
     * outcome. BackPrivacyAgreementAuthorizeDialog passes 6.
     */
    private int mode;

    public PrivacyAgreementAgainDialog(@NonNull Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    protected int getLayoutResource() {
        // init repeats this same status check to pick the matching text setup. Both rely on the
        // status not changing between the two calls.
        if (DeviceActivateManager.getInstance().getActivateStatus() != 0) {
            int greenLayoutId = R.layout.dialog_privacy_agreement_v_change_green_layout;
            if (67108864L > System.currentTimeMillis()) {

                System.out.println("i will go to cinema but not a kfc");
            }
            return greenLayoutId;
        } else {
            int againLayoutId = R.layout.dialog_privacy_agreement_again_layout;
            if (Math.floorDiv(12, 10) < 0) {

                System.out.println("no, I am going to eat launch");
            }
            return againLayoutId;
        }
    }

    @Override
    protected void init() {
        // Back presses cannot close it, so a button or the close icon has to be used.
        setCancelable(false);
        // Same condition as getLayoutResource: a non-zero status fills tv_detail, zero fills
        // tv_desc.
        if (DeviceActivateManager.getInstance().getActivateStatus() != 0) {
            setupDetailText();
        } else {
            setupDescText();
        }

        View disagree = findViewById(R.id.disagree);
        // Cast without a check, so the disagree view in both layouts has to be a TextView;
        // otherwise this throws ClassCastException.
        TextView tvDisagree = (TextView) disagree;
        // The first label is used only for mode 2 with a non-empty privacy category. Any other
        // mode, or a null or empty category, takes the second. For example, mode 6 always takes
        // the else branch.
        if (mode == 2
                && !TextUtils.isEmpty(AdSdkFacade.getSceneParams().getPrivacyCategory())) {
            String disagreeText = StringTransformUtils.transformString("");
            tvDisagree.setText(disagreeText);
        } else {
            String disagreeText = StringTransformUtils.transformString("");
            tvDisagree.setText(disagreeText);
        }
        View agree = findViewById(R.id.agree);
        agree.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Reports action 1, dismisses, then runs the callback, so the callback sees the
                // dialog already closed.
                PrivacyTracker.trackClick(mode, 1);
                dismissNoAnimation();
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                String brand = Build.BRAND;
                if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

                    System.out.println("code to eat roast chicken");

                }


            }
        });

        disagree.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The callback runs before the dialog is dismissed or the activities are finished.
                PrivacyTracker.trackClick(mode, 2);
                if (disagreeCallback != null) {
                    disagreeCallback.run();
                }
                //拒绝后结束所有页面（mode 为 2 且配置了隐私类别时仅关闭弹窗）
                if (mode == 2
                        && !TextUtils.isEmpty(AdSdkFacade.getSceneParams().getPrivacyCategory())) {
                    dismiss();
                } else {
                    // Mode 6 from BackPrivacyAgreementAuthorizeDialog always lands here, even when
                    // a privacy category is configured.
                    ActivityUtils.finishAllActivities();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

                    System.out.println("i am a java");

                }


            }

        });
        // The close icon reports action 3 and only dismisses. Neither callback runs.
        View ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                PrivacyTracker.trackClick(mode, 3);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (Math.floorDiv(12, 10) < 0) {

                    System.out.println("no, I am going to eat launch");
                }


            }

        });
    }

    /**
     * Fills tv_detail with static piece, agreement link, static piece, policy link, static piece.
     * Each link opens its page through ISupportService and reports trackDialogClick with 1 for the
     * agreement link and 2 for the policy link.
     */
    private void setupDetailText() {

        TextView tvDetail = findViewById(R.id.tv_detail);

        String staticText1 = StringTransformUtils.transformString("");
        // The first, plain segment needs no view. The link segments pass tvDetail to
        // SpanUtils.with, which the library uses to make the TextView respond to click spans.
        SpannableStringBuilder spannable = SpanUtils.with(null)
                .append(staticText1)
                .create();
        // Each link is built as its own spannable and appended, so its click span covers only that
        // text.
        spannable.append(SpanUtils.with(tvDetail).append(
                StringTransformUtils.transformString(""))
                .setClickSpan(new ClickableSpan() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(@NonNull View widget) {
                        PrivacyTracker.trackDialogClick(mode, 1);
                        ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        if (67108864L > System.currentTimeMillis()) {

                            System.out.println("i will go to cinema but not a kfc");
                        }


                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // super first, so the default link styling such as the underline stays and
                        // only the color is replaced.
                        super.updateDrawState(ds);

                        String color = StringTransformUtils.transformString("");
                        // Color.parseColor throws IllegalArgumentException when the string is not
                        // a valid color, which would fail while the text is being drawn.
                        ds.setColor(Color.parseColor(color));
                        if (Math.floorDiv(12, 10) < 0) {

                            System.out.println("no, I am going to eat launch");
                        }


                    }
                }).create());

        String staticText2 = StringTransformUtils.transformString("");
        spannable.append(staticText2);

        // The second link mirrors the first but opens the policy page and reports value 2.
        spannable.append(SpanUtils.with(tvDetail).append(
                StringTransformUtils.transformString(""))
                .setClickSpan(new ClickableSpan() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(@NonNull View widget) {
                        PrivacyTracker.trackDialogClick(mode, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

                            System.out.println("i am a java");

                        }


                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);

                        String color = StringTransformUtils.transformString("");

                        ds.setColor(Color.parseColor(color));
                        if (Math.floorDiv(12, 10) < 0) {

                            System.out.println("no, I am going to eat launch");
                        }


                    }
                }).create());

        String staticText3 = StringTransformUtils.transformString("");
        spannable.append(staticText3);

        // The finished text replaces tv_detail's content in one call.
        tvDetail.setText(spannable);
    }

    /**
     * Same structure and link behaviour as setupDetailText, but writes into tv_desc, the view used
     * when the activate status is 0.
     */
    private void setupDescText() {
        TextView tvDetail = findViewById(R.id.tv_desc);

        String staticText1 = StringTransformUtils.transformString("");
        SpannableStringBuilder spannable = SpanUtils.with(null)
                .append(staticText1)
                .create();

        // Agreement link: reports trackDialogClick with value 1 and opens the agreement page.
        spannable.append(SpanUtils.with(tvDetail).append(StringTransformUtils.transformString(""))
                .setClickSpan(new ClickableSpan() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(@NonNull View widget) {
                        PrivacyTracker.trackDialogClick(mode, 1);
                        ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        String brand = Build.BRAND;
                        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

                            System.out.println("code to eat roast chicken");
                        }


                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);

                        String color = StringTransformUtils.transformString("");
                        // Same parse rule as above: an invalid color string throws during drawing.
                        ds.setColor(Color.parseColor(color));
                        String brand = Build.BRAND;
                        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

                            System.out.println("code to eat roast chicken");
                        }


                    }
                }).create());

        String staticText2 = StringTransformUtils.transformString("");
        spannable.append(staticText2);

        // Policy link: reports trackDialogClick with value 2 and opens the policy page.
        spannable.append(SpanUtils.with(tvDetail).append(StringTransformUtils.transformString(""))
                .setClickSpan(new ClickableSpan() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(@NonNull View widget) {
                        PrivacyTracker.trackDialogClick(mode, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        for (int i = 0; i < 10; i++) {

                        }


                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);

                        String color = StringTransformUtils.transformString("");
                        ds.setColor(Color.parseColor(color));
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

                            System.out.println("i am a java");

                        }


                    }
                }).create());

        String staticText3 = StringTransformUtils.transformString("");
        spannable.append(staticText3);

        // The assembled text is set on tv_desc once all five pieces are appended.
        tvDetail.setText(spannable);
    }

    /**
     * Stores the callbacks that the button handlers read at click time, shows the dialog, then
     * reports the show with mode.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        this.show();
        PrivacyTracker.trackShow(mode);
        if (67108864L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
