/*
 * Lists recharge price options for item types 3 and 2, which share one layout, and highlights the
 * row whose layout position equals selectedPosition with a red-stroked background and a visible
 * select mark.
 */
package com.live.fox.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.BalanceUnit;
import com.live.fox.R;
import com.live.fox.entity.RecharegPrice;
import com.live.fox.utils.NumberFormatUtils;

import java.util.List;

public class MoneyAdapter extends BaseMultiItemQuickAdapter {

    private int selectedPosition = 0;

    public MoneyAdapter(List data) {
        super(data);
        addItemType(3, R.layout.item_rechargemoney);
        addItemType(2, R.layout.item_rechargemoney);
    }

    /**
     * Does not notify the adapter, so the caller must refresh the rows for the highlight to move.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    protected void convertPrice(BaseViewHolder helper, RecharegPrice item) {
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.setBackgroundRes(R.id.llbg, R.drawable.shape_white_stroke_red_corners_8);
            helper.setVisible(R.id.item_select, true);
        } else {
            helper.setBackgroundRes(R.id.llbg, R.drawable.shape_corners_8_f7f7ff);
            helper.setVisible(R.id.item_select, false);
        }
        // Integer division by 100 drops the remainder: a getUserRmb of 12345 shows as 123, with
        // commas added as needed and the balance unit appended.
        helper.setText(R.id.tv_money1, NumberFormatUtils.formatWithCommas(item.getUserRmb() / 100L) + BalanceUnit.getUnit());
        helper.setText(R.id.tv_money2, NumberFormatUtils.formatWithCommas(item.getGoldCoin()));
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertPrice(helper, (RecharegPrice) item);
    }
}
