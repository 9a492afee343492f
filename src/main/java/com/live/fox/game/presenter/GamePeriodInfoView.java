/*
 * View contract that receives one loaded game period info object to show.
 */
package com.live.fox.game.presenter;

import com.live.fox.mvp.base.MvpView;
import com.live.fox.entity.response.GamePeriodInfoVO;

public interface GamePeriodInfoView extends MvpView {
    void showGamePeriodInfo(GamePeriodInfoVO info);
}
