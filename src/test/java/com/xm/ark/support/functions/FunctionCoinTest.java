package com.xm.ark.support.functions;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.common.CallBackErrorListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The coin calls (add, subtract, query) and the withdraw list and apply each run after the user's
 * login. With no login yet, the login request goes first, and it stops where it is signed:
 * EncodeUtils' native library is not in the tree (the first call's login request throws its
 * LinkageError; later calls wait for that login). The hosts are hidden strings too, so no server
 * could be reached. No call sends its own request or answers before the login does.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionCoinTest {

    @Test
    public void coinAndWithdrawCallsWaitForTheLogin() {
        assertNull(ModuleService.getService(IUserService.class).getWxUserInfo());
        List<Object> answers = new ArrayList<>();
        CallBackErrorListener error = answers::add;

        // the first call sends the login, which stops where it is signed; the others wait for that login
        LinkageError missingNativeLibrary = assertThrows(LinkageError.class,
                () -> FunctionCoin.addCoin("user-1", 3, 0.5, answers::add, error));
        assertTrue(Arrays.stream(missingNativeLibrary.getStackTrace())
                .anyMatch(frame -> frame.getMethodName().equals("loginByAdHead")));
        FunctionCoin.subtractCoin("user-1", 3, 0.5, answers::add, error);
        FunctionCoin.getUserCoinInfo("user-1", answers::add, error);
        FunctionCoin.getWithdrawList("1.00", answers::add, error);
        FunctionCoin.withdrawApplyWithdrawId("user-1", "w-1", answers::add, error);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(answers.toString(), answers.isEmpty());
        assertNull(ModuleService.getService(IUserService.class).getWxUserInfo());
    }
}
