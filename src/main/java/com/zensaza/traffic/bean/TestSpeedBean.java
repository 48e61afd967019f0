/*
 * Holds one speed result: delay, time, network type, and download and upload speeds. The
 * constructor upper-cases the type and accepts it only if it equals one of two transformed
 * strings. Otherwise it throws IllegalArgumentException.
 */
package com.zensaza.traffic.bean;

import com.obraren.step_obraren.StringTransformUtils;

import java.util.Date;

public class TestSpeedBean {
    private int delay;
    private Date time;
    private String netType;
    private double downloadSpeed;
    private double uploadSpeed;

    public TestSpeedBean(int delay, Date time, String netType, double downloadSpeed, double uploadSpeed) {
        // A null netType fails here with a NullPointerException, before the check runs.
        String upperType = netType.toUpperCase();
        if(!upperType.equals(StringTransformUtils.transformString("")) && !upperType.equals(StringTransformUtils.transformString("")))
            throw new IllegalArgumentException(StringTransformUtils.transformString(""));
        this.delay = delay;
        this.time = time;
        // The upper-cased form is stored, so a lower-case argument is returned upper-cased by
        // getNetType.
        this.netType = upperType;
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
    }

    public int getDelay() {
        return delay;
    }

    public double getDownloadSpeed() {
        return downloadSpeed;
    }

    public String getNetType() {
        return netType;
    }

    public Date getTime() {
        return time;
    }

    public double getUploadSpeed() {
        return uploadSpeed;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setDownloadSpeed(double downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    /**
     * Stores the value exactly as given, without the constructor's upper-casing or check.
     */
    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setUploadSpeed(double uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }
}
