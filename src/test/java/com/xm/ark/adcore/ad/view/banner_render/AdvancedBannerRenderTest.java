/*
 * Checks that AdvancedBannerRender, given a video view whose first layout has zero height, sets
 * its container's layout height once a later global layout reports a real height.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvancedBannerRenderTest {
    @Test
    public void aVideoViewWithNoHeightYetSizesTheBannerOnceItHasOne() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);
        // The container starts at 300 by 50, so the expected 100 can only come from the video
        // view.
        container.setLayoutParams(new ViewGroup.LayoutParams(300, 50));
        container.layout(0, 0, 300, 50);
        View video = new View(context);
        new AdvancedBannerRender(container).tryAndShow(video);

        // The first pass with height 0 must not size the container; the second, at height 100,
        // must set its layout height to 100.
        video.layout(0, 0, 300, 0);
        video.getViewTreeObserver().dispatchOnGlobalLayout();
        video.layout(0, 0, 300, 100);
        video.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(100, container.getLayoutParams().height);
    }
}
