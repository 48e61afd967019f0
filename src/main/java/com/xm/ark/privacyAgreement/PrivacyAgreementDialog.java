/*
 * Shows a non-cancelable privacy consent dialog and passes the user's choice to callbacks supplied
 * by the caller. The device-activation style picks both the layout and the text binder.
 * showWithCallbacks stores the agree and disagree runnables before showing, and the button
 * handlers set up in init read them later. The detail text is a spannable with two clickable links
 * that open the agreement and policy pages through the support service. Agreeing dismisses the
 * dialog and runs the agree callback either at once or after a one-second delay on the UI thread,
 * depending on channel checks. Disagreeing opens a second confirmation dialog, whose two outcomes
 * either agree the same way or run the disagree callback and dismiss.
 */
package com.xm.ark.privacyAgreement;

import android.annotation.SuppressLint;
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

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.utils.common.MmkvHelper;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;

import unnamed.EventReporter;

public class PrivacyAgreementDialog extends AnimationDialog {
    /**
     * Set by showWithCallbacks and may stay null; every agree path checks for null before running
     * it.
     */
    private Runnable agreeCallback;
    /**
     * Run only from the second runnable given to the confirmation dialog, never from this dialog's
     * own buttons.
     */
    private Runnable disagreeCallback;

    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Posts a runnable to the UI thread that runs 1000 ms later. The runnable reads the
     * agreeCallback field when it runs, not when it is posted, so the callback in place at that
     * moment is the one used.
     */
    private void runAgreeCallbackDelayed() {
        ThreadUtils.runInUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, 1000L);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Binder for any non-zero style: fills only tv_title and tv_detail, so the green layout needs
     * just those two views.
     */
    private void bindTitleAndDetail() {
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        final TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(StringTransformUtils.transformString(""));

        final TextView tvDetail = findViewById(R.id.tv_detail);
        // The second argument is a colour string. The link spans hand it to Color.parseColor only
        // when they are drawn, so a bad value surfaces at draw time, not here.
        final CharSequence detail = buildDetailText(tvDetail, StringTransformUtils.transformString(""));
        tvDetail.setText(detail);
    }

    /**
     * Builds the detail text in this order: an app-name sentence, an optional company sentence,
     * the optional stored privacy version with a newline, lead text, the agreement link, joining
     * text, the policy link, closing text, and a final segment. Both link spans are built with
     * SpanUtils bound to tvDetail.
     */
    private CharSequence buildDetailText(final TextView tvDetail, final String textColor) {
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());

        // Reads the stored privacy version with a null default, so a missing key skips the version
        // line below.
        String privacyVersion = MmkvHelper.getMmkv(StringTransformUtils.transformString(""))
                .decodeString(StringTransformUtils.transformString(""), null);

        // Built without a view because this segment holds no clickable span.
        SpannableStringBuilder privacyText = SpanUtils.with(null)
            .append(StringTransformUtils.transformString("") + appName + StringTransformUtils.transformString(""))
            .create();

        // The company sentence is added only when the scene params hold a non-empty company name;
        // the format receives the app name first and the company name second.
        if (!TextUtils.isEmpty(AdSdkFacade.getSceneParams().getCompanyName())) {
            privacyText.append(String.format(StringTransformUtils.transformString(""), appName, AdSdkFacade.getSceneParams().getCompanyName()));
        }

        // When the version is null or empty, nothing is added, not even the newline.
        if (!TextUtils.isEmpty(privacyVersion)) {
            privacyText.append(privacyVersion).append("\n");
        }

        privacyText.append(StringTransformUtils.transformString(""));

