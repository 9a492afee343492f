/*
 * Presenter type pairing the period model with the lottery bet view.
 */
package com.live.fox.game.presenter;

import com.live.fox.base.BasePresenter;

public abstract class GamePeriodPresenter extends BasePresenter<GamePeriodModel, LotteryBetView> {

}
