/*
 * Watches connectivity broadcasts and reports each change to a single static listener as Wi-Fi
 * connected, mobile connected, or disconnected. A caller first calls register with a listener,
 * which stores it and attaches one shared receiver to the application context; unregister clears
 * the listener and detaches that receiver. Because the listener, the receiver and the registered
 * flag are all static, only one listener is served at a time, and a second register replaces the
 * first.
 */
package com.live.fox.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkMonitor {
    /**
     * Shared by register, unregister and the receiver; every dispatch checks it for null, so
     * broadcasts arriving after unregister are dropped silently.
     */
    private static NetworkListener listener;
    public interface NetworkListener {
        void onWifiConnected();
        void onMobileConnected();
        void onDisconnected();
    }

    /**
     * Set true by register so unregister only tries to detach a receiver that was attached at some
     * point.
     */
    private static boolean registered;
    /**
     * One receiver instance for the whole process, so register and unregister always refer to the
     * same object the system knows.
     */
    private static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // No active network means the device is offline, so the same disconnected callback
                // is used as for unknown types.
                if (activeNetwork != null) {
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                        // Wi-Fi connected
                        if (listener != null) {
                            listener.onWifiConnected();
                        }
                    }
                    else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // Mobile network connected
                        if (listener != null) {
                            listener.onMobileConnected();
                        }
                    }
                    else {
                        // Other network type
                        if (listener != null) {
                            listener.onDisconnected();
                        }
                    }
                }
                else {
                    if (listener != null) {
                        listener.onDisconnected();
                    }
                }
            }
        }
    };

    public static void unregister(Context context) {
        // Cleared before unregistering so no callback fires during teardown, even if
        // unregisterReceiver throws.
        listener = null;
        try {
            if (registered) {
                context.getApplicationContext().unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            Log.e("NetworkChange", "网络注册监听——解除监听报错" + e.toString());
        }
    }

    public static void register(Context context, NetworkListener listener) {
        NetworkMonitor.listener = listener;
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The application context keeps the receiver from being tied to, and leaking, a
        // short-lived Activity context.
        context.getApplicationContext().registerReceiver(receiver, filter);
        registered = true;
    }
}
