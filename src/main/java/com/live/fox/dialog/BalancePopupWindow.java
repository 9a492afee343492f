/*
 * A popup that inflates the pop_game_balance layout at wrap-content size and drops it below the
 * anchor view given to the constructor. Construct it, then call showAtAnchor to display it.
 * Dismissal goes through a PopupDismissListener, and resetWindowAlpha sets the host activity's
 * window back to full opacity.
 */
package com.live.fox.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.live.fox.R;

public class BalancePopupWindow extends PopupWindow {
    private View contentView;
    private Context context;
    private View anchorView;

    public BalancePopupWindow(Context context, View anchorView) {
        super();
        this.context = context;
        this.anchorView = anchorView;
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a tap outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new PopupDismissListener(this));

        contentView = LayoutInflater.from(context).inflate(R.layout.pop_game_balance, null);
        setContentView(contentView);
    }

    /**
     * Casts the context to Activity, so only an Activity context works here. The edited params are
     * written back with setAttributes so the window applies them.
     */
    private void setWindowAlpha(float alpha, Context context) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public void showAtAnchor() {
        // showAsDropDown takes these offsets in raw pixels, not dp.
        int xOffset = -18;  // 向左偏移
        int yOffset = 0;

        // 显示在锚点下方，传递 X 和 Y 轴偏移量
        showAsDropDown(anchorView, xOffset, yOffset, Gravity.START);
    }
    /**
     * 重置背景透明度
     */
    public void resetWindowAlpha() {
        setWindowAlpha(1.0f, context);
    }
}
