package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface WifiConnectFlow {

    void start();

    interface WifiScanStep {
        /**
         * Sets the wifi credentials to use.
         *
         * @param ssid       the network to connect to
         * @param password   serves as a password yo
         * @param capability <p>Describes the authentication, key management, and encryption schemes supported by the access point.
         * @return {@link ConnectStep}.
         */
        @NonNull
        ConnectStep withCredentials(@NonNull String ssid, @NonNull String password, @NonNull String capability);

        /**
         * Sets the wifi credentials to use.
         *
         * @param ssid     the network to connect to
         * @param password serves as a password yo
         * @return {@link ConnectStep}.
         */
        @NonNull
        ConnectStep connect(@NonNull String ssid, @NonNull String password);

        /**
         * Optional scanning listener to receive updates after each scan operation
         *
         * @param scanResultListener callback listener
         * @return {@link WifiConnectFlow} practically terminating the allowable syntax for this flow.
         */
        @NonNull
        WifiConnectFlow withScanListener(@Nullable com.xm.wifi.thanosfisherman.wifiutils.wifiScan.ScanResultsListener scanResultListener);

        void setDisconnectListener(@NonNull com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionSuccessListener scanResultListener);
    }


    interface ConnectStep {
        /**
         * Optional connect timeout to terminate scan if it takes too long to connect
         *
         * @param timeutMillis
         * @return {@link ConnectStep}.
         */
        @NonNull
        ConnectStep withTimeout(long timeutMillis);

        /**
         * Optional connect listener to receive updates after each connection operation
         *
         * @param callback connect listener
         * @return {@link WifiConnectFlow} practically terminating the allowable syntax for this flow.
         */
        @NonNull
        WifiConnectFlow withCallback(@Nullable com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener callback);
    }


}
