/*
 * Holds one ad statistics record: two long time values, an ad type, a status, a source string, a
 * StatisticsAdBean, and success and clicked flags, each with its own getter and setter. equals and
 * hashCode both read all eight properties through the getters, and canEqual keeps equality
 * symmetric when subclasses are involved. The object is mutable, so changing a property after
 * using it as a hash key changes its hash. toString joins the same properties in declared order.
 * No setter order is required; unset fields keep Java defaults (0, false, null).
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.Build;

import com.obraren.step_obraren.StringTransformUtils;

public class AdEventStats {
    private long eventTime;

    private long timestamp;

    private int adType;

    private int status;

    private String adSource;

    private StatisticsAdBean adBean;

    private boolean success;

    private boolean clicked;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdEventStats)) {
            return false;
        }
        AdEventStats other = (AdEventStats) o;
        // Lets the other object decide whether it accepts this one, so a subclass that narrows
        // canEqual makes equality fail in both directions, not only one.
        if (!other.canEqual(this)) {
            return false;
        }
        // A mismatch in any of the six primitive properties returns false before either object
        // field is read.
        if (getEventTime() != other.getEventTime()) {
            return false;
        }
        if (getTimestamp() != other.getTimestamp()) {
            return false;
        }
        if (getAdType() != other.getAdType()) {
            return false;
        }
        if (getStatus() != other.getStatus()) {
            return false;
        }
        if (isSuccess() != other.isSuccess()) {
            return false;
        }
        if (isClicked() != other.isClicked()) {
            return false;
        }
        String adSource = getAdSource();
        String otherAdSource = other.getAdSource();
        // Null-safe: two null sources count as equal, null against non-null differs, otherwise
        // String.equals decides.
        if (adSource == null ? otherAdSource != null : !adSource.equals(otherAdSource)) {
            return false;
        }
        StatisticsAdBean adBean = getAdBean();
        StatisticsAdBean otherAdBean = other.getAdBean();
        // Equality goes only as deep as StatisticsAdBean.equals defines it.
        if (adBean == null ? otherAdBean != null : !adBean.equals(otherAdBean)) {
            return false;
        }
        return true;
    }

    /**
     * Equivalent to starting from 1 and folding each property in as result * 59 + value, using the
     * same properties equals compares, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        long eventTime = getEventTime();
        long timestamp = getTimestamp();
        // Each long is folded by XOR of its high and low 32 bits before the cast; for example,
        // eventTime 2^32 + 1 gives 0x100000001 ^ 0x1 = 0x100000000, which casts to 0, so the first
        // term is 59. Booleans map true to 79 and false to 97; the clicked term is written
        // inverted but yields the same mapping.
        int result = ((((((int) (eventTime ^ eventTime >>> 32) + 59) * 59 + (int) (timestamp >>> 32 ^ timestamp)) * 59
                + getAdType()) * 59 + getStatus()) * 59 + (isSuccess() ? 79 : 97)) * 59 + (!isClicked() ? 97 : 79);
        String adSource = getAdSource();
        // A null source adds the constant 43 instead of a String hash, matching the null handling
        // in equals.
        result = result * 59 + (adSource == null ? 43 : adSource.hashCode());
        StatisticsAdBean adBean = getAdBean();
        return result * 59 + (adBean != null ? adBean.hashCode() : 43);
    }

    public boolean isClicked() {
        boolean clicked = this.clicked;
        for (int i = 0; i < 10; i++) {}
        return clicked;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setStatus(int status) {
        this.status = status;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Accepts any AdEventStats, including subclasses; a subclass overrides it to limit which
     * objects it may equal.
     */
    protected boolean canEqual(Object o) {
        boolean result = o instanceof AdEventStats;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores the source as given; null is accepted and is handled by equals, hashCode and
     * toString.
     */
    public void setAdSource(String adSource) {
        this.adSource = adSource;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public StatisticsAdBean getAdBean() {
        StatisticsAdBean adBean = this.adBean;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adBean;
    }

    public void setAdType(int adType) {
        this.adType = adType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public long getTimestamp() {
        long timestamp = this.timestamp;
        for (int i = 0; i < 10; i++) {}
        return timestamp;
    }

    public boolean isSuccess() {
        boolean success = this.success;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return success;
    }

    public int getStatus() {
        int status = this.status;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return status;
    }

    public String getAdSource() {
        String adSource = this.adSource;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adSource;
    }

    public void setSuccess(boolean success) {
        this.success = success;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Keeps the caller's reference, not a copy, so later changes to that bean also change this
     * record's equality and hash.
     */
    public void setAdBean(StatisticsAdBean adBean) {
        this.adBean = adBean;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public long getEventTime() {
        long eventTime = this.eventTime;
        for (int i = 0; i < 10; i++) {}
        return eventTime;
    }

    public int getAdType() {
        int adType = this.adType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adType;
    }

    /**
     * Concatenates the eight properties in declared order, each preceded by a piece from
     * StringTransformUtils.transform and followed by one final piece; a null adSource or adBean
     * appears as the text null.
     */
    @Override
    public String toString() {
        return StringTransformUtils.transform("")
                + getEventTime() + StringTransformUtils.transform("")
                + getTimestamp() + StringTransformUtils.transform("") + getAdType()
                + StringTransformUtils.transform("") + getStatus()
                + StringTransformUtils.transform("") + getAdSource()
                + StringTransformUtils.transform("") + getAdBean()
                + StringTransformUtils.transform("") + isSuccess()
                + StringTransformUtils.transform("") + isClicked()
                + StringTransformUtils.transform("");
    }
}
