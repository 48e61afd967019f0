package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileSizeFormatTest {

    @Test
    public void aSpeedOfOneMegabytePerSecondReadsAsEightMegabits() {
        // the speed test's listener hands on bytes per second
        assertEquals("8", FileSizeFormat.formatMegabytes(1024 * 1024));
    }

    @Test
    public void aSizeSplitIntoValueAndUnitReadsInMegabitsToo() {
        assertEquals("8", FileSizeFormat.formatSizeParts(1024 * 1024)[0]);
    }
}
