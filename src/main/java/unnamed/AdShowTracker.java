/*
 * Tracks how long sessions of one target activity last and how many times a day that activity is
 * launched, keeping the daily count and its day of year in shared preferences. The first time the
 * target activity is shown, a TaskScheduler is created and starts a repeating UiRefreshTask, with
 * 60000 and 180000 ms as its timing arguments. Each run saves the elapsed time and count, hands
 * them to an EventReporter3 on a background thread, then resets the session on the UI thread. The
 * shown and paused callbacks move lastStartTime and sessionElapsed between runs, and nothing is
 * timed until the timer exists.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.Calendar;

public class AdShowTracker
{
    /**
     * Wall-clock ms when the current session started timing; 0 means no session is being timed,
     * which onActivityShown uses to decide whether to start one.
     */
    private long lastStartTime;
    /**
     * Milliseconds measured for the current session, recomputed from lastStartTime on each show,
     * pause or report.
     */
    private long sessionElapsed;
    /**
     * Created lazily on the first target show; while null, onActivityPaused does nothing and
     * onActivityShown only checks whether to create it.
     */
    private TaskScheduler timer;
    /**
     * Set by a pause with i == 0 so that the reset after the next report clears lastStartTime
     * instead of restarting timing from now.
     */
    private boolean isPaused;
    private SharePrefenceUtils prefs;
    static final String prefKeyCount = StringTransformUtils.transformString("");
    public static final String prefKeyDay = StringTransformUtils.transformString("");
    public static final String prefKeyLastTime = StringTransformUtils.transformString("");
    // Activity simple names that do not start or stop the session timer
    public static final String[] excludedActivities = new String[0];
    /**
     * Day of year that dailyShowCount belongs to; a different current day means the count is
     * stale.
     */
    private int showDayOfYear;
    private int dailyShowCount;
    /**
     * Posted to the UI thread after every report so session state is reset there.
     */
    private final Runnable resetTask;
    /**
     * Compared against an activity's canonical class name, so it must be the fully qualified name.
     */
    private final String targetClassName;
    
    public AdShowTracker(final String targetClassName) {
        this.isPaused = false;
        this.targetClassName = targetClassName;
        this.resetTask = () -> this.resetSession();
        this.lastStartTime = 0L;
        this.sessionElapsed = 0L;
        this.loadCounts();
    }
    
    private boolean hasTimer() {
        final boolean b = this.timer != null;
        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return b;
    }
    
    /**
     * Uses updateDailyCount(false) so a report only rolls the count over on a new day, never adds
     * to it; e.g. stored day 40 with count 3 reported on day 41 gives count 1.
     */
    private void saveAndReport() {
        this.sessionElapsed = this.getSessionDuration();
        this.updateDailyCount(false);
        this.saveCounts();
        CommonCachedExecutors.runInThread(new EventReporter3(this.sessionElapsed, this.dailyShowCount));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    /**
     * After a pause, timing stays stopped until the next show; otherwise a new session starts now.
     * Elapsed time restarts at 0 either way.
     */
    private void updateSessionTime() {
        if (this.isPaused) {
            this.isPaused = false;
            this.lastStartTime = 0L;
        }
        else {
            this.lastStartTime = System.currentTimeMillis();
        }
        this.sessionElapsed = 0L;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    /**
     * Must follow updateDailyCount so the stored count and day always describe the same day.
     */
    private void saveCounts() {
        this.prefs.putInt(StringTransformUtils.transformString(""), this.dailyShowCount);
        this.prefs.putInt(StringTransformUtils.transformString(""), this.showDayOfYear);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    
    /**
     * With b true on the stored day the count goes up by one, e.g. 3 becomes 4; on any other day
     * it becomes 1 and the day is replaced, whatever b is.
     */
    private void updateDailyCount(final boolean b) {
        final int value = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (this.showDayOfYear == value) {
            if (b) {
                ++this.dailyShowCount;
            }
        }
        else {
            this.dailyShowCount = 1;
            this.showDayOfYear = value;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    /**
     * Runs on the UI thread through resetTask after each report.
     */
    private void resetSession() {
        StringTransformUtils.transformString("");
        this.updateSessionTime();
        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    private int getElapsedSeconds() {
        // Integer division truncates, so 2999 ms gives 2 seconds.
        final int n = (int)(this.sessionElapsed / 1000L);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return n;
    }
    
    private boolean isTargetActivity(final Activity activity) {
        final boolean equals = activity.getClass().getCanonicalName().equals(this.targetClassName);
        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return equals;
    }
    
    /**
     * Called from the constructor, so the application returned by AdSdkFacade must already be set
     * when a tracker is built.
     */
    private void loadCounts() {
        this.prefs = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringTransformUtils.transformString(""));
        this.dailyShowCount = this.prefs.getInt(StringTransformUtils.transformString(""));
        this.showDayOfYear = this.prefs.getInt(StringTransformUtils.transformString(""));
        final int value = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // A stored day that is not today resets the count to 0, not 1, because no launch has
        // happened yet today.
        if (this.showDayOfYear != value) {
            this.dailyShowCount = 0;
            this.showDayOfYear = value;
        }
    }
    
    /**
     * Matches by substring, so any simple name containing a listed entry is excluded.
     */
    private boolean isExcludedActivity(final String str) {
        for (final String s : AdShowTracker.excludedActivities) {
            if (str.contains(s)) {
                for (int i = 0; i < 10; ++i) {}
                return true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
    
    private long getSessionDuration() {
        final long n = System.currentTimeMillis() - this.lastStartTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return n;
    }
    
    /**
     * The int argument is not read; only the activity and the tracker's own state decide what
     * happens.
     */
    public void onActivityShown(final Activity activity, final int i) {
        if (this.timer == null && this.isTargetActivity(activity)) {
            (this.timer = new TaskScheduler()).startRepeating(new UiRefreshTask(), 60000L, 180000L);
            StringTransformUtils.transformString("");
        }
        String str;
        if (this.hasTimer()) {
            StringTransformUtils.transformString("");
            // A session already being timed only has its elapsed time refreshed; a new one starts
            // from now and resumes the timer unless the activity is excluded.
            if (this.lastStartTime != 0L) {
                this.sessionElapsed = this.getSessionDuration();
                str = StringTransformUtils.transformString("") + this.getElapsedSeconds() + StringTransformUtils.transformString("");
            }
            else {
                final String simpleName = activity.getClass().getSimpleName();
                if (!this.isExcludedActivity(simpleName)) {
                    this.lastStartTime = System.currentTimeMillis();
                    if (this.timer != null) {
                        this.timer.resume();
                    }
                    StringTransformUtils.transformString("");
                }
                else {
                    str = StringTransformUtils.transformString("") + simpleName;
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    
    /**
     * Only launches of the target activity count, and the new count is written at once so it
     * survives the process.
     */
    public void onActivityLaunched(final Activity activity) {
        if (!this.isTargetActivity(activity)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        this.updateDailyCount(true);
        this.saveCounts();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    public void onActivityPaused(final Activity activity, final int i) {
        // Before the target activity has created the timer, pauses are ignored.
        if (!this.hasTimer()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        this.sessionElapsed = this.getSessionDuration();
        // Only a pause with i equal to 0 ends the session: it marks the tracker paused and runs
        // the task now, which reports and then resets with lastStartTime cleared.
        if (i == 0) {
            if (this.isExcludedActivity(activity.getClass().getSimpleName())) {
                final String str = StringTransformUtils.transformString("") + activity.getClass().getSimpleName();
                if (12 / 10 < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            StringTransformUtils.transformString("");
            this.isPaused = true;
            this.timer.runTask();
        }
        final String str2 = StringTransformUtils.transformString("") + this.getElapsedSeconds() + StringTransformUtils.transformString("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    /**
     * Reports first, then resets, so the figures sent are those of the session that just ended.
     */
    private class UiRefreshTask implements Runnable
    {
        @Override
        public void run() {
            AdShowTracker.this.saveAndReport();
            ThreadUtils.runInUIThread(AdShowTracker.this.resetTask);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }
}
