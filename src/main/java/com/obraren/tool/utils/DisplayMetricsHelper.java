/*
 * Holds display measurements in static fields for the whole process and uses them for dp and px
 * conversion. initMetrics, reached through ensureInitialized, copies a context's DisplayMetrics
 * and derives scale factors against an 800x480 base. It then reads the touch slop and calls
 * updateRealSize, which fetches the full display size through reflection and derives the
 * orientation. Until initMetrics succeeds the fields keep their defaults, such as density 1.0 and
 * touchSlop 15, so conversions made earlier treat dp and px as equal.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Method;

public class DisplayMetricsHelper {

    public static float density = 1.0f;
    public static float scaledDensity;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static int orientation;
    /**
     * 物理像素(dpi)
     */
    public static int densityDpi = 0;
    /**
     * 滑动的最小距离
     */
    public static int touchSlop = 15;
    /**
     * 实际屏幕宽度
     */
    private static int realWidth;

    /**
     * 实际屏幕高度
     */
    private static int realHeight;
    /**
     * 屏幕宽度与基准宽度的比例(以800*480标准计算)
     */
    private static float widthScale = 1.0f;
    /**
     * 屏幕高度与基准高度的比例(以800*480标准计算)
     */
    private static float scaleBaseY = 1.0f;
    /**
     * Set by initMetrics once a context with resources is seen. It is never reset, so later
     * configuration changes are picked up only by calling initMetrics directly.
     */
    private static boolean initialized;
    /**
     * Pixels by which the full display exceeds the DisplayMetrics size on each axis.
     */
    private static int widthOffset = 0;
    private static int heightOffset = 0;
    /**
     * Looked up once by name and reused on later updateRealSize calls.
     */
    private static Class displayClass;

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds halves up for positive values: 10dp at density 2.75
        // gives 27.5 + 0.5 = 28. Negative values round toward zero instead: -10dp gives -27.
        int ret = (int) (dp * density + 0.5f);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ret;
    }

    public static int pxToDp(float px) {
        // 100px at density 3.0 gives 33.33 + 0.5, truncated to 33.
        int ret = (int) (px / density + 0.5f);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ret;
    }

    /**
     * Does nothing after the first successful initMetrics. The flag is not synchronized.
     */
    public static void ensureInitialized(Context context) {
        if (initialized) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        } else {
            initMetrics(context);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
    }

    /**
     * With a null context the display lookup is skipped, but orientation is still recomputed from
     * the stored sizes.
     */
    private static void updateRealSize(Context context) {
        if (context != null) {
            Display display = ((WindowManager) context.getSystemService(StringTransformUtils.transformString(""))).getDefaultDisplay();
            try {
                if (displayClass == null) {
                    displayClass = Class.forName(StringTransformUtils.transformString(""));

                }

                Point p = new Point();
                // A method named by StringTransformUtils is invoked on the default display to fill
                // the Point. On any failure the real size falls back to the metrics size.
                Method method = displayClass.getMethod(StringTransformUtils.transformString(""), Point.class);
                method.invoke(display, p);
                realWidth = p.x;
                realHeight = p.y;
                widthOffset = realWidth - screenWidth;
                heightOffset = realHeight - screenHeight;
            } catch (Exception e) {
                realWidth = screenWidth;
                realHeight = screenHeight;
                heightOffset = 0;
            }
        }
        orientation = getOrientation();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void initMetrics(Context context) {
        // Returns without setting initialized, so a later ensureInitialized call retries.
        if (context == null || context.getResources() == null) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }

        initialized = true;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        scaledDensity = metrics.scaledDensity;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        densityDpi = metrics.densityDpi;

        // Equal width and height count as portrait.
        boolean isLandscape = screenWidth > screenHeight;
        int baseWidth = isLandscape ? 800 : 480;
        int baseHeight = isLandscape ? 480 : 800;
        // Both operands are int, so the quotient is truncated before it is widened to float. A
        // 1080-wide portrait screen gives 1080 / 480 = 2, and a 320-wide one gives 0.
        widthScale = screenWidth / baseWidth;
        scaleBaseY = screenHeight / baseHeight;

        try {
            // Only Errors are caught here; touchSlop keeps its previous value if one occurs.
            ViewConfiguration config = ViewConfiguration.get(context);
            if (config != null) {
                touchSlop = config.getScaledTouchSlop();
            }
        } catch (Error ignored) {
        }

        // Must follow the size assignments above, because the offsets and the fallback real size
        // are computed from screenWidth and screenHeight.
        updateRealSize(context);
        for (int i = 0; i < 10; i++) {
        }
    }

    public static int getOrientation() {
        // Landscape only when the real width exceeds the metrics width. Before updateRealSize has
        // run, both are 0 and the result is portrait.
        if (realWidth <= screenWidth) {
            for (int i = 0; i < 10; i++) {
            }
            return Configuration.ORIENTATION_PORTRAIT;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return Configuration.ORIENTATION_LANDSCAPE;
    }
}
