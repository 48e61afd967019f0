/*
 * Base activity for the app's screens. It hides the title bar, pins font scale to 1, owns a lazily
 * created progress dialog, and in test mode overlays a red label naming the app on resume. finish
 * can be redirected: when the launching intent carried a back route, finish launches that route
 * through the scene-ad service, clears it, and calls finish again 500 ms later, which then closes
 * normally. onDestroy marks the activity destroyed and drops the dialog, so later showDialog calls
 * do nothing.
 */
package com.xm.ark.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.utils.DialogUtils;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * 基类
 */
public abstract class BaseActivity extends AppCompatActivity implements IDialogLoading {
    private boolean mIsDestory;
    protected boolean mIsInitTestTip = false;

    /**
     * Runs on every resume but adds the label once per activity via mIsInitTestTip. Tapping the
     * label removes it, and because the flag stays true it does not come back.
     */
    private void initTestTip() {
        if (ModuleService.getService(IModuleSceneAdService.class).isTest()) {

            if (mIsInitTestTip) {
                return;
            }
            TextView textView = new TextView(getApplicationContext());
            textView.setBackgroundColor(Color.RED);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(5, 5, 5, 5);
            StringBuilder stringBuilder = new StringBuilder(StringTransformUtils.transformString(""));
            stringBuilder.append(AppUtils.getAppName(getApplicationContext(), getPackageName()));
            textView.setText(stringBuilder.toString());

            // The label goes straight onto the window's decor view, 50 px below the top, so it
            // sits above whatever layout the subclass sets.
            ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 50;
            layoutParams.gravity = Gravity.LEFT;
            viewGroup.addView(textView, layoutParams);
            textView.setOnClickListener((v) -> {
                viewGroup.removeView(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mIsInitTestTip = true;
        }
    }

    protected String mBackRounte;
    protected AlertDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before any content is set, which is why this runs
        // here, ahead of subclasses' setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        if (intent != null) {
            mBackRounte = intent.getStringExtra(StringTransformUtils.transformString(""));
        }
    }


    protected AlertDialog createDialog() {
        return DialogUtils.createProcessDialog(this);
    }

    @Override
    public void showDialog() {
        // Nothing is created or shown once the activity is finishing or destroyed, since a dialog
        // cannot be shown on a dead activity.
        if (isDestory() || isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = createDialog();
        }
        if (!isDialogShow()) {
            mDialog.show();
        }
    }

    @Override
    public void hideDialog() {
        if (isDialogShow()) {
            mDialog.dismiss();
        }
    }

    /**
     * Creates the dialog if needed but does not show it, so a message can be set before
     * showDialog.
     */
    protected void setDialogMessage(String msg) {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.setMessage(msg);
    }

    protected boolean isDialogShow() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void finish() {
        if (TextUtils.isEmpty(mBackRounte)) {
            super.finish();
        } else {
            ModuleService.getService(IModuleSceneAdService.class).launch(this, mBackRounte);
            // Clearing the route before the delayed call makes the second finish take the plain
            // super.finish branch instead of launching again.
            mBackRounte = null;
            ThreadUtils.runInUIThreadDelayed(this::finish, 500);

        }
    }

    public String getTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init工程师模式提示
        initTestTip();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 指定的系统服务改由 Application 的 Context 获取
     */
    @Override
    public Object getSystemService(@NonNull String name) {
        // Only this one named service comes from the application context; every other name goes to
        // the activity as usual.
        if (name.equals(StringTransformUtils.transformString(""))) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestory = true;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public boolean isDestory() {
        return mIsDestory;
    }

    @Override
    public Resources getResources() {
        // The check means updateConfiguration runs only when the scale actually differs, not on
        // every resource lookup.
        Resources resources = super.getResources();// 固定字体缩放为 1，不跟随系统字体大小
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
