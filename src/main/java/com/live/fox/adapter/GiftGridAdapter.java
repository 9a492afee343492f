package com.live.fox.adapter;

import android.content.Context;

import com.live.fox.entity.Gift;

import java.util.List;

/**
 * The gift grid page (GiftAdapter) under the name the anchor-card gift picker's click listener
 * uses; its OnItemClickListener is GiftAdapter's ItemClickListener.
 */
public class GiftGridAdapter extends GiftAdapter {

    public interface OnItemClickListener extends GiftAdapter.ItemClickListener {
    }

    public GiftGridAdapter(Context context, List<Gift> gifts, int page) {
        super(context, gifts, page);
    }
}
