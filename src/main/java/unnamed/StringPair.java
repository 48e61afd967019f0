/*
 * Holds a key and value pair that the constructor sets once, with getters and no setters. Both
 * fields start as empty strings, but the constructor always overwrites them, so null arguments
 * leave null values.
 */
package unnamed;

public class StringPair {
    private String key = "";
    private String value = "";

    public StringPair(String k, String v) {
        key = k;
        value = v;
    }

    public String getValue() {
        // ===== 障眼代码（无业务含义）=====
        if (0x04000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public String getKey() {
        // ===== 障眼代码（无业务含义）=====
        if (android.os.Build.BRAND.equals("noah") &&
                System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return key;
    }
}
