/*
 * Confirm listener for a TipDialog that carries one agent choice from when the dialog was built.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.dialog.TipDialog;
import com.live.fox.entity.response.AgentInfoVO;

public final class RechargeAgentConfirmListener implements TipDialog.OnConfirmListener {
    private final RechargeActivity activity;
    private final int position;
    private final AgentInfoVO agentInfo;

    public RechargeAgentConfirmListener(RechargeActivity rechargeActivity, int i, AgentInfoVO agentInfoVO) {
        this.activity = rechargeActivity;
        this.position = i;
        this.agentInfo = agentInfoVO;
    }

    @Override
    public final void onConfirm() {
        // On confirm, the stored position and AgentInfoVO go to RechargeActivity.confirmAgent, so
        // the dialog needs no state of its own.
        this.activity.confirmAgent(this.position, this.agentInfo);
    }
}
