/*
 * Shows a confirm dialog with the no-network message; the first listener only dismisses it, the
 * second opens the system Wi-Fi picker with an implicit intent and then dismisses.
 */
package com.live.fox.utils;

import android.content.Context;
import android.content.Intent;

import com.live.fox.R;
import com.live.fox.dialog.DialogHelper2;

/**
 *网络错误提示弹窗
 */

public class NetworkDialogUtils {

    /**
     * 显示网络设置对话框，并提供跳转到WiFi选择页面的选项。
     */
    public static void showNetworkDialog(Context context) {
        // 使用 DialogHelper 显示提示对话框，告知用户当前无可用网络
        DialogHelper2.showConfirm(
                context,
                context.getString(R.string.net_work_off_tip_toset), // 提示消息
                (view, dialog) -> dialog.dismiss(),  // 关闭对话框
                (view, dialog) -> { // 打开WiFi选择页面
                    Intent intent = new Intent();
                    intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                    // If no activity handles the action, startActivity throws and dismiss is not
                    // reached.
                    context.startActivity(intent);
                    dialog.dismiss();
                }
        );
    }
}
