package com.live.fox.dialog;

import android.view.View;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A dialog with a list of child-clickable rows, a radio group of tabs and a follow-up result
 * dialog; the forwarders of this package hand it their events.
 */
public interface ItemChildClickHost {
    void handleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    void onRadioChecked(RadioGroup group, int checkedId);

    void onActionSuccess();
}
