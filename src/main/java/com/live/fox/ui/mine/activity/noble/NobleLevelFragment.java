package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.dialog.TipDialog;
import com.live.fox.ui.mine.activity.RechargeActivity;

/**
 * The grade page of NobleBadgeFactory whose confirm dialogs are TipDialog fragments: the same
 * privileges, price and purchase, reached through the TipDialog button listeners.
 */
public class NobleLevelFragment extends NobleBadgeFactory {

    /** TipDialog cancel: closes it. */
    static void onDialogCancel(View v, TipDialog dialog) {
        dialog.dismiss();
    }

    /** TipDialog cancel of the recharge offer: closes it. */
    static void onRechargeCancel(View v, TipDialog dialog) {
        dialog.dismiss();
    }

    public void onAdapterItemClick(BaseQuickAdapter adapter, View v, int position) {
        onItemClick(adapter, v, position);
    }

    /** Purchase of grade position confirmed in a TipDialog. */
    public void onItemDialogConfirm(int position, View v, TipDialog dialog) {
        dialog.dismiss();
        buy(position);
    }

    /** Recharge chosen in a TipDialog. */
    public void onDialogConfirm(View v, TipDialog dialog) {
        dialog.dismiss();
        RechargeActivity.start(requireActivity());
    }
}
