/*
 * Watches connectivity broadcasts and reports each change to a single listener as Wi-Fi, mobile or
 * disconnected. register stores the listener and attaches one shared receiver to the application
 * context for CONNECTIVITY_ACTION; each broadcast then asks ConnectivityManager for the active
 * network and calls one callback. unregister clears the listener and detaches the receiver. All
 * state is static, so a later register replaces the earlier listener.
 */
package com.live.fox.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkMonitor {
    private static NetworkListener listener;
    private static boolean registered = false;

    /**
     * One receiver instance is shared, so register and unregister must be given it, not a new one.
     */
    private static BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetInfo = connectivityManager

                        .getActiveNetworkInfo();

                // No active network at all is reported as disconnected.
                if (activeNetInfo != null) {

                    if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        // Each callback is guarded because unregister sets the listener to null
                        // while a broadcast may still arrive.
                        if (listener != null) {
                            listener.onWifiConnected();
                        }
                    } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        if (listener != null) {
                            listener.onMobileConnected();
                        }
                    } else {
                        if (listener != null) {
                            listener.onDisconnected();
                        }
                    }

                } else {
                    if (listener != null) {
                        listener.onDisconnected();
                    }
                }
            }
        }
    };

    public static void unregister(Context context) {
        // unregisterReceiver throws if the receiver is not registered; the exception is caught and
        // only logged.
        try {
            if (registered) {
                listener = null;
                // 移除广播接收器
                context.getApplicationContext().unregisterReceiver(connectivityReceiver);
            }
        } catch (Exception err) {
            Log.e("NetworkChange", "网络注册监听——解除监听报错" + err.toString());
        }
    }

    public static void register(Context context, NetworkListener networkListener) {

        listener = networkListener;

        IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        // Registering on the application context keeps the receiver independent of the lifetime of
        // the activity or service passed in.
        context.getApplicationContext().registerReceiver(connectivityReceiver, connectivityFilter);

        registered = true;
    }

    /**
     * Exactly one of these methods is called for each connectivity broadcast received while a
     * listener is set.
     */
    public interface NetworkListener {

        void onMobileConnected();

        void onWifiConnected();

        void onDisconnected();
    }
}
