/*
 * Mutable holder that a stratify group is built from, filled through setters and read back through
 * getters. Several getters return a field under a different name, so a value set through one
 * setter appears under another getter. Nothing is validated or copied: each getter returns the
 * last value set, or null or 0 when its setter was never called.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;

/** What a stratify group is built from: its worker, listener, position and strategy, and its tier. */
public class AdRequestConfig {
    private AdWorker worker;
    private int priority;
    private String sessionId;
    private IAdListener2 listener;
    private Context context;
    private AdWorkerParams workerParams;
    private String stgId;
    private int positionType;
    private String positionId;
    private String adPosId;
    private int cacheCapacity;

    public void setWorker(AdWorker worker) {
        this.worker = worker;
    }

    public AdWorker getAdWorker() {
        return worker;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** The tier of the group: the priority its config items share. */
    public int getPositionIndex() {
        return priority;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Returns the session id passed to setSessionId.
     */
    public String getRequestKey() {
        return sessionId;
    }

    public void setListener(IAdListener2 listener) {
        this.listener = listener;
    }

    public IAdListener2 getAdListener() {
        return listener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setWorkerParams(AdWorkerParams workerParams) {
        this.workerParams = workerParams;
    }

    public AdWorkerParams getWorkerParams() {
        return workerParams;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    /** The strategy the group's sources come from. */
    public String getAdSource() {
        return stgId;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public int getPositionType() {
        return positionType;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    /**
     * Returns the id passed to setAdPosId, not the one passed to setPositionId.
     */
    public String getRequestTag() {
        return adPosId;
    }

    /**
     * Joins the ad position id and the priority with a hyphen: "P7" and 2 give "P7-2". An id that
     * was never set appears as "null" in the result.
     */
    public String getLogPrefix() {
        return adPosId + "-" + priority;
    }

    public int getCacheCapacity() {
        return cacheCapacity;
    }
}
