/*
 * Popup with one text row per game type inside a scroll view. setData builds the rows and keeps
 * the list, and refreshChecked colours each row from its item's isCheck flag. The flags are read
 * again whenever the one-argument showAsDropDown is called, so changed checks on the same items
 * show without another setData. A tap on a row dismisses the popup, then reports that row's index
 * into the kept list.
 */
package com.live.fox.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.live.fox.entity.GameListItem;

import java.util.List;

/**
 * Drop-down of game types; the checked type is highlighted, a tap reports its position and closes
 * the popup.
 */
public class GameTypePopup extends PopupWindow {

    public interface PositionSelectListener {
        void onPositionChanged(int position);
    }

    private static final int COLOR_CHECKED = 0xFFFF5E8E;
    private static final int COLOR_NORMAL = 0xFF333333;

    private final Context context;
    private final LinearLayout list;
    private PositionSelectListener listener;
    /**
     * The list as given to setData, not a copy; refreshChecked reads it on later showings.
     */
    private List<GameListItem> items;

    public GameTypePopup(Context context) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside touch and focus, so a tap outside or
        // the back key closes the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** Positions reported later index into this same list. */
    public void setData(List<GameListItem> data) {
        this.items = data;
        list.removeAllViews();
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        // A null list throws here; an empty one leaves the popup blank.
        for (int i = 0; i < data.size(); i++) {
            TextView row = new TextView(context);
            row.setText(data.get(i).getTypeName());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setPadding(padding * 2, padding, padding * 2, padding);
            // Each row holds its own copy of the index, so each reports its own position.
            final int position = i;
            row.setOnClickListener(v -> {
                // The popup is already closed when the listener runs.
                dismiss();
                if (listener != null) {
                    listener.onPositionChanged(position);
                }
            });
            list.addView(row);
        }
        refreshChecked();
    }

    public void setOnItemClickListener(PositionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(android.view.View anchor) {
        refreshChecked();
        super.showAsDropDown(anchor);
    }

    private void refreshChecked() {
        if (items == null) {
            return;
        }
        // Stops at the shorter of rows and items, since the kept list can change size after the
        // rows were built.
        for (int i = 0; i < list.getChildCount() && i < items.size(); i++) {
            ((TextView) list.getChildAt(i)).setTextColor(items.get(i).isCheck() ? COLOR_CHECKED : COLOR_NORMAL);
        }
    }
}
