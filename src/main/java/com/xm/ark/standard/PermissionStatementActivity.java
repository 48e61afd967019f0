/*
 * Shows a statement text in a full-width strip at the top of the screen. Its window flags let
 * touches pass through to whatever sits below. The text comes from the launching intent's extra.
 * The activity stays until an outside touch or a PermissionEvent finishes it. PermissionEvent is
 * posted by PageLauncher.cancelPending, and the activity listens on the EventBus from onCreate
 * until onDestroy.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.EventBusUtil;
import com.obraren.step_obraren.StringTransformUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionStatementActivity extends Activity {
    private static final String statementKey = StringTransformUtils.transformString("");

    public static final String EXTRA_MESSAGE = StringTransformUtils.transformString("");

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_OUTSIDE arrives because of FLAG_WATCH_OUTSIDE_TOUCH; any tap outside the strip
        // finishes the activity, and the event still goes on to super.
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
        }
        boolean ischanged = super.dispatchTouchEvent(ev);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ischanged;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NOT_TOUCHABLE and NOT_TOUCH_MODAL send touches on to the windows behind instead of being
        // taken here; WATCH_OUTSIDE_TOUCH still reports outside taps.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Anchors the window at the top, at full screen width, with its height set by its content.
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        setContentView(R.layout.sceneadsdk_permission_statement);

        String statement = getIntent().getStringExtra(EXTRA_MESSAGE);
        // With a missing or empty extra, the layout's own text stays.
        if (!TextUtils.isEmpty(statement)) {
            ((TextView) findViewById(R.id.text)).setText(statement);
        }

        // Registered only after the view is built, and removed in onDestroy, so the bus does not
        // keep a finished activity.
        EventBusUtil.register(this);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Delivered on the main thread because finish must run there, even when the event is posted
     * from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionEvent event) {
        finish();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        // Only forwards the new intent for tracking; the statement text is not read again.
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Marker event with no fields; only its type matters to the subscriber.
     */
    public static class PermissionEvent extends BaseEvent {

    }
}
