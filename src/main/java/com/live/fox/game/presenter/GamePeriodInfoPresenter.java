/*
 * Presenter type pairing the period-info model with its view.
 */
package com.live.fox.game.presenter;

import com.live.fox.base.BasePresenter;

public abstract class GamePeriodInfoPresenter extends BasePresenter<GamePeriodInfoModel, GamePeriodInfoView> {

}
