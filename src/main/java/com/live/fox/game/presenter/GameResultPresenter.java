/*
 * Presenter type pairing the game result model with its view.
 */
package com.live.fox.game.presenter;

import com.live.fox.base.BasePresenter;

public abstract class GameResultPresenter extends BasePresenter<GameResultModel, GameResultView> {

}
