/*
 * Filters a game list handed over through the launch Intent by case-insensitive name match and
 * shows the hits in a RecyclerView. It keeps up to ten recent search terms as tappable chips,
 * saved as JSON in shared preferences. A search starts from the keyboard's search action or from a
 * history chip; both paths show the result panel and call search, which refills searchResults in
 * place so the adapter wrapping that same list sees the change. Tapping a result's collection icon
 * sends an add or remove request, and on success updates the flag both on that result and on the
 * matching game in allGames.
 */
package com.live.fox.ui.game;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.entity.GameItem;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.GsonUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.FlowLayout;
import com.live.fox.AppState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameSearchActivity extends BaseActivity implements View.OnClickListener {

    EditText etSearch;
    ImageView ivClear;
    FlowLayout flHot;
    LinearLayout llHot;
    TextView tvSearchTip;
    LinearLayout llSearch;
    RecyclerView rvSearch;

    /**
     * Built once in setupAdapter around searchResults itself, so searchResults must be cleared and
     * refilled, never reassigned.
     */
    private BaseQuickAdapter adapter;
    /**
     * Read from the Intent in initViews; search iterates it, and the collection callbacks copy the
     * new flag into it.
     */
    private List<GameItem> allGames;
    private List<String> searchHistory = new ArrayList<>();
    private List<GameItem> searchResults = new ArrayList<>();

    /**
     * parentId and type are sent with every collection request (type as gameType); both fall back
     * to 0 when the extra is absent.
     */
    private int parentId;
    private int type;

    private void setupListeners(){
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text only shows the clear button; emptying the field also resets the
                // screen to the history view and empties the results.
                if (!TextUtils.isEmpty(s)){
                    ivClear.setVisibility(View.VISIBLE);
                }else {
                    ivClear.setVisibility(View.GONE);
                    llSearch.setVisibility(View.GONE);
                    rvSearch.setVisibility(View.GONE);
                    llHot.setVisibility(View.VISIBLE);
                    //清空内容
                    searchResults.clear();
                    // searchResults is the adapter's backing list, so it must be told the list
                    // changed.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for the search action, or for an unspecified action that comes with a
                // KeyEvent. Returning true consumes it, so the IME does not act on it too.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && event != null)) {
                    //搜索执行
                    String content = etSearch.getText().toString();
                    // An empty query goes back to the history view without searching, so nothing
                    // is added to the history.
                    if (!TextUtils.isEmpty(content)){
                        llHot.setVisibility(View.GONE);
                        llSearch.setVisibility(View.VISIBLE);
                        rvSearch.setVisibility(View.VISIBLE);
                        search(content);
                    }else {
                        llHot.setVisibility(View.VISIBLE);
                        llSearch.setVisibility(View.GONE);
                        rvSearch.setVisibility(View.GONE);
                    }
                    return true; // 事件已处理
                }
                return false; // 事件未处理
            }
        });

        setupAdapter();

        // The history is stored as a JSON array of strings under key content in the searchHistory
        // preferences file; search writes it back in the same form.
        String historyListStr = SpUtils.getInstance("searchHistory").getString("content","");
        if (!StringUtils.isEmpty(historyListStr)) {
            searchHistory = GsonUtils.jsonToList(historyListStr, String[].class);
        }else {
            searchHistory = new ArrayList<>();
        }

        showSearchHistory();
    }

    private void setupAdapter(){
        // The adapter receives searchResults by reference, not a copy.
        adapter =new BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.item_new_game,searchResults) {
            @Override
            protected void convert(BaseViewHolder helper, GameItem item) {
                ImageView imageView = helper.getView(R.id.ivGame);
                GlideUtils.loadImage(GameSearchActivity.this,item.getIcon(),imageView);
                ImageView ivCollo = helper.getView(R.id.ivCollection);
                // Registers the icon for child clicks, which are routed to onItemChildClick.
                helper.addOnClickListener(R.id.ivCollection);
                // A collectFlag of 1 shows the filled icon; any other value shows the empty one.
                ivCollo.setImageResource(item.getCollectFlag()==1?R.drawable.icon_game_collo_on:R.drawable.icon_game_collo_off);
                // The hot badge stays visible only when hotFlag is 1 and is gone otherwise.
                helper.setGone(R.id.ivHot,item.getHotFlag()==1);
                TextView tvName = helper.getView(R.id.tvName);
                tvName.setText(item.getName());
                //游戏名称跑马灯滚动
                tvName.setSelected( true );
                // The marquee scrolls only while the view is selected; -1 makes it repeat without
                // end.
                tvName.setMarqueeRepeatLimit( -1 );
            }
        };
        rvSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * Rebuilds every chip from searchHistory on each call, so the chips follow the list order,
     * newest term first.
     */
    private void showSearchHistory(){
        LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins and padding here are raw pixels, not dp.
        childLayoutParams.setMargins(10, 5, 10, 5);

        if (flHot!=null){
            flHot.removeAllViews();
        }
        for (int i = 0; i < searchHistory.size(); i++) {
            TextView textView = new TextView(this);
            textView.setPadding(20, 10, 20, 10);
            textView.setText(searchHistory.get(i));
            textView.setSingleLine();
            textView.setBackgroundResource(R.drawable.shape_corners_16_f1f3f7);
            textView.setLayoutParams(childLayoutParams);
            flHot.addView(textView, childLayoutParams);

            // A chip tap refills the field and searches that term again, moving it to the front of
            // the history.
            textView.setOnClickListener(v -> onHotTagClick(textView, v));
        }
    }

    /**
     * The list travels as a Serializable extra, so the List passed in must be serializable or the
     * cast throws ClassCastException.
     */
    public static void start(Activity context,List<GameItem> allGames,int parentId,int type){
        AppState.gameSearchOpened = true;
        Intent intent = new Intent(context, GameSearchActivity.class);
        intent.putExtra("allGames", (Serializable)allGames);
        intent.putExtra("parentId", parentId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_game_search;
    }

    @Override
    protected void initViews() {
        hideTitleBar();
        showStatusBarWhenActionbarHide();
        StatusBarHelper.setLightStatusBar(this, false);
        // Unchecked cast; it yields null if the caller did not supply allGames.
        allGames = (List<GameItem>) getIntent().getSerializableExtra("allGames");
        parentId = getIntent().getIntExtra("parentId",0);
        type = getIntent().getIntExtra("type",0);

        setupListeners();
    }

    @Override
    protected void loadData() {

    }

    /**
     * setText fires onTextChanged with non-empty text, which shows the clear button; setSelection
     * then puts the cursor after the last character.
     */
    public void onHotTagClick(TextView textView,View v) {
        etSearch.setText(textView.getText().toString());
        etSearch.setSelection(textView.getText().toString().length());
        llHot.setVisibility(View.GONE);
        llSearch.setVisibility(View.VISIBLE);
        rvSearch.setVisibility(View.VISIBLE);
        search(textView.getText().toString());
    }

    /**
     * position indexes searchResults, the same list the adapter displays.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GameFullWebViewActivity.start(GameSearchActivity.this,searchResults.get(position));
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ivCollection) {
            GameItem gameItem = searchResults.get(position);
            // Only 0 counts as not collected; any other flag sends a remove request.
            if (gameItem.getCollectFlag()==0){
                //点击收藏
                addCollection(gameItem);
            }else {
                //取消收藏
                removeCollection(gameItem);
            }
        }
    }

    /**
     * The flag is changed only in onSuccess, so the icon keeps its old state unless the request
     * succeeds.
     */
    private void addCollection(GameItem item){
        HashMap<String,Object> params = new HashMap<>();
        params.put("gameId",item.getGameId());
        params.put("gameType",type);
        params.put("parentId",parentId);
        params.put("uid", UserManager.getUser().getUid());
        RetrofitManager.getInstance().create(HttpService.class)
                .collectionAddGame(RequestBodyUtils.getBody(params))
                .compose(new HttpTransformer<>(this)).subscribe(new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(RxRoot<String> token) {
                        //更新收藏状态
                        item.setCollectFlag(1);
                        adapter.notifyDataSetChanged();
                        // Copies the flag to the entry in allGames with the same gameId, so a
                        // later search shows the current state; only the first match is updated.
                        for (GameItem gameItem : allGames) {
                            if (item.getGameId().equals(gameItem.getGameId())){
                                gameItem.setCollectFlag(1);
                                break;
                            }
                        }
                    }
                });
    }

    private void removeCollection(GameItem item){
        HashMap<String,Object> params = new HashMap<>();
        params.put("gameId",item.getGameId());
        params.put("gameType",type);
        params.put("parentId",parentId);
        params.put("uid", UserManager.getUser().getUid());
        RetrofitManager.getInstance().create(HttpService.class)
                .collectionDelGame(RequestBodyUtils.getBody(params))
                .compose(new HttpTransformer<>(this)).subscribe(new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(RxRoot<String> token) {
                        //更新收藏状态
                        item.setCollectFlag(0);
                        adapter.notifyDataSetChanged();
                        // Same mirroring as in addCollection, with the flag set back to 0.
                        for (GameItem gameItem : allGames) {
                            if (item.getGameId().equals(gameItem.getGameId())) {
                                gameItem.setCollectFlag(0);
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing for an empty term, so such a term is never saved to the history.
     */
    private void search (String str){
        Log.e("search","=====str===>"+str);
        if (!TextUtils.isEmpty(str)){
            List<GameItem> glist = new ArrayList<>();
            for (GameItem item : allGames) {
                // 将数据名字和关键字都转换为小写，以实现不区分大小写的搜索
                if (item.getName().toLowerCase().contains(str.toLowerCase())) {
                    glist.add(item);
                }
            }
            // Clearing and refilling keeps the one list instance the adapter holds.
            searchResults.clear();
            searchResults.addAll(glist);
            adapter.notifyDataSetChanged();

            // The count is passed as a string with the term and rendered through Html.fromHtml, so
            // the resource may carry markup; for example, 3 matches for abc fill the format with 3
            // and abc.
            String tipStr = String.format(getString(R.string.game_search_count),searchResults.size()+"",str);
            tvSearchTip.setText(Html.fromHtml(tipStr));

            // 如果搜索关键字已经存在历史记录中，则先删除
            if (searchHistory.contains(str)) {
                // Removing an existing copy first keeps terms unique: history [b, a, c] plus a
                // search for a gives [a, b, c].
                searchHistory.remove(str);
            }
            // 将搜索关键字加入到历史记录列表中
            searchHistory.add(0, str);
            // 保持历史记录列表的大小不超过10个
            if (searchHistory.size() > 10) {
               // Keeps the ten newest: an eleventh distinct term pushes the oldest, at index 10,
               // out.
               searchHistory = searchHistory.subList(0, 10);
            }
            showSearchHistory();
            //保存新的历史记录列表
            String jsonString = new Gson().toJson(searchHistory);
            // Saved after every non-empty search, so the next launch reads the same list in
            // setupListeners.
            SpUtils.getInstance("searchHistory").put("content",jsonString);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the screen; clear empties the field, and onTextChanged then resets the
        // views and results.
        switch (v.getId()){
            case R.id.tvCancel:
                finish();
                break;
            case R.id.ivClear:
                etSearch.setText("");
                break;
        }
    }
}
