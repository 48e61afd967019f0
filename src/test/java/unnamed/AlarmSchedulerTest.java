package unnamed;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's alarm timers, which PrefsManager makes one per name. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    @Test
    public void aTimerCanBeMadeOnAndroidVersionsThatRequireReceiversToSayWhoMaySendToThem() {
        // Robolectric enforces Android 14's rule for receivers registered at run time only when asked to
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            assertNotNull(PrefsManager.getInstance(RuntimeEnvironment.getApplication()).getPrefs("timer"));
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }
}
