/*
 * Keeps two process-wide static flags. enabled can be set and read. Nothing in this class assigns
 * ready, so isReady returns its default of false.
 */
package unnamed;

import android.os.Build;

public class FeatureFlags {
    private static boolean enabled;
    private static boolean ready;

    public static boolean isEnabled() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static boolean isReady() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ready;
    }
}
