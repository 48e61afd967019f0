/*
 * Holds one shared monitor, made lazily on first getInstance, and its list of listeners. Only
 * getInstance is synchronized, and the context it takes is not used.
 */
package unnamed;

import android.content.Context;

import com.quavafen.charge.module.networkDataUsage.DataUsageListener;

import java.util.ArrayList;
import java.util.List;

/** Keeps the listeners of the data usage, each told when the usage has been counted again. */
public class DataUsageMonitor {
    private static DataUsageMonitor instance;
    private final List<DataUsageListener> listeners = new ArrayList<>();

    public static synchronized DataUsageMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new DataUsageMonitor();
        }
        return instance;
    }

    public void addListener(DataUsageListener listener) {
        // Adding the same listener again (by equals) keeps one entry, so it is called once per
        // notify.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyUsageChanged() {
        // Loops over a copy, so a listener added during a callback is first called on the next
        // notify.
        for (DataUsageListener listener : new ArrayList<>(listeners)) {
            listener.onUsageChanged();
        }
    }
}
