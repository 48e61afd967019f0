/*
 * Static wrappers that hand their arguments unchanged to the EventDispatcher singleton, one
 * dispatch method per report shape. Only reportCount returns a value, which is the int result of
 * dispatchQuery.
 */
package unnamed;

import android.os.Build;

import java.util.List;

public class StatsReporter {


    public static void reportEvent(String eventCode, String eventType, String stringType, int integerType, String complexType) {
        EventDispatcher.getInstance().dispatchEvent(eventCode, eventType, stringType, integerType, complexType);


        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    public static void reportList(int boolType, int intType, int tripleType, List<String> listType) {
        EventDispatcher.getInstance().dispatchLists(boolType, intType, tripleType, listType);


        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void reportTriple(String intro, String success, String error) {
        EventDispatcher.getInstance().dispatchStatus(intro, success, error);


        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns exactly what dispatchQuery produced for these arguments, with no change or range
     * check.
     */
    public static int reportCount(String content, String tip, String preference, boolean firstLogin, boolean showAnswer) {
        int ans = EventDispatcher.getInstance().dispatchQuery(content, tip, preference, firstLogin, showAnswer);
        for (int i = 0; i < 10; i++) {
        }
        return ans;
    }


}
