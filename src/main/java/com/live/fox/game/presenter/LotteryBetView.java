/*
 * View contract that shows loaded game period info and hides a progress indicator.
 */
package com.live.fox.game.presenter;

import com.live.fox.mvp.base.MvpView;
import com.live.fox.entity.response.GamePeriodInfoVO;

public interface LotteryBetView extends MvpView {

    void showGamePeriod(GamePeriodInfoVO info);

    void hideProgress();

}
