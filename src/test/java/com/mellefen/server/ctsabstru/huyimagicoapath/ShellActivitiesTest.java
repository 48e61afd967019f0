package com.mellefen.server.ctsabstru.huyimagicoapath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.component.IActivityLifecycle;

import com.mellefen.server.ctsabstru.huyimagicoapath.eredycb28.Fyuvicb28Activity;
import com.mellefen.server.ctsabstru.huyimagicoapath.gabidn13.Hcnzan13Activity;
import com.mellefen.server.ctsabstru.huyimagicoapath.huzdxf5.Uzexlf5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shell activities open from their manifest intents and hand each lifecycle call to the proxy
 * made from a class name. That name is a hidden string, so under this build no proxy class is found
 * and a shell closes itself; with a proxy in its place, the calls reach it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellActivitiesTest {

    private static final List<Class<? extends FragmentActivity>> SHELLS =
            Arrays.asList(Fyuvicb28Activity.class, Hcnzan13Activity.class, Uzexlf5Activity.class);

    private static Intent intentOf(Class<? extends Activity> shell) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, shell.getName());
        assertNotNull(shell.getSimpleName(), app.getPackageManager().resolveActivity(intent, 0));
        return intent;
    }

    @Test
    public void eachShellOpensFromItsIntentAndClosesWithoutItsHiddenProxy() {
        for (Class<? extends FragmentActivity> shell : SHELLS) {
            FragmentActivity activity = Robolectric.buildActivity(shell, intentOf(shell)).create().get();
            assertTrue(shell.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void eachShellHandsItsLifecycleToItsProxy() throws Exception {
        for (Class<? extends FragmentActivity> shell : SHELLS) {
            ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(shell, intentOf(shell));
            RecordingProxy proxy = new RecordingProxy();
            Field field = shell.getDeclaredField("lifecycleProxy");
            field.setAccessible(true);
            field.set(controller.get(), proxy);

            controller.setup();
            assertSame(proxy.resources, controller.get().getResources());
            controller.get().onBackPressed();
            controller.get().finish();
            controller.pause().stop().destroy();

            assertEquals(shell.getSimpleName(), Arrays.asList("onCreate", "onStart", "onResume", "onAttachedToWindow",
                    "onBackPressed", "finish", "onPause", "onStop", "onDestroy", "onDetachedFromWindow"), proxy.calls);
        }
    }

    /** A proxy that notes the lifecycle calls it is handed; it leaves the back press to the activity. */
    private static class RecordingProxy implements IActivityLifecycle {
        final List<String> calls = new ArrayList<>();
        Resources resources;

        @Override public void setActivity(Activity activity) { calls.add("setActivity"); }
        @Override public Resources getResources(Resources resources) { this.resources = resources; return resources; }
        @Override public boolean onBackPressed() { calls.add("onBackPressed"); return false; }
        @Override public void finish() { calls.add("finish"); }
        @Override public void onCreate(Bundle savedInstanceState) { calls.add("onCreate"); }
        @Override public void onStart() { calls.add("onStart"); }
        @Override public void onResume() { calls.add("onResume"); }
        @Override public void onPause() { calls.add("onPause"); }
        @Override public void onStop() { calls.add("onStop"); }
        @Override public void onRestart() { calls.add("onRestart"); }
        @Override public void onDestroy() { calls.add("onDestroy"); }
        @Override public void onNewIntent(Intent intent) { calls.add("onNewIntent"); }
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("onActivityResult"); }
        @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { calls.add("onRequestPermissionsResult"); }
        @Override public void onSaveInstanceState(Bundle outState) { calls.add("onSaveInstanceState"); }
        @Override public void onRestoreInstanceState(Bundle savedInstanceState) { calls.add("onRestoreInstanceState"); }
        @Override public void onAttachedToWindow() { calls.add("onAttachedToWindow"); }
        @Override public void onDetachedFromWindow() { calls.add("onDetachedFromWindow"); }
        @Override public void onWindowFocusChanged(boolean hasFocus) { calls.add("onWindowFocusChanged"); }
    }
}
