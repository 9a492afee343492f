package com.live.fox.contract;

import com.live.fox.game.presenter.GameResultView;

/**
 * View of a timed lottery sheet fed by LotteryGamePresenter: period, latest draws and the codes
 * of failed requests.
 */
public interface LotteryGameView extends GameResultView {
    void onErrorCode(int code, String msg);
}
