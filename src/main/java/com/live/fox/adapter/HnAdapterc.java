/*
 * Shows each Nums entry as a radio button labelled with its number, whose checked state and text
 * colour follow the entry's check flag.
 */
package com.live.fox.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.response.Nums;

import java.util.ArrayList;

public class HnAdapterc extends BaseQuickAdapter<Nums, BaseViewHolder> {

    public HnAdapterc(ArrayList<Nums> data, int size) {
        super(R.layout.adapter_hn_item, data);

    }

    public void onSelectedChanged(int index) {

    }

    @Override
    protected void convert(BaseViewHolder holder, Nums item) {

        RadioButton radioButton = holder.getView(R.id.tvGameFont);

        if (item.check) {
            // Checked entries use colorText and the rest white; both branches run on every bind so
            // recycled rows are recoloured.
            radioButton.setTextColor(mContext.getResources().getColor(R.color.colorText));
        } else {
            radioButton.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        radioButton.setText(item.getNum() + "");
        // Clicks are turned off on the button, so taps go to the llItem child click, and the
        // checked look comes only from item.check.
        radioButton.setClickable(false);
        radioButton.setChecked(item.check);

        holder.addOnClickListener(R.id.llItem);

    }
}
