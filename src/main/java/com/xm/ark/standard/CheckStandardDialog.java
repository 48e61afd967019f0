/*
 * Shows a fixed-width result dialog that closes only through its two buttons. The caller passes
 * the text to showWithMessage, which stores it before showing. The dialog's onCreate runs on the
 * first show, sizes the window, wires both buttons to onClick and copies the stored text into the
 * result view. A later showWithMessage on the same dialog does not rerun onCreate, so it does not
 * change the text already set.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.reward_download.view.CustomDialog;
import com.xm.ark.adcore.utils.graphics.PxUtils;

public class CheckStandardDialog extends CustomDialog implements View.OnClickListener {
    private String message;

    public CheckStandardDialog(Context context) {
        super(context, R.layout.scenesdk_standard_auto_check_dialog);
    }

    /**
     * Sets the width to 305 dp, converted to pixels for the current screen, and dims the content
     * behind to 0.8.
     */
    private void initSize() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = PxUtils.dip2px(305.0f);
        params.dimAmount = 0.8f;
        window.setAttributes(params);
    }

    /**
     * The message must be stored before super.show(), because the first show runs onCreate, which
     * reads it.
     */
    public void showWithMessage(String message) {
        this.message = message;
        super.show();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Both buttons only dismiss; a click from any other view is only tracked.
        if (view.getId() == R.id.ok_btn) {
            dismiss();
        } else if (view.getId() == R.id.close_btn) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSize();
        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);

        if (message != null) {
            ((TextView) findViewById(R.id.result)).setText(message);
        }
        // With this and the empty onBackPressed below, neither the back key nor an outside tap
        // closes the dialog.
        setCancelable(false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onBackPressed() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
