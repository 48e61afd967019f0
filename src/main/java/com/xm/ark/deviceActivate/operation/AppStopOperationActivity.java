/*
 * Shows a blocking notice page with a title and an HTML detail read from shared preferences; its
 * only action exits the app. start posts the launch to the UI thread, and the back key is
 * overridden so the page cannot be dismissed. onDestroy clears the manager's operationShown flag
 * so that a later result can show a page again.
 */
package com.xm.ark.deviceActivate.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.view.FakeBoldTextView;
import com.obraren.step_obraren.StringTransformUtils;

public class AppStopOperationActivity extends BaseActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when starting from a non-Activity context, such as the
     * application context ActivateOperationManager passes in.
     */
    public static void start(Context context) {
        ThreadUtils.runInUIThread(() -> {
            Intent intent = new Intent(context, AppStopOperationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            if (64L * 1024L * 1024L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private String title;
    private String detail;

    /**
     * Does not call super, so the back key leaves the page open.
     */
    @Override
    public void onBackPressed() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_app_stop_operation_layout);
        // Exiting finishes every activity through ActivityUtils, and the click is also reported to
        // Sensors tracking.
        findViewById(R.id.operation_exit_app).setOnClickListener(v -> {
            ActivityUtils.finishAllActivities();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            for (int i = 0; i < 10; i++) {
                continue;
            }
        });
        // start puts no extras in the intent, so the title and detail come from shared preferences
        // instead.
        SharePrefenceUtils shareSpUtil = new SharePrefenceUtils(
                AdSdkFacade.getApplication(), StringTransformUtils.transformString(""));
        title = shareSpUtil.getString(StringTransformUtils.transformString(""));
        detail = shareSpUtil.getString(StringTransformUtils.transformString(""));
        ((FakeBoldTextView) findViewById(R.id.operation_title)).setText(title);
        WebView webView = findViewById(R.id.operation_detail);
        String mimeType = StringTransformUtils.transformString("");
        String encoding = StringTransformUtils.transformString("");
        // A null base URL loads detail as markup with the given mime type and encoding; the
        // Sensors call repeats the same arguments so the tracking SDK can hook the loaded page.
        webView.loadDataWithBaseURL(null, detail, mimeType, encoding, null);
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, detail, mimeType, encoding, null);
        for (int i = 0; i < 10; i++) {
            continue;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the flag so that ActivateOperationManager.isOperationShown reports false once
        // this page is gone.
        ActivateOperationManager.getInstance().setOperationShown(false);
        super.onDestroy();
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
