/*
 * View contract that receives a loaded list of agent records to display.
 */
package com.live.fox.game.presenter;

import com.live.fox.mvp.base.MvpView;
import com.live.fox.entity.response.AgentInfoVO;

import java.util.List;

public interface AgentView extends MvpView {
    void showAgentList(List<AgentInfoVO> dataList);
}
