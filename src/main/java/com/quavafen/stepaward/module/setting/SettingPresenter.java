/*
 * Resets the user session and reports completion. refreshSettings clears UserPrefs, sets the
 * network channel through NetworkParams.setChannel, posts a LoginEvent(4) on the default EventBus
 * and then notifies the listener. destroy marks the presenter destroyed and drops the listener, so
 * later refreshes still clear data but no longer call back.
 */
package com.quavafen.stepaward.module.setting;

import android.content.Context;
import android.os.Build;

import com.quavafen.stepaward.business.event.LoginEvent;
import com.obraren.tool.network.NetworkParams;

import org.greenrobot.eventbus.EventBus;

import unnamed.MainPageContract;
import unnamed.UserPrefs;

public class SettingPresenter implements MainPageContract {

    private boolean destroyed;

    private SettingCompletionListener listener;

    public SettingPresenter(Context context, SettingCompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void refreshSettings() {
        UserPrefs.clear();
        NetworkParams.setChannel("");
        EventBus.getDefault().post(new LoginEvent(4));
        // The destroyed check guards the listener call, because destroy sets listener to null and
        // calling onCompleted afterwards would throw NullPointerException.
        if (!destroyed) {
            listener.onCompleted();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
