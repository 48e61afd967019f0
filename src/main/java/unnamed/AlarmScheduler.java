/*
 * Maps integer slots to alarms that deliver a broadcast with this instance's action, carrying the
 * slot as an extra. The receiver registered by the constructor looks the slot up in scheduled and
 * calls its callback. One-shot entries are dropped when they fire, and repeating ones are rearmed
 * for now plus their interval on API 23 and above. cancel withdraws both the system alarm and the
 * record.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringTransformUtils;

public class AlarmScheduler {

    /**
     * Extra key under which schedule stores the slot and the receiver reads it back.
     */
    private static final String EXTRA_SLOT = StringTransformUtils.transformString("");


    private Context context;
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;

    private String action;

    /**
     * Holds a record for each slot from a successful schedule until cancel or a one-shot firing.
     */
    private SparseArray<ScheduledAlarm> scheduled = new SparseArray<>();


    /**
     * 闹钟回调接口
     *
     */
    public interface AlarmCallback {
        /**
         * 定时器触发回调
         *
         * @param slot 定时器槽位
         */
        void onAlarm(int slot);
    }

    /**
     * 广播接收
     *
     */
    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String a = intent.getAction();

            if (action.equals(a)) {
                // A missing extra yields -1, which finds nothing unless -1 was itself scheduled as
                // a slot.
                int slot = intent.getIntExtra(EXTRA_SLOT, -1);
                ScheduledAlarm scheduledAlarm = scheduled.get(slot);
                if (scheduledAlarm != null) {

                    // One-shot records are removed before the callback runs, so a callback that
                    // schedules the same slot again keeps its new record.
                    if (!scheduledAlarm.repeating) {
                        scheduled.remove(slot);
                    } else {
                        try { // 适配android 6
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Rearms for now plus intervalMillis, where type 0 is RTC_WAKEUP.
                                // Below API 23 nothing is rearmed here, and any Throwable is
                                // swallowed so the callback still runs.
                                alarmManager.setExactAndAllowWhileIdle(0, System.currentTimeMillis() + scheduledAlarm.intervalMillis,
                                        scheduledAlarm.pendingIntent);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    scheduledAlarm.callback.onAlarm(slot);
                }
            }
        }
    }

    /**
     * Per-slot record that gives the receiver the callback and rearm interval, and gives cancel
     * the PendingIntent to withdraw.
     */
    private class ScheduledAlarm {
        PendingIntent pendingIntent;
        AlarmCallback callback;
        boolean repeating;
        int wakeType;
        long intervalMillis;

        ScheduledAlarm(PendingIntent pendingIntent, AlarmCallback callback,
                       boolean repeating, int wakeType, long intervalMillis) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.repeating = repeating;
            this.wakeType = wakeType;
            this.intervalMillis = intervalMillis;
        }
    }


    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager)context.getSystemService(StringTransformUtils.transformString(""));
        receiver = new AlarmReceiver();
        this.action = action;
        // Registration happens in the constructor, so broadcasts are handled as soon as the
        // instance exists.
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        // On API 33 and above the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }


    /**
     * Does nothing for an unknown slot; otherwise withdraws the PendingIntent from AlarmManager
     * and forgets the record.
     */
    public void cancel(int slot) {
        ScheduledAlarm scheduledAlarm = scheduled.get(slot);
        if (scheduledAlarm != null) {
            alarmManager.cancel(scheduledAlarm.pendingIntent);
            scheduled.remove(slot);
        }

    }

    public void schedule(int slot, long triggerTime, long intervalMillis, boolean repeating,
                         AlarmCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException(StringTransformUtils.transformString(""));
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_SLOT, slot);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, slot, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The request code is the slot, so scheduling a slot again with FLAG_UPDATE_CURRENT
            // matches the earlier PendingIntent and the new alarm replaces the old one.
            // FLAG_IMMUTABLE is required on API 31 and above.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, slot, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, slot, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // triggerTime is a delay, not a clock time: for example, 60000 fires about one minute
            // from now.
            long triggerAt = System.currentTimeMillis() + triggerTime;
            int type = repeating ? AlarmManager.RTC_WAKEUP
                    : AlarmManager.RTC;
            // intervalMillis is the delivery window on API 19 to 22 and the repeat period below
            // 19; on API 23 and above only the receiver's rearm uses it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerAt, intervalMillis, pendingIntent);
            } else {

                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, intervalMillis, pendingIntent);
            }

            // The record is stored only after the alarm is set, so if any step above throws, the
            // exception is printed and the slot stays unrecorded.
            scheduled.put(slot, new ScheduledAlarm(pendingIntent, callback, repeating, type,
                    intervalMillis));
        } catch (Exception e) {

            e.printStackTrace();
        }

    }


}
