package com.live.fox.agent;

/**
 * Presenter of the agent list; same model/view pair as game.presenter.AgentPresenter.
 */
public abstract class AgentPresenter extends com.live.fox.game.presenter.AgentPresenter {
}
