package com.live.fox.agent;

/**
 * View of the agent list; same contract as game.presenter.AgentView.
 */
public interface AgentView extends com.live.fox.game.presenter.AgentView {
}
