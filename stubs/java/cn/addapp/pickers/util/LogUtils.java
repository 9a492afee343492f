// Stand-in for AndroidPicker (cn.addapp.pickers), not served here.
package cn.addapp.pickers.util;

import android.util.Log;

public class LogUtils {
    public static void verbose(Object caller, String message) {
        Log.v(caller == null ? "pickers" : caller.getClass().getSimpleName(), message);
    }
}
