/*
 * Receives an activation result. Code 200 marks a network success; -1, -2 and 500 mark no network,
 * a failed login and a failed request.
 */
package com.xm.ark.deviceActivate;

public interface DeviceActivateCallback {

    void onDeviceActivated(DeviceActivateBean bean);
}
