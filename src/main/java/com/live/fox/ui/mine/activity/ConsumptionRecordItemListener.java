/*
 * Forwards a row click from RecordAdapter to ConsumptionRecordActivity.openDetail.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.entity.RecordEntity;
import com.live.fox.ui.mine.activity.r2.RecordAdapter;

public final class ConsumptionRecordItemListener implements RecordAdapter.ItemClickListener {
    private final ConsumptionRecordActivity activity;

    public ConsumptionRecordItemListener(ConsumptionRecordActivity consumptionRecordActivity) {
        this.activity = consumptionRecordActivity;
    }

    @Override
    public final void onItemClick(int position, RecordEntity.CenterUserAssetsPlusVOSBean centerUserAssetsPlusVOSBean) {
        this.activity.openDetail(position, centerUserAssetsPlusVOSBean);
    }
}
