/*
 * Checks that CrashReportManager becomes the default uncaught exception handler once the crash
 * switch in the default shared preferences turns on, even after a garbage collection.
 */
package com.obraren.tool.statistics;

import static org.junit.Assert.assertSame;

import android.preference.PreferenceManager;

import com.obraren.tool.statistics.internal.crashreport.CrashReportManager;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatisticsConfiguratorTest {

    @Test
    public void turningTheSwitchOnAfterAGarbageCollectionStartsCrashReporting() {
        CrashReportManager crashReportManager = CrashReportManager.getInstance();
        // With reporting stopped first, the assertion depends on the switch starting it again.
        crashReportManager.stop();
        // System.gc is only a hint, so it is repeated, at most 10 times, until this weakly held
        // object is cleared, showing a collection ran.
        WeakReference<Object> collected = new WeakReference<>(new Object());
        for (int i = 0; i < 10 && collected.get() != null; i++) {
            System.gc();
        }
        // the switch's key is a hidden string, i.e. ""
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("", true).commit();
        assertSame(crashReportManager, Thread.getDefaultUncaughtExceptionHandler());
    }
}
