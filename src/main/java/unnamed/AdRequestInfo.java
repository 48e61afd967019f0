/*
 * Holds the data for one ad request: an integer type, a source name, a header map and an extras
 * map. The constructor stores the four values as given, and each getter returns the stored value
 * unchanged.
 */
package unnamed;

import android.os.Build;

import java.util.HashMap;

public class AdRequestInfo {

    private final int type;
    private final String sourceName;
    /**
     * The map is kept by reference, not copied, so later changes to the caller's map show through
     * getHeaders. The same holds for extras.
     */
    private final HashMap<String, String> headers;
    private final HashMap<String, Object> extras;

    /**
     * No argument is checked, so null maps or a null name are stored and later returned as null.
     */
    public AdRequestInfo(int type, String sourceName, HashMap<String, String> headers, HashMap<String, Object> extras) {
        this.type = type;
        this.sourceName = sourceName;
        this.headers = headers;
        this.extras = extras;
    }

    public HashMap<String, String> getHeaders() {
        HashMap<String, String> value = headers;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public HashMap<String, Object> getExtras() {
        HashMap<String, Object> value = extras;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public String getSourceName() {
        String value = sourceName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public int getType() {
        int value = type;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }
}
