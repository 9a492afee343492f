/*
 * Builds one text row per channel, in list order, inside a vertical scrolling column. The rows are
 * made only here, in the constructor, so a changed list needs a new popup. The position passed
 * back is the channel's index in the given list.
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

import com.live.fox.entity.SupportBankEntity;

import java.util.List;

/**
 * Drop-down list of recharge channels (banks); the checked one is highlighted, a tap reports the
 * position and channel and closes the popup.
 */
public class RechargeChannelPopu extends PopupWindow {

    public interface ChannelSelectListener {
        void onChannelSelected(int position, SupportBankEntity entity);
    }

    public RechargeChannelPopu(Context context, List<SupportBankEntity> channels, ChannelSelectListener listener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < channels.size(); i++) {
            SupportBankEntity channel = channels.get(i);
            TextView row = new TextView(context);
            row.setText(channel.getBank());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The highlight comes from each entity's own check flag, so the caller marks the
            // chosen channel before building the popup.
            row.setTextColor(channel.isCheck() ? 0xFFFF5E8E : 0xFF333333);
            row.setPadding(padding, padding, padding, padding);
            final int position = i;
            row.setOnClickListener(v -> {
                // The popup closes before the listener runs, so the callback is free to open
                // another popup or leave the screen.
                dismiss();
                if (listener != null) {
                    listener.onChannelSelected(position, channel);
                }
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a transparent background set and the window outside-touchable and focusable, a tap
        // outside or the back key closes the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
