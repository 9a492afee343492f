/*
 * Renders each bet-cart entry with its title, its stake as amount times multiple, its odds line
 * and its bet name. Click hooks are added for the trash icon and the row.
 */
package com.live.fox.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.utils.NumberFormatUtils;

import java.util.List;

public class BetCartAdapter extends BaseQuickAdapter<MinuteTabItem, BaseViewHolder> {
    public BetCartAdapter(List<MinuteTabItem> data) {
        super(R.layout.adapter_minute_cart, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MinuteTabItem item) {
        holder.setText(R.id.tvBigOrSmall, item.getTitle());

        // Double.parseDouble throws on text that is not a number; the parsed amount is shown, then
        // "X", then mutiple.
        holder.setText(R.id.tvBetMoney, NumberFormatUtils.trimTrailingZeros(Double.parseDouble(item.betMoney)) + "X" + item.mutiple);

        if (TextUtils.isEmpty(item.getTabTitle())) {
            holder.setText(R.id.tvRatio, ("1" + mContext.getString(R.string.stakes) + item.mutiple));
        } else {
            // When there is a tab title, the ratio line starts with that title and a space before
            // "1", the stakes text and mutiple; without one, that prefix is dropped.
            holder.setText(R.id.tvRatio, (item.getTabTitle() + " 1" + mContext.getString(R.string.stakes) + item.mutiple));
        }
        Log.e("convert", "======item====》" + item.toString());
        // Ids containing yncp30s show the raw type; all others show type_text_show, and setGone
        // hides tvBetName when the chosen text is empty.
        if (!TextUtils.isEmpty(item.getId()) && item.getId().contains("yncp30s")) {
            holder.setText(R.id.tvBetName, item.type);
            holder.setGone(R.id.tvBetName, !TextUtils.isEmpty(item.type));
        } else {
            holder.setText(R.id.tvBetName, item.type_text_show);
            holder.setGone(R.id.tvBetName, !TextUtils.isEmpty(item.type_text_show));
        }

        holder.addOnClickListener(R.id.ivTrash);
        holder.addOnClickListener(R.id.rrl);
    }
}
