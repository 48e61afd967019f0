/*
 * Starts the SDK with default params, runs CompositeChecker's check on the application, and
 * requires at least one of its two entry lists to hold something. tearDown resets the SDK so later
 * tests start unstarted.
 */
package com.xm.ark.debug.check;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.xm.ark.SdkStarted;
import com.xm.ark.adcore.core.SceneAdParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The debug panel's check: once the SDK is started, the checkers fill the entries it lists.
 */
@RunWith(RobolectricTestRunner.class)
public class CompositeCheckerTest {

    @After
    public void tearDown() throws Exception {
        SdkStarted.reset();
    }

    @Test
    public void checkFillsTheEntriesOnceTheSdkStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkStarted.with(app, SceneAdParams.builder().build());
        CompositeChecker checker = CompositeChecker.create();
        checker.performCheck(app);
        // Fails only when both lists are empty; entries in either list pass.
        assertFalse(checker.getPrimaryItems().isEmpty() && checker.getSecondaryItems().isEmpty());
    }
}