        privacyText
            .append(SpanUtils.with(tvDetail).append(StringTransformUtils.transformString("")).setClickSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View widget) {
                    // From code 1 matches trackShow(1) in showWithCallbacks; target 1 marks the
                    // agreement link and target 2 the policy link.
                    PrivacyTracker.trackDialogClick(1, 1);
                    ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The base call applies the link colour and underline to the paint; the colour
                    // is then overridden with textColor, while the underline stays.
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(textColor));
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            }).create())
            .append(StringTransformUtils.transformString(""))
            .append(SpanUtils.with(tvDetail).append(StringTransformUtils.transformString("")).setClickSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View widget) {
                    // Target 2 marks the policy link, in line with PrivacyAgreementVChangeDialog's
                    // policy link.
                    PrivacyTracker.trackDialogClick(1, 2);
                    ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(textColor));
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            }).create())
            .append(StringTransformUtils.transformString(""));

        privacyText.append(StringTransformUtils.transformString(""));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return privacyText;
    }

    /**
     * Binder for style 0: gives the same title and detail as bindTitleAndDetail and also fills
     * tv_desc, so the default layout must contain all three views.
     */
    private void bindDescAndDetail() {
        TextView tvDesc = findViewById(R.id.tv_desc);
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());

        final TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(StringTransformUtils.transformString(""));

        final TextView tvDetail = findViewById(R.id.tv_detail);
        final CharSequence detail = buildDetailText(tvDetail, StringTransformUtils.transformString(""));
        tvDetail.setText(detail);

        tvDesc.setText(StringTransformUtils.transformString(""));
    }


    @Override
    protected int getLayoutResource() {
        // Style 0 selects the default layout and any other value selects the green one; init
        // applies the same test, so the binder it calls matches the views of the inflated layout.
        int style = DeviceActivateManager.getInstance().getStyle();
        int i = 0;
        if (style == 0) {
            for (; i < 10; i++) {}
            return R.layout.dialog_privacy_agreement_layout;
        } else {
            for (; i < 10; i++) {}
            return R.layout.dialog_privacy_agreement_green_layout;
        }
    }

    @SuppressLint("")
    @Override
    protected void init() {
        // Back presses and outside touches cannot close the dialog, so a button press is the only
        // way out.
        setCancelable(false);
        if (DeviceActivateManager.getInstance().getStyle() == 0) {
            bindDescAndDetail();
        } else {
            bindTitleAndDetail();
        }

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Button click codes: from 1 is this dialog, target 1 is agree and target 2 is
                // disagree.
                PrivacyTracker.trackClick(1, 1);

                EventReporter.getInstance().report(StringTransformUtils.transformString(""),
                        StringTransformUtils.transformString(""), DeviceActivateManager.getInstance().getDeviceId());

                // The dialog is dismissed without animation before the callback is run or
                // scheduled, so the callback never runs while the dialog is still on screen.
                dismissNoAnimation();
                handleAgreeAction();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                PrivacyTracker.trackClick(1, 2);

                EventReporter.getInstance().report(StringTransformUtils.transformString(""),
                        StringTransformUtils.transformString(""), DeviceActivateManager.getInstance().getDeviceId());

                // 点击不同意，再次弹出确认窗口
                PrivacyAgreementAgainDialog againDialog = new PrivacyAgreementAgainDialog(v.getContext(), 2);
                // The first runnable repeats the agree button's steps; the second reports the
                // refusal, runs disagreeCallback and then closes this dialog.
                againDialog.showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        EventReporter.getInstance().report(StringTransformUtils.transformString(""),
                                StringTransformUtils.transformString(""), DeviceActivateManager.getInstance().getDeviceId());

                        // Same dismissal and agree handling as the agree button, so a late
                        // agreement behaves exactly like a direct one.
                        dismissNoAnimation();
                        handleAgreeAction();
                        for (int i = 0; i < 10; i++) {}
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        EventReporter.getInstance().report(StringTransformUtils.transformString(""),
                                StringTransformUtils.transformString(""), DeviceActivateManager.getInstance().getDeviceId());

                        // The disagree callback runs before dismiss(), which uses the animated
                        // dismissal, unlike the agree paths.
                        if (disagreeCallback != null) {
                            disagreeCallback.run();
                        }

                        dismiss();
                        for (int i = 0; i < 10; i++) {}
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
    }

    /**
     * Chooses between a delayed and an immediate agree callback. A special channel delays first;
     * otherwise the SDK channel is compared with each configured delay channel. For example, with
     * the list ["a", "b"] a channel of "b" gives the delayed run, while "c", a null list or a null
     * channel gives the immediate run.
     */
    private void handleAgreeAction() {
        // 渠道检测
        if (PrivacyChannelUtils.isSpecialChannel()) {
            runAgreeCallbackDelayed();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // 判断当前渠道是否需要延迟回调
        List<String> privacyDelayCallbackChannels = AdSdkFacade.getSceneParams().getPrivacyDelayCallbackChannels();
        String subChannelId = AdSdkFacade.getChannel();
        if (privacyDelayCallbackChannels != null) {
            for (String channel : privacyDelayCallbackChannels) {
                if (channel.equals(subChannelId)) {
                    runAgreeCallbackDelayed();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
            }
        }
        // Immediate path, reached only when neither delay rule matched.
        if (agreeCallback != null) {
            agreeCallback.run();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stores both callbacks before show(), so they are in place before any button can be pressed.
     * The show is then recorded with from code 1, and an event is reported with a null second
     * argument and the device id.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        show();
        PrivacyTracker.trackShow(1);

        EventReporter.getInstance().report(StringTransformUtils.transformString(""), null, DeviceActivateManager.getInstance().getDeviceId());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
