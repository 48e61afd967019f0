package com.quavafen.stepaward.module.dialog.guide.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.obraren.step_obraren.StringTransformUtils;
import com.quavafen.stepaward.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The ad-forbidden tip over the top screen. The window service is asked for by a hidden string's name;
 * here the top screen's context answers that name with its window manager.
 */
@RunWith(RobolectricTestRunner.class)
public class AdForbidTipWindowTest {

    private static View tip(WindowManager wm) {
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view.getId() == R.id.tv_ad_forbid_tip) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void showsANonTouchableTipAtTheTopAndDismissesIt() {
        Activity top = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WindowManager wm = top.getWindowManager();
        ShadowContextImpl base = Shadow.extract(top.getBaseContext());
        base.setSystemService(StringTransformUtils.transformString(""), wm);

        AdForbidTipWindow.show();
        View tip = tip(wm);
        assertNotNull(tip);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) tip.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        AdForbidTipWindow.dismiss();
        assertNull(tip(wm));
    }
}
