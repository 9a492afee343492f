/*
 * Shows the recharge agents as a bottom sheet. onCreate inflates the layout, sets the window to
 * full width at the bottom, and fills a vertical list through an AgentAdapter built on the list
 * given to the constructor. A row tap passes the row's position, plus the entry at that position
 * in the same list, to the optional listener. Nothing here dismisses the sheet on a pick; only an
 * outside tap or the listener closes it.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.adapter.AgentAdapter;
import com.live.fox.entity.response.AgentInfoVO;

import java.util.List;

/**
 * Bottom sheet listing the recharge agents; tapping one reports its position and agent to the
 * listener, which decides whether to close the sheet.
 */
public class AgentSelectDialog extends Dialog {

    /**
     * The adapter is built on this same list, and tapped positions are looked up in it, so it must
     * keep the same entries in the same order while the sheet is shown.
     */
    private final List<AgentInfoVO> agents;
    /**
     * May stay null; taps are then ignored.
     */
    private OnAgentSelectListener listener;

    public AgentSelectDialog(Context context, List<AgentInfoVO> agents) {
        super(context, R.style.BottomDialog);
        this.agents = agents;
    }

    public void setOnAgentSelectListener(OnAgentSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because a window feature can only be requested before
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_agent_select);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Without a window the default size and gravity stay.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        RecyclerView list = findViewById(R.id.rvList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.addItemDecoration(new AgentAdapter.BottomSpaceDecoration());
        AgentAdapter adapter = new AgentAdapter(agents);
        adapter.setOnItemClickListener((a, view, position) -> {
            if (listener != null) {
                // The position indexes the constructor's list, so the agent handed over is the one
                // on the tapped row.
                listener.onAgentSelect(position, agents.get(position));
            }
        });
        list.setAdapter(adapter);
    }

    public interface OnAgentSelectListener {
        void onAgentSelect(int position, AgentInfoVO agentInfoVO);
    }
}
