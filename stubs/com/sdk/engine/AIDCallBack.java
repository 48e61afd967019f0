/*
 * Stand-in for the risk-control SDK's AIDCallBack (com.sdk.engine, not served by Maven Central):
 * receives the device's UUID and its UUIDType.
 */
package com.sdk.engine;

public interface AIDCallBack {
    void onFinish(String message, @UUIDType int code);
}
