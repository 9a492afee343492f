/*
 * Shows a bottom sheet of past draw results for one lottery, fetched page by page through
 * LotteryApi.getLotteryHistory. onViewCreated reads lotteryName and nickName from the arguments.
 * initViews then titles the sheet with nickName, and setupList builds the adapter, the
 * pull-to-refresh and load-more listeners and a loading skeleton before it fires the first
 * refresh. The page field is shared by the listeners and loadData: refresh resets it to 0,
 * load-more increments it before the request, and a failed load-more rolls it back. Each row shows
 * a draw number and its result numbers, and tapping the row header expands or collapses a hidden
 * lower section.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.live.fox.utils.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LotteryHistoryDialog4 extends DialogFragment {
    private SmartRefreshLayout refreshLayout;
    /**
     * Created in setupList; loadData replaces its data on refresh and appends to it on load-more.
     */
    BaseQuickAdapter adapter;
    private RecyclerView recyclerView;
    private TextView titleView;
    /**
     * Placeholder rows shown over the list until the first loadData callback hides them.
     */
    private com.ethanhua.skeleton.RecyclerViewSkeletonScreen skeletonScreen;
    private String lotteryName;
    private String nickName;
    /**
     * Zero-based page index sent to getLotteryHistory; the refresh and load-more listeners move
     * it, and loadData reads it.
     */
    int page = 0;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a full-width sheet of wrap-content height pinned to the bottom edge, with a faint
        // dim, a transparent window background and the action-sheet animation; the width and
        // height take effect through setAttributes at the end.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_cplist);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.05f);

        window.setBackgroundDrawableResource(com.live.fox.R.color.transparent);
        window.setWindowAnimations(com.live.fox.R.style.ActionSheetDialogAnimation);
        window.setAttributes(params);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cplist, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The caller must supply an arguments bundle holding lotteryName and nickName; both must
        // be read before initViews, because the title uses nickName and the first loadData call
        // uses lotteryName.
        Bundle arguments = getArguments();
        lotteryName = arguments.getString("lotteryName");
        nickName = arguments.getString("nickName");
        initViews(view);
    }




    //加载数据
    private void  loadData(boolean loadType){
        // loadType true means a refresh that replaces the list, false a load-more that appends to
        // it; the request uses the current page value.
        LotteryApi.getInstance().getLotteryHistory(lotteryName,page, new ResultCallback<List<LsResult>>() {
            @Override
            public void onResult(int code, String msg, List<LsResult> lsResultList) {
                // Hidden on every callback, success or failure, so the placeholders go away even
                // when the first load fails.
                skeletonScreen.hide();
                if (code == 0){
                    if (loadType){
                        refreshLayout.finishRefresh();
                        // After a refresh, load-more stays available even when the rows do not
                        // fill the screen.
                        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                        // An empty or null refresh result only shows the noList toast; the adapter
                        // keeps whatever rows it already had.
                        if (lsResultList == null || lsResultList.size() == 0){
                            ToastHelper.show(refreshLayout.getContext().getString(R.string.noList));
                        }else {
                            adapter.setNewData(lsResultList);
                        }
                    }else {
                        refreshLayout.finishLoadMore();
                        if (lsResultList != null) {
                            adapter.addData(lsResultList);
                        }
                    }
                    // Fewer than 10 rows ends paging: a page of 7 rows stops further load-more,
                    // while exactly 10 keeps it enabled; an empty list also ends it, a null list
                    // does not.
                    if (lsResultList != null && lsResultList.size() < 10){
                        refreshLayout.finishLoadMoreWithNoMoreData();;
                    }
                }
                else {
                    com.live.fox.utils.ToastHelper.show(msg);
                    if (loadType) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                        // Rolls back the increment made by the load-more listener, so a failed
                        // request for page 2 leaves page at 1 and the next load-more asks for page
                        // 2 again.
                        page--;
                    }
                }
            }
        });
    }

    private void initViews(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        // nickName, not lotteryName, becomes the visible title.
        titleView.setText(nickName);
        // Also triggers the first data load, so views must be bound before this call.
        setupList();
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * Wires the list, its listeners and the skeleton, then starts with a refresh of page 0.
     */
    public void setupList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<LsResult, BaseViewHolder>(R.layout.item_history_hn, new ArrayList<LsResult>()) {
            @Override
            protected void convert(BaseViewHolder helper, LsResult item) {
                helper.setText(R.id.tv_qihao,item.getExpect());
                LinearLayout llBlow = helper.getView(R.id.llblow);
                // Views are recycled, so every bind resets the row to its collapsed state and down
                // icon; an expanded row collapses again when it is rebound.
                llBlow.setVisibility(View.GONE);
                LinearLayout llUp = helper.getView(R.id.llup);
                ImageView ivHn = helper.getView(R.id.iv_hn);
                ivHn.setImageResource(R.drawable.hncblow);

                //开奖号--开奖属性
                List<String> lotteryResult = item.getLotteryResult();
                // Result index 0 to 3 goes to numa through numd; each index is written only when
                // the list is long enough to hold it.
                if (lotteryResult != null && lotteryResult.size() >= 1) {
                    helper.setText(R.id.numa, lotteryResult.get(0) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 2) {
                    helper.setText(R.id.numb, lotteryResult.get(1) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 3) {
                    helper.setText(R.id.numc, lotteryResult.get(2) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 4) {
                    helper.setText(R.id.numd, lotteryResult.get(3) + "");
                }

                // Index i from 4 to 22 goes to the view tvg i, for example index 4 to tvg4 and
                // index 22 to tvg22.
                if (lotteryResult != null && lotteryResult.size() >= 5) {
                    helper.setText(R.id.tvg4, lotteryResult.get(4) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 6) {
                    helper.setText(R.id.tvg5, lotteryResult.get(5) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 7) {
                    helper.setText(R.id.tvg6, lotteryResult.get(6) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 8) {
                    helper.setText(R.id.tvg7, lotteryResult.get(7) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 9) {
                    helper.setText(R.id.tvg8, lotteryResult.get(8) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 10) {
                    helper.setText(R.id.tvg9, lotteryResult.get(9) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 11) {
                    helper.setText(R.id.tvg10, lotteryResult.get(10) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 12) {
                    helper.setText(R.id.tvg11, lotteryResult.get(11) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 13) {
                    helper.setText(R.id.tvg12, lotteryResult.get(12) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 14) {
                    helper.setText(R.id.tvg13, lotteryResult.get(13) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 15) {
                    helper.setText(R.id.tvg14, lotteryResult.get(14) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 16) {
                    helper.setText(R.id.tvg15, lotteryResult.get(15) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 17) {
                    helper.setText(R.id.tvg16, lotteryResult.get(16) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 18) {
                    helper.setText(R.id.tvg17, lotteryResult.get(17) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 19) {
                    helper.setText(R.id.tvg18, lotteryResult.get(18) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 20) {
                    helper.setText(R.id.tvg19, lotteryResult.get(19) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 21) {
                    helper.setText(R.id.tvg20, lotteryResult.get(20) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 22) {
                    helper.setText(R.id.tvg21, lotteryResult.get(21) + "");
                }
                if (lotteryResult != null && lotteryResult.size() >= 23) {
                    helper.setText(R.id.tvg22, lotteryResult.get(22) + "");
                }
                // The last four numbers, indices 23 to 26, are shown only when all 27 entries are
                // present, and values below 10 get a leading zero, so "7" shows as "07" while "12"
                // stays "12".
                if (lotteryResult != null && lotteryResult.size() >= 27) {
                    if (lotteryResult.get(23) != null && Integer.parseInt(lotteryResult.get(23))<10){
                        helper.setText(R.id.tvg23,"0" +  lotteryResult.get(23));
                    }else {
                        helper.setText(R.id.tvg23,lotteryResult.get(23) + "");
                    }
                    if (lotteryResult.get(24) != null && Integer.parseInt(lotteryResult.get(24))<10){
                        helper.setText(R.id.tvg24,"0" +  lotteryResult.get(24));
                    }else {
                        helper.setText(R.id.tvg24, lotteryResult.get(24) + "");
                    }
                    if (lotteryResult.get(25) != null && Integer.parseInt(lotteryResult.get(25))<10){
                        helper.setText(R.id.tvg25,"0" +  lotteryResult.get(25));
                    }else {
                        helper.setText(R.id.tvg25, lotteryResult.get(25) + "");
                    }
                    if (lotteryResult.get(26) != null && Integer.parseInt(lotteryResult.get(26))<10){
                        helper.setText(R.id.tvg26,"0" +  lotteryResult.get(26));
                    }else {
                        helper.setText(R.id.tvg26, lotteryResult.get(26) + "");
                    }

                }
                // Tapping the header toggles the lower section and swaps the arrow icon between
                // hncabove (open) and hncblow (closed).
                llUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (View.GONE == llBlow.getVisibility()){
                            llBlow.setVisibility(View.VISIBLE);
                            ivHn.setImageResource(R.drawable.hncabove);
                        }else {
                            llBlow.setVisibility(View.GONE);
                            ivHn.setImageResource(R.drawable.hncblow);
                        }
                    }
                });
            }
        };
        // The adapter must be attached before the skeleton binds to it below.
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page.
                page = 0;
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // The page is advanced before the request; loadData undoes this if the request
                // fails.
                page ++;
                loadData(false);
            }
        });
        // The skeleton wraps the real adapter and shows item_text_loading rows until
        // skeletonScreen.hide restores it.
        com.ethanhua.skeleton.RecyclerViewSkeletonScreen.Builder skeletonBuilder = com.ethanhua.skeleton.Skeleton.bind(recyclerView);
        skeletonBuilder.adapter(adapter);
        skeletonBuilder.load(R.layout.item_text_loading);
        skeletonScreen = skeletonBuilder.show();

        // The initial load runs as a refresh, so its result replaces the empty starting list.
        loadData(true);
    }
}
