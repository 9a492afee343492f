package com.live.fox.ui.mine.activity.gamerecord;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A bet record list that opens a row when it is tapped.
 */
public interface BetRecordItemClickHandler {
    void handleItemClick(BaseQuickAdapter adapter, View view, int position);
}
