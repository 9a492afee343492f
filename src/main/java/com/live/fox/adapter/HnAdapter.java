/*
 * Shows each MinuteTabItem as a radio button labelled with its title, whose checked state and text
 * colour follow the item's check flag.
 */
package com.live.fox.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.response.MinuteTabItem;

import java.util.List;

public class HnAdapter extends BaseQuickAdapter<MinuteTabItem, BaseViewHolder> {

    public HnAdapter(List<MinuteTabItem> data, int size) {
        super(R.layout.adapter_hn_item, data);

    }

    public void onSelectedChanged(int index) {

    }

    @Override
    protected void convert(BaseViewHolder holder, MinuteTabItem item) {

        RadioButton radioButton = holder.getView(R.id.tvGameFont);

        if (item.check) {
            // Checked rows use colorText and unchecked rows white, set on every bind so recycled
            // rows are recoloured.
            radioButton.setTextColor(mContext.getResources().getColor(R.color.colorText));
        } else {
            radioButton.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        radioButton.setText(item.getTitle());
        // The button itself takes no clicks, so taps reach llItem, registered below as a child
        // click, and the check mark changes only through item.check on the next bind.
        radioButton.setClickable(false);
        radioButton.setChecked(item.check);

        holder.addOnClickListener(R.id.llItem);

    }
}
