package com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect;

/**
 * 断开连接监听（{@link unnamed.WifiConnectFlow.WifiScanStep#setDisconnectListener}）
 */
public interface DisconnectionSuccessListener {
}
