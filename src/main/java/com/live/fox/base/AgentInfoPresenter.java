/*
 * Fetches agent info through the AgentInfoModel built in the constructor and routes the callback
 * result to the view. A zero code hands the list to the AgentView, and any other code shows the
 * message as a toast.
 */
package com.live.fox.base;

import com.live.fox.agent.AgentPresenter;
import com.live.fox.agent.AgentView;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.response.AgentInfoVO;
import com.live.fox.remote.AgentInfoModel;

import java.util.List;
import java.util.Map;

public class AgentInfoPresenter extends AgentPresenter {

    public AgentInfoPresenter() {
        model = new AgentInfoModel();
    }

    public void loadAgentInfo(Map map) {
        ((AgentInfoModel) model).requestAgentInfo(map, new ResultCallback<List<AgentInfoVO>>() {
            @Override
            public void onResult(int code, String msg, List<AgentInfoVO> data) {
                if (code == 0){
                    ((AgentView) view).showAgentList(data);
                } else {
                    view.showToast(msg);
                }
            }
        });
    }
}
