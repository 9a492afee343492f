/*
 * Click listener that holds a history row's container, icon and view holder. On a click it passes
 * them, with the clicked view, to HistoryDialog.HistoryAdapter.onItemClicked, which does the row's
 * click handling.
 */
package com.live.fox.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;

public final class ItemClickListener implements View.OnClickListener {
    private final LinearLayout container;
    private final ImageView icon;
    private final BaseViewHolder holder;

    public ItemClickListener(LinearLayout linearLayout, ImageView imageView, BaseViewHolder baseViewHolder) {
        this.container = linearLayout;
        this.icon = imageView;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        HistoryDialog.HistoryAdapter.onItemClicked(this.container, this.icon, this.holder, view);
    }
}
