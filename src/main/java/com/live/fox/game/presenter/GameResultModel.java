/*
 * Model contract with two loads, a result list and one result's detail, each taking a raw
 * parameter map and a callback.
 */
package com.live.fox.game.presenter;

import com.lzy.okgo.callback.Callback;

import com.live.fox.mvp.MvpBaseModel;

import java.util.Map;

public abstract class GameResultModel extends MvpBaseModel {

    public GameResultModel() {
    }

    public abstract void loadGameResultList(Map map, Callback callback);

    public abstract void loadGameResultDetail(Map map, Callback callback);
}
