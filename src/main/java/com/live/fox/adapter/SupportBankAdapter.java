/*
 * Shows supported banks as a single-choice list of checkboxes. Only the row whose adapter position
 * equals selectedPosition is checked, and row 0 starts out selected.
 */
package com.live.fox.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.SupportBankEntity;

public class SupportBankAdapter extends BaseQuickAdapter<SupportBankEntity, BaseViewHolder> {

    private int selectedPosition = 0;

    public SupportBankAdapter() {
        super(R.layout.item_check_box);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full rebind is what unchecks the previously selected row, since each row's state is
        // recomputed only in convert.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SupportBankEntity item) {
        CheckBox cBox = helper.getView(R.id.recharge_support_bank);
        cBox.setChecked(helper.getAdapterPosition() == selectedPosition);
        cBox.setText(item.getBank());
    }
}
