package com.quavafen.stepaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.SdkStarted;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: Android's part under Robolectric. The Application from the manifest, then the
 * launcher activity from its launcher intent, the main looper run, and each activity reached
 * printed with the ids and texts of its views. A first start asks for the privacy agreement: the
 * user agrees, and the launch flow goes on to the main screen. The ad SDK's entry signs its config
 * request with EncodeUtils' native library, which is not in the tree: Robolectric instruments that
 * package, so its library load does nothing and its native methods answer null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.xm.ark.encode")
public class AppStartTest {

    @After
    public void tearDown() throws Exception {
        SdkStarted.reset();
    }

    @Test
    public void startsTheAppFromItsLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        assertTrue(app instanceof StepAwardApplication);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher activity", intent);
        List<String> reached = new ArrayList<>();
        Class<?> next = Class.forName(intent.getComponent().getClassName());
        while (next != null && reached.size() < 5) {
            Activity activity = Robolectric.buildActivity(next.asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Activity: " + activity.getClass().getName());
            reached.add(activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView(), "  ");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.agree) != null) {
                System.out.println("Dialog: " + dialog.getClass().getName());
                print(dialog.getWindow().getDecorView(), "  ");
                dialog.findViewById(R.id.agree).performClick();
            }
            // the launch flow's requests answer from other threads
            for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            intent = shadowOf(activity).getNextStartedActivity();
            next = intent == null || intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
        }
        assertEquals(Arrays.asList("LaunchActivity", "MainActivity"), reached);
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && view.getResources() != null ? safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "#" + view.getId();
        }
    }
}
