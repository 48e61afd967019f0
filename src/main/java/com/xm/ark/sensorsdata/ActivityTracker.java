/*
 * Sends a start event through SensorsDataTracker when an activity starts after the session has
 * been idle for longer than the session store's timeout. Every pause stamps the session store with
 * the current time. The next start compares the current time against that stamp. On expiry, the
 * tracker saves a day if none is saved and clears the flag store if it is set. It then sends
 * whether this instance had already sent a start event, plus the started activity's class name.
 */
package com.xm.ark.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateFormatter;
import unnamed.FlagStore;
import unnamed.KeyValueStore;
import unnamed.SessionStore;

// 活动流
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final String keyName = StringTransformUtils.transformString("");

    // 是否已经发送过 app start 事件
    private boolean appStartSent;

    private KeyValueStore dayStore;
    private FlagStore flagStore;
    private SessionStore sessionStore;

    public ActivityTracker() {
        this.dayStore = new KeyValueStore();
        this.flagStore = new FlagStore();
        this.sessionStore = new SessionStore();

        this.appStartSent = false;
    }

    /**
     * Keeps the first day written: once the store holds a non-empty value, this method never
     * overwrites it, so later expired sessions leave it alone.
     */
    private void saveDateIfMissing() {
        // 当前没有保存日期，新建
        if (TextUtils.isEmpty(dayStore.getValue())) {
            String day = DateFormatter.format(System.currentTimeMillis(), StringTransformUtils.transformString(""));
            dayStore.saveValue(day);
        }
    }

    private boolean isSessionExpired() {
        // 当前时间至少取 2000-01-01 00:00（UTC+8）
        long time = Math.max(System.currentTimeMillis(), 946656000000L);
        // Uses the absolute gap, so a clock moved behind the last pause still gives a positive
        // distance. For example, now 10,000 and last pause 4,000 give 6,000, which must be
        // strictly greater than the timeout to expire.
        long secondsInSessionExp = Math.abs(time - sessionStore.getLastPauseTime());
        boolean expired = secondsInSessionExp > sessionStore.getSessionTimeout();

        String x = StringTransformUtils.transformString("") + expired;
        return expired;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // no ops
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            boolean expired = isSessionExpired();
            if (expired) {
                saveDateIfMissing();
                if (flagStore.isSet()) {
                    flagStore.set(false);
                }

                JSONObject properties = new JSONObject();
                // Sends false for this tracker's first expired start and true afterwards, because
                // appStartSent flips only after the track call below.
                properties.put(StringTransformUtils.transformString(""), appStartSent);
                // A failure while reading the class name is swallowed, so the event is still
                // tracked without that property.
                try {
                    properties.put(StringTransformUtils.transformString(""), activity.getClass().getName());
                } catch (Exception e) {
                    // ignore
                }
                SensorsDataTracker.getInstance().track(StringTransformUtils.transformString(""), properties);
                appStartSent = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // no ops
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Each pause overwrites the stamp, so the gap measured in the next onActivityStarted runs
        // from the most recent pause.
        sessionStore.setLastPauseTime(System.currentTimeMillis());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // no ops
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // no ops
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // no ops
    }
}
