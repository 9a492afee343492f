/*
 * View contract that receives requested game period info and an int code with a message.
 */
package com.live.fox.game.presenter;

import com.live.fox.mvp.base.MvpView;
import com.live.fox.entity.response.GamePeriodInfoVO;

public interface ResultCodeListener extends MvpView {

    void showGamePeriodRequest(GamePeriodInfoVO info);

    void onResultCode(int code, String msg);

}
