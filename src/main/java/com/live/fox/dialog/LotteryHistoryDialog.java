/*
 * Bottom-sheet dialog that lists past draws for one lottery, paged from LotteryApi into a
 * HistoryAdapter inside a SmartRefreshLayout. onViewCreated reads the arguments, builds the views
 * and the list, then starts a refresh. Pull-to-refresh and the retry link both reset page to 0 and
 * replace the list, while load more bumps page and appends. The shared page field is the only
 * paging state, and loadData reads it at call time, so it must be set before each call. A skeleton
 * placeholder covers the list until loadData's first onResult, and a failure hides the list behind
 * a retry panel.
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
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.live.fox.R;
import com.live.fox.api2.LotteryApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.LsResult;
import com.live.fox.entity.MessageEvent;
import com.live.fox.utils.o1.DensityUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryHistoryDialog extends DialogFragment {

    private TextView tvTitle;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private String lotteryName;
    private String nickName;
    private RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Read from the arguments in initViews. -1 hides the top bar; any other value, including the
     * default 0 from the two-argument newInstance, shows it.
     */
    private int type;
    private RelativeLayout topLayout;
    private TextView tvRetry;
    private LinearLayout llCheckError;

    /**
     * Arguments travel in a Bundle so they survive fragment recreation; onViewCreated reads them
     * back under the same keys.
     */
    public static LotteryHistoryDialog newInstance(String lotteryName, String nickName) {
        LotteryHistoryDialog instance = new LotteryHistoryDialog();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        instance.setArguments(bundle);
        return instance;
    }

    public static LotteryHistoryDialog newInstance(String lotteryName, String nickName, int type) {
        LotteryHistoryDialog instance = new LotteryHistoryDialog();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        bundle.putInt("type", type);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Zero-based page index sent with each history request. Refresh and retry set it to 0 and each
     * load more adds 1, so the third load more after a refresh asks for page 3.
     */
    int page = 0;


    private void loadData(boolean refresh) {
        // Both refresh modes go through this call. refresh picks between replacing the list and
        // appending to it, and the callback ends whichever SmartRefreshLayout animation is
        // running.
        LotteryApi.getInstance().getLotteryHistory(lotteryName, page, new ResultCallback<List<LsResult>>() {
            @Override
            public void onResult(int code, String msg, List<LsResult> data) {
                // Removes the skeleton placeholder shown by initRecycler so the adapter's real
                // rows appear.
                skeletonScreen.hide();
                if (code == 0) {
                    if (refresh) {
                        refreshLayout.finishRefresh();
                        // Lets load more trigger even when the rows do not fill the sheet.
                        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                        // A null or empty first page clears the list and shows view_empty4 inside
                        // the list's parent.
                        if (data == null || data.size() == 0) {
                            adapter.setNewData(new ArrayList());
                            adapter.setEmptyView(R.layout.view_empty4, (ViewGroup) recyclerView.getParent());
                        } else {
                            adapter.setNewData(data);
                        }

                    } else {
                        refreshLayout.finishLoadMore();
                        if (data != null) {
                            adapter.addData(data);
                        }
                    }
                    // Ten rows count as a full page. A page of 7 marks the end and stops further
                    // load more, while a page of exactly 10 leaves it on, so the next request may
                    // come back empty and only then end it. A null success page marks nothing.
                    if (data != null && data.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // A success after an earlier failure brings the list back and hides the retry
                    // panel.
                    refreshLayout.setVisibility(View.VISIBLE);
                    llCheckError.setVisibility(View.GONE);
                } else {
                    // A non-zero code ends both animations, since either mode may have started
                    // this request, and swaps the list for the retry panel.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.setVisibility(View.GONE);
                    llCheckError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Transport failures are shown the same way as a non-zero code.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                llCheckError.setVisibility(View.VISIBLE);
            }
        });
    }

    //初始化布局组件
    private void initViews(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_);
        tvTitle = view.findViewById(R.id.tvTitle);
        topLayout = view.findViewById(R.id.relTop);
        llCheckError = view.findViewById(R.id.llCheckError);
        tvRetry = view.findViewById(R.id.tvRetry);
        tvTitle.setText(nickName);
        initRecycler();
        view.findViewById(R.id.ivBack).setOnClickListener(v -> dismiss());
        type = getArguments().getInt("type", 0);
        topLayout.setVisibility(type == -1 ? View.GONE : View.VISIBLE);
        //重试
        tvRetry.setOnClickListener(view1 -> {
            // Retry starts over at page 0 and replaces the list.
            page = 0;
            loadData(true);
        });
    }

    public void onCloseClick(View view) {
        dismiss();
    }

    BaseQuickAdapter adapter;

    //初始化RecyclerView
    public void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before loadData runs, because the callbacks write to it.
        // onViewCreated calls initViews, and so this method, before autoRefresh.
        adapter = new HistoryAdapter(R.layout.item_history_hn, new ArrayList());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 0;
                loadData(true);
            }
        });
        // Load more advances page before the request. After a failure the list is hidden, and
        // tvRetry restarts from page 0.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadData(false);
            }
        });
        // Shows placeholder rows from item_text_loading over the list while keeping the real
        // adapter; the hide call in loadData brings that adapter back.
        RecyclerViewSkeletonScreen.Builder builder = Skeleton.bind(recyclerView);
        builder.adapter(adapter);
        builder.load(R.layout.item_text_loading);
        skeletonScreen = builder.show();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet is full width and pinned to the bottom. Its height is 496 passed through
        // DensityUtils.dp2px, and it uses the ActionSheetDialogAnimation style.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_cplist);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        param.height = DensityUtils.dp2px(requireContext(), 496.0F);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.05f); // 背景半透明，去除黑色
        window.setBackgroundDrawableResource(R.color.transparent); // 设置windows背景为透明色信息
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // Applies the width and height set on param to the window.
        window.setAttributes(param);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cplist, container, false);
        return view;
    }

    /**
     * Delivered on the main thread because it dismisses the dialog. Any type other than 1 is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent msg) {
        int type = msg.getType();
        if (type == 1) {
            this.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        lotteryName = args.getString("lotteryName");
        nickName = args.getString("nickName");
        initViews(view);
        // autoRefresh starts the refresh animation and fires the listener set in initRecycler.
        // That listener sets page to 0 and calls loadData(true) for the first page.
        refreshLayout.autoRefresh();
        // Registered once the view exists and unregistered in onDestroyView, which ties the
        // subscription to the view's lifetime. EventBus throws when the same subscriber registers
        // twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
