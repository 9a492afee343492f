package com.live.fox.contract;

import com.live.fox.game.presenter.GamePeriodInfoView;

/**
 * View of a lottery sheet fed by LotteryPresenter: the current period plus the result codes of
 * failed requests.
 */
public interface LotteryView extends GamePeriodInfoView {
    void onCodeResult(int code, String msg);
}
