package com.xm.ark.support.functions.sign_fuli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The support service opens the sign-in welfare page with the caller's intent. The page's first
 * step colours the status bar with a colour named by a hidden string, which Color.parseColor refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneSdkSignFuliActivityTest {

    @Test
    public void opensFromTheServiceUpToTheHiddenStatusBarColour() {
        Application app = RuntimeEnvironment.getApplication();
        ModuleService.getService(ISupportService.class).openSignFuliActivity(app, new Intent().putExtra("from", "tab"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SceneSdkSignFuliActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("tab", started.getStringExtra("from"));

        assertThrows(StringIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(SceneSdkSignFuliActivity.class, started).setup());
    }
}
