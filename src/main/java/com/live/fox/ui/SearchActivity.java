/*
 * Runs a search screen made of a text field, a three-column grid of past searches, and three
 * tabbed result pages (all, anchor, live). History lives in AppConfig as one comma-separated
 * string, newest first; initHistory and the text watcher split it into the grid, and doSearch
 * rewrites it. A search starts from the keyboard or from a history tap and goes through doSearch,
 * which filters the pages locally, saves the term and calls HttpClient.search, whose result fills
 * the all and anchor pages. Clearing the field resets the pages with an empty query, hides the tab
 * area and shows the history again. The pages are created in initTabs, the last step of initView,
 * so callers that may run earlier check them for null.
 */
package com.live.fox.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.adapter.TabFragmentAdapter;
import com.live.fox.adapter.decoration.GridDividerDecoration;
import com.live.fox.api2.HttpClient;
import com.live.fox.base.BaseActivity;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.SearchBean;
import com.live.fox.ui.search.SearchFragment;
import com.live.fox.ui.search.SearchFragment2;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.view.tab.SimpleTabLayout;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private ImageView clearEditIcon;
    private EditText searchInput;
    private RecyclerView historyList;
    /**
     * Holds the history strings shown in historyList; the text watcher rebuilds it from AppConfig
     * whenever the field is emptied.
     */
    BaseQuickAdapter historyAdapter;
    private ImageView cleanIcon;
    private TextView cleanHistoryText;


    ViewPager viewPager;
    SimpleTabLayout tabLayout;
    TabFragmentAdapter pagerAdapter;
    /**
     * Page 0 of the pager; it and the two SearchFragment2 pages below stay null until initTabs
     * runs.
     */
    private SearchFragment allFragment;

    LinearLayout tabContainer;
    LinearLayout historyContainer;

    /**
     * anchorFragment is page 1 and the only page besides allFragment that receives server results;
     * liveFragment, page 2, is only filtered locally.
     */
    private SearchFragment2 anchorFragment;
    private SearchFragment2 liveFragment;


    /**
     * Maps position 0 to the anchor page (index 1) and any other value to the live page (index 2),
     * following the page order set in initTabs.
     */
    public void switchTab(int position) {
        if (position == 0) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(2);
        }
    }

    /**
     * Returns true only for an EditText when the touch lies outside its window bounds. The
     * comparisons are strict, so with left 20 and width 300 a touch at x 320 counts as outside.
     * Any other view, or null, gives false.
     */
    public  boolean isOutsideEditText(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] _location = {0, 0};
            view.getLocationInWindow(_location);
            int left = _location[0], top = _location[1], bottom =
                    top + view.getHeight(), right = left + view.getWidth();


            boolean is = !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);

            return is;
        }
        return false;
    }


    private void initHistory() {
        List<String> mList = new ArrayList<>();
        // The empty check matters because splitting an empty string yields one empty entry, which
        // would show as a blank history cell.
        if (!AppConfig.getSearchHistory().isEmpty()) {
            String oldstr = AppConfig.getSearchHistory();
            // Strings saved by doSearch end in a comma, and split drops trailing empty strings, so
            // "cat,dog," gives two entries.
            String[] strarr = oldstr.split(",");
            for (int i = 0; i < strarr.length; i++) {
                mList.add(strarr[i]);
            }
        }

        historyList.setLayoutManager(new GridLayoutManager(this, 3));
        historyList.addItemDecoration(new GridDividerDecoration(ScreenUtils.dip2px(this, 6.0F)));

        historyAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.histroy_item_flex, mList) {

            @Override
            protected void convert(BaseViewHolder helper, final String item) {
                setHistoryText(helper, item);
            }

            protected void setHistoryText(BaseViewHolder helper, final String item) {
                helper.setText(R.id.tvHistory, item);
            }
        };
        historyList.setAdapter(historyAdapter);


        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String key = adapter.getItem(position).toString();
                // setText fires the text watcher first, which hides the history and shows the
                // clear icons for a non-empty term.
                searchInput.setText(key);
                // An empty entry resets the pages and hides the tabs, the same as the empty-field
                // path in the editor listener.
                if (TextUtils.isEmpty(searchInput.getText().toString())) {
                    if (allFragment != null) {
                        allFragment.filterLives("");
                        allFragment.showSearchResult("",null);
                    }

                    if (anchorFragment != null) {
                        anchorFragment.showResult("",null);
                    }
                    if (liveFragment!=null){
                        liveFragment.filterLives("");
                    }
                    tabContainer.setVisibility(View.GONE);
                } else {
                    tabContainer.setVisibility(View.VISIBLE);

                        doSearch();


                }
            }
        });
        cleanIcon.setOnClickListener(new SearchViewClickListener(this));

        cleanHistoryText.setOnClickListener(new SearchButtonClickListener(this));
        // Visibility follows the stored string, not the adapter contents.
        refreshHistoryVisibility();
    }

    private void initTabs() {
        String[] titles = new String[]{
                getString(R.string.all), getString(R.string.anchor), getString(R.string.live_vido)
        };
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(allFragment = SearchFragment.newInstance(), titles[0]);
        pagerAdapter.addFragment(anchorFragment = SearchFragment2.newInstance(0), titles[1]);
        pagerAdapter.addFragment(liveFragment = SearchFragment2.newInstance(1), titles[2]);
        // A limit of 3 with three pages keeps every page alive, so filter and result calls reach
        // pages that are not on screen.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        allFragment.setMoreListener(new SearchIndexListener(this));
        anchorFragment.setFocusListener(new SearchItemListener(this));

        allFragment.setFollowListener(new SearchResultListener(this));
    }


    public void clearHistory(View view) {
        // Empties the grid and the stored string together, then hides the history block because
        // the stored string is now empty; the View parameter lets it serve as a click handler.
        historyAdapter.setNewData(null);
        AppConfig.setSearchHistory("");
        refreshHistoryVisibility();
    }

    private void refreshHistoryVisibility() {
        if (AppConfig.getSearchHistory().isEmpty()) {
            historyContainer.setVisibility(View.GONE);
        } else {
            historyContainer.setVisibility(View.VISIBLE);
        }
    }


    public static void start(Activity context) {
        AppState.isInnerJump = true;
        context.startActivity(new Intent(context, SearchActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);


        initView();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Only a down touch is checked: if it lands outside the focused EditText, the soft
        // keyboard is hidden before normal dispatch continues, so the tap still reaches its
        // target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isOutsideEditText(view, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            return super.dispatchTouchEvent(event);
        }

        // Other actions take the route the framework's Activity.dispatchTouchEvent takes for
        // non-down events: the window's views first, then onTouchEvent if none of them consumed
        // the event.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }


    public void search(String search) {
        if (StringUtils.isBlank(search)) {
            return;
        }
        HttpClient.getInstance().search(search, new ResultCallback<SearchBean>() {
            @Override
            public void onResult(int code, String msg, SearchBean data) {
                if (code == 0) {
                    // Results go to the all and anchor pages only, and only when data is present;
                    // the live page relies on the local filter in doSearch.
                    if (data != null && anchorFragment != null) {

                            allFragment.showSearchResult(search, data);
                            anchorFragment.showResult(search, data);


                    }
                } else {

                    // Any non-zero code shows the server message and leaves the current results as
                    // they are.
                    showToast(msg);
                }
            }
        });
    }


    private EditText.OnEditorActionListener onEditorActionListener(){
        return new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both down and up are consumed but only up searches, so one press runs one
                // search. The soft keyboard's search key comes with no KeyEvent and
                // searches at once.
                if ((actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) && (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {

                        // A field that is empty after trimming resets every page with an empty
                        // query and hides the tabs instead of searching.
                        if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                            if (allFragment != null) {
                                allFragment.filterLives("");
                                allFragment.showSearchResult("",null);
                            }
                            if (anchorFragment != null) {
                                anchorFragment.showResult("",null);
                            }
                            if (liveFragment!=null){
                                liveFragment.filterLives("");
                            }

                            tabContainer.setVisibility(View.GONE);
                        } else {
                            tabContainer.setVisibility(View.VISIBLE);

                                doSearch();

                        }
                    }
                    // Returning true for both key actions stops the default editor action from
                    // also running.
                    return true;
                }
                return false;
            }
        };
    }

    public void  doSearch(){
        String s = searchInput.getText().toString().trim();
        if (allFragment!=null){
            // The all and live pages are filtered with the trimmed term before the network request
            // is sent.
            allFragment.filterLives(s);
        }
        if (liveFragment!=null){
            liveFragment.filterLives(s);
        }
        // Remove only a whole earlier entry equal to s before putting s first
        String str_ = ("," + AppConfig.getSearchHistory()).replace("," + s + ",", ",").substring(1);
        // For history "dog,cat," and s "cat", the step above turns ",dog,cat," into ",dog," and
        // then "dog,", and this line makes "cat,dog,"; a first search from an empty history gives
        // "cat,".
        str_ = s + "," + str_;
        AppConfig.setSearchHistory(str_);
        search(s);
    }

    private TextWatcher afterTextChangedListener(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An emptied field reloads the grid from AppConfig, so entries saved by doSearch
                // appear when the text is cleared; it also resets all three pages and hides the
                // tabs and the clear icon.
                if (TextUtils.isEmpty(s.toString())) {
                    refreshHistoryVisibility();
                    List<String> mList = new ArrayList<>();
                    if (!AppConfig.getSearchHistory().isEmpty()) {
                        String oldstr = AppConfig.getSearchHistory();
                        String[] strarr = oldstr.split(",");
                        for (String out : strarr){
                            mList.add(out);
                        }
                    }
                    historyAdapter.setNewData(mList);
                    if (allFragment != null) {
                        allFragment.filterLives("");
                        allFragment.showSearchResult("",null);

                    }
                    if (anchorFragment != null) {
                        anchorFragment.showResult("",null);
                    }
                    if (liveFragment!=null){
                        liveFragment.filterLives("");
                    }
                    tabContainer.setVisibility(View.GONE);


                    clearEditIcon.setVisibility(View.GONE);
                } else {

                    // While text is present the history is hidden and cleanIcon replaces the
                    // clear-history text, undoing showClearButton.
                    historyContainer.setVisibility(View.GONE);
                    cleanHistoryText.setVisibility(View.GONE);
                    cleanIcon.setVisibility(View.VISIBLE);
                    clearEditIcon.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("afterTextChanged", "====afterTextChanged==========>" + s.toString());

            }
        };
    }

    public void initView() {

        searchInput = (EditText) findViewById(R.id.et_searchhead);
        historyList = findViewById(R.id.rvHistory);

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout);
        historyContainer = findViewById(R.id.llHistory);
        clearEditIcon = findViewById(R.id.ivEtClearn);
        tabContainer = findViewById(R.id.layTab);

        cleanIcon = findViewById(R.id.ivClean);
        cleanHistoryText = findViewById(R.id.tvClean);

        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.ivEtClearn).setOnClickListener(this);


        StatusBarUtils.init(this);
        StatusBarHelper.setLightStatusBar(this, false);

        initHistory();

        // The watcher is added after initHistory, so historyAdapter exists before any text change
        // uses it.
        searchInput.addTextChangedListener(afterTextChangedListener());

        searchInput.setOnEditorActionListener(onEditorActionListener());

        // Tabs are built last; until then the page fields are null, which the listeners above
        // check for.
        initTabs();
    }

    /**
     * Forwards a follow change to the all page and does nothing before initTabs;
     * onAnchorFollowChanged does the same for the anchor page, and neither one updates the other
     * page.
     */
    public void onAllFollowChanged(long creatorId, boolean follow) {
        if (allFragment != null) {
            allFragment.updateFollowState(creatorId, follow);
        }
    }

    public void onAnchorFollowChanged(long creatorId, boolean follow) {
        if (anchorFragment != null) {
            anchorFragment.updateFollowState(creatorId, follow);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivEtClearn) {
            // Clearing the text runs the watcher's empty branch, which restores the history and
            // resets the results.
            searchInput.setText("");

        } else if (id == R.id.tvCancel) {

            AppState.isInnerJump = true;
            finish();
        }
    }

    /**
     * Shows the clear-history text in place of cleanIcon; the text watcher reverses this when
     * typing starts.
     */
    public void showClearButton(View view) {
        cleanHistoryText.setVisibility(View.VISIBLE);
        cleanIcon.setVisibility(View.GONE);
    }
}
