/*
 * Shows a bottom-anchored dialog listing the draw history of one lottery, paged from LotteryApi.
 * newInstance stores the lottery name, a title and an optional type in the arguments.
 * onViewCreated reads them, binds the views, wires the list and refresh listeners, requests page
 * 0, and registers on the default EventBus until onDestroyView. Pull-to-refresh resets pageIndex
 * to 0 and replaces the rows, load-more advances it and appends, and every response is handled in
 * loadHistory. Each row draws its results as images or text depending on the lottery name.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.o1.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryHistoryDialog7 extends DialogFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView titleView;
    private RelativeLayout topLayout;

    /**
     * Read from the arguments in onViewCreated. lotteryName is the key sent to getLotteryHistory
     * and also picks the row renderer, and nickName becomes the title.
     */
    private String lotteryName, nickName;

    BaseQuickAdapter adapter;

    /**
     * Zero-based page sent to the server. Refresh resets it to 0, load-more increments it before
     * the request, and a failed load-more steps it back.
     */
    int pageIndex = 0;  //页码
    /**
     * Read in bindViews with default 0. A value of -1 hides the top bar, and any other value shows
     * it.
     */
    private int type;
    /**
     * Omits the type key, so bindViews falls back to 0 and the top bar stays visible.
     */
    public static LotteryHistoryDialog7 newInstance(String lotteryName, String nickName) {
        LotteryHistoryDialog7 dialog = new LotteryHistoryDialog7();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        dialog.setArguments(bundle);
        return dialog;
    }
    public static LotteryHistoryDialog7 newInstance(String lotteryName, String nickName,int type) {
        LotteryHistoryDialog7 dialog = new LotteryHistoryDialog7();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Runs after onViewCreated has read nickName, so the title is filled from it. setupList must
     * run here, before the first loadHistory, because the response callback writes into adapter.
     */
    private void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rv_);
        titleView = view.findViewById(R.id.tvTitle);
        topLayout = view.findViewById(R.id.relTop);
        titleView.setText(nickName);
        setupList();
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        type = getArguments().getInt("type",0);
        topLayout.setVisibility(type == -1 ? View.GONE : View.VISIBLE);
    }

    /**
     * isRefresh true replaces the list, or shows the empty view when the result is null or empty.
     * False appends to the rows already shown. A non-zero code shows the server message and ends
     * the spinner, stepping the page back after a failed load-more.
     */
    private void loadHistory(boolean isRefresh) {
        LotteryApi.getInstance().getLotteryHistory(lotteryName, pageIndex, new ResultCallback<List<LsResult>>() {
            @Override
            public void onResult(int code, String message, List<LsResult> listResult) {
                if(code == 0){
                    if(isRefresh){
                        refreshLayout.finishRefresh();
                        // Lets the pull-up gesture fire even when the rows do not fill the list
                        // height.
                        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                        if(listResult != null && listResult.size() != 0) {
                            adapter.setNewData(listResult);
                        } else {
                            adapter.setNewData(new ArrayList<>());
                            // The empty view is attached using the RecyclerView's parent as its
                            // layout root.
                            adapter.setEmptyView(R.layout.view_empty4, (ViewGroup)recyclerView.getParent());
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        if(listResult != null) {
                            adapter.addData(listResult);
                        }
                    }
                    // Fewer than 10 rows is taken as the last page. With 7 rows returned,
                    // load-more is switched off; with 10 it stays on. An empty list also counts as
                    // the last page, but a null one does not.
                    if(listResult != null && listResult.size() < 10) {
                        //不在继续上拉加载更多
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    ToastUtils.show(message);
                    if(isRefresh){
                        refreshLayout.finishRefresh();
                    } else {
                        // The load-more handler already incremented pageIndex, so stepping back
                        // makes the next pull ask for the same page again. A failed request for
                        // page 3 leaves pageIndex at 2, and the next pull retries 3.
                        pageIndex--;
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }

    public void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Rows are LsResult entries. Each row shows its expect value as text and gets a fresh
        // inner adapter over its lotteryResult strings.
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<LsResult, BaseViewHolder>(R.layout.item_history_lucky, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, LsResult item) {
                helper.setText(R.id.tv_qihao, item.getExpect());
                List<String> list = item.getLotteryResult();
                RecyclerView rvPrize = helper.getView(R.id.rvLucky);
                // lotteryName decides how each result string is drawn. race1m maps it to a
                // drawable through GlideUtils.getRaceDrawableId, ft shows one of two drawables
                // depending on whether the string equals RED, and any other lottery shows the
                // string as text.
                if(TextUtils.equals("race1m", lotteryName)){
                    rvPrize.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_item_ft, list) {
                        @Override
                        protected void convert(BaseViewHolder helper, String item) {
                            helper.setImageResource(R.id.ivFt, GlideUtils.getRaceDrawableId(getActivity(), item));
                        }
                    });
                } else if(TextUtils.equals("ft", lotteryName)){
                    rvPrize.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_item_ft, list) {
                        @Override
                        protected void convert(BaseViewHolder helper, String item) {
                            if (item.equals("RED")) {
                                helper.setImageResource(R.id.ivFt, R.drawable.ic_ft_game_s);
                            }else {
                                helper.setImageResource(R.id.ivFt, R.drawable.ic_ft_game_n);
                            }
                        }
                    });
                } else {
                    rvPrize.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_item_nums, list) {
                        @Override
                        protected void convert(BaseViewHolder helper, String item) {
                            helper.setText(R.id.tvPrize, "" + item);
                        }
                    });
                }
            }
        });


        // Refresh and load-more both go through loadHistory, whose flag tells it whether to
        // replace or append the rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 0;
                loadHistory(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                loadHistory(false);
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a full-width dialog 496dp tall, converted to pixels, pinned to the bottom with a
        // light dim, a transparent background and the action-sheet animation. setAttributes at the
        // end applies the width and height set on lp.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_cplist);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(requireContext(), 496f);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.05f);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(lp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view inflated here is the one onViewCreated receives and binds.
        return inflater.inflate(R.layout.fragment_cplist, container, false);
    }


    /**
     * Delivered on the main thread. A MessageEvent of type 1 closes the dialog, and other types
     * are ignored. Events arrive only between registration in onViewCreated and unregistration in
     * onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        lotteryName = bundle.getString("lotteryName");
        nickName = bundle.getString("nickName");
        bindViews(view);
        loadHistory(true);
        // Registration comes after the first request is started. The matching unregister in
        // onDestroyView keeps the subscription from outliving the view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
