package com.xm.ark.adcore.core;

/** The device ids the SDK gathered: the OAID, the Shumeng cdid and the device id. */
public class MdidInfo {
    private String oaid;
    private String cdid;
    private String deviceid;

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getCdid() {
        return cdid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
