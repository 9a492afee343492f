/*
 * Presenter type pairing the period request model with a result-code listener view.
 */
package com.live.fox.game.presenter;

import com.live.fox.base.BasePresenter;

public abstract class GamePeriodRequestPresenter extends BasePresenter<GamePeriodRequestModel, ResultCodeListener> {

}
