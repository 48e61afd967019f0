/*
 * Full-screen page shown during account logout, holding three panels: in progress, completed, and
 * cancel confirmation. start posts work to the UI thread, runs prepareLogout and a configurable
 * pre-logout hook, then launches the activity. onCreate inflates the layout, and initView picks
 * the first visible panel from a stored boolean and fills its text with a formatted stored time.
 * After that the back key is ignored and only the buttons move the page on. Either exit button
 * finishes every activity through logoutAndFinish. The cancel path shows the confirmation panel,
 * and once the user confirms, requestLogout fetches config and closes the page on success.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.controller.ConfigCacheController;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

import unnamed.DateFormatter;

public class LogoutHintActivity extends BaseActivity {

    /**
     * initView makes one of the first two panels visible. The cancel handlers then swap between
     * the in-progress and confirmation panels by toggling visibility.
     */
    private View loggingOutView;
    private View loggedOutView;
    private View cancelConfirmView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint_sceneadsdk);
        initView();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Must run after setContentView, because every findViewById here resolves against the inflated
     * layout. A missing id would return null and fail at the first setText or setOnClickListener.
     */
    private void initView() {
        loggingOutView = findViewById(R.id.view_logouting);
        loggedOutView = findViewById(R.id.view_logouted);
        cancelConfirmView = findViewById(R.id.view_cancel_confirm);

        TextView tvLogoutingTitle = findViewById(R.id.tv_logouting_title);
        TextView tvLogoutedTitle = findViewById(R.id.tv_logouted_title);

        // 清除信息文案
        if (AdSdkFacade.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            // In the InfoClear style the layout's titles, the cancel description and, below, the
            // cancel button label are replaced. Any other style keeps the text as inflated.
            tvLogoutingTitle.setText(StringTransformUtils.transformString(""));
            tvLogoutedTitle.setText(StringTransformUtils.transformString(""));

            TextView tvCancelDesc = findViewById(R.id.tv_cancel_desc);
            tvCancelDesc.setText(StringTransformUtils.transformString(""));
            TextViewUtils.setTextMedium(tvCancelDesc);
        }

        // Medium weight is applied to the titles in both styles, after any replacement above.
        TextViewUtils.setTextMedium(tvLogoutingTitle);
        TextViewUtils.setTextMedium(tvLogoutedTitle);
        TextViewUtils.setTextMedium((TextView) findViewById(R.id.tv_cancel_confirm_title));

        findViewById(R.id.btn_logouting_exit).setOnClickListener(this::onLogoutingExitClick);
        TextView tvLogoutingCancel = findViewById(R.id.btn_logouting_cancel);
        if (AdSdkFacade.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            tvLogoutingCancel.setText(StringTransformUtils.transformString(""));
        }
        tvLogoutingCancel.setOnClickListener(this::onLogoutCancelClick);
        findViewById(R.id.btn_cancel_cancel).setOnClickListener(this::onCancelCancelClick);
        findViewById(R.id.btn_cancel_ok).setOnClickListener(this::onCancelOkClick);
        findViewById(R.id.btn_logouted_exit).setOnClickListener(this::onLoggedOutExitClick);

        // Reads back stored state: the isCanceling flag, which is false when absent, and a long
        // time value. The time is formatted with a pattern into the description of whichever panel
        // is shown.
        SharePrefenceUtils spins = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringTransformUtils.transformString(""));
        boolean isCanceling = spins.getBoolean(StringTransformUtils.transformString(""), false);
        long cancelTimeExpired = spins.getLong(StringTransformUtils.transformString(""));
        // true shows the in-progress panel, which offers cancel and exit. false shows the
        // completed panel, which offers only exit. Each description is a prefix, the formatted
        // time and style-specific trailing text, with a line break in the in-progress case.
        if (isCanceling) {
            loggingOutView.setVisibility(View.VISIBLE);
            StringBuffer text = new StringBuffer();
            text.append(StringTransformUtils.transformString(""));
            text.append(DateFormatter.format(cancelTimeExpired, StringTransformUtils.transformString("")));
            if (AdSdkFacade.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                text.append(StringTransformUtils.transformString(""));
                text.append("\n");
                text.append(StringTransformUtils.transformString(""));
            } else {
                text.append(StringTransformUtils.transformString(""));
                text.append("\n");
                text.append(StringTransformUtils.transformString(""));
            }
            ((TextView) findViewById(R.id.tv_logouting_desc)).setText(text);
        } else {
            loggedOutView.setVisibility(View.VISIBLE);
            StringBuffer text = new StringBuffer();
            text.append(StringTransformUtils.transformString(""));
            text.append(DateFormatter.format(cancelTimeExpired, StringTransformUtils.transformString("")));
            if (AdSdkFacade.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                text.append(StringTransformUtils.transformString(""));
            } else {
                text.append(StringTransformUtils.transformString(""));
            }
            ((TextView) findViewById(R.id.tv_logouted_desc)).setText(text);
        }
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so back does nothing and the page stays open
        // until a button handler finishes it.
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Both exit buttons share logoutAndFinish. Each click is reported to Sensors tracking after
     * the action runs.
     */
    @SensorsDataInstrumented
    private void onLogoutingExitClick(View view) {
        logoutAndFinish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLoggedOutExitClick(View view) {
        logoutAndFinish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Hides the in-progress panel and shows the confirmation panel. onCancelCancelClick reverses
     * exactly this swap.
     */
    @SensorsDataInstrumented
    private void onLogoutCancelClick(View view) {
        loggingOutView.setVisibility(View.INVISIBLE);
        cancelConfirmView.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelCancelClick(View view) {
        loggingOutView.setVisibility(View.VISIBLE);
        cancelConfirmView.setVisibility(View.INVISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Confirming the cancellation is the only path to requestLogout.
     */
    @SensorsDataInstrumented
    private void onCancelOkClick(View view) {
        requestLogout();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Clears the shown flag and dispatches a false result through ActivateOperationManager.
     * ActivityUtils.finishAllActivities then closes every activity of the app, this one included.
     */
    private void logoutAndFinish() {
        ActivateOperationManager.getInstance().setOperationShown(false);
        ActivateOperationManager.getInstance().dispatchResult(false);

        ActivityUtils.finishAllActivities();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void requestLogout() {
        // The logout state is reset before the request is sent, so it stays reset even if the
        // fetch fails.
        DeviceActivateManager.getInstance().setLogoutState(false, false);

        // 发起请求，成功后关闭页面，失败时提示
        ConfigCacheController.getInstance(this).fetchConfig(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // On success the cancel state is cleared with a zero time, the page closes, and
                // listeners get a true result. logoutAndFinish dispatches false instead.
                ActivateOperationManager.getInstance().updateCancelState(false, false, 0L);
                finish();
                ActivateOperationManager.getInstance().setOperationShown(false);
                ActivateOperationManager.getInstance().dispatchResult(true);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a toast is shown. The confirmation panel stays up, so OK can be
                // pressed again.
                Toast.makeText(LogoutHintActivity.this, StringTransformUtils.transformString(""), Toast.LENGTH_LONG).show();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Only enables tracking through AdSdkFacade. The context argument is not used.
     */
    public static void prepareLogout(Context context) {
        AdSdkFacade.setTrackEnabled(true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The work is posted through ThreadUtils.runInUIThread, so the hook and startActivity run on
     * the UI thread whichever thread calls this method.
     */
    public static void start(Context context) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                prepareLogout(context);
                // The hook class comes from the scene params and is created with newInstance, so
                // it needs an accessible no-argument constructor and must implement
                // IBeforeLogoutHint. A null class, a failed construction, a wrong type or an
                // exception thrown by run is caught and printed, and the page is still launched.
                try {
                    ((IBeforeLogoutHint) AdSdkFacade.getSceneParams().getBeforeLogoutHint().newInstance()).run();
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }

                // 跳转注销页面
                Intent intent = new Intent(context, LogoutHintActivity.class);
                // The context may be a non-activity one such as the application. Starting an
                // activity from such a context without FLAG_ACTIVITY_NEW_TASK throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        for (int i = 0; i < 10; i++) {}
    }
}
