/*
 * A plain holder of four long counters that fastjson maps to the exact JSON keys in each
 * annotation, including their different Wi-Fi capitalisation.
 */
package com.xm.wifi;

import com.alibaba.fastjson.annotation.JSONField;

public class UserTimeStats {
    @JSONField(name = "allNetUserTime")
    public long allNetUserTime;
    @JSONField(name = "wiFiUserTime")
    public long wiFiUserTime;
    @JSONField(name = "lastAllNetUserTime")
    public long lastAllNetUserTime;
    @JSONField(name = "lastWifiUserTime")
    public long lastWifiUserTime;
}
