/*
 * Presenter type pairing the agent model with the agent list view.
 */
package com.live.fox.game.presenter;

import com.live.fox.base.BasePresenter;

public abstract class AgentPresenter extends BasePresenter<AgentModel, AgentView> {

}
