/*
 * Shows a refreshable list of the latest lottery draws, one row per game, and opens a
 * game-specific history dialog when a row or a number inside a row is tapped. When the fragment
 * becomes visible, setupViews wires refresh and retry, starts loadData3 and builds the row
 * adapter. loadData3 fetches the list through LotteryApi and either fills the adapter or swaps in
 * the error panel. The list from the last successful load is kept in lotteryResults, shared by the
 * adapter and every click handler, which index it by outer row position. Rows are drawn by lottery
 * name: each name shows one layout section and hides the others.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.BalanceUnit;
import com.live.fox.R;
import com.live.fox.api2.LotteryApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.LotteryHistoryDialog;
import com.live.fox.dialog.LotteryHistoryDialog3;
import com.live.fox.dialog.LotteryHistoryDialog4;
import com.live.fox.dialog.LotteryHistoryDialog5;
import com.live.fox.dialog.LotteryHistoryDialog6;
import com.live.fox.dialog.LotteryHistoryDialog7;
import com.live.fox.dialog.LotteryHistoryDialog8;
import com.live.fox.dialog.LotteryHistorySscDialog;
import com.live.fox.dialog.LotteryResultDialog;
import com.live.fox.dialog.LuckyHistoryDialog;
import com.live.fox.entity.LsResult;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.utils.GlideUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class KjFragment2 extends LoadingActionBarFragment {

    /**
     * View fields are package-private so KjFragment2_ViewBinding can assign them after inflation
     * and null them on unbind.
     */
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    TextView tvRetry;
    LinearLayout llCheckError;

    /**
     * Set in setupRecyclerView; loadData3's success path pushes data into it, so it must be set
     * before a response is delivered.
     */
    private BaseQuickAdapter adapter;
    /**
     * Null until the first successful load; afterwards it is the same list handed to the adapter,
     * so an adapter position indexes it directly.
     */
    private List<LsResult> lotteryResults;

    /**
     * Stores the given type in the arguments under the key "type"; a fragment built with the plain
     * constructor carries no such argument.
     */
    public static KjFragment2 newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        KjFragment2 fragment = new KjFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The layout must contain rv_, refreshLayout, tvRetry and llCheckError, because the binding
     * class requires all four.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_ls_list;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Order matters: listeners are attached first, then the request is sent, then the adapter is
     * built. loadData3's callback calls adapter.setNewData, so it relies on setupRecyclerView
     * having run before the response is delivered.
     */
    private void setupViews() {
        refreshLayout.setOnRefreshListener(new KjFragmentRefreshListener(this));
        tvRetry.setOnClickListener(new KjFragmentClickListener(this));
        loadData3();
        setupRecyclerView();
    }

    /**
     * Builds a vertical list whose adapter is an anonymous KjAdapter, then sets the row click
     * listener on that adapter.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter = new KjAdapter(R.layout.fragment_ls_item) {
            // Invoked by the item click listener of the nested "ft" result list.
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped view sits inside a nested list, so findContainingViewHolder on the
                // outer rv walks up to the outer row. Its adapter position, not the nested
                // position argument, is what indexes lotteryResults.
                showFtDialog(rv.findContainingViewHolder(view).getAdapterPosition());
            }

            // Invoked by the item click listener of the nested lucky result list.
            public void onNestedItemClick(BaseViewHolder holder, BaseQuickAdapter adapter, View view, int position) {
                // The holder is the outer row's holder captured at bind time, so
                // getAdapterPosition gives that row's current position in lotteryResults.
                showXyftDialog(holder.getAdapterPosition());
            }

            @Override
            protected void convert(final BaseViewHolder viewHolder, LsResult item) {
                // Rows are recycled, so every game section is hidden first; without this, a reused
                // row would keep the section of the game it showed before alongside the new one.
                viewHolder.setGone(R.id.reFast5d,false);
                viewHolder.setGone(R.id.reKS,false);
                viewHolder.setGone(R.id.rePK10,false);
                viewHolder.setGone(R.id.race1m,false);
                viewHolder.setGone(R.id.reLHC,false);
                viewHolder.setGone(R.id.reHN,false);
                viewHolder.setGone(R.id.reYXX,false);
                viewHolder.setGone(R.id.reHN,false);
                viewHolder.setGone(R.id.reLucky,false);
                viewHolder.setGone(R.id.reFt,false);
                // Name and issue number are set before the null check, so a row with no result
                // still shows them, with all sections hidden.
                viewHolder.setText(R.id.tvName,item.getNickName());
                viewHolder.setText(R.id.tvQihao,item.getExpect());
                if(item.getLotteryResult()==null) return;
                // Each case shows one section and fills its slots from the result list in order; a
                // name with no case leaves every section hidden.
                switch (item.getLotteryName()) {
                    case "txssc":
                        viewHolder.setGone(R.id.reFast5d,true);
                        List<String> result = item.getLotteryResult();
                        // Only indexes 0 to 4 have a slot; any further entries are skipped.
                        for (int i = 0; i < result.size(); i++) {
                            switch (i){
                                case 0:
                                    viewHolder.setText(R.id.numa,result.get(i));
                                    break;
                                case 1:
                                    viewHolder.setText(R.id.numb,result.get(i));
                                    break;
                                case 2:
                                    viewHolder.setText(R.id.numc,result.get(i));
                                    break;
                                case 3:
                                    viewHolder.setText(R.id.numd,result.get(i));
                                    break;
                                case 4:
                                    viewHolder.setText(R.id.nume,result.get(i));
                                    break;
                            }
                        }
                        break;
                    case "jsks5":
                    case "tz":
                    case "jsks":
                        // Three lottery names share the dice section.
                        viewHolder.setGone(R.id.reKS,true);
                        List<String> lists = item.getLotteryResult();
                        // The first three entries are parsed as integers and mapped to the dot01
                        // to dot06 backgrounds by setDotBackground; a non-numeric entry makes
                        // parseInt throw NumberFormatException.
                        for (int i = 0; i < lists.size(); i++) {
                            switch (i){
                                case 0:
                                    setDotBackground((TextView) viewHolder.getView(R.id.dot01),Integer.parseInt(lists.get(i)));
                                    break;
                                case 1:
                                    setDotBackground((TextView) viewHolder.getView(R.id.dot02),Integer.parseInt(lists.get(i)));
                                    break;
                                case 2:
                                    setDotBackground((TextView) viewHolder.getView(R.id.dot03),Integer.parseInt(lists.get(i)));
                                    break;
                            }
                        }
                        break;//jsks5
                    case "pk10":
                        viewHolder.setGone(R.id.rePK10,true);
                        result = item.getLotteryResult();
                        // Up to ten entries fill numpa to numpj; entries past index 9 are skipped.
                        for (int i = 0; i < result.size(); i++) {
                            switch (i){
                                case 0:
                                    viewHolder.setText(R.id.numpa,result.get(i));
                                    break;
                                case 1:
                                    viewHolder.setText(R.id.numpb,result.get(i));
                                    break;
                                case 2:
                                    viewHolder.setText(R.id.numpc,result.get(i));
                                    break;
                                case 3:
                                    viewHolder.setText(R.id.numpd,result.get(i));
                                    break;
                                case 4:
                                    viewHolder.setText(R.id.numpe,result.get(i));
                                    break;
                                case 5:
                                    viewHolder.setText(R.id.numpf,result.get(i));
                                    break;
                                case 6:
                                    viewHolder.setText(R.id.numpg,result.get(i));
                                    break;
                                case 7:
                                    viewHolder.setText(R.id.numph,result.get(i));
                                    break;
                                case 8:
                                    viewHolder.setText(R.id.numpi,result.get(i));
                                    break;
                                case 9:
                                    viewHolder.setText(R.id.numpj,result.get(i));
                                    break;
                            }
                        }
                        break;//pk10
                    case "race1m":
                        viewHolder.setGone(R.id.race1m,true);
                        result = item.getLotteryResult();
                        // Same ten slots as pk10, but each entry is turned into a drawable
                        // resource id by GlideUtils.getRaceDrawableId and shown as an image.
                        for (int i = 0; i < result.size(); i++) {
                            switch (i){
                                case 0:
                                    viewHolder.setImageResource(R.id.racepa, GlideUtils.getRaceDrawableId(getActivity(),result.get(i)));
                                    break;
                                case 1:
                                    viewHolder.setImageResource(R.id.racepb,GlideUtils.getRaceDrawableId(getActivity(),result.get(i)));
                                    break;
                                case 2:
                                    viewHolder.setImageResource(R.id.racepc,GlideUtils.getRaceDrawableId(getActivity(),result.get(i)));
                                    break;
                                case 3:
                                    viewHolder.setImageResource(R.id.racepd,GlideUtils.getRaceDrawableId(getActivity(),result.get(i)));
                                    break;
                                case 4:
                                    viewHolder.setImageResource(R.id.racepe,GlideUtils.getRaceDrawableId(getActivity(),result.get(i)));
                                    break;
                                case 5:
                                    viewHolder.setImageResource(R.id.racepf,GlideUtils.getRaceDrawableId(getActivity(),result.get(i)));
                                    break;
                                case 6:
                                    viewHolder.setImageResource(R.id.racepg,GlideUtils.getRaceDrawableId(getActivity(),result.get(i)));
                                    break;
                                case 7:
                                    viewHolder.setImageResource(R.id.raceph,GlideUtils.getRaceDrawableId(getActivity(),result.get(i)));
                                    break;
                                case 8:
                                    viewHolder.setImageResource(R.id.racepi,GlideUtils.getRaceDrawableId(getActivity(),result.get(i)));
                                    break;
                                case 9:
                                    viewHolder.setImageResource(R.id.racepj,GlideUtils.getRaceDrawableId(getActivity(),result.get(i)));
                                    break;
                            }
                        }
                        break;
                    case "yflhc":
                        viewHolder.setGone(R.id.reLHC,true);
                        result = item.getLotteryResult();
                        // The loop stops one short of the end because the last entry holds a
                        // colour code, not a number to show. With an eight-entry list, i runs 0 to
                        // 6; at i = 6 the seventh number is shown and result.get(7) picks its
                        // colour.
                        for (int i = 0; i < result.size()-1; i++) {
                            switch (i){
                                case 0:
                                    viewHolder.setText(R.id.numla, result.get(i));
                                    break;
                                case 1:
                                    viewHolder.setText(R.id.numlb,result.get(i));
                                    break;
                                case 2:
                                    viewHolder.setText(R.id.numlc,result.get(i));
                                    break;
                                case 3:
                                    viewHolder.setText(R.id.numld,result.get(i));
                                    break;
                                case 4:
                                    viewHolder.setText(R.id.numle,result.get(i));
                                    break;
                                case 5:
                                    viewHolder.setText(R.id.numlf,result.get(i));
                                    break;
                                case 6:
                                    viewHolder.setText(R.id.numlg,result.get(i));
                                    // The eighth entry is the colour code: 3 gives the blue
                                    // background, 2 green, anything else red, so "2" selects
                                    // prizer_num_bg_green. This case is reached only when the list
                                    // has at least eight entries, since only then does i reach 6.
                                    if( 3 == Integer.parseInt(result.get(7))){//蓝球
                                        viewHolder.setText(R.id.numlg,result.get(i));
                                        viewHolder.setBackgroundRes(R.id.numlg,R.drawable.prizer_num_bg_blue);
                                    }else if( 2 == Integer.parseInt(result.get(7))){//绿球
                                        viewHolder.setBackgroundRes(R.id.numlg,R.drawable.prizer_num_bg_green);
                                    }else{
                                        viewHolder.setBackgroundRes(R.id.numlg,R.drawable.prizer_num_bg_red);
                                    }
                                    break;
                            }
                        }
                        break;
                    case "yuxx":
                        viewHolder.setGone(R.id.reYXX,true);
                        lists = item.getLotteryResult();
                        // setBallImage selects the picture by level, so each of the first three
                        // entries must parse as an integer.
                        for (int i = 0; i < lists.size(); i++) {
                            switch (i){
                                case 0:
                                    setBallImage((ImageView) viewHolder.getView(R.id.yxx01),Integer.parseInt(lists.get(i)));
                                    break;
                                case 1:
                                    setBallImage((ImageView) viewHolder.getView(R.id.yxx02),Integer.parseInt(lists.get(i)));
                                    break;
                                case 2:
                                    setBallImage((ImageView) viewHolder.getView(R.id.yxx03),Integer.parseInt(lists.get(i)));
                                    break;
                            }
                        }
                        break;//yxx
                    case "223":
                    case "yncp30s":
                        viewHolder.setGone(R.id.reHN,true);
                        result = item.getLotteryResult();
                        // Up to four entries fill numhna to numhnd.
                        for (int i = 0; i < result.size(); i++) {
                            switch (i){
                                case 0:
                                     viewHolder.setText(R.id.numhna, result.get(i));
                                    break;
                                case 1:
                                    viewHolder.setText(R.id.numhnb,result.get(i));
                                    break;
                                case 2:
                                    viewHolder.setText(R.id.numhnc,result.get(i));
                                    break;
                                case 3:
                                    viewHolder.setText(R.id.numhnd,result.get(i));
                                    break;
                            }
                        }
                        break;//HN
                    case "272":
                    case "xyft":
                        viewHolder.setGone(R.id.reLucky,true);
                        // A new nested adapter is created on every bind with the row's result
                        // strings as its data, so a recycled row shows only the current game's
                        // numbers.
                        RecyclerView rvLucky =(RecyclerView) viewHolder.getView(R.id.rvLucky);
                        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_item_nums,item.getLotteryResult()) {
                            @Override
                            protected void convert(BaseViewHolder bookBagHolder, String team) {
                                bookBagHolder.setText(R.id.tvPrize,team+"");
                            }
                        };
                        rvLucky.setAdapter(baseQuickAdapter);
                        // The listener gets this adapter and the outer row holder;
                        // onNestedItemClick above uses that holder to find the row.
                        baseQuickAdapter.setOnItemClickListener(new KjFragmentViewHolderItemClickListener(this,viewHolder));
                        break;
                    case "ft":
                        viewHolder.setGone(R.id.reFt,true);
                        RecyclerView rvFt =(RecyclerView) viewHolder.getView(R.id.rvFt);
                        // Each entry becomes one icon: exactly "RED" gives ic_ft_game_s, and any
                        // other string gives ic_ft_game_n.
                        BaseQuickAdapter adapterFt = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_item_ft,item.getLotteryResult()) {
                            @Override
                            protected void convert(BaseViewHolder bookBagHolder, String team) {
                                if(team.equals("RED")){
                                    bookBagHolder.setImageResource(R.id.ivFt,R.drawable.ic_ft_game_s);
                                }else{
                                    bookBagHolder.setImageResource(R.id.ivFt,R.drawable.ic_ft_game_n);
                                }
                            }};
                        rvFt.setAdapter(adapterFt);
                        // Built with this adapter, whose onItemClick maps the tapped icon back to
                        // its outer row.
                        adapterFt.setOnItemClickListener(new KjFragmentInnerItemClickListener(this));
                        break;//ft
                }
            }
        });
        // A tap on the row itself is dispatched by onAdapterItemClick, keyed on the row's lottery
        // name.
        adapter.setOnItemClickListener(new KjFragmentItemClickListener(this));
    }

    /**
     * Loads the level-list drawable, then selects the picture by level, so the level must fall in
     * one of that drawable's ranges for anything to show.
     */
    private void setBallImage(ImageView imageView, int level) {
        imageView.setImageResource(R.drawable.level_list_lottery);
        imageView.setImageLevel(level);
    }


    /**
     * Maps die faces 1 to 6 to the dot01 to dot06 backgrounds; any other value leaves the
     * background unchanged.
     */
    private void setDotBackground(TextView textView, int level) {
        if(1==level){
            textView.setBackgroundResource(R.drawable.dot01);
        }else if(2==level){
            textView.setBackgroundResource(R.drawable.dot02);
        }else if(3==level){
            textView.setBackgroundResource(R.drawable.dot03);
        }else if(4==level){
            textView.setBackgroundResource(R.drawable.dot04);
        }else if(5==level){
            textView.setBackgroundResource(R.drawable.dot05);
        }else if(6==level){
            textView.setBackgroundResource(R.drawable.dot06);
        }
    }

    /**
     * Each call runs setupViews, which reattaches listeners, rebuilds the adapter and requests the
     * list again.
     */
    @Override
    protected void isUserVisible() {
        setupViews();
    }

    /**
     * Every show*Dialog helper reads the row's lottery name and nickname from lotteryResults at
     * the given position, builds a history dialog from them and shows it on the activity's
     * fragment manager. requireActivity throws IllegalStateException if the fragment is no longer
     * attached.
     */
    private void showTxsscDialog(int position){
        LotteryHistorySscDialog dialog = LotteryHistorySscDialog.newInstance(
                lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName()
        );
        if (!dialog.isAdded()) {
            dialog.show(requireActivity().getSupportFragmentManager(), LotteryHistorySscDialog.class.getSimpleName());
        }
    }

    /**
     * Used both for a tapped "ft" row and for a tapped icon inside its nested list.
     */
    private void showFtDialog(int position){
       LuckyHistoryDialog dialog = LuckyHistoryDialog.newInstance(lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName());
        if (!dialog.isAdded()) {
            dialog.show(requireActivity().getSupportFragmentManager(), LuckyHistoryDialog.class.getSimpleName());//LuckyHistoryDialog
        }
    }

    private void show223Dialog(int position){
        LotteryHistoryDialog dialog = LotteryHistoryDialog.newInstance(lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName());
        if (!dialog.isAdded()) {
            dialog.show(requireActivity().getSupportFragmentManager(), LotteryHistoryDialog4.class.getSimpleName());
        }
    }

    private void showJsksDialog(int position){
        LotteryHistoryDialog5 dialog = LotteryHistoryDialog5.newInstance(lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName());
        if (!dialog.isAdded()) {
            dialog.show(requireActivity().getSupportFragmentManager(), LotteryHistoryDialog5.class.getSimpleName());
        }
    }

    private void showYflhcDialog(int position){
        LotteryHistoryDialog6 dialog = LotteryHistoryDialog6.newInstance(lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName());
        if (!dialog.isAdded()) {
            dialog.show(requireActivity().getSupportFragmentManager(), LotteryHistoryDialog6.class.getSimpleName());
        }
    }

    /**
     * Shared by "272" and "xyft" rows, both from a row tap and from a tap on a number inside the
     * row.
     */
    private void showXyftDialog(int position){
        LotteryHistoryDialog7 dialog = LotteryHistoryDialog7.newInstance(lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName());
        if (!dialog.isAdded()) {
            dialog.show(requireActivity().getSupportFragmentManager(), LotteryHistoryDialog7.class.getSimpleName());
        }
    }

    private void showPk10Dialog(int position){
        LotteryResultDialog dialog = LotteryResultDialog.newInstance(lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName());
        if (!dialog.isAdded()) {
            dialog.show(requireActivity().getSupportFragmentManager(), LotteryResultDialog.class.getSimpleName());
        }
    }

    private void showRace1mDialog(int position){
        LotteryHistoryDialog3 dialog = LotteryHistoryDialog3.newInstance(lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName());
        if (!dialog.isAdded()) {
            dialog.show(requireActivity().getSupportFragmentManager(), LuckyHistoryDialog.class.getSimpleName());
        }
    }

    private void showYuxxDialog(int position){
        LotteryHistoryDialog8 dialog= null;
        if(BalanceUnit.isEnabled()){
            dialog= LotteryHistoryDialog8.newInstance(lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName());
        }else{
            dialog= LotteryHistoryDialog8.newInstance(lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName());
        }
        if (!dialog.isAdded()) {
            dialog.show(requireActivity().getSupportFragmentManager(), LotteryHistoryDialog8.class.getSimpleName());
        }
    }

    /**
     * Fetches the latest results. Both callbacks end the refresh animation first, so the
     * pull-to-refresh spinner stops on success and on failure alike.
     */
    void loadData3() {
        LotteryApi.getInstance().getLsResults(new ResultCallback<List<LsResult>>() {
            @Override
            public void onResult(int code, String msg, List<LsResult> data) {
                refreshLayout.finishRefresh();
                // A non-zero code, a null list and an empty list all count as failure and show the
                // error panel in place of the list, from which the retry button reloads.
                if (code != 0 || data == null || data.size() <= 0) {
                    refreshLayout.setVisibility(View.GONE);
                    llCheckError.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    llCheckError.setVisibility(View.GONE);
                    // The list is stored before it is handed to the adapter, so click handlers and
                    // rows index the same data.
                    lotteryResults = data;
                    adapter.setNewData(data);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A request failure is shown the same way as an empty or rejected result.
                refreshLayout.finishRefresh();
                refreshLayout.setVisibility(View.GONE);
                llCheckError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Dispatches a row tap by lottery name, using the same name groups as convert. i is the outer
     * row position and indexes lotteryResults; names without a case do nothing.
     */
    public void onAdapterItemClick(BaseQuickAdapter adapter, View view, int i) {
        switch (lotteryResults.get(i).getLotteryName()) {
            case "txssc":
                showTxsscDialog(i);
                break;
            case "jsks5":
            case "tz":
            case "jsks":
                showJsksDialog(i);
                break;
            case "pk10":
                showPk10Dialog(i);
                break;
            case "yflhc":
                showYflhcDialog(i);
                break;
            case "yuxx":
                showYuxxDialog(i);
                break;
            case "223":
            case "yncp30s":
                show223Dialog(i);
                break;
            case "272":
            case "xyft":
                showXyftDialog(i);
                break;
            case "ft":
                showFtDialog(i);
                break;
            case "race1m":
                showRace1mDialog(i);
                break;
        }
    }

    /**
     * Pull-to-refresh and the retry button both just rerun loadData3, which replaces the whole
     * list on success.
     */
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData3();
    }

    public void onRetryClick(View v) {
        loadData3();
    }

    /** Row adapter whose nested result lists report their taps back to it. */
    abstract static class KjAdapter extends BaseQuickAdapter<LsResult, BaseViewHolder> {
        KjAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * position is the index inside the nested list; the implementation in setupRecyclerView
         * works out the outer row from view instead.
         */
        public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

        /**
         * holder is the outer row's holder, from which the implementation takes the row position.
         */
        public abstract void onNestedItemClick(BaseViewHolder holder, BaseQuickAdapter adapter, View view, int position);
    }
}
