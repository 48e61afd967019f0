package com.xm.wifi.thanosfisherman.wifiutils.wifiScan;

/**
 * 扫描结果监听：每次扫描后收到更新（{@link unnamed.WifiConnectFlow.WifiScanStep#withScanListener}）
 */
public interface ScanResultsListener {
}
