/*
 * Shows each filter type as a checkbox whose tick follows the entity's select flag.
 */
package com.live.fox.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.FilterTypeEntity;

public class FilterDialogAdapter2 extends BaseQuickAdapter<FilterTypeEntity, BaseViewHolder> {

    public FilterDialogAdapter2() {
        super(R.layout.item_transaction_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterTypeEntity item) {
        CheckBox mCheckBox = helper.getView(R.id.item_transaction_dialog_filter);
        // The activity language text is used only when the asset name is empty and the language
        // text is not; otherwise the asset name is shown, even when it is empty.
        if (TextUtils.isEmpty(item.getAssertName()) && !TextUtils.isEmpty(item.getActivityLanguage())) {
            mCheckBox.setText(item.getActivityLanguage());
        } else {
            mCheckBox.setText(item.getAssertName());
        }
        mCheckBox.setChecked(item.isSelect());
        // The selected state is set on for every row, separately from the checked state.
        mCheckBox.setSelected(true);
    }


}
