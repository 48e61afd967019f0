package com.xm.ark.csjcore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.gdtcore.GDTSource;

import org.junit.Test;

import unnamed.AdSourceConfigCache;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The CSJ and GDT plug-ins init their SDKs from the app's params; with no app id they stay down. */
@RunWith(RobolectricTestRunner.class)
public class AdSourcesInitTest {

    @Test
    public void sourcesInitTheirSdksWhenGivenAnAppId() {
        Application app = RuntimeEnvironment.getApplication();
        // the server's per-source ids, which the engine's start loads first (none here)
        AdSourceConfigCache.init(app);
        CSJSource csj = new CSJSource();
        GDTSource gdt = new GDTSource();
        csj.init(app, SceneAdParams.builder().setCsjAppId("5001121").setUserIdentify2("user-1").build());
        gdt.init(app, SceneAdParams.builder().setGdtAppId("1101152570").setUserIdentify2("user-1").build());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(csj.isReady());
        assertTrue(gdt.isReady());

        CSJSource noId = new CSJSource();
        noId.init(app, SceneAdParams.builder().setUserIdentify2("user-1").build());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(noId.isReady());
    }
}
