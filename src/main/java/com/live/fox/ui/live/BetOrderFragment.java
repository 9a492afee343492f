/*
 * Shows a paged, pull-to-refresh list of football bet orders for one order type, with totals above
 * the list. newInstance stores the type as the "type" argument. isParentInvisible reads it back
 * and then sets up the adapter and the refresh listeners, so the bound views must already exist at
 * that point. Becoming visible, a pull to refresh or reloadData sets pageIndex to 0 and calls
 * getOrder(true) and getOrderTotal. Load-more increments pageIndex and appends rows through
 * getOrder(false). Every row is read from the shared orders list, and each change to that list is
 * followed by notifyDataSetChanged.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.FootballBetApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BetOrderEntity;
import com.live.fox.entity.BetOrderTotal;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BetOrderFragment extends ActionBarFragment {
    RecyclerView rvBet;
    SmartRefreshLayout refreshLayout;
    TextView tvTotal, tvAmount;
    private BaseQuickAdapter adapter;
    /**
     * The adapter is given this list by reference, so getOrder and onItemChildClick change it in
     * place and the adapter keeps reading the same list.
     */
    private List<BetOrderEntity> orders = new ArrayList<>();
    /**
     * Zero-based page index sent to the server. A full reload sets it back to 0, and each
     * load-more adds one.
     */
    private int pageIndex = 0;
    /**
     * Order type read from the fragment arguments and sent with both requests. When it equals 5,
     * rows show the settle amount and the settle-result icon.
     */
    private int orderType;

    private void initViews() {
        initRecyclerView();


    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvBet.setLayoutManager(linearLayoutManager);
        // Binds one order row: masked order number, formatted time, stake, an amount chosen by
        // orderType, expand state, result icon, status badge and a nested list of the order's
        // details.
        rvBet.setAdapter(adapter = new BaseQuickAdapter<BetOrderEntity, BaseViewHolder>(R.layout.item_bet_order, orders) {
            @Override
            protected void convert(BaseViewHolder holder, BetOrderEntity item) {

                // Long order numbers are shown masked in the middle
                if (!TextUtils.isEmpty(item.getOrderNum())) {
                    // A number longer than 6 characters keeps its first 5 and last 2 characters
                    // around four asterisks, so "ABCDEFGH12" becomes "ABCDE****12" and "1234567"
                    // becomes "12345****67". Numbers of 6 characters or fewer are shown unchanged.
                    holder.setText(R.id.tvNo, item.getOrderNum().length() > 6 ?
                            item.getOrderNum().substring(0, 5) + "****" + item.getOrderNum().substring(item.getOrderNum().length() - 2) : item.getOrderNum());
                } else {
                    holder.setText(R.id.tvNo, "");
                }

                if (item.getCreateTime() != null) {
                    // createTime is a numeric string that is parsed to a long before formatting. A
                    // non-numeric value makes Long.parseLong throw NumberFormatException.
                    holder.setText(R.id.tvTime, DateUtils.formatFullDateTime(Long.parseLong(item.getCreateTime())));
                } else {
                    holder.setText(R.id.tvTime, "");
                }
                holder.setText(R.id.tvBjin, getString(R.string.bet_principal) + item.getStakeAmount());

                // With orderType 5 the row shows the settled amount; for any other type it shows
                // the maximum win amount.
                if (orderType == 5) {
                    holder.setText(R.id.tvMoney, item.getSettleAmount());
                } else {
                    holder.setText(R.id.tvMoney, item.getMaxWinAmount());
                }


                // isShow is the row's expand flag. At 0 the detail area llOpp is hidden and a down
                // arrow is shown; any other value shows the area with an up arrow.
                // onItemChildClick flips this flag.
                if (item.getIsShow() == 0) {
                    holder.getView(R.id.llOpp).setVisibility(View.GONE);
                    holder.setImageResource(R.id.ivDown, R.mipmap.icon_bet_down);
                } else {
                    holder.getView(R.id.llOpp).setVisibility(View.VISIBLE);
                    holder.setImageResource(R.id.ivDown, R.mipmap.icon_bet_up);
                }
                ImageView ivStatus = holder.getView(R.id.ivStutas);
                // Each settleResult value from 2 to 7 gets its own icon. Any other value falls
                // back to the same icon as 2.
                switch (item.getSettleResult()) {
                    case 2:
                        ivStatus.setImageResource(R.mipmap.icon_bet_return);
                        break;
                    case 3:
                        ivStatus.setImageResource(R.mipmap.icon_bet_lost);
                        break;
                    case 4:
                        ivStatus.setImageResource(R.mipmap.icon_bet_win);
                        break;
                    case 5:
                        ivStatus.setImageResource(R.mipmap.icon_bet_winreturn);
                        break;
                    case 6:
                        ivStatus.setImageResource(R.mipmap.icon_bet_loosereturn);
                        break;
                    case 7:
                        ivStatus.setImageResource(R.mipmap.icon_bet_cancel);
                        break;
                    default:
                        ivStatus.setImageResource(R.mipmap.icon_bet_return);
                        break;
                }

                TextView tvStatus = holder.getView(R.id.tvStatus);

                // Sets the badge text, text colour and background for orderStatus 0 to 5. Any
                // unknown value gets the same look as 0.
                switch (item.getOrderStatus()) {
                    case 0:
                        tvStatus.setText(getString(R.string.bet_un_confirm));
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.color7D97FF));
                        tvStatus.setBackgroundResource(R.drawable.shape_round_4_52576c);
                        break;
                    case 1:
                        tvStatus.setText(getString(R.string.bet_confirm_ing));
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.colorFF8C3F));
                        tvStatus.setBackgroundResource(R.drawable.shape_round_4_6c5546);
                        break;
                    case 2:
                        tvStatus.setText(getString(R.string.bet_refused));
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.colorFF5656));
                        tvStatus.setBackgroundResource(R.drawable.shape_round_4_6c4a4a);
                        break;
                    case 3:
                        tvStatus.setText(getString(R.string.bet_cancel));
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.color828282));
                        tvStatus.setBackgroundResource(R.drawable.shape_round_4_535353);
                        break;
                    case 4:
                        tvStatus.setText(getString(R.string.bet_ok));
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.color1AFB68));
                        tvStatus.setBackgroundResource(R.drawable.shape_round_4_3e6b4e);
                        break;
                    case 5:
                        tvStatus.setText(getString(R.string.bet_settled));
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.colorEAEAEA));
                        tvStatus.setBackgroundResource(R.drawable.shape_round_4_686868);
                        break;
                    default:
                        tvStatus.setText(getString(R.string.bet_un_confirm));
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.color7D97FF));
                        tvStatus.setBackgroundResource(R.drawable.shape_round_4_52576c);
                        break;
                }

                Log.e("item", "=->" + (item.getDetails() == null ? 0 : item.getDetails().size()));
                // A new layout manager and adapter are set on the nested list every time the row
                // is bound. When the details are null or empty, the nested list's adapter is
                // removed instead.
                if (item.getDetails() != null && item.getDetails().size() > 0) {
                    RecyclerView recyclerView = holder.getView(R.id.rv);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(new BaseQuickAdapter<BetOrderEntity.DetailsBean, BaseViewHolder>(R.layout.item_bet_order_child, item.getDetails()) {
                        @Override
                        protected void convert(BaseViewHolder holder, BetOrderEntity.DetailsBean item) {
                            holder.setText(R.id.tvOpp1, item.getMatchName());
                            holder.setText(R.id.tvOpp2, item.getOptionName() + "@" + item.getBetOdds());

                        }
                    });

                    Log.e("item", "=->" + item.getDetails().size());
                } else {
                    RecyclerView recyclerView = holder.getView(R.id.rv);
                    recyclerView.setAdapter(null);
                }

                // The result icon is visible only for orderType 5, so for other types the icon
                // chosen above stays hidden.
                holder.setVisible(R.id.ivStutas, orderType == 5 ? true : false);


                // Registering these two views sends taps on the copy and expand buttons to the
                // adapter's item-child click listener, along with the row position.
                holder.addOnClickListener(R.id.ivCopy);
                holder.addOnClickListener(R.id.ivDown);
            }
        });

        // Each listener is constructed with this fragment. The item-child listener has to be set
        // after the adapter is assigned above.
        refreshLayout.setOnRefreshListener(new BetOrderRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new BetOrderLoadMoreListener(this));
        adapter.setOnItemChildClickListener(new BetOrderChildClickListener(this));
    }


    /**
     * Requests page pageIndex for orderType. With first set, the result replaces orders, and an
     * empty view is installed if nothing came back; otherwise the result is appended. In both
     * cases the refresh and load-more animations are stopped first.
     */
    private void getOrder(boolean first) {
        Log.e("setType", "getOrder=type==" + orderType);
        FootballBetApi.getInstance().getBetRecord(pageIndex, orderType, new ResultCallback<List<BetOrderEntity>>() {
            @Override
            public void onResult(int code, String msg, List<BetOrderEntity> data) {
                Log.e("setType", "onSuccess=getOrder==" + orderType);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (first) {
                    refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                    orders.clear();
                    if (data == null || data.size() == 0) {
                        ViewGroup p = (ViewGroup) rvBet.getParent();
                        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_transparent, p, false);
                        adapter.setEmptyView(inflate);
                    } else {
                        orders.addAll(data);
                    }
                    Log.e("setType", "onSuccess=adapter==");
                    adapter.notifyDataSetChanged();


                } else {
                    refreshLayout.finishLoadMore();
                    if (data != null) {
                        orders.addAll(data);
                    }
                    adapter.notifyDataSetChanged();
                }

                // A null result or a page of fewer than 10 items marks the end of the list. For
                // example, a page of 7 items shows the no-more-data state and stops further
                // load-more.
                if (data == null || data.size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

            }
        });
    }


    public static BetOrderFragment newInstance(int type) {
        BetOrderFragment fragment = new BetOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Fetches the bet count and the bet sum for the same pageIndex and orderType, then shows each
     * after its localized label.
     */
    private void getOrderTotal() {
        FootballBetApi.getInstance().getBetStatistics(pageIndex, orderType, new ResultCallback<BetOrderTotal>() {
            @Override
            public void onResult(int code, String msg, BetOrderTotal data) {
                Log.e("setType", "onSuccess=getTotal==" + orderType);
                tvTotal.setText(getString(R.string.bet_total) + data.getBetNum());
                tvAmount.setText(getString(R.string.bet_amount) + data.getBetAmount());
            }
        });
    }


    /**
     * position indexes orders directly. ivCopy copies that row's order number and shows a toast.
     * ivDown switches isShow between 0 and 1, and notifyDataSetChanged makes convert redraw the
     * row expanded or collapsed.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ivCopy:

                ClipboardUtils.copyToClipboard(orders.get(position).getOrderNum());
                ToastUtils.showCenteredMessage(getString(R.string.copySuccess));
                break;
            case R.id.ivDown:
                BetOrderEntity betOrderEntity = orders.get(position);
                if (betOrderEntity.getIsShow() == 0) {
                    betOrderEntity.setIsShow(1);
                } else {
                    betOrderEntity.setIsShow(0);
                }
                adapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bet_order;
    }

    /**
     * orderType is read before initViews so that row binding sees the right type. Without a "type"
     * argument, orderType stays 0.
     */
    @Override
    protected void isParentInvisible() {
        Bundle bundle = getArguments();

        Log.e("setType", "====onCreateView=====bundle==>" + bundle);
        if (bundle != null) {
            orderType = bundle.getInt("type");
        }
        Log.e("setType", "====onCreateView=======>" + orderType);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Each time the fragment becomes visible it reloads the list and the totals from page 0.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.e("setType", "setUserVisibleHint===" + isVisibleToUser);
        if (isVisibleToUser) {

            pageIndex = 0;
            getOrder(true);
            getOrderTotal();


        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts the reload to rvBet so it runs later on the main thread. If the views are not bound
     * yet, nothing is reloaded.
     */
    public void reloadData() {


        Log.e("setType", "==========initData==============>" + orderType);

        if ( rvBet != null) {
            rvBet.post(new Runnable() {
                @Override
                public void run() {
                    pageIndex = 0;
                    getOrder(true);
                    getOrderTotal();
                }
            });
        }

    }

    /**
     * Full reload from page 0, including the totals.
     */
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 0;
        getOrder(true);
        getOrderTotal();
    }

    /**
     * Loads only the next page; the totals are not fetched again.
     */
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        getOrder(false);
    }

}
