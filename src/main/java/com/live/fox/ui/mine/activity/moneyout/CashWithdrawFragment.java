package com.live.fox.ui.mine.activity.moneyout;

import android.view.View;

import com.live.fox.base.BaseFragment;

/**
 * Base of the cash-withdrawal record pages: taps on a page's own views (its retry row) come to
 * onViewClick through ClickDelegate.
 */
public abstract class CashWithdrawFragment extends BaseFragment {

    public abstract void onViewClick(View view);
}
