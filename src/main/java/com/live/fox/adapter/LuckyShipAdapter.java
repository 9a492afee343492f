/*
 * Shows one row per MinuteTabItem tab, each with a title and a nested grid of that tab's bet
 * options whose column count comes from the tab. Every bind builds a fresh inner adapter; child
 * clicks on an option's llItem go to a LuckyShipChildClickListener holding this adapter and the
 * tab's holder, and onChildItemClick passes the tab position, option position and inner adapter on
 * to the dialog.
 */
package com.live.fox.adapter;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.dialog.LuckyAirshipDialog;
import com.live.fox.entity.response.MinuteTabItem;

public class LuckyShipAdapter extends BaseQuickAdapter {

    private LuckyAirshipDialog dialog;
    /**
     * Reassigned on every bind, so it refers only to the inner adapter of the most recently bound
     * tab.
     */
    private BaseQuickAdapter itemAdapter;

    public LuckyShipAdapter(LuckyAirshipDialog dialog) {
        super(R.layout.adapter_luckyship_tab_item);
        this.dialog = dialog;
    }

    /**
     * The tab index is read from the outer holder at click time, so it follows later moves of the
     * row.
     */
    public void onChildItemClick(BaseViewHolder helper, BaseQuickAdapter adapter, View view, int position) {
        dialog.onBetItemClick(helper.getAdapterPosition(),position,adapter);
    }

    protected void bindTab(BaseViewHolder helper, MinuteTabItem item) {
        helper.setText(R.id.tvTitle, item.getTabTitle());
        RecyclerView rvItem = helper.getView(R.id.rvItem);
        rvItem.setLayoutManager(new GridLayoutManager(dialog.getActivity(), item.getSpanCount()));
        itemAdapter = new BaseQuickAdapter<MinuteTabItem, BaseViewHolder>(R.layout.adapter_luckyship_item, item.getItems()) {
            @Override
            protected void convert(@NonNull final BaseViewHolder helper, final MinuteTabItem item) {
                helper.setText(R.id.tvGameFont,item.getTitle());
                RadioButton tvGameFont = helper.getView(R.id.tvGameFont);
                // Made non-clickable so taps fall to llItem, which is registered for child clicks;
                // the button only mirrors item.check.
                tvGameFont.setClickable(false);
                tvGameFont.setChecked(item.check);
                helper.setGone(R.id.ivTop, item.check);
                helper.setText(R.id.tvGameRatio,String.valueOf(item.getOdds()));
                if (item.check){
                    helper.getView(R.id.llItem).setBackgroundResource(R.drawable.ic_game_yuxx_white_bg);
                } else {
                    helper.getView(R.id.llItem).setBackgroundResource(R.drawable.ic_game_yuxx_bg);
                }
                helper.addOnClickListener(R.id.llItem);
            }
        };
        rvItem.setAdapter(itemAdapter);
        itemAdapter.setOnItemChildClickListener(new LuckyShipChildClickListener(this,helper));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindTab(helper, (MinuteTabItem) item);
    }
}
