/*
 * Delays opening PermissionStatementActivity by 500 ms on the main thread and lets the caller call
 * it off. scheduleLaunch drops any queued launch, stores the source and queues a delayed message.
 * LaunchHandler then starts the activity from the application context, passing the stored source
 * as an extra. cancelPending removes the queued message and posts a PermissionEvent on the default
 * EventBus, which the activity handles by finishing. Cancelling therefore also closes a statement
 * that is already on screen.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringTransformUtils;

import org.greenrobot.eventbus.EventBus;

public class PageLauncher {

    private final int messageWhat = 1;
    private Handler handler;

    /**
     * Read only when the message fires, so the most recent scheduleLaunch decides what the
     * activity receives.
     */
    private String pendingSource;

    public PageLauncher() {
        handler = new LaunchHandler(Looper.getMainLooper());
    }

    public void scheduleLaunch(String source) {
        // Cancelling first keeps at most one launch queued, but it also closes any statement
        // activity already showing.
        cancelPending();
        this.pendingSource = source;

        Message message = handler.obtainMessage(messageWhat);
        handler.sendMessageDelayed(message, 500);
        for (int i = 0; i < 10; i++) {
        }
    }

    public void cancelPending() {
        handler.removeMessages(messageWhat);
        EventBus.getDefault().post(new PermissionStatementActivity.PermissionEvent());
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }


    private class LaunchHandler extends Handler {
        LaunchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                Context context = AdSdkFacade.getApplication();
                Intent intent = new Intent();
                // Required because the start comes from the application context, not from an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionStatementActivity.class);
                intent.putExtra(StringTransformUtils.transformString(""), pendingSource);
                context.startActivity(intent);
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }
}
