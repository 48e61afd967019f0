/*
 * Holds Wi-Fi network settings mapped to JSON keys by fastjson, with a readable toString.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringTransformUtils;

public class WifiConfig {

    @JSONField(name = "SSID")
    public String ssid;

    @JSONField(name = "BSSID")
    public String bssid;

    @JSONField(name = "password")
    public String password;

    @JSONField(name = "timeOutMillis")
    public long timeoutMillis = 30000l;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes except the numeric timeout, and the text ends
        // with a closing brace. A null field prints as null.
        StringBuilder stringBuilder = new StringBuilder(StringTransformUtils.transform(""))
                .append(ssid).append("'")
                .append(StringTransformUtils.transform("")).append(bssid).append("'")
                .append(StringTransformUtils.transform("")).append(password).append("'")
                .append(StringTransformUtils.transform("")).append(timeoutMillis).append("}");
        return stringBuilder.toString();
    }
}
