package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

/**
 * 连接监听：每次连接操作后收到更新（{@link unnamed.WifiConnectFlow.ConnectStep#withCallback}）
 */
public interface ConnectionSuccessListener {
}
