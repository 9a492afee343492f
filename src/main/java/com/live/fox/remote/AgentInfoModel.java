/*
 * Posts the agent-list request to the base URL plus PATH, sending the common request parameters
 * merged with the caller's.
 */
package com.live.fox.remote;

import com.live.fox.api2.RequestParams;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.response.AgentInfoVO;
import com.live.fox.game.presenter.AgentModel;
import com.lzy.okgo.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the recharge agents the user can pay through.
 */
public class AgentInfoModel extends AgentModel {

    static final String PATH = "/center-client/agent/list";

    @Override
    public void loadAgentList(Map map, Callback callback) {
        HashMap<String, Object> params = RequestParams.getCommonParams();
        if (map != null) {
            // Caller keys override common parameters of the same name. A null map sends only the
            // common parameters.
            params.putAll(map);
        }
        postRequest(params, AppConfig.getBaseUrl() + PATH, callback);
    }

    public void requestAgentInfo(Map map, ResultCallback<List<AgentInfoVO>> callback) {
        // A typed entry point only: the result callback is passed straight to loadAgentList.
        loadAgentList(map, callback);
    }
}
