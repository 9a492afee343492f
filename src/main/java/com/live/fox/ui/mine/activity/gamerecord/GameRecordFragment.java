/*
 * One paged list of lottery bet records. newInstance stores tab, uid, lottery name and record type
 * as arguments, and load reads them again on every request, so they must be set before the view
 * exists. onViewCreated builds the adapter and starts a first refresh. Pulling down reloads page 0
 * and pulling up asks for the next page, and the page counter advances only on success. Taps reach
 * handleItemClick through a RecordItemClickListener, which opens the bet's detail screen.
 */
package com.live.fox.ui.mine.activity.gamerecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.LotteryApi;
import com.live.fox.base.BaseFragment;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.MyTouzuBean;
import com.live.fox.utils.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of my bets in a lottery over a period: all, not yet drawn, lost or won (tab 0-3). Pages
 * of ten, pull to refresh; a tap opens the bet's details.
 */
public class GameRecordFragment extends BaseFragment implements BetRecordItemClickHandler {
    /**
     * A response with fewer rows than this ends paging. For example, 7 rows returned marks the
     * list as having no more data.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<MyTouzuBean, BaseViewHolder> adapter;
    /**
     * Index of the last page that loaded successfully. It is 0 after a refresh.
     */
    private int page;

    public static GameRecordFragment newInstance(int tab, long uid, String lotteryName, int recordType) {
        GameRecordFragment fragment = new GameRecordFragment();
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        args.putLong("uid", uid);
        args.putString("lotteryName", lotteryName);
        args.putInt("recordType", recordType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mytouzu_redord, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView list = view.findViewById(R.id.rv_);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<MyTouzuBean, BaseViewHolder>(R.layout.item_my_touzu, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MyTouzuBean item) {
                helper.setText(R.id.tv_time, DateUtils.formatDateTime(item.getCreateTime()));
                helper.setText(R.id.tv_nickname, item.getNickName() + " " + item.getExpect());
                helper.setText(R.id.tv_money, String.valueOf(item.getBetAmount()));
                ImageView status = helper.getView(R.id.tv_jieguo);
                // Status 0 shows the not-drawn icon and 1 the lost icon; any other value shows the
                // won icon.
                status.setImageResource(item.getAwardStatus() == 0 ? R.drawable.jyet
                        : item.getAwardStatus() == 1 ? R.drawable.jfail : R.drawable.jsuccess);
            }
        };
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecordItemClickListener(this));
        refreshLayout.setOnRefreshListener(layout -> load(true));
        refreshLayout.setOnLoadMoreListener(layout -> load(false));
        load(true);
    }

    /** Tab 0 shows every bet; tabs 1-3 the award status 0 (not drawn), 1 (lost), 2 (won). */
    private int awardStatus() {
        // The tab index minus one is sent as the award status. Tab 0 gives -1, which stands for
        // every bet, and tab 3 gives 2, won.
        return requireArguments().getInt("tab") - 1;
    }

    private void load(boolean refresh) {
        // A refresh always asks for page 0. Load-more asks for one past the last loaded page, so
        // after page 2 it requests 3.
        int next = refresh ? 0 : page + 1;
        Bundle args = requireArguments();
        LotteryApi.getInstance().getGameRecords(args.getLong("uid"), args.getString("lotteryName"),
                args.getInt("recordType"), awardStatus(), next, new ResultCallback<List<MyTouzuBean>>() {
                    @Override
                    public void onResult(int code, String msg, List<MyTouzuBean> data) {
                        // onDestroyView clears refreshLayout, so a response arriving after the
                        // view is gone is dropped here instead of touching dead views.
                        if (refreshLayout == null) {
                            return;
                        }
                        // Both finish calls run whichever gesture started the request, so neither
                        // spinner is left running.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (code != 0) {
                            showToast(msg);
                            return;
                        }
                        // page changes only after a success, so a failed load-more asks for the
                        // same page again next time.
                        page = next;
                        List<MyTouzuBean> rows = data == null ? new ArrayList<>() : data;
                        // A refresh replaces the rows and load-more appends them.
                        if (refresh) {
                            adapter.setNewData(rows);
                        } else {
                            adapter.addData(rows);
                        }
                        if (rows.size() < PAGE_SIZE) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    @Override
    public void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bet is taken from the adapter handed to the callback, at the tapped position.
        HNCPCaiDetailActivity.start(requireContext(), (MyTouzuBean) adapter.getData().get(position));
    }

    @Override
    public void onDestroyView() {
        // Nulling the field is the signal that the load callback checks for a destroyed view.
        refreshLayout = null;
        super.onDestroyView();
    }
}
