/*
 * Opens the debug panel's log and ad pages over a plain activity and drives their rows. setUp
 * gives utilcode the application and starts the SDK with default params before building the
 * activity. tearDown resets the SDK so no state leaks into the next test. rows and collect search
 * the latest dialog Robolectric saw shown, so each test must call showDebugPanel before looking
 * rows up. The ad test then builds the started test screens from the captured intents and reads
 * the typed position back.
 */
package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.R;
import com.xm.ark.SdkStarted;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The debug panel's pages, as its entries open them: their rows show and act. (The panel's entry asks
 * for a permission by a hidden name, and its device-information page signs its head with the native
 * EncodeUtils library, which is not in the tree.)
 */
@RunWith(RobolectricTestRunner.class)
public class DebugPagesTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        SdkStarted.with(app, SceneAdParams.builder().build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        SdkStarted.reset();
    }

    /**
     * Returns the matches in depth-first order, each parent before its children. The tests pick
     * rows by index, so reordering the layout changes which row is index 0.
     */
    private static <T extends View> List<T> rows(Class<T> type) {
        List<T> found = new ArrayList<>();
        // getLatestDialog is null when no dialog has been shown, which would throw here.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type, found);
        return found;
    }

    /**
     * Adds the view itself if it matches, then recurses into every child of a ViewGroup.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    @Test
    public void theLogPageKeepsALogTypeSwitchedOn() {
        new ADLogPageDebug(activity).showDebugPanel();
        Switch plugin = null;
        for (Switch row : rows(Switch.class)) {
            // Matches on the enum name as a text prefix; if several rows match, the last one wins.
            if (row.getText().toString().startsWith(LogConfigE.PLUGIN.name())) {
                plugin = row;
            }
        }
        assertNotNull(plugin);
        plugin.setChecked(true);
        // loadEnabledLogs reads the setting back, so this shows the switch change was stored and
        // not just shown.
        assertTrue(Arrays.asList(ADLogPageDebug.loadEnabledLogs()).contains(LogConfigE.PLUGIN));
    }

    /** The ad page's splash and feed rows open their test screens on the position typed in. */
    @Test
    public void theAdPageOpensTheSplashAndFeedTestsOnAPosition() {
        new AdShowDebug(activity).showDebugPanel();
        // The first EditText and first Button belong to the splash row; index 1 of each belongs to
        // the feed row.
        rows(EditText.class).get(0).setText("9527");
        rows(Button.class).get(0).performClick();
        // getNextStartedActivity consumes the recorded intent, so the later call returns the feed
        // intent, not the splash one.
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashTestActivity.class.getName(), splash.getComponent().getClassName());
        // A non-null resolve shows the activity is declared in the manifest.
        assertNotNull(activity.getPackageManager().resolveActivity(splash, 0));
        Activity splashTest = Robolectric.buildActivity(SplashTestActivity.class, splash).setup().get();
        assertEquals("9527", ((TextView) splashTest.findViewById(R.id.test_ad_num)).getText().toString());

        rows(EditText.class).get(1).setText("9528");
        rows(Button.class).get(1).performClick();
        Intent feed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedTestDialogActivity.class.getName(), feed.getComponent().getClassName());
        assertNotNull(activity.getPackageManager().resolveActivity(feed, 0));
        Activity feedTest = Robolectric.buildActivity(FeedTestDialogActivity.class, feed).setup().get();
        assertEquals("9528", ((TextView) feedTest.findViewById(R.id.test_ad_num)).getText().toString());
    }
}
