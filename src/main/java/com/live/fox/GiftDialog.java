package com.live.fox;

import android.content.Context;

import com.live.fox.adapter.GiftAdapter2;
import com.live.fox.entity.Gift;

import android.view.View;

import java.util.List;

/**
 * Grid adapter of one gift category page in the gift panel (named a dialog by its callers).
 * Rows and selection work as in GiftAdapter2; clicks go to an {@link OnGiftSelectListener}.
 */
public class GiftDialog extends GiftAdapter2 {

    /** Told which gift of the page was tapped. */
    public interface OnGiftSelectListener {
        void onGiftSelect(View view, int position, Gift gift);
    }

    public GiftDialog(Context context, List<Gift> gifts, String title, boolean isBag) {
        super(context, gifts, title, isBag);
    }

    public void setOnItemClickListener(OnGiftSelectListener listener) {
        setOnItemClickListener(listener == null ? null : (GiftAdapter2.OnItemClickListener) listener::onGiftSelect);
    }

    /** Marks only this position with the status (1 selected, 2 sending) and redraws the page. */
    public void updateItemStatus(int position, int status) {
        selectGift(position, status);
    }
}
