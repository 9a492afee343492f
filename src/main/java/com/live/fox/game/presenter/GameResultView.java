/*
 * View contract that receives either one game period's info or a list of game result records to
 * display.
 */
package com.live.fox.game.presenter;

import com.live.fox.mvp.base.MvpView;
import com.live.fox.entity.response.CpGameResultInfoVO;
import com.live.fox.entity.response.GamePeriodInfoVO;

import java.util.List;

public interface GameResultView extends MvpView {
    void showGamePeriodResult(GamePeriodInfoVO vo);
    void showCpGameResults(List<CpGameResultInfoVO> results);
}
