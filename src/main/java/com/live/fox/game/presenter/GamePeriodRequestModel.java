/*
 * Model contract for a single game period request, from a raw map through a callback.
 */
package com.live.fox.game.presenter;

import com.lzy.okgo.callback.Callback;

import com.live.fox.mvp.MvpBaseModel;

import java.util.Map;

public abstract class GamePeriodRequestModel extends MvpBaseModel {

    public abstract void loadGamePeriodRequest(Map map, Callback callback);

}
