/*
 * Runtime permission helper built around a shared instance and a helper activity. When the class
 * loads, it reads the app's requested permissions. PermissionActivity runs activityCallback first.
 * On API 23 and later it may hand off to the rationale listener; otherwise it requests
 * declaredPermissions. The result sorts each permission into granted, denied and denied-forever
 * lists, and notifyResult reports to listener2 and resultCallback, then drops all callbacks.
 */
package com.live.fox.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * <pre>
 *     desc  : Android 6.0 权限请求框架
 * </pre>
 */
public final class PermissionUtils {
    /**
     * notifyResult compares the size of this set with the granted count to decide between
     * onGranted and onDenied.
     */
    private Set<String> requiredPermissions;


    public interface PermissionResultCallback {
        /**
         * 全部允许时回调
         *
         * @param granted 已允许的权限
         */
        void onGranted(List<String> granted);

        /**
         * 有权限被拒绝时回调
         *
         * @param deniedForever 禁止 ， 不再询问
         * @param denied        拒绝
         */
        void onDenied(List<String> deniedForever, List<String> denied);

    }

    public interface ActivityCallback {
        void onActivityCreate(Activity activity);
    }

    private PermissionResultCallback resultCallback;
    private ActivityCallback activityCallback;

    /**
     * Reads the permissions that a package requests in its manifest; an unknown package name logs
     * the exception and yields an empty list.
     */
    public static List<String> getPackagePermissions(String packageName) {
        PackageManager pm = AppManager.getApplication().getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            return Arrays.asList(packageInfo.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    /**
     * list of Declared permission
     */
    private List<String> declaredPermissions;

    /**
     * list of granted permission
     */
    private List<String> grantedPermissions;

    /**
     * list of denied permission
     */
    private List<String> deniedPermissions;
    private List<String> deniedForever;

    /**
     * PermissionActivity reaches all request state and callbacks through this static field.
     */
    private static PermissionUtils instance;

    /**
     * 需要向用户显示权限说明时回调
     */
    private RationaleListener rationaleListener;

    public interface RationaleListener {
        /**
         * 回调方法
         */
        void onRationale(ProceedCallback callback);

        interface ProceedCallback {
        }
    }

    public interface PermissionListener2 {
        /**
         * 全部允许时回调
         */
        void onGranted();

        /**
         * 有权限被拒绝时回调
         */
        void onDenied();


    }

    /**
     * Runs the rationale listener at most once per request. It stops at the first declared
     * permission for which the system advises showing a rationale, classifies all permissions,
     * calls onRationale and returns true so the activity finishes without requesting. The listener
     * is cleared afterwards, whether it fired or not.
     */
    private boolean handleRationale(Activity activity) {
        boolean shown = false;
        if (rationaleListener != null) {
            // check whether there is any DENIED permission
            for (String permission : declaredPermissions) {
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    classifyPermissions(activity);

                    // notify a permission is denied
                    rationaleListener.onRationale(new RationaleListener.ProceedCallback() {
                    });

                    shown = true;
                    break;
                }
            }
            rationaleListener = null;
        }

        return shown;
    }

    /**
     * Sorts every declared permission into the granted or denied list, and also adds a denied one
     * to deniedForever when no rationale is advised.
     */
    private void classifyPermissions(Activity activity) {
        for (String permission : declaredPermissions) {
            // add granted permission
            if (isGranted(permission)) {
                grantedPermissions.add(permission);
            } else {
                // add all denied permission
                deniedPermissions.add(permission);
                // 用户已选择不再询问时 shouldShowRequestPermissionRationale 返回 false
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    deniedForever.add(permission);
                }
            }
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so there they always count as granted.
     */
    private static boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PackageManager.PERMISSION_GRANTED == androidx.core.content.ContextCompat.checkSelfPermission(AppManager.getApplication(), permission);
    }

    /**
     * Classification has to come first, because notifyResult reads the filled lists.
     */
    private void onPermissionResult(Activity activity) {
        classifyPermissions(activity);
        notifyResult();
    }

    /**
     * The request succeeds when nothing was declared or the granted count equals the required
     * count. With 3 required and 3 granted, onGranted runs; with 3 required, 2 granted and 1
     * denied, onDenied receives that one denied permission. If the counts differ but nothing was
     * denied, neither callback runs. Each listener is cleared after use, so a later result cannot
     * reach it.
     */
    private void notifyResult() {
        if (listener2 != null) {
            if (declaredPermissions.size() == 0 || requiredPermissions.size() == grantedPermissions.size()) {
                listener2.onGranted();
            }else {
                if (!deniedPermissions.isEmpty()) {
                    listener2.onDenied();
                }
            }
            listener2 = null;
        }

        if (resultCallback != null) {
            if (declaredPermissions.size() == 0 || requiredPermissions.size() == grantedPermissions.size()) {
                resultCallback.onGranted(grantedPermissions);
            } else {
                if (!deniedPermissions.isEmpty()) {
                    resultCallback.onDenied(deniedForever, deniedPermissions);
                }
            }
            resultCallback = null;
        }
        // The remaining callbacks are dropped too, which ends the request.
        rationaleListener = null;
        activityCallback = null;

    }

    static {
        // Needs AppManager's application to be available at class load, because getAppPermissions
        // reads it.
        getAppPermissions();
    }

    public static List<String> getAppPermissions() {
        return getPackagePermissions(AppManager.getApplication().getPackageName());
    }

    /**
     * Helper activity that carries out a request using the shared instance. It finishes after the
     * rationale path, when there is nothing to request, or once the system returns a result.
     */
    public static class PermissionActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {

            // The activity callback runs before super.onCreate.
            if (instance.activityCallback != null) {
                instance.activityCallback.onActivityCreate(this);
            }
            super.onCreate(savedInstanceState);

            // On API 23 and later, a shown rationale closes the activity without requesting,
            // leaving the next step to the rationale listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // check whether there is any DENIED permission
                if (instance.handleRationale(this)) {

                    finish();
                    return;
                }
            }

            // With an empty declared list there is nothing to ask, so the activity finishes right
            // away.
            if (instance.declaredPermissions != null) {
                final int length = instance.declaredPermissions.size();
                if (length > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Request code 1 is the only one used, and the result handler does not
                        // check it.
                        requestPermissions(instance.declaredPermissions.toArray(new String[length]), 0x01);
                    }
                } else {
                    finish();
                }
            }
        }

        /**
         * The grant arrays from the system are not read; each permission is checked again in
         * classifyPermissions, then the callbacks run and the activity closes.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            instance.onPermissionResult(this);

            finish();
        }
    }

    /**
     * Listener without lists; notifyResult reports to it before resultCallback.
     */
    private PermissionListener2 listener2;
}
