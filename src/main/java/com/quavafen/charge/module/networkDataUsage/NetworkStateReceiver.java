package com.quavafen.charge.module.networkDataUsage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/** Runs a callback each time the network connection changes (Wi-Fi, mobile or none). */
public class NetworkStateReceiver extends BroadcastReceiver {
    private static NetworkStateReceiver registered;
    private final Runnable onChange;

    private NetworkStateReceiver(Runnable onChange) {
        this.onChange = onChange;
    }

    /** Registers the callback, in place of the one registered before. */
    public static void register(Context context, Runnable onChange) {
        Context app = context.getApplicationContext();
        if (registered != null) {
            app.unregisterReceiver(registered);
        }
        registered = new NetworkStateReceiver(onChange);
        app.registerReceiver(registered, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onChange.run();
    }
}
