/*
 * Adapts the gift adapter's item-click callback to ObtainGiftFragment. Each click is forwarded
 * together with the RecyclerView this listener was built for, so the fragment knows which list the
 * tap came from.
 */
package com.live.fox.ui.live.anchorcard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.adapter.GiftAdapter;

/**
 * 礼物点击回调，包装类
 */
public final class ObtainGiftItemClickListener implements GiftAdapter.ItemClickListener {
    private final ObtainGiftFragment fragment;
    private final RecyclerView recyclerView;
    public ObtainGiftItemClickListener(ObtainGiftFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onItemClick(View view, int position) {
        fragment.onGiftItemClick(recyclerView, view, position);
    }
}
