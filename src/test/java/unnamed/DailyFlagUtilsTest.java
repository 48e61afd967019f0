package unnamed;

import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorkerTest;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.xm.ark.encode")
public class DailyFlagUtilsTest {

    @Test
    public void aMarkOnTheSameDateLastYearIsNotCountedAsToday() {
        AdWorkerTest.startTheSdk();
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // the mark as markToday leaves it, a year ago (its file and key are the class's own)
        AdSdkFacade.getApplication()
                .getSharedPreferences(ReflectionHelpers.<String>getStaticField(DailyFlagUtils.class, "PREF_NAME"), Context.MODE_PRIVATE)
                .edit()
                .putLong(ReflectionHelpers.<String>getStaticField(DailyFlagUtils.class, "KEY_LAST_DATE"), lastYear.getTimeInMillis())
                .apply();

        assertFalse(DailyFlagUtils.isCheckedToday());
    }
}
