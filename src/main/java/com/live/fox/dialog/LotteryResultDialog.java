/*
 * Shows one lottery's past draws as a paged, pull-to-refresh list, either as its own bottom sheet
 * or embedded as a pager page with its title bar hidden. The arguments carry the lottery name, the
 * nickname used as the title, and an optional type; onViewCreated reads them, initViews sets up
 * the views, and autoRefresh starts the first load. pageIndex is shared by refresh, load-more,
 * retry and refresh(): each reset to 0 replaces the list, each increment appends. Every response
 * goes through loadData, which shows either the list or an error layout with a retry button.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.LotteryApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.LsResult;
import com.live.fox.entity.MessageEvent;
import com.live.fox.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryResultDialog extends DialogFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout errorLayout;
    private TextView retryButton;
    private TextView titleView;

    private String lotteryName, nickName;
    /**
     * Zero-based page number sent with each history request; it is changed before loadData is
     * called, never inside the callback.
     */
    int pageIndex = 0;

    BaseQuickAdapter adapter;
    private RelativeLayout topLayout;
    /**
     * Stays 0 when the argument is absent, as with the two-argument newInstance; -1 hides the
     * title bar.
     */
    private int type = 0;

    /**
     * Leaves out the type argument, so the title bar stays visible.
     */
    public static LotteryResultDialog newInstance(String lotteryName, String nickName) {
        LotteryResultDialog dialog = new LotteryResultDialog();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static LotteryResultDialog newInstance(String lotteryName, String nickName, int type) {
        LotteryResultDialog dialog = new LotteryResultDialog();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cplist, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        lotteryName = bundle.getString("lotteryName");
        nickName = bundle.getString("nickName");
        initViews(view);
        // autoRefresh fires the refresh listener set in initRecyclerView, which loads page 0, so
        // it must come after initViews.
        refreshLayout.autoRefresh();
    }

    private void initViews(View view) {
        // Registered here without a check and released in onDestroyView, so each view creation
        // pairs with one unregister.
        EventBus.getDefault().register(this);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rv_);
        titleView = view.findViewById(R.id.tvTitle);
        topLayout = view.findViewById(R.id.relTop);
        errorLayout = view.findViewById(R.id.llCheckError);
        retryButton = view.findViewById(R.id.tvRetry);

        // nickName must be read before initViews runs, because the title is set from it here.
        titleView.setText(nickName);

        initRecyclerView();


        view.findViewById(R.id.ivBack).setOnClickListener(v -> dismiss());
        type = getArguments().getInt("type", 0);
        // A type of -1 means the list is embedded and needs no title bar
        topLayout.setVisibility(type == -1 ? View.GONE : View.VISIBLE);
        retryButton.setOnClickListener(this::onRetryClick);

    }


    /**
     * Starts over at page 0 and replaces the list.
     */
    public void onRetryClick(View v) {
        pageIndex = 0;
        loadData(true);
    }


    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Each row shows the period number and ten drawn values; every result list must hold at
        // least ten entries, at indices 0 to 9.
        adapter = new BaseQuickAdapter<LsResult, BaseViewHolder>(R.layout.item_history_ssc, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder holder, LsResult item) {
                holder.setText(R.id.tv_qihao, item.getExpect());
                List<String> lotteryResult = item.getLotteryResult();
                holder.setText(R.id.numa, "" + lotteryResult.get(0));
                holder.setText(R.id.numb, "" + lotteryResult.get(1));
                holder.setText(R.id.numc, "" + lotteryResult.get(2));
                holder.setText(R.id.numd, "" + lotteryResult.get(3));
                holder.setText(R.id.nume, "" + lotteryResult.get(4));
                holder.setText(R.id.numf, "" + lotteryResult.get(5));
                holder.setText(R.id.numg, "" + lotteryResult.get(6));
                holder.setText(R.id.numh, "" + lotteryResult.get(7));
                holder.setText(R.id.numi, "" + lotteryResult.get(8));
                holder.setText(R.id.numj, "" + lotteryResult.get(9));
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over at page 0 and replaces the list.
                pageIndex = 0;
                loadData(true);
            }
        });


        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // The page is advanced before the request, so page 0 followed by one load-more
                // asks for page 1 and appends it.
                pageIndex++;
                loadData(false);
            }
        });
    }

    /** Reloads the first page, e.g. when the game sheet moved on to a new period. */
    public void refresh() {
        // Before the view is built refreshLayout is null and the call does nothing; loadData needs
        // the views because its callback touches them.
        if (refreshLayout != null) {
            pageIndex = 0;
            loadData(true);
        }
    }

    /**
     * isReplace picks between a fresh first page and an appended page, and decides which
     * SmartRefreshLayout spinner to stop.
     */
    private void loadData(boolean isReplace) {
        LotteryApi.getInstance().getLotteryHistory(lotteryName, pageIndex, new ResultCallback<List<LsResult>>() {
            @Override
            public void onResult(int resultCode, String message, List<LsResult> lsResults) {
                if (resultCode == 0) {
                    if (isReplace) {
                        refreshLayout.finishRefresh();
                        // Set on every fresh page so load-more stays available even when the first
                        // page does not fill the screen.
                        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                        // A null or empty first page clears the list and sets the empty view.
                        if (lsResults == null || lsResults.size() == 0) {
                            adapter.setNewData(new ArrayList());
                            adapter.setEmptyView(R.layout.view_empty4, (ViewGroup) recyclerView.getParent());
                        } else {
                            adapter.setNewData(lsResults);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        // A null appended page adds nothing but still stops the load-more spinner.
                        if (lsResults != null) {
                            adapter.addData(lsResults);
                        }
                    }
                    // A short page means there is nothing more to load
                    if (lsResults != null && lsResults.size() < 10) {
                        // For example, a page of 7 rows ends paging, while a page of exactly 10
                        // leaves load-more on; an empty next page then ends it, but a null page
                        // does not.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // A success after an earlier failure brings the list back and hides the error
                    // layout.
                    refreshLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                } else {
                    // A non-zero result code is handled like a failed request: both spinners stop
                    // and the error layout with its retry button replaces the list.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }

            // Failure path of the callback, handled the same as a non-zero code; pageIndex keeps
            // whatever value the caller set before the request.
            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Used when shown on its own: a full-width, 496 dp tall, bottom-aligned sheet with a light
        // 0.05 dim.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_cplist);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = UiUtils.DensityUtils.dp2px(requireContext(), 496f);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.05f);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Type 1 dismisses on the main thread; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }
}
