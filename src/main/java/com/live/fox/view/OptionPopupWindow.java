/*
 * Popup whose content is a column of centred text rows built by setOptions; a tap reports the
 * row's index to the select listener. Unlike GameTypePopup a tap does not dismiss it, so closing
 * is left to the caller. Its own OnDismissListener is adapted to the PopupWindow one.
 */
package com.live.fox.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Drop-down list of text options under an anchor; a tap reports the option's position.
 */
public class OptionPopupWindow extends PopupWindow {

    public interface OnOptionSelectListener {
        void onOptionSelect(int position);
    }

    /**
     * Inside this class this name hides PopupWindow.OnDismissListener, so
     * setOnDismissClickListener has to convert between them.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    private final Context context;
    private final LinearLayout list;
    private OnOptionSelectListener selectListener;

    public OptionPopupWindow(Context context) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside touch and focus lets a tap outside or the
        // back key close the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** Rebuilds the rows; the window may already be showing. */
    public void setOptions(List<String> options) {
        // Earlier rows are removed, so positions always index the latest list.
        list.removeAllViews();
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < options.size(); i++) {
            TextView row = new TextView(context);
            row.setText(options.get(i));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setTextColor(0xFF333333);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            final int position = i;
            row.setOnClickListener(v -> {
                // The listener is read at tap time, so it can be set before or after setOptions.
                if (selectListener != null) {
                    selectListener.onOptionSelect(position);
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnItemClickListener(OnOptionSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnDismissClickListener(OnDismissListener listener) {
        // The method reference becomes a PopupWindow.OnDismissListener; passing null clears it.
        setOnDismissListener(listener == null ? null : listener::onDismiss);
    }
}
