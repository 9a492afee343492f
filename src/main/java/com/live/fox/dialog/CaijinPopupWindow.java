/*
 * A tip popup of fixed 199dp width, built around one text view from pop_mine_caijin and positioned
 * against the anchor view given at construction. showBelow and showAbove each reset the text's
 * padding and background before showing, so one instance can switch sides between showings.
 * restoreWindowAlpha sets the host activity's window back to fully opaque.
 */
package com.live.fox.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.utils.o1.DensityUtils;

public class CaijinPopupWindow extends PopupWindow {
    private Context context;
    private View contentView;
    private View anchorView;
    private TextView tipsView;

    public CaijinPopupWindow(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;

        setWidth(DensityUtils.dpToPx(context, 199.0f));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable together lets a tap outside the popup dismiss it.
        // The dismiss listener forwarder receives this window.
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new PopupDismissForwarder(this));

        contentView = LayoutInflater.from(context).inflate(R.layout.pop_mine_caijin, null);
        setContentView(contentView);

        tipsView = contentView.findViewById(R.id.tvTips);
    }

    /**
     * 设置窗口透明度
     *
     * @param alpha 透明度 0.0-1.0 0 代表完全透明 1 代表完全不透明
     */
    private void setWindowAlpha(float alpha, Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void restoreWindowAlpha() {
        setWindowAlpha(1.0f, context);
    }

    public void showBelow() {
        // The larger 7dp padding goes on the side facing the anchor: the top here, the bottom in
        // showAbove.
        tipsView.setPadding(
                DensityUtils.dpToPx(context, 11.0f), DensityUtils.dpToPx(context, 7.0f), DensityUtils.dpToPx(context, 11.0f), DensityUtils.dpToPx(context, 3.0f)
        );
        tipsView.setBackgroundResource(R.drawable.ic_mine_cj_up);
        showAsDropDown(anchorView, -DensityUtils.dpToPx(context, 10.0f), 0, Gravity.BOTTOM);
    }

    public void showAbove() {
        tipsView.setPadding(
                DensityUtils.dpToPx(context, 11.0f), DensityUtils.dpToPx(context, 3.0f), DensityUtils.dpToPx(context, 11.0f), DensityUtils.dpToPx(context, 7.0f)
        );
        tipsView.setBackgroundResource(R.drawable.ic_mine_cj_down);
        // The -56dp y offset moves the popup up from its drop-down position. Both show methods
        // shift it 10dp to the left.
        showAsDropDown(anchorView, -DensityUtils.dpToPx(context, 10.0f), -DensityUtils.dpToPx(context, 56.0f), Gravity.TOP);
    }
}
