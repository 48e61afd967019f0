/*
 * Launches TestActivity, takes the TrafficKingControlFrg it shows, clicks its permission hint and
 * checks that a TrafficPermisDialog appears. One test closes the dialog with its close button, and
 * the other recreates the activity while the dialog is open. The dashboard and the dialog are each
 * looked up by tag in the activity's fragment manager. Each step idles the main looper so
 * transactions and dialog showing take effect before the assertions. Each test destroys its
 * controller at the end.
 */
package com.zensaza.traffic.weight;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zensaza.traffic.R;
import com.zensaza.traffic.TestActivity;
import com.zensaza.traffic.fragment.TrafficKingControlFrg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The data-plan dashboard, in its host screen: its permission hint opens the usage-access dialog, which closes. */
@RunWith(RobolectricTestRunner.class)
public class TrafficPermisDialogTest {

    @Test
    public void theHintOpensThePermissionDialogAndCloseClosesIt() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity host = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dashboard = host.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(dashboard instanceof TrafficKingControlFrg);

        dashboard.requireView().findViewById(R.id.permission_hint).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found in the activity's fragment manager, not the dashboard's child
        // manager, so the hint has to show it through the activity's manager.
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(" ");
        assertTrue(dialog instanceof TrafficPermisDialog);
        assertTrue(dialog.getDialog().isShowing());

        dialog.requireView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isAdded being false means the close button removes the dialog fragment, not just hides
        // its window.
        assertFalse(dialog.isAdded());
        controller.pause().stop().destroy();
    }

    @Test
    public void thePermissionDialogStaysOpenWhenTheScreenIsRecreated() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().getSupportFragmentManager().findFragmentByTag("").requireView().findViewById(R.id.permission_hint).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After recreation the dialog must again sit under its tag with its dialog showing, so the
        // fragment manager's restored instance brings its window back.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(" ");
        assertTrue(dialog instanceof TrafficPermisDialog);
        assertTrue(dialog.getDialog().isShowing());
        controller.pause().stop().destroy();
    }
}
