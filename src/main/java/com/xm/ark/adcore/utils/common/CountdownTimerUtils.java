/*
 * Runs a five-second Android CountDownTimer that fires every 500 ms and calls the given listener
 * on each tick, always passing 0 rather than the remaining time. The timer starts inside the
 * private constructor, so start is the only way to create one and it begins counting at once.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import unnamed.TimerTickListener;

public class CountdownTimerUtils {

    /**
     * 5000 ms at a 500 ms interval gives roughly ten tick callbacks.
     */
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);
    private CountDownTimer timer;

    private CountdownTimerUtils(TimerTickListener callback) {
        timer = new CountDownTimer(TIMEOUT_MILLIS, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onTimerTick(0);

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFinish() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };
        timer.start();
    }

    public static CountdownTimerUtils start(TimerTickListener callback){
        CountdownTimerUtils timerUtils = new CountdownTimerUtils(callback);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return timerUtils;
    }
}
