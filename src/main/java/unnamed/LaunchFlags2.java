/*
 * Holds two static flags, where setting the first one posts an SDK event while the second flag is
 * set.
 */
package unnamed;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringTransformUtils;

public class LaunchFlags2 {

    private static boolean eatFlag = false;
    private static boolean pendingFlag = false;

    public static void setEatFlag(boolean flag) {
        eatFlag = flag;
        // Posts on every call while pendingFlag is true, whatever the new value of eatFlag.
        if (pendingFlag) {
            AdSdkFacade.postEvent(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        }
        if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch");}
    }

}
