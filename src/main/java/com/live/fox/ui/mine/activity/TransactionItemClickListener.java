/*
 * Item-click singleton for the transaction list, set on the adapter by
 * TransactionFragment.initViews.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.entity.TransactionEntity;

public final class TransactionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public static final TransactionItemClickListener INSTANCE = new TransactionItemClickListener();

    /**
     * The private constructor keeps INSTANCE the only object.
     */
    private TransactionItemClickListener() {
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Looks up the clicked row and casts it to CenterUserAssetsPlusVOSDTO; the cast throws
        // ClassCastException if the adapter holds another type.
        TransactionEntity.CenterUserAssetsPlusVOSDTO centerUserAssetsPlusVOSDTO = (TransactionEntity.CenterUserAssetsPlusVOSDTO) baseQuickAdapter.getData().get(i);
    }
}
