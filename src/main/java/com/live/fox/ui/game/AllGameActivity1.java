/*
 * Shows a searchable grid of games read from AppConfig, a row of three randomly picked games above
 * it, and a type dropdown filled from a network request. initViews binds the lists first and then
 * requests the type list. Typing in the search field and picking a type both rebuild the shown
 * list from the full gameList, so each filter replaces the other rather than combining with it.
 * The dropdown and typeList share positions, with a placeholder of id -1 at index 0 standing for
 * all games.
 */
package com.live.fox.ui.game;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.GameItem;
import com.live.fox.entity.GameListItem;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.view.GameTypePopup;
import com.live.fox.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

// 全部遊戲介面
public class AllGameActivity1 extends BaseActivity implements View.OnClickListener {
    /**
     * These views are set by AllGameActivity1_ViewBinding, not by this class.
     */
    RecyclerView rvLike;
    TextView tvDown;
    RelativeLayout relDown;
    EditText etSearch;
    RecyclerView rvAll;
    View vEmpty;
    // 接收上一個頁面傳進來的類型
    private String gameType;
    // 備查遊戲清單（供類型/關鍵字過濾用）
    private List<GameItem> gameList = new ArrayList<>();
    // Adapter 引用
    private BaseQuickAdapter likeAdapter;   // 猜你喜歡
    private BaseQuickAdapter allAdapter;    // 全部遊戲
    // 遊戲類型清單（含「全部游戏」占位在 index 0）
    private List<GameListItem> typeList = new ArrayList<>();
    // 「類型」下拉
    private GameTypePopup typePopup;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_all_game1;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.resetStatusBar(this);
        initViews4();
        loadGameTypes();  // 從後端拉分類清單
    }


    // --- UI 初始化 ---
    private void initViews4() {
        // gameType is used only to decide whether the type dropdown appears: a missing or empty
        // "type" extra shows it, and any other value hides it.
        gameType = getIntent().getStringExtra("type");
        gameList = AppConfig.getGameList();

        relDown.setVisibility(TextUtils.isEmpty(gameType) ? View.VISIBLE : View.GONE);

        setupLists();

        // 關鍵字即時搜尋
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterByName(etSearch.getText().toString());
            }

            @Override public void afterTextChanged(Editable s) { }
        });


    }


    private void setupLists() {
        // 猜你喜歡：隨機挑 3 個
        List<GameItem> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each pick is independent, so the three entries can repeat. nextInt also needs
            // gameList to hold at least one game, because a bound of zero throws
            // IllegalArgumentException.
            int random = new Random().nextInt(gameList.size());
            list.add(gameList.get(random));
        }
        int gameClnNumber = 3;
        rvLike.setAdapter(likeAdapter = new BaseQuickAdapter(R.layout.item_game_pg, list) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                GameItem gameItemVOBean = (GameItem) item;
                bindGameItem(helper, gameItemVOBean);
            }

            private void bindGameItem(BaseViewHolder helper, GameItem gameItemVOBean) {
                // nextInt(6) gives 0 to 5, the % 6 leaves it unchanged, and + 1 makes it 1 to 6.
                // For example, nextInt returning 4 gives r = 5 and icon_game_pg5, while r = 6
                // matches no case in setGameIcon.
                int r = new Random().nextInt(gameClnNumber * 2) % (gameClnNumber * 2) + 1;
                ImageView ivIcon = helper.getView(R.id.ivIcon);
                setGameIcon(r, ivIcon);
                // Glide then loads the game's own icon into the same view, over the placeholder.
                GlideUtils.loadRoundedImage(
                        AllGameActivity1.this,
                        20,
                        gameItemVOBean.getIcon(),
                        0,
                        0,
                        (ImageView) helper.getView(R.id.ivIcon));

                TextView tvName = helper.getView(R.id.tvName);
                tvName.setText(gameItemVOBean.getName());
                // Only this second setText takes effect, and it pads the name with a trailing
                // full-width space. setSelected(true) marks the view selected, which a marquee
                // TextView needs before it scrolls.
                tvName.setText(gameItemVOBean.getName() + "　");
                tvName.setSelected(true);

            }
        });
        likeAdapter.setOnItemClickListener(this::onLikeItemClick);

        // 全部遊戲
        rvAll.addItemDecoration(new SpaceItemDecoration(7));

        // allAdapter starts on the same list object as gameList. The filters swap in new lists
        // with setNewData and put gameList back when cleared.
        rvAll.setAdapter(allAdapter = new BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.item_game_pg, gameList) {
            @Override
            protected void convert(BaseViewHolder helper, GameItem gameItemVOBean) {
                int r = new Random().nextInt(gameClnNumber * 2) % (gameClnNumber * 2) + 1;
                ImageView ivIcon = helper.getView(R.id.ivIcon);
                setGameIcon(r, ivIcon);

                GlideUtils.loadRoundedImage(
                        AllGameActivity1.this,
                        20,
                        gameItemVOBean.getIcon(),
                        0,
                        0,
                        (ImageView) helper.getView(R.id.ivIcon));


                TextView tvName = helper.getView(R.id.tvName);
                tvName.setText(gameItemVOBean.getName() + "　");
                tvName.setSelected(true);
            }

        });

        allAdapter.setOnItemClickListener(this::onAllItemClick);

        // 類型下拉
        typePopup = new GameTypePopup(this);
        // Selections come back as positions into typeList and are handled by onTypeSelected.
        typePopup.setOnItemClickListener(this::onTypeSelected);
    }

    /**
     * Maps 1 to 5 to the five placeholder images; any other value leaves the view's current image
     * as it was.
     */
    private void setGameIcon(int i, ImageView ivIcon) {
        switch (i) {
            case 1:
                ivIcon.setImageResource(R.mipmap.icon_game_pg1);
                break;
            case 2:
                ivIcon.setImageResource(R.mipmap.icon_game_pg2);
                break;
            case 3:
                ivIcon.setImageResource(R.mipmap.icon_game_pg3);
                break;
            case 4:
                ivIcon.setImageResource(R.mipmap.icon_game_pg4);
                break;
            case 5:
                ivIcon.setImageResource(R.mipmap.icon_game_pg5);
                break;
        }
    }

    /**
     * Rebuilds the list from the full gameList. Type -1 is the placeholder id and restores every
     * game, while any other id keeps only the games whose type equals it. When nothing matches,
     * the empty view replaces the list but allAdapter keeps its previous data.
     */
    private void filterByType(long type) {
        List<GameItem> list = new ArrayList<>();
        for (GameItem m : gameList) {
            if (type == m.getType()) list.add(m);
        }

        if (type != -1) {
            if (list.size() == 0) {
                vEmpty.setVisibility(View.VISIBLE);
                rvAll.setVisibility(View.GONE);
                return;
            }
            allAdapter.setNewData(list);
            vEmpty.setVisibility(View.GONE);
            rvAll.setVisibility(View.VISIBLE);
        } else {
            tvDown.setText(getString(R.string.game_all_all));
            allAdapter.setNewData(gameList);
            rvAll.setVisibility(View.VISIBLE);
            vEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same pattern for the search text, matched case-sensitively with contains. An
     * empty string restores the full list and resets the dropdown label to the all-games text.
     */
    private void filterByName(String str) {
        List<GameItem> list = new ArrayList<>();
        for (GameItem m : gameList) {
            // contains is called on every game's name, so each name must be non-null.
            if (m.getName().contains(str)) list.add(m);
        }
        if (!TextUtils.isEmpty(str)) {
            if (list.size() == 0) {
                vEmpty.setVisibility(View.VISIBLE);
                rvAll.setVisibility(View.GONE);
                return;
            }
            allAdapter.setNewData(list);
            vEmpty.setVisibility(View.GONE);
            rvAll.setVisibility(View.VISIBLE);
        } else {
            tvDown.setText(getString(R.string.game_all_all));
            allAdapter.setNewData(gameList);
            vEmpty.setVisibility(View.GONE);
            rvAll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {

    }

    // 載入遊戲分類（前插一個「全部游戏」占位），失敗時於點擊類型下拉時重試
    public void loadGameTypes() {
        RetrofitManager.getInstance().create(HttpService.class)
                .getGameLabelList()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<GameListItem>>(this) {
                    // A failure does not retry here. Opening the type dropdown while typeList is
                    // still empty requests the list again.
                    @Override
                    public void onError(String msg, String code) {
                    }

                    @Override
                    public void onSuccess(RxRoot<List<GameListItem>> rxRoot) {
                        // An empty or missing reply leaves typeList empty, so the next tap on the
                        // dropdown requests it again.
                        if (rxRoot.getData() != null && rxRoot.getData().size() > 0) {
                            // The reply's own list is kept and changed. The placeholder goes in at
                            // index 0 so that dropdown positions line up with typeList.
                            typeList = rxRoot.getData();
                            GameListItem typeGameProviderRelate = new GameListItem();
                            // The placeholder starts checked because the full list is shown on
                            // entry.
                            typeGameProviderRelate.setCheck(true);
                            typeGameProviderRelate.setId(-1L);
                            typeGameProviderRelate.setTypeName(getString(R.string.game_all_all));
                            typeList.add(0, typeGameProviderRelate);
                            typePopup.setData(typeList);
                        }
                    }
                });

    }

    // 猜你喜歡點擊
    public void onLikeItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem reads the adapter's current data, so after filtering the position points into
        // the filtered list, not into gameList.
        GameItem game = (GameItem) adapter.getItem(position);
        if (game != null) GameFullWebViewActivity.start(this, game);
    }

    // 全部遊戲點擊
    public void onAllItemClick(BaseQuickAdapter adapter, View view, int position) {
        GameItem game = (GameItem) adapter.getItem(position);
        if (game != null) GameFullWebViewActivity.start(this, game);
    }

    // 類型下拉選中
    public void onTypeSelected(int position) {
        // Clears every other entry's check flag so that exactly one entry stays checked.
        tvDown.setText(typeList.get(position).getTypeName());
        for (int i = 0; i < typeList.size(); i++)
            typeList.get(i).setCheck(i == position);
        filterByType(typeList.get(position).getId());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.relDown:
                // The request is asynchronous, so the popup is shown at once, before any reply has
                // arrived.
                if (typeList.isEmpty()) loadGameTypes();
                if (typePopup != null) typePopup.showAsDropDown(relDown);
                break;
            default:
                break;
        }
    }
}
