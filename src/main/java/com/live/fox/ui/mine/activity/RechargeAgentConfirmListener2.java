/*
 * Agent-select listener bound to one AgentSelectDialog.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.dialog.AgentSelectDialog;
import com.live.fox.entity.response.AgentInfoVO;

public final class RechargeAgentConfirmListener2 implements AgentSelectDialog.OnAgentSelectListener {
    private final RechargeActivity activity;
    private final AgentSelectDialog dialog;

    public RechargeAgentConfirmListener2(RechargeActivity rechargeActivity, AgentSelectDialog agentSelectDialog) {
        this.activity = rechargeActivity;
        this.dialog = agentSelectDialog;
    }

    @Override
    public final void onAgentSelect(int position, AgentInfoVO agentInfoVO) {
        // Each pick goes to RechargeActivity.confirmAgentSelection with that dialog, the picked
        // position and the AgentInfoVO, so the activity can act on the dialog it came from.
        this.activity.confirmAgentSelection(this.dialog, position, agentInfoVO);
    }
}
