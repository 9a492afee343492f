/*
 * Shows one hall of games for a given parentId and gameType, with an "all" list and a "collected"
 * list that the relAll and relCollo tabs switch between. Both lists are fetched again on every
 * onResume and on each add or remove of a collection, and a pull-to-refresh fetches only the tab
 * that is visible. allGames and collectGames are the same list objects the two adapters were built
 * with, so the loaders refill them in place and then call setNewData. The loaders use the adapters
 * and refreshLayout, so setupAdapters must have run before any load.
 */
package com.live.fox.ui.game;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.api2.AdvertRepository;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.GameItem;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameHallActivity extends BaseActivity implements View.OnClickListener {
    
    TextView tvTitle;
    
    TextView tvAll;
    TextView tvAllNums;
    TextView tvCollo;
    TextView tvColloNums;
    RecyclerView rvCollo;
    RecyclerView rvAll;

    SmartRefreshLayout refreshLayout;
    
    private String title;
    /**
     * Both values come from the launching intent, default to 0 when absent, and are sent with
     * every list and collection request.
     */
    private int parentId;
    private int gameType;
    
    private BaseQuickAdapter allAdapter;
    private List<GameItem> allGames = new ArrayList<>();
    private BaseQuickAdapter collectAdapter;
    private List<GameItem> collectGames = new ArrayList<>();
    
    public static void start(Activity activity, String title, int parentId, int gameType) {
        // The flag is set before the activity is launched, not when it starts.
        AppState.inGame = true;
        Intent venueGameHall = new Intent(activity, GameHallActivity.class);
        venueGameHall.putExtra("title", title);
        venueGameHall.putExtra("parentId", parentId);
        venueGameHall.putExtra("type", gameType);
        activity.startActivity(venueGameHall);
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.activity_game_hall;
    }

    @Override
    protected void loadData() {
        
    }

    @Override
    protected void initViews() {
        // The title text comes from the intent, so the extras must be read before setupViews.
        showStatusBarWhenActionbarHide();
        hideTitleBar();
        StatusBarHelper.setLightStatusBar(this, false);
        
        title = getIntent().getStringExtra("title");
        parentId = getIntent().getIntExtra("parentId", 0);
        gameType = getIntent().getIntExtra("type", 0);
        
        setupViews();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                // Search opens only once the full list has loaded with at least one game, and it
                // is handed that list.
                if (allGames == null || allGames.size() == 0) return;
                GameSearchActivity.start(this, allGames, parentId, gameType);
                break;
            case R.id.relAll:
                // Each tab click recolours both labels and shows exactly one RecyclerView;
                // onRefresh relies on rvAll's visibility to know which tab is active.
                tvAll.setTextColor(getResources().getColor(R.color.colorText));
                tvCollo.setTextColor(getResources().getColor(R.color.colorB0B3C7));
                rvAll.setVisibility(View.VISIBLE);
                rvCollo.setVisibility(View.GONE);
                break;
            case R.id.relCollo:
                tvAll.setTextColor(getResources().getColor(R.color.colorB0B3C7));
                tvCollo.setTextColor(getResources().getColor(R.color.colorText));
                rvAll.setVisibility(View.GONE);
                rvCollo.setVisibility(View.VISIBLE);
                break;
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Closes any loading dialog that is still open when the screen leaves the foreground.
        dismissLoadingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists reload on every resume, so a collection change made on another screen shows
        // up on return.
        loadAllGames();
        loadCollectList();
    }
    
    private void loadCollectList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("parentId", parentId);
        param.put("type", gameType);
        param.put("uid", UserManager.getInstance().getUid());

        RetrofitManager.getInstance().create(HttpService.class)
                .getGameCollectList(RequestBodyUtils.getBody(param))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<GameItem>>(this) {
                    @Override
                    public void onError(String code, String msg) {
                        // Refreshing stops on both the error and the success path, so the pull
                        // indicator never stays spinning.
                        refreshLayout.finishRefresh();
                        tvColloNums.setVisibility(View.GONE);
                        collectAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvCollo.getParent());
                    }

                    @Override
                    public void onSuccess(RxRoot<List<GameItem>> root) {
                        refreshLayout.finishRefresh();
                        // A response with no data returns early and leaves the previous list and
                        // count as they were.
                        if (root == null || root.getData() == null) {
                            return;
                        }
                        collectGames.clear();
                        collectGames.addAll(root.getData());

                        tvColloNums.setVisibility(View.VISIBLE);
                        // Counts above 99 are capped in the badge; for example, 150 games show
                        // "99+" and 5 show "5".
                        tvColloNums.setText(collectGames.size() > 99 ? "99+" : "" + collectGames.size());
                        // collectGames is already the adapter's list, so the clear and addAll
                        // calls above have replaced its contents; setNewData then redraws it.
                        collectAdapter.setNewData(collectGames);
                        if (collectGames.size() == 0) {
                            collectAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvCollo.getParent());
                        }
                    }
                });
    }

    private void loadAllGames() {
        AdvertRepository.getInstance().getGameList(
                parentId,
                gameType,
                new ResultCallback<List<GameItem>>() {
                    @Override
                    public void onResult(int i, String s, List<GameItem> gameItems) {
                        // The list is only logged here; whether it is applied depends on the
                        // result code below.
                        if (gameItems != null) {
                            LogUtils.log("getGameListV2 : " + new Gson().toJson(gameItems));
                        }
                        
                        refreshLayout.finishRefresh();
                        
                        // Only a result code of 0 with a non-null list counts as success; any
                        // other code, or a null list, hides the count and shows the empty view.
                        if (i == 0 && gameItems != null) {
                            allGames.clear();
                            allGames.addAll(gameItems);

                            tvAllNums.setVisibility(View.VISIBLE);
                            tvAllNums.setText(allGames.size() > 99 ? "99+" : "" + allGames.size());
                            allAdapter.setNewData(allGames);
                            if (allGames.size() == 0) {
                                allAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvAll.getParent());
                            }
                        } else {
                            tvAllNums.setVisibility(View.GONE);
                            allAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvAll.getParent());
                        }
                    }
                }
        );
    }

    private void setupViews() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ivSearch).setOnClickListener(this);
        findViewById(R.id.relAll).setOnClickListener(this);
        findViewById(R.id.relCollo).setOnClickListener(this);
        
        tvTitle.setText(title);
        
        setupAdapters();
        
        refreshLayout.setOnRefreshListener(new GameHallRefreshListener(this));
    }

    private void setupAdapters() {
        // Both adapters inflate the same item layout. The full list draws the collect icon from
        // collectFlag, where only 1 shows it as on.
        rvAll.setAdapter(allAdapter = new BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.item_new_game, allGames) {
            @Override
            protected void convert(BaseViewHolder helper, GameItem item) {
                GlideUtils.loadDefaultImage(GameHallActivity.this, item.getIcon(), (ImageView) helper.getView(R.id.ivGame));
                ImageView ivCollection = helper.getView(R.id.ivCollection);
                helper.addOnClickListener(R.id.ivCollection);
                ivCollection.setImageResource(item.getCollectFlag() == 1 ? R.drawable.icon_game_collo_on : R.drawable.icon_game_collo_off);
                // The hot badge is visible only when hotFlag is 1 and gone otherwise.
                helper.setGone(R.id.ivHot, item.getHotFlag() == 1);
                TextView tvName = helper.getView(R.id.tvName);
                tvName.setText(item.getName());
                // A TextView scrolls its marquee only while it is selected, and a repeat limit of
                // -1 keeps it scrolling without end.
                tvName.setSelected(true);
                tvName.setMarqueeRepeatLimit(-1);
            }
        });
        // every entry in the collection list is collected, so the icon is always "on"
        rvCollo.setAdapter(collectAdapter = new BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.item_new_game, collectGames) {
            @Override
            protected void convert(BaseViewHolder helper, GameItem item) {
                GlideUtils.loadDefaultImage(GameHallActivity.this, item.getIcon(), (ImageView) helper.getView(R.id.ivGame));
                ImageView ivCollection = helper.getView(R.id.ivCollection);
                helper.addOnClickListener(R.id.ivCollection);
                ivCollection.setImageResource(R.drawable.icon_game_collo_on);
                helper.setGone(R.id.ivHot, item.getHotFlag() == 1);
                TextView tvName = helper.getView(R.id.tvName);
                tvName.setText(item.getName());
                tvName.setSelected(true);
                tvName.setMarqueeRepeatLimit(-1);
            }
        });
        // Each adapter gets its own pair of listener objects for row taps and for taps on child
        // views, each built from this activity.
        allAdapter.setOnItemClickListener(new GameHallItemClickListener(this));
        allAdapter.setOnItemChildClickListener(new GameHallItemChildClickListener(this));
        collectAdapter.setOnItemClickListener(new GameHallSecondaryItemClickListener(this));
        collectAdapter.setOnItemChildClickListener(new GameHallSecondaryItemChildClickListener(this));
    }
    
    public void onAllItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes allGames directly, which holds because it is the list behind
        // allAdapter.
        GameItem item = allGames.get(position);
        GameFullWebViewActivity.start(this, item);
    }

    public void onRefresh(RefreshLayout refreshLayout) {
            // Only the visible tab is reloaded: rvAll visible means the full list, anything else
            // means the collection.
            if (rvAll.getVisibility() == View.VISIBLE) {
                loadAllGames();
            } else {
                loadCollectList();
            }
    }
    
    public void onAllItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ivCollection:
                GameItem item = allGames.get(position);
                // A collectFlag of 0 adds the game to the collection; any other value removes it.
                if (item.getCollectFlag() == 0) {
                    addToCollection(item, allAdapter);
                } else {
                    removeFromCollection(item, allAdapter);
                }
                break;
        }
    }
    
    public void onCollectItemClick(BaseQuickAdapter adapter, View view, int position) {
        GameItem item = collectGames.get(position);
        GameFullWebViewActivity.start(this, item);
    }
    
    public void onCollectItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ivCollection:
                // Every row in this list is treated as collected, so a tap on its icon always
                // removes the game.
                GameItem item = collectGames.get(position);
                removeFromCollection(item, collectAdapter);
                break;
        }
    }
    
    /**
     * Sends the game, gameType, parentId and user id to the server. Only the success path is
     * handled here.
     */
    private void addToCollection(GameItem item, BaseQuickAdapter adapter) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("gameId", item.getGameId());
        param.put("gameType", gameType);
        param.put("parentId", parentId);
        param.put("uid", UserManager.getInstance().getUid());

        RetrofitManager.getInstance().create(HttpService.class)
                .collectionAddGame(RequestBodyUtils.getBody(param))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(RxRoot<String> root) {
                        // The flag changes and the adapter redraws right away, so the icon updates
                        // before the reload arrives.
                        item.setCollectFlag(1);
                        adapter.notifyDataSetChanged();

                        // Both lists are fetched again because one change alters the collection
                        // list, both counts and the icon state in the full list.
                        loadCollectList();
                        loadAllGames();
                    }
                });
    }

    /**
     * Mirrors addToCollection with the delete call. It is used by both adapters, so the adapter
     * passed in is the one that redraws first.
     */
    private void removeFromCollection(GameItem item, BaseQuickAdapter adapter) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("gameId", item.getGameId());
        param.put("gameType", gameType);
        param.put("parentId", parentId);
        param.put("uid", UserManager.getInstance().getUid());

        RetrofitManager.getInstance().create(HttpService.class)
                .collectionDelGame(RequestBodyUtils.getBody(param))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(RxRoot<String> root) {
                        item.setCollectFlag(0);
                        adapter.notifyDataSetChanged();

                        loadCollectList();
                        loadAllGames();
                    }
                });
    }
    
}
