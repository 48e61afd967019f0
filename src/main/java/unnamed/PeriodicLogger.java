/*
 * Schedules a recurring task that flushes pending ad tracking events and sends a local event. Each
 * start and each alarm adds a timestamped line to a local log file. start must run after the ad
 * SDK has its application, because it uses that application to get the scheduler. writeLog and the
 * alarm callback share the static scheduler and the log file name.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class PeriodicLogger {

    private static final String logFileName = StringTransformUtils.transformString("");

    /**
     * Created lazily by the first start and reused by later calls.
     */
    private static AlarmScheduler scheduler;

    /**
     * A line is written only when scene params exist and allow log files, so with no scene params
     * nothing is written.
     */
    private static void writeLog(String msg) {
        if (AdSdkFacade.isDebug()) {
            StringTransformUtils.transformString("");
        }
        boolean canWriteLogFile = AdSdkFacade.getSceneParams() != null && AdSdkFacade.getSceneParams().isCanWriteLogFile();
        if (canWriteLogFile) {
            LogUtils.saveLocal(logFileName).writeContent(msg);
        }

        
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void start() {
        // On a repeat start, the earlier alarm under code 4 is cancelled before the same code is
        // scheduled again below.
        if (scheduler != null) {
            scheduler.cancel(4);
        } else {
            scheduler = PrefsManager.getInstance(AdSdkFacade.getApplication()).getPrefs(StringTransformUtils.transformString(""));
        }

        writeLog(currentDateTime() + StringTransformUtils.transformString(""));
        scheduler.schedule(4, 300000, 1500000, true, new AlarmScheduler.AlarmCallback() {
            @Override
            public void onAlarm(int code) {
                // Without an application, dispatch and the event are skipped, but the timestamp
                // line is still written.
                if (AdSdkFacade.getApplication() != null) {
                    AdTrackerDispatcher.getInstance().dispatchPending();
                    // The local event is sent with an empty properties object.
                    JSONObject prop = new JSONObject();
                    AdReportHelper.sendLocalEvent(StringTransformUtils.transformString(""), prop);
                }
                writeLog(currentDateTime() + StringTransformUtils.transformString(""));
                
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static String currentDateTime() {
        Date date = new Date();
        // A new SimpleDateFormat is made on each call because that class is not thread-safe. It
        // uses the default locale.
        String formatted = new SimpleDateFormat(StringTransformUtils.transformString("")).format(date);
        
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return formatted;
    }
}
