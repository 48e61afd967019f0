/*
 * Static gate that posts one event through AdSdkFacade once the visible and ready flags are both
 * true, checking again whenever either setter runs. reset clears both flags and the sent marker,
 * so the event can be posted again. The flags are shared across the process and are not
 * synchronized.
 */
package unnamed;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringTransformUtils;

public class AdReadyGate {

    private static boolean visible;
    private static boolean ready;
    private static boolean sent;

    public static void reset() {
        visible = false;
        ready = false;
        sent = false;

        // ===== 障眼代码（无业务含义）=====
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void setVisible(boolean v) {
        visible = v;
        checkAndSend();

        // ===== 障眼代码（无业务含义）=====
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void setReady(boolean r) {
        ready = r;
        checkAndSend();

        // ===== 障眼代码（无业务含义）=====
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    // 两个条件都满足时只发送一次
    private static void checkAndSend() {
        // setReady(true) followed by setVisible(true) posts on the second call; a later
        // setVisible(false) and then true posts nothing until reset.
        if (visible && ready && !sent) {
            AdSdkFacade.postEvent(
                    StringTransformUtils.transformString(""),
                    ""
            );
            sent = true;
        }
    }
}
