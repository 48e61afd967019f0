/*
 * Shows a non-cancelable notice dialog with one fixed layout: a title, an optional HTML detail,
 * and a description ending in a clickable policy link. The close icon is the only way to dismiss
 * it. The show and link taps are tracked under from code 3.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringTransformUtils;

public class PrivacyAgreementVChangeDialog extends AnimationDialog {
    /**
     * HTML for tv_detail; when null or empty, init leaves that view's layout text unchanged.
     */
    private String detailHtml;

    protected PrivacyAgreementVChangeDialog() {
        super(null);
    }

    @Override
    protected int getLayoutResource() {
        // The layout is the same for every device-activation style, unlike PrivacyAgreementDialog.
        int layout = R.layout.dialog_privacy_agreement_v_change_layout;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return layout;
    }

    @Override
    protected void init() {
        // Blocks back and outside dismissal, so only the close icon's handler dismisses the
        // dialog.
        setCancelable(false);

        TextView tvDesc = (TextView) findViewById(R.id.tv_desc);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(StringTransformUtils.transformString(""));
        if (!TextUtils.isEmpty(detailHtml)) {
            TextView tvDetail = (TextView) findViewById(R.id.tv_detail);
            tvDetail.setText(Html.fromHtml(detailHtml));
        }

        // Plain lead segment built without a view; the clickable policy segment appended next is
        // bound to tvDesc.
        SpannableStringBuilder detailText = SpanUtils.with(null)
                .append(StringTransformUtils.transformString(""))
                .create();
        detailText.append(
                SpanUtils.with(tvDesc)
                        .append(StringTransformUtils.transformString(""))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(@NonNull View widget) {
                                // From 3 matches trackShow(3) in show(); target 2 is the same
                                // policy-link code PrivacyAgreementDialog uses.
                                PrivacyTracker.trackDialogClick(3, 2);
                                ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                // The link colour is parsed each time the span is drawn,
                                // overriding the default link colour set by the base call.
                                ds.setColor(Color.parseColor(StringTransformUtils.transformString("")));
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }
                        })
                        .create());

        tvDesc.setText(detailText);

        findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        // Dismisses the dialog first, then records the click with the auto-track helper.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show() {
        super.show();
        // Tracked only after super.show() returns, so each tracked show follows an actual show
        // call.
        PrivacyTracker.trackShow(3);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
