/*
 * Popup window that inflates the pop_anto_turn_question layout and shows it as a drop-down beside
 * the anchor view given to the constructor. The constructor sizes it to its content and makes it
 * focusable, so touches outside it dismiss it. A PopupCloseForwarder built on this popup receives
 * the dismissal. restoreAlpha sets the host window's alpha back to fully opaque.
 */
package com.live.fox.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.live.fox.R;

public class AutoTurnQuestionPopup extends PopupWindow {
    private View contentView;
    private Context context;
    private View anchorView;

    public AutoTurnQuestionPopup(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;

        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new PopupCloseForwarder(this));


        contentView = LayoutInflater.from(context).inflate(R.layout.pop_anto_turn_question, null);
        setContentView(contentView);

    }

    /**
     * The context must be an Activity, since it is cast to one to reach its window.
     */
    private void setWindowAlpha(float f, Context context) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = f;
        ((Activity) context).getWindow().setAttributes(layoutParams);
    }

    public void restoreAlpha() {
        setWindowAlpha(1f, context);
    }


    public void showAtAnchor() {
        // A negative x offset moves the popup 52 pixels left of the anchor's start edge.
        showAsDropDown(anchorView, -52, 0, Gravity.START);
    }
}
