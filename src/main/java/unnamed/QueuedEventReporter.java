/*
 * Queues events in an EventQueue and sends them in batches. report adds an event, calls the
 * queue's flushIfNeeded, then calls onError, which here schedules a delayed flush 15 seconds out
 * on a handler from StatUtils. The constructor builds the queue with this object as its callback,
 * initialises it and schedules the first delayed flush. flush and cacheEvent pass straight through
 * to the queue.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;

import com.obraren.step_obraren.StringTransformUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class QueuedEventReporter implements EventReporter, Runnable, ResultCallback2 {

    private final EventQueue eventQueue;
    private volatile boolean scheduled;

    private static final long DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15);
    private Handler handler;

    public QueuedEventReporter(ReportConfig reportConfig) {
        this.eventQueue = new EventQueue(reportConfig, this);
        handler = StatUtils.createHandler(StringTransformUtils.transformString(""));
        eventQueue.init();
        eventQueue.flushIfNeeded(1);
        onError(1);
    }

    @Override
    public void report(String event, JSONObject params) {
        eventQueue.addEvent(event, params);
        eventQueue.flushIfNeeded(20);
        onError(3);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void cacheEvent(JSONObject jsonObject) {
        eventQueue.cacheEvent(jsonObject);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void flush() {
        eventQueue.flush();
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void run() {
        // Cleared before flushing, so an event reported during this flush posts a new run instead
        // of waiting.
        scheduled = false;
        eventQueue.flush();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onError(int code) {
        StatUtils.logDebug(StringTransformUtils.transformString("") + code);
        // A run is already pending, so no second one is posted.
        if (scheduled) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        scheduled = true;
        StatUtils.logDebug(StringTransformUtils.transformString("") + code);
        handler.postDelayed(this, DELAY_MILLIS);
        for (int i = 0; i < 10; i++) {}
    }
}
