/*
 * One shared instance is configured by its setters and init. start then installs it as the default
 * uncaught-exception handler, remembering the handler it replaces, and stop puts that handler
 * back. On a crash it writes a timestamped text report and posts a notification when the mode is
 * NOTIFICATION. It always forwards the crash to the remembered handler. init must run before the
 * first crash, since writing and notifying both use the stored context.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.obraren.tool.statistics.StatisticsConfigurator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Catches uncaught exceptions: writes each crash to a report file in the app's files dir, tells the
 * user by notification when the mode says so, then hands the crash on to the previous handler.
 */
public class CrashReportManager implements Thread.UncaughtExceptionHandler {

    private static final CrashReportManager instance = new CrashReportManager();

    private Context context;
    private Uri configUri;
    /**
     * Defaults to SILENT, so no notification is shown unless setReportingMode asks for one.
     */
    private ReportingInteractionMode reportingMode = ReportingInteractionMode.SILENT;
    /**
     * Holds resource ids for the notification's texts and icon under StatisticsConfigurator's
     * keys. An empty bundle gives blank texts and the system error icon.
     */
    private Bundle notificationBundle = new Bundle();
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean started;

    public static CrashReportManager getInstance() {
        return instance;
    }

    public void setConfigUri(Uri configUri) {
        this.configUri = configUri;
    }

    public void setReportingMode(ReportingInteractionMode reportingMode) {
        this.reportingMode = reportingMode;
    }

    public void setNotificationBundle(Bundle notificationBundle) {
        this.notificationBundle = notificationBundle;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void start() {
        // The flag keeps a second start from recording this instance as its own previous handler,
        // which would forward each crash back to itself.
        if (!started) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            started = true;
        }
    }

    public synchronized void stop() {
        if (started) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
            started = false;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            writeReport(thread, throwable);
            if (reportingMode == ReportingInteractionMode.NOTIFICATION) {
                notifyUser();
            }
        } catch (Exception e) {
            CrashLog.debug(CrashLog.tag, e.toString());
        }
        // Forwarding comes last, so the report is on disk before the previous handler runs.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    File reportDir() {
        return new File(context.getFilesDir(), "crash-reports");
    }

    private void writeReport(Thread thread, Throwable throwable) throws IOException {
        File dir = reportDir();
        dir.mkdirs();
        // The millisecond time names the file, e.g. 1234.txt. Two crashes in the same millisecond
        // share one name.
        long now = System.currentTimeMillis();
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, now + ".txt")))) {
            out.println("time: " + now);
            out.println("thread: " + thread.getName());
            out.println("config: " + configUri);
            out.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", sdk " + Build.VERSION.SDK_INT);
            throwable.printStackTrace(out);
        }
    }

    private void notifyUser() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = context.getPackageName() + ".crash";
        // Notification channels exist only from Android O; the channel's visible name is the title
        // text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    text(StatisticsConfigurator.titleKey), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notificationBundle.getInt(StatisticsConfigurator.smallIconKey, android.R.drawable.stat_notify_error))
                .setTicker(text(StatisticsConfigurator.tickerKey))
                .setContentTitle(text(StatisticsConfigurator.titleKey))
                .setContentText(text(StatisticsConfigurator.textKey))
                .setAutoCancel(true);
        // The id is the channel id's hash, the same on every crash, so a new crash notification
        // replaces the previous one instead of stacking.
        manager.notify(channelId.hashCode(), builder.build());
    }

    private CharSequence text(String key) {
        int res = notificationBundle.getInt(key);
        // An id of 0, as returned for an absent key, gives empty text instead of a resource
        // lookup.
        return res != 0 ? context.getText(res) : "";
    }
}
