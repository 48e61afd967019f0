/*
 * Data holder for one Wi-Fi network, mapped by fastjson under the annotated names. setRssi stores
 * the raw level and derives one of four SignalStrength buckets from it. strength is private with
 * no accessor here, so outside this class it appears only in toString.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.xm.wifi.SignalStrength;
import com.obraren.step_obraren.StringTransformUtils;

public class WifiNetwork {

    @JSONField(name = "saved")
    public boolean saved;
    @JSONField(name = "open")
    public boolean open;
    @JSONField(name = "connected")
    public boolean connected;
    public int frequency;
    @JSONField(name = "SSID")
    public String ssid;
    @JSONField(name = "BSSID")
    public String bssid;

    @JSONField(name = "capabilities")
    public String capabilities;

    @JSONField(name = "level")
    public int level;

    /**
     * Set only by setRssi; it stays null if level is assigned directly.
     */
    private SignalStrength strength;


    /**
     * Each upper bound is inclusive: -45 gives STRONG, -50 gives STRONGER, -75 gives WEAKER, and
     * -80 or any positive value gives WEAK.
     */
    public void setRssi(int rssi) {
        this.level = rssi;
        if (rssi > -50 && rssi <= 0) {
            this.strength = SignalStrength.STRONG;
        } else if (rssi > -70 && rssi <= -50) {
            this.strength = SignalStrength.STRONGER;
        } else if (rssi > -80 && rssi <= -70) {
            this.strength = SignalStrength.WEAKER;
        } else {
            this.strength = SignalStrength.WEAK;
        }
    }

    @Override
    public String toString() {
        // Only ssid, bssid and capabilities are followed by a quote character; the closing brace
        // ends the string.
        return StringTransformUtils.transformString("") + ssid + '\'' +
                StringTransformUtils.transformString("") + bssid + '\'' +
                StringTransformUtils.transformString("") + capabilities + '\'' +
                StringTransformUtils.transformString("") + level +
                StringTransformUtils.transformString("") + connected +
                StringTransformUtils.transformString("") + open +
                StringTransformUtils.transformString("") + saved +
                StringTransformUtils.transformString("") + frequency +
                StringTransformUtils.transformString("") + strength +
                '}';
    }
}
