package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.WindowManagerGlobal;

import com.blankj.utilcode.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatTipManagerTest {

    @Test
    public void aTipWithNoActivityOnTopIsNotShownAndDoesNotCrash() {
        assertEquals(null, ActivityUtils.getTopActivity());
        int windows = WindowManagerGlobal.getInstance().getWindowViews().size();
        FloatTipManager.getInstance().showTip("New coins", -1);
        assertEquals(windows, WindowManagerGlobal.getInstance().getWindowViews().size());
    }
}
