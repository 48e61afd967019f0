/*
 * Maps the connection type reported by NetworkUtils to a display string, with one branch for each
 * kind of connection. The result comes from StringTransformUtils.transformString, so the caller
 * gets whatever that call returns, and nothing is kept between calls.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.step_obraren.StringTransformUtils;

public class DataFormatter {

    /**
     * 将网络类型枚举转换为对应的字符串。
     */
    public static String getNetworkTypeName(Context context) {
        String flowType;
        // Each case, including default, assigns flowType before its break, so the variable is
        // always assigned at the return. The default branch catches any network type that is not
        // listed here.
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_ETHERNET:
                flowType = StringTransformUtils.transformString("");
                for (int i = 0; i < 10; i++) {
                }
                break;
            case NETWORK_WIFI:
                flowType = StringTransformUtils.transformString("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            case NETWORK_4G:
                flowType = StringTransformUtils.transformString("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            case NETWORK_3G:
                flowType = StringTransformUtils.transformString("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                break;
            case NETWORK_2G:
                flowType = StringTransformUtils.transformString("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                break;
            case NETWORK_UNKNOWN:
                flowType = StringTransformUtils.transformString("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                break;
            case NETWORK_NO:
                flowType = StringTransformUtils.transformString("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                break;
            default:
                flowType = StringTransformUtils.transformString("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                break;
        }
        // The type is read afresh on each call, so a connection that changes between two calls
        // shows up at once.
        return flowType;
    }
}
