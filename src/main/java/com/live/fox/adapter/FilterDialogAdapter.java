package com.live.fox.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.FilterItemEntity;

/**
 * Filter choices of the older transaction screen, one check box each; the selected one is
 * checked.
 */
public class FilterDialogAdapter extends BaseQuickAdapter<FilterItemEntity, BaseViewHolder> {

    public FilterDialogAdapter() {
        super(R.layout.item_transaction_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterItemEntity item) {
        CheckBox box = helper.getView(R.id.item_transaction_dialog_filter);
        box.setText(item.getName());
        box.setChecked(item.isSelect());
    }
}
