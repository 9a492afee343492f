/*
 * Connectivity checks for the app. isConnected asks the application's ConnectivityManager for the
 * active network. isAvailableByPing2 and its two wrappers run a shell ping, treat exit code 0 as
 * reachable and block the caller for up to about five seconds. hasInternetCapability asks whether
 * the active network is validated, on API 23 and later.
 */
package com.live.fox.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

public final class NetworkUtils {

    /**
     * 当前网络是否可用
     */
    public static boolean isConnected() {
        NetworkInfo info = activeNetworkInfo();
        // No active network, or no ConnectivityManager, counts as not connected.
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) AppManager
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 检测是否ping的通
     */
    public static boolean isAvailableByPing2(String downUrl) {
        // ping的地址，可以换成稳定可靠的国内地址
        String ip = "223.5.5.5";
        // A null or empty host falls back to the default address.
        if (downUrl != null && downUrl.length() > 0) {
            ip = downUrl;
        }
        // -c 1 sends a single echo request and -w 5 stops after 5 seconds, so one lost reply is
        // enough to report the host unreachable.
        ShellUtils.CommandResult result = ShellUtils.execCmd(
                String.format("ping -c 1 -w 5 %s", ip), false);
        boolean ret = result.result == 0;
        // Both output streams are only logged; the result depends on the exit code alone.
        if (result.errorMsg != null) {
            Log.d("NetworkUtils", "isAvailableByPing() called" + result.errorMsg);
        }
        if (result.successMsg != null) {
            Log.d("NetworkUtils", "isAvailableByPing() called" + result.successMsg);
        }
        return ret;
    }

    /** Whether host answers a ping (blocks up to about 5 s; call off the main thread). */
    public static boolean isHostReachable(String host) {
        return isAvailableByPing2(host);
    }

    public static boolean isAvailableByPingDefault() {
        return isAvailableByPing2(null);
    }

    /**
     * 网络类型
     */
    public enum NetworkType {
        NETWORK_WIFI,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    public static boolean hasInternetCapability(Context context) {
        if(context == null) return true;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network nw      = cm.getActiveNetwork();
            NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);
            // VALIDATED means the system has checked that the network actually reaches the
            // internet, not just that a link is up.
            return actNw != null && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        return false;
    }
}
