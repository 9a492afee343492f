/*
 * Binds AgentInfoVO rows into adapter_agent_item views, showing each agent's name and balance. The
 * ivQQ and ivWechat icons appear only when the matching contact field is filled.
 * BottomSpaceDecoration puts a fixed gap below every row.
 */
package com.live.fox.adapter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.BalanceUnit;
import com.live.fox.R;
import com.live.fox.common.CommonApp;
import com.live.fox.entity.response.AgentInfoVO;
import com.live.fox.utils.DimensionUtils;

import java.util.List;

public class AgentAdapter extends BaseQuickAdapter<AgentInfoVO, BaseViewHolder> {
    public AgentAdapter(List<AgentInfoVO> data) {
        super(R.layout.adapter_agent_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentInfoVO bean) {
        helper.setText(R.id.tvAgentName, bean.getAgentName());
        // The balance text joins the agencyBalance label, the raw balance and the currency unit
        // with no separators added.
        helper.setText(R.id.tvBalance, mContext.getString(R.string.agencyBalance) + bean.getBalance() + BalanceUnit.getCurrencyUnit());
        if (TextUtils.isEmpty(bean.getQq())) {
            // INVISIBLE keeps the icon's space so rows stay aligned; the click listener is
            // registered only when there is a contact value behind it.
            helper.getView(R.id.ivQQ).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.ivQQ).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.ivQQ);
        }
        if (TextUtils.isEmpty(bean.getWechat())) {
            helper.getView(R.id.ivWechat).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.ivWechat).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.ivWechat);
        }
    }

    public static class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // 8dp is converted to pixels through the application context on each call, so the gap
            // scales with screen density.
            outRect.bottom = DimensionUtils.dp2px(CommonApp.getInstance(), 8.0F);
        }
    }
}
