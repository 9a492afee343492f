/*
 * Channel-pick callback for RechargeChannelPopu: it keeps the View given at construction and, when
 * a channel is chosen, passes that view together with the position and SupportBankEntity to
 * handleChannelSelected.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.entity.SupportBankEntity;
import com.live.fox.ui.mine.activity.RechargeActivity.RechargeConfirmHandler;
import com.live.fox.view.RechargeChannelPopu;

public final class RechargeChannelListener implements RechargeChannelPopu.ChannelSelectListener {
    private final RechargeConfirmHandler activity;
    private final View view;

    public RechargeChannelListener(RechargeConfirmHandler activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onChannelSelected(int position, SupportBankEntity entity) {
        activity.handleChannelSelected(view, position, entity);
    }
}
