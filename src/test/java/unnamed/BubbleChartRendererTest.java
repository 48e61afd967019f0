package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.oO0O0Ooo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BubbleChartRendererTest {
    @Test
    public void drawsEachEntryAsABubbleSizedByItsValueAndPlacedByItsXY() {
        BubbleDataSet set = new BubbleDataSet(Arrays.asList(
                new BubbleEntry(0f, 1f, 1f), new BubbleEntry(1f, 3f, 4f), new BubbleEntry(2f, 2f, 2f)), "set");
        set.oOoOo00(false);
        BubbleChart chart = new BubbleChart(RuntimeEnvironment.getApplication());
        chart.setData(new oO0O0Ooo(Collections.singletonList(set)));
        chart.layout(0, 0, 600, 400);

        List<float[]> circles = new ArrayList<>();
        chart.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circles.add(new float[]{cx, cy, radius});
            }
        });

        assertEquals(3, circles.size());
        // left to right by x; the highest y is drawn highest (smallest pixel y)
        assertTrue(circles.get(0)[0] < circles.get(1)[0] && circles.get(1)[0] < circles.get(2)[0]);
        assertTrue(circles.get(1)[1] < circles.get(2)[1] && circles.get(2)[1] < circles.get(0)[1]);
        // radius grows with the square root of the size against the largest: sizes 1 and 4 give half and whole
        assertEquals(circles.get(1)[2] / 2f, circles.get(0)[2], 0.01f);
    }
}
