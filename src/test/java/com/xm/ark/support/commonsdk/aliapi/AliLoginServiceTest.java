package com.xm.ark.support.commonsdk.aliapi;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Alipay sign-in from the module service, for a user with no Alipay bound: it first asks the server
 * for the sign-in's signed order, a request that stops where it is signed (EncodeUtils' native
 * library is not in the tree). The AuthTask stand-in comes after that answer, behind a class check
 * whose name is a hidden string. A second press within a second sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AliLoginServiceTest {

    @Test
    public void signInAsksForTheSignOnceASecond() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        IAliCallback callback = new IAliCallback() {
            @Override
            public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                heard.add("success " + aliLoginResult.getAliUserId());
            }

            @Override
            public void onLoginFailure(String reason) {
                heard.add("failure " + reason);
            }
        };
        IAliLoginService service = ModuleService.getService(IAliLoginService.class);

        assertThrows(LinkageError.class, () -> service.callAliLoginAuthorize(activity, callback));
        service.callAliLoginAuthorize(activity, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.toString(), heard.isEmpty());
    }
}
