package com.live.fox.ui.mine.activity.moneyout;

import android.os.Bundle;

/**
 * The anchor's cash withdrawals of live income (type 2 of MoneyOutFragments), shown on the
 * income screen.
 */
public class WithdrawRecordFragment extends MoneyOutFragments {

    public static WithdrawRecordFragment newInstance() {
        WithdrawRecordFragment fragment = new WithdrawRecordFragment();
        Bundle args = new Bundle();
        args.putInt("type", 2);
        fragment.setArguments(args);
        return fragment;
    }
}
