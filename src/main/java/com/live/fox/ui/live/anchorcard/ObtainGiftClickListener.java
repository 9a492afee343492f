/*
 * Turns a click on a gift-grid item into a call on the obtain-gift fragment. It also passes along
 * the RecyclerView it was built with, so the fragment gets the grid together with the clicked view
 * and position.
 */
package com.live.fox.ui.live.anchorcard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.adapter.GiftGridAdapter;

public final class ObtainGiftClickListener implements GiftGridAdapter.OnItemClickListener {
    private final ObtainGiftFragment fragment;
    private final RecyclerView recyclerView;

    public ObtainGiftClickListener(ObtainGiftFragment obtainGiftFragment, RecyclerView recyclerView) {
        this.fragment = obtainGiftFragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onItemClick(View view, int i) {
        // The stored grid is passed first, then the clicked view and index, unchanged.
        fragment.onGiftItemClick(recyclerView, view, i);
    }
}
