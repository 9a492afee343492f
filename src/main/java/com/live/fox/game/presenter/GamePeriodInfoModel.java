/*
 * Model contract that loads game period info from a raw parameter map through a callback.
 */
package com.live.fox.game.presenter;

import com.lzy.okgo.callback.Callback;

import com.live.fox.mvp.MvpBaseModel;

import java.util.Map;

public abstract class GamePeriodInfoModel extends MvpBaseModel {

    public abstract void loadGamePeriodInfo(Map map, Callback callback);

}
