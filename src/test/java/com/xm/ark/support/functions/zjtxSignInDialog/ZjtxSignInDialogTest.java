package com.xm.ark.support.functions.zjtxSignInDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.signInDialog.SignInDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The service's sign-in entry picks the dialog by the data's source: source 1 opens the zjtx
 * sign-in dialog, another the plain one. The data's keys are hidden strings (all ""), so the source
 * and the sign data are the one "" field here.
 */
@RunWith(RobolectricTestRunner.class)
public class ZjtxSignInDialogTest {

    @Test
    public void sourceOneOpensTheZjtxDialog() {
        Application app = RuntimeEnvironment.getApplication();
        ISupportService service = ModuleService.getService(ISupportService.class);
        service.showSignInDialog("{\"\":1}", new SceneAdPath());
        assertEquals(ZjtxSignInDialog.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        service.showSignInDialog("{\"\":0}", new SceneAdPath());
        assertEquals(SignInDialog.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // with its data the dialog goes as far as the sign points, whose colours are hidden strings
        Intent intent = new Intent(app, ZjtxSignInDialog.class)
                .putExtra(ZjtxSignInDialog.CONFIG_STRING, "{\"reward\":100,\"signDay\":7}");
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(ZjtxSignInDialog.class, intent).setup());
    }
}
