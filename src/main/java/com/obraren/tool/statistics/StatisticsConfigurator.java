/*
 * Turns crash reporting on or off from a boolean in the default shared preferences. start creates
 * the listening instance, which reads the switch once. When the switch is on, it hands
 * CrashReportManager a config URI built from getAuthority, the NOTIFICATION mode and a bundle of
 * notification and dialog resource ids, then initializes and starts it. Later changes to the
 * switch key either repeat that setup or stop the manager.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.statistics.internal.crashreport.CrashLog;
import com.obraren.tool.statistics.internal.crashreport.CrashReportManager;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

/**
 * Sets up the
 * {@link CrashReportManager}
 * and follows its on/off switch in the default shared preferences.
 */
public class StatisticsConfigurator implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String logTag = StringTransformUtils.transformString("");

    // keys in the notification Bundle
    public static final String smallIconKey = StringTransformUtils.transformString("");

    public static final String tickerKey = StringTransformUtils.transformString("");

    public static final String titleKey = StringTransformUtils.transformString("");

    public static final String textKey = StringTransformUtils.transformString("");

    public static final String dialogIconKey = StringTransformUtils.transformString("");

    public static final String dialogTitleKey = StringTransformUtils.transformString("");

    public static final String dialogTextKey = StringTransformUtils.transformString("");

    public static final String channelKey = StringTransformUtils.transformString("");

    public static final String packageKey = StringTransformUtils.transformString("");

    public static final String settingsKey = StringTransformUtils.transformString("");

    /**
     * Preference key of the on/off switch; a missing value means on, because every read defaults
     * to true.
     */
    private static final String enabledPrefKey = StringTransformUtils.transformString("");

    private Context context = null;

    /**
     * Set once in initialize; onSharedPreferenceChanged reads this field instead of the
     * preferences object passed to it.
     */
    SharedPreferences preferences = null;

    // the preferences hold their change listeners weakly
    private static StatisticsConfigurator started;

    /**
     * Sets up crash reporting. CrashLog and dialogs
     * are handed over to the {@see CrashReportManager}.
     */
    public static void start(Context context) {
        // Each call builds and registers a new instance and overwrites the static reference; an
        // earlier instance is not unregistered here.
        started = new StatisticsConfigurator();
        started.initialize(context);
    }

    /**
     * Reads this.context, so initialize must have set it first. The URI, mode and bundle reach the
     * manager before init and start. Re-enabling runs this again, repeating init and start on the
     * same manager singleton.
     */
    private void setUpCrashReporting() {
        CrashLog.debug(logTag, StringTransformUtils.transformString("") + this.context.getPackageName() + StringTransformUtils.transformString(""));
        CrashReportManager crashReportManager = CrashReportManager.getInstance();
        crashReportManager.setConfigUri(buildConfigUri());
        crashReportManager.setReportingMode(getReportingMode());
        crashReportManager.setNotificationBundle(buildNotificationBundle());
        crashReportManager.init(this.context.getApplicationContext());
        crashReportManager.start();
    }

    private void initialize(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.preferences.registerOnSharedPreferenceChangeListener(this);
        Boolean mustSend;
        try {
            // The default true enables reporting when the key was never stored. A read that
            // throws, such as for a stored value of another type, disables it instead.
            mustSend = this.preferences.getBoolean(enabledPrefKey, true);
        }
        catch (Exception ex) {
            mustSend = false;
        }
        if (mustSend) {
            setUpCrashReporting();
        } else {
            CrashLog.debug(logTag, StringTransformUtils.transformString("") + this.context.getPackageName() + StringTransformUtils.transformString(""));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Stores resource ids, not text: platform drawables for the two icons and app string resources
     * for the ticker, titles and texts, under the key fields above. Only seven of the declared
     * keys are filled here.
     */
    public Bundle buildNotificationBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(smallIconKey, android.R.drawable.stat_notify_error);
        bundle.putInt(tickerKey, R.string.crash_notif_ticker_text);
        bundle.putInt(titleKey, R.string.crash_notif_title);
        bundle.putInt(textKey, R.string.crash_notif_text);

        bundle.putInt(dialogIconKey, android.R.drawable.ic_dialog_info);
        bundle.putInt(dialogTitleKey, R.string.crash_dialog_title);
        bundle.putInt(dialogTextKey, R.string.crash_dialog_text);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bundle;
    }

    /**
     * Builds the config URI around {@link #getAuthority()}.
     *
     * @return Config URI.
     */
    public Uri buildConfigUri() {
        // The string is a fixed prefix, the authority and a fixed suffix concatenated before
        // parsing.
        Uri uri = Uri.parse(StringTransformUtils.transformString("") + getAuthority()
                + StringTransformUtils.transformString(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return uri;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the switch key is acted on; other keys are ignored. If the read throws, mustSend
        // stays false, so the manager is stopped.
        if (enabledPrefKey.equals(key)) {
            Boolean mustSend = false;
            try {
                mustSend = preferences.getBoolean(enabledPrefKey, true);
            } catch (Exception ex) {
            }

            if (mustSend) {
                setUpCrashReporting();
            } else {
                CrashReportManager.getInstance().stop();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns the authority used in the config URI.
     *
     * @return an authority.
     */
    public String getAuthority() {
        String authority = StringTransformUtils.transformString("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return authority;
    }

    /**
     * Determines the reporting interaction mode.
     *
     * @return always NOTIFICATION.
     */
    ReportingInteractionMode getReportingMode() {
        ReportingInteractionMode mode = ReportingInteractionMode.NOTIFICATION;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mode;
    }
}
