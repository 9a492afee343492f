/*
 * Model contract for two loads, game period and game result, each taking a raw map and a callback.
 */
package com.live.fox.game.presenter;

import com.lzy.okgo.callback.Callback;

import com.live.fox.mvp.MvpBaseModel;

import java.util.Map;

public abstract class GamePeriodModel extends MvpBaseModel {

    public abstract void loadGamePeriod(Map map, Callback callback);

    public abstract void loadGameResult(Map map, Callback callback);

}
