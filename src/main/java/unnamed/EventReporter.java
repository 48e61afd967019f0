package unnamed;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.statistics.StatisticsManager;

import org.json.JSONObject;

public interface EventReporter {
    /** The app's stat cache, which reports every event. */
    static EventReporter getInstance() {
        return StatCacheManager.getInstance(AdSdkFacade.getApplication());
    }

    void report(String event, JSONObject params);

    /** An event with a tag and one extra value, saved as the statistics manager saves it. */
    default void report(String event, String tag, String extra) {
        StatisticsManager.getInstance(AdSdkFacade.getApplication()).saveEventWithExtras(event, tag, extra);
    }

    void flush();
}
