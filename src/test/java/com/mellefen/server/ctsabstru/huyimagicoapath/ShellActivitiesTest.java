package com.mellefen.server.ctsabstru.huyimagicoapath;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.mellefen.server.ctsabstru.huyimagicoapath.eredycb28.Fyuvicb28Activity;
import com.mellefen.server.ctsabstru.huyimagicoapath.gabidn13.Hcnzan13Activity;
import com.mellefen.server.ctsabstru.huyimagicoapath.huzdxf5.Uzexlf5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The shell activities open from their manifest intents and hand each lifecycle call to the proxy
 * made from a class name. That name is a hidden string, so under this build no proxy class is found
 * and a shell closes itself.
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
}
