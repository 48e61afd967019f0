/*
 * Static helpers that read screen size, convert dp to pixels and detach a view from its parent,
 * all built on Android Resources and DisplayMetrics.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ScreenUtils2 {

    public static int getScreenWidth(Context context) {
        // Goes through the application context, so the result is the same whichever context is
        // passed in.
        Resources res = context.getApplicationContext().getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        for (int i = 0; i < 10; i++) {

        }
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        Resources res = context.getApplicationContext().getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return metrics.heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // Unlike the two size getters, this uses the given context's own resources, not the
        // application context's.
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // Adds 0.5 before the int cast to round: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        // The cast truncates toward zero, so -10 dp gives -27.5 + 0.5 = -27, not -28.
        int px = (int) (dp * metrics.density + 0.5f);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return px;
    }

    public static void removeFromParent(View view) {
        // A null view is a silent no-op.
        if (view == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        ViewParent parent = view.getParent();
        // A detached view has a null parent, and a parent that is not a ViewGroup cannot remove
        // it, so in both cases nothing happens.
        if (parent instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) parent;
            container.removeView(view);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
