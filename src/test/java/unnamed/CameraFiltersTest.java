package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.otaliastudios.cameraview.filter.Filter;
import com.otaliastudios.cameraview.filter.OneParameterFilter;
import com.otaliastudios.cameraview.filter.TwoParameterFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraFiltersTest {

    @Test
    public void duotoneTakesItsTwoColorsAsCameraViewParametersAndKeepsThemInACopy() {
        DuotoneFilter duotone = new DuotoneFilter();
        TwoParameterFilter filter = duotone;
        filter.setParameter1(1f);
        filter.setParameter2(0f);

        assertEquals(0xFFFFFFFF, duotone.getFirstColor());
        assertEquals(0xFF000000, duotone.getSecondColor());
        assertEquals(1f, filter.getParameter1(), 1e-6f);
        assertEquals(0f, filter.getParameter2(), 1e-6f);
        assertTrue(filter.getFragmentShader().contains("uniform vec3 first;"));

        DuotoneFilter copy = (DuotoneFilter) filter.copy();
        assertEquals(0xFFFFFFFF, copy.getFirstColor());
        assertEquals(0xFF000000, copy.getSecondColor());
    }

    @Test
    public void gammaMapsItsParameterOntoZeroToTwoAndClamps() {
        GammaFilter gamma = new GammaFilter();
        OneParameterFilter filter = gamma;
        filter.setParameter1(0.25f);
        assertEquals(0.5f, gamma.getGamma(), 1e-6f);
        assertEquals(0.25f, filter.getParameter1(), 1e-6f);

        gamma.setGamma(5f);
        assertEquals(2f, gamma.getGamma(), 0f);
        Filter copy = filter.copy();
        assertEquals(1f, ((OneParameterFilter) copy).getParameter1(), 1e-6f);
    }
}
