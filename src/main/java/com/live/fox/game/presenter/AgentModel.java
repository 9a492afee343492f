/*
 * Model contract: load an agent list from a raw map, answering through a callback.
 */
package com.live.fox.game.presenter;

import com.lzy.okgo.callback.Callback;

import com.live.fox.mvp.MvpBaseModel;

import java.util.Map;

public abstract class AgentModel extends MvpBaseModel {
    public abstract void loadAgentList(Map map, Callback callback);
}
