package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CancelableHandlerTest {

    @Test
    public void aTaskPostedTwiceRunsNeitherTimeOnceItIsRemoved() {
        CancelableHandler handler = new CancelableHandler();
        AtomicInteger runs = new AtomicInteger();
        Runnable task = runs::incrementAndGet;

        handler.postDelayed(task, 1000);
        handler.postDelayed(task, 2000);
        handler.removeCallbacks(task);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(0, runs.get());
    }
}
