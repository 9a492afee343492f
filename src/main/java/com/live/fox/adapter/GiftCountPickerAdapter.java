/*
 * Lists count choices as single text rows; the protected constructor passes no list of items.
 */
package com.live.fox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;

public class GiftCountPickerAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null entry is skipped, leaving whatever text the recycled view already held.
        if(item == null) return;
        helper.setText(R.id.tv_item_count_picker,item);
    }

    protected GiftCountPickerAdapter() {
        super(R.layout.item_count_picker);
    }
}
