/*
 * Agent-select listener bound to one AgentSelectDialog.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.dialog.AgentSelectDialog;
import com.live.fox.entity.response.AgentInfoVO;

public final class RechargeAgentSelectListener implements AgentSelectDialog.OnAgentSelectListener {
    private final RechargeActivity activity;
    private final AgentSelectDialog dialog;

    public RechargeAgentSelectListener(RechargeActivity rechargeActivity, AgentSelectDialog agentSelectDialog) {
        this.activity = rechargeActivity;
        this.dialog = agentSelectDialog;
    }

    @Override
    public final void onAgentSelect(int position, AgentInfoVO agentInfoVO) {
        // Each pick goes to RechargeActivity.selectAgent with that dialog, the picked position and
        // the AgentInfoVO; it differs from RechargeAgentConfirmListener2 only in the activity
        // method it calls.
        this.activity.selectAgent(this.dialog, position, agentInfoVO);
    }
}
