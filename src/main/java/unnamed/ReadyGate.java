/*
 * Tracks three readiness flags in static state. Each setter stores its flag and then calls
 * checkAndReport, which posts an event through AdSdkFacade whenever all three are true at that
 * moment. Because the check runs on every setter call, setting any flag to true again while all
 * three are true posts the event again.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringTransformUtils;

public class ReadyGate {
    private static boolean firstReady = false;
    private static boolean secondReady = false;
    private static boolean thirdReady = false;

    /**
     * Clears only the second and third flags and leaves the first as it was. After a reset, the
     * event posts again once both cleared flags are set true, provided the first is still true.
     */
    public static void reset() {
        thirdReady = false;
        secondReady = false;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void setFirstReady(boolean ready) {
        firstReady = ready;
        checkAndReport();
        for (int a = 0; a < 10; a++) {
        }
    }

    public static void setSecondReady(boolean ready) {
        secondReady = ready;
        checkAndReport();
        for (int a = 0; a < 10; a++) {
        }
    }

    public static void setThirdReady(boolean ready) {
        thirdReady = ready;
        checkAndReport();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void checkAndReport() {
        // The flags are read together here, so any setter that leaves one false keeps the event
        // from posting until the last missing flag is set.
        if (secondReady && thirdReady && firstReady) {
            String eventName = StringTransformUtils.transformString("");
            String eventValue = StringTransformUtils.transformString("");
            AdSdkFacade.postEvent(eventName, eventValue);
        }
        if  (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
