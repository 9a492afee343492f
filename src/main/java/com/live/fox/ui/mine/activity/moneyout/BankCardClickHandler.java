package com.live.fox.ui.mine.activity.moneyout;

import android.view.View;

/**
 * A bank card screen that takes its view clicks through MoneyOutOnClickListener.
 */
public interface BankCardClickHandler {

    void onViewClick(View view);
}
