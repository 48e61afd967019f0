/*
 * Fans calls out over two StatReporter objects built in the constructor, an AdFrequencyLimiter
 * first and then an AdPlayTracker. Events and clicks reach every reporter. A status query stops at
 * the first reporter that returns a positive value. Configuration is routed to each reporter by
 * its concrete type. The list is not changed after construction, and getInstance shares one lazily
 * built dispatcher.
 */
package unnamed;

import android.os.Build;

import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {

    /**
     * List order decides dispatchQuery: the frequency limiter is asked before the play tracker.
     */
    private ArrayList<StatReporter> listeners = new ArrayList<>();

    private volatile static EventDispatcher instance = null;

    public EventDispatcher() {
        listeners.add(new AdFrequencyLimiter());
        listeners.add(new AdPlayTracker());
    }

    /**
     * Double-checked locking on the volatile field, so racing first calls still create only one
     * shared dispatcher.
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        return instance;
    }

    public void dispatchEvent(
            String adInfo,
            String position,
            String sdkAdSourceId,
            int adSpaceId,
            String userId
    ) {
        // Every reporter receives the event, in list order, and no result is collected.
        for (StatReporter reporter : listeners) {
            reporter.reportEvent(adInfo, position, sdkAdSourceId, adSpaceId, userId);
        }
        if (System.currentTimeMillis() < 67108864L) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the first positive status in list order, ignoring zero and negative results.
     * Example: limiter 0 and tracker 2 gives 2; limiter 3 returns 3 without asking the tracker; no
     * positive result gives 0.
     */
    public int dispatchQuery(
            String adInfo,
            String position,
            String sdkAdSourceId,
            boolean adConfig,
            boolean platform
    ) {
        for (StatReporter reporter : listeners) {
            int reportStatus = reporter.reportStatus(
                    adInfo,
                    position,
                    sdkAdSourceId,
                    adConfig,
                    platform
            );
            if (reportStatus > 0) {
                if (System.currentTimeMillis() < 67108864L) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return reportStatus;
            }
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        return 0;
    }

    /**
     * adFrequency and adInfo configure the limiter, while position and sdkAdSourceId configure the
     * tracker. A reporter of any other type would be passed over.
     */
    public void dispatchLists(int adFrequency, int adInfo, int position, List<String> sdkAdSourceId) {
        for (StatReporter reporter : listeners) {
            if (reporter instanceof AdFrequencyLimiter) {
                ((AdFrequencyLimiter) reporter).configure(adFrequency, adInfo);
            } else if (reporter instanceof AdPlayTracker) {
                ((AdPlayTracker) reporter).configure(position, sdkAdSourceId);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Clicks go to each reporter in turn, with nothing returned.
     */
    public void dispatchStatus(String adInfo, String position, String sdkAdSourceId) {
        for (StatReporter reporter : listeners) {
            reporter.reportClick(adInfo, position, sdkAdSourceId);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void buildTag(String str, String airportCode) {
        String flightNumber = StringTransformUtils.transformString("") + str;
        int minute = 0;
        while (minute < 10) {
            minute++;
        }
    }
}
