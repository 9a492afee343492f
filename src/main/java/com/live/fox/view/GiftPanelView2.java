/*
 * A bottom sheet for picking and sending gifts, laid out as one tab per gift category with
 * swipeable pages of eight gifts each. After inflation it fetches categories asynchronously,
 * builds an outer ViewPager whose pages are inner ViewPagers of RecyclerView grids, and binds the
 * tabs to the outer pager. The two pagers share currentTab and currentPage, which together map a
 * tapped grid position back to a gift, and a RadioGroup of dots shows the page within the current
 * tab. Selection, count picking, the balance check and quick-send combos all lead to the
 * GiftSelectionListener, which asks the host to send.
 */
package com.live.fox.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.adapter.GiftAdapter;
import com.live.fox.adapter.GiftPageViewPagerAdapter;
import com.live.fox.api2.AdvertRepository;
import com.live.fox.api2.HttpClient;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.Gift;
import com.live.fox.entity.PropGiftEntity;
import com.live.fox.entity.User;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.DimensionUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class GiftPanelView2 extends RelativeLayout implements View.OnClickListener, GiftAdapter.ItemClickListener, QuickSendGift.OnComboClickListener {
    private final Context context;
    private LinearLayout sendLayout;
    private TextView moneyText, giftCountView, sendView;
    private RecyclerView sendNumsRecycler;
    private View selectedItemView;
    /**
     * Holds only the adapter of the most recently built grid page; each createGiftPage call
     * replaces it.
     */
    GiftAdapter giftPageAdapter;
    private List<PropGiftEntity> propGifts = new ArrayList<>();
    private final List<ViewGroup> outerPages = new ArrayList<>();
    /**
     * Filled from the network response in getPropGift; it stays null until that response arrives,
     * so methods that read it assume the pages were built.
     */
    private LinkedHashMap<String, List<Gift>> giftsByTitle; // gifts grouped by tab title
    private TabLayout tabLayout;

    List<ViewGroup> innerPages; // pages of the most recently created inner pager
    public List<String> tabTitles; // tab titles



    /**
     * Updated by the outer pager listener and read in onItemClick to choose the category list.
     */
    private int currentTab = 0; // index of the selected tab
    /**
     * Shared by every inner pager: the outer listener reloads it from the newly shown inner pager,
     * and the inner listener reads it as the page to shrink before overwriting it.
     */
    private int currentPage = 0; // index of the selected page inside the tab

    GiftPageViewPagerAdapter outerPagerAdapter;
    GiftPageViewPagerAdapter innerPagerAdapter;
    private GiftSelectionListener giftSelectionListener;
    private PopupWindow popupWindow;
    private RadioGroup radioGroup;
    private Drawable normalBackground;
    private Drawable comboBackground;

    public interface GiftSelectionListener {
        void onGiftSelected(Gift gift);

        void onGiftSendRequested(Gift gift, int count);

    }

    private Gift selectedGift;
    /**
     * Starts at 1 and goes back to 1 whenever a different gift is selected; the count picker can
     * change it to 999, 188, 99 or 10.
     */
    int sendCount = 1;
    protected QuickSendGift quickSendGift;

    public GiftPanelView2(Context context) {
        this(context, null);
    }

    public GiftPanelView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftPanelView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    private RecyclerView createGiftPage(int i, List<Gift> data) {
        // Builds a 4-column grid for page i; the full category list and the page index go to
        // GiftAdapter, and every page reports taps to this panel.
        RecyclerView page = new RecyclerView(context);
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, 4);
        page.setLayoutManager(layoutManager);
        page.setVerticalScrollBarEnabled(false);
        // 2 is View.OVER_SCROLL_NEVER, so no overscroll glow appears at the grid edges.
        page.setOverScrollMode(2);
        giftPageAdapter = new GiftAdapter(this.context, data,i);
        page.setAdapter(giftPageAdapter);

        giftPageAdapter.setOnItemClickListener(this);

        return page;
    }

    private void updateIndicator(List<Gift> giftList, int currentItem) {
        // An empty or null list leaves the dots untouched, so the indicator for an empty category
        // is never built.
        if (giftList == null || giftList.size() == 0)
            return;
        // 8 gifts per page
        int pageCount = giftList.size() / 8;
        // Rounds the page count up, e.g. 17 gifts give 17/8 = 2 plus 1 for the remainder, so 3
        // pages.
        if (giftList.size() % 8 != 0)
            pageCount += 1;
        int count = radioGroup.getChildCount();
        // Brings the number of dots to pageCount: surplus dots are removed by deleting index
        // pageCount repeatedly, since each removal shifts the next one into that slot, and missing
        // dots are appended.
        if (count > pageCount) {
            for (int i = pageCount; i < count; i++) {
                radioGroup.removeViewAt(pageCount);
            }
        } else if (count < pageCount) {
            for (int i = count; i < pageCount; i++) {
                AppCompatRadioButton radioButton = new AppCompatRadioButton(this.context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensionUtils.dp2px(getContext(), 10),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 10;
                radioButton.setLayoutParams(params);
                radioButton.setButtonDrawable(R.drawable.sel_gift_radiobutton);
                radioGroup.addView(radioButton, i);
            }
        }
        // Every dot is resized, not just two, because the tab may have changed: the current page
        // gets 10dp, all others 5dp.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
            if (currentItem == i) {
                params.width = DimensionUtils.dp2px(getContext(), 10);
            } else {
                params.width = DimensionUtils.dp2px(getContext(), 5);
            }
            params.leftMargin = 10;
            radioButton.setLayoutParams(params);
        }
        // Assumes currentItem is below pageCount; a larger index would give a null child here.
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(currentItem);
        radioButton.setChecked(true);

    }

    /**
     * A null list gives a null page, and a list with no gifts gives a pager with no pages;
     * otherwise it has one grid per block of eight gifts.
     */
    private ViewPager createInnerPager(List<Gift> data) {
        if (data == null)
            return null;
        ViewPager pager = new ViewPager(this.context);
        // innerPages is replaced on each call, so afterwards it refers only to the pages of the
        // last tab built.
        innerPages = new ArrayList<>();

        int pageCount = data.size() / 8;
        if (data.size() % 8 != 0)
            pageCount += 1;
        LogUtils.log("\u521d\u59cb\u5316 \u9875\u6570:" + pageCount);
        for (int i = 0; i < pageCount; i++) {
            innerPages.add(createGiftPage(i, data));
        }

        this.innerPagerAdapter = new GiftPageViewPagerAdapter(this.innerPages, null);
        pager.setAdapter(this.innerPagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // widen the indicator of the new page
                RadioButton selectedRadioButton = (RadioButton) radioGroup.getChildAt(position);
                LinearLayout.LayoutParams selectedParams = (LinearLayout.LayoutParams) selectedRadioButton.getLayoutParams();
                selectedParams.width = DimensionUtils.dp2px(getContext(), 10);
                selectedParams.leftMargin = 10;
                selectedRadioButton.setLayoutParams(selectedParams);

                // shrink the indicator of the previous page
                RadioButton lastRadioButton = (RadioButton) radioGroup.getChildAt(currentPage);
                LinearLayout.LayoutParams lastParams = (LinearLayout.LayoutParams) lastRadioButton.getLayoutParams();
                lastParams.width = DimensionUtils.dp2px(getContext(), 5);
                lastParams.leftMargin = 10;
                lastRadioButton.setLayoutParams(lastParams);

                selectedRadioButton.setChecked(true);

                currentPage = position;


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return pager;
    }

    private void setupOuterPager() {
        // Each outer page is a whole inner pager, one per tab, and the tab titles are handed to
        // the adapter so TabLayout can label them.
        ViewPager outerPager = findViewById(R.id.gift_viewpager);
        this.outerPagerAdapter = new GiftPageViewPagerAdapter(this.outerPages, tabTitles);
        outerPager.setAdapter(this.outerPagerAdapter);
        outerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                ViewPager childPager = (ViewPager) GiftPanelView2.this.outerPages.get(position);

                currentPage = childPager.getCurrentItem();

                updateIndicator(giftsByTitle.get(tabTitles.get(position)), currentPage);

                currentTab = position;


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // setupWithViewPager takes the tab labels from the outer adapter, so this must come after
        // the adapter is set.
        tabLayout.setupWithViewPager(outerPager); // bind tabs to the pager
    }

    /**
     * Must run only after giftsByTitle and tabTitles are both filled; the first tab's dots are
     * drawn for page 0 because the outer pager starts there.
     */
    private void initGiftPages() {
        updateIndicator(this.giftsByTitle.get(this.tabTitles.get(0)), 0);

        List<Gift> cahche;
        // Pairs map entry i with tabTitles.get(i), relying on both being built in the same
        // response order with one entry per title.
        for (int i = 0; i < giftsByTitle.size(); i++) {
            cahche = this.giftsByTitle.get(this.tabTitles.get(i));
            this.outerPages.add(createInnerPager(cahche)); // one inner pager per tab
        }
        Log.e("----------", giftsByTitle.size() + "=======" + giftsByTitle.toString());
        setupOuterPager();
        refreshMoneyText();


    }

    /**
     * Called from onFinishInflate so every child id below already exists; the gift list and, for a
     * user with under 1 gold coin, the balance are then requested asynchronously.
     */
    private void initViews() {
        TextView giftInfo = (TextView) findViewById(R.id.tv_gift_info);


        moneyText = (TextView) findViewById(R.id.tv_panel_money);
        giftCountView = (TextView) findViewById(R.id.gift_count);
        sendView = (TextView) findViewById(R.id.gift_send);
        sendLayout = findViewById(R.id.layout_giftsend);
        sendNumsRecycler = findViewById(R.id.rvSendNums);
        tabLayout = findViewById(R.id.tabLayout);
        normalBackground = ContextCompat.getDrawable(context, R.drawable.shape_corners_20_primary);
        comboBackground = ContextCompat.getDrawable(context, R.drawable.shape_corners_20_primary);

        findViewById(R.id.layout_recharge).setOnClickListener(this);
        findViewById(R.id.layout_giftsend).setOnClickListener(this);
        findViewById(R.id.gift_count).setOnClickListener(this);
        findViewById(R.id.layMain).setOnClickListener(this);
        findViewById(R.id.layGift).setOnClickListener(this);

        radioGroup = findViewById(R.id.radioGroup_main);

        getPropGift();


        if (UserManager.getUser() != null && UserManager.getUser().getGoldCoin() < 1) {
            loadBalance();
        }

    }

    private void showCountPicker() {
        // The reversed horizontal layout puts the first item at the far end, so the counts read 1,
        // 10, 99, 188, 999 from the start side.
        List<String> items = Arrays.asList("999", "188", "99", "10", "1");

        sendNumsRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        sendNumsRecycler.setLayoutManager(layoutManager);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_live_gift_count,
                items) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {
                holder.setText(R.id.tv_, s);
            }
        };
        sendNumsRecycler.setAdapter(adapter);
        // The count label is hidden while the picker is open; choosing a count or sending a gift
        // swaps them back.
        giftCountView.setVisibility(View.GONE);
        sendNumsRecycler.setVisibility(View.VISIBLE);
        adapter.setOnItemClickListener(new CountItemClickListener(this));
        sendNumsRecycler.setAdapter(adapter);

    }


    /**
     * Keys each category's gift list by its getChLan value in response order; a repeated title
     * overwrites the earlier list while keeping its first position, so the map can be shorter than
     * the title list.
     */
    public LinkedHashMap<String, List<Gift>> buildGiftMap(List<String> tabTitles) {
        LinkedHashMap<String, List<Gift>> map = new LinkedHashMap<>();

        for (PropGiftEntity propGiftEntity : propGifts) {
            map.put(propGiftEntity.getChLan(), propGiftEntity.getPropBaseResponses());
        }
        return map;

    }

    @Override
    public void onComboClick() {
        sendSelectedGift();
    }

    @Override
    public void onItemClick(View view, int position) {
        LogUtils.log("onItemClick");
        if (selectedItemView != null) {
            if (selectedItemView != view) {
                selectedItemView.findViewById(R.id.iv_select).setVisibility(View.INVISIBLE);
                selectedItemView.findViewById(R.id.tvSendGift).setVisibility(View.INVISIBLE);
            }
        }

        ImageView giftSelect = view.findViewById(R.id.iv_select);
        TextView sendGift = view.findViewById(R.id.tvSendGift);

        // a second tap on the selected gift sends it
        if (giftSelect.getVisibility() == View.VISIBLE) {
            LogUtils.log("\u53d1\u9001\u793c\u7269");
            if (selectedGift != null) {
                sendSelectedGift();
            }
        }
        giftSelect.setVisibility(View.VISIBLE);
        sendGift.setVisibility(View.VISIBLE);

        Animation scale = AnimationUtils.loadAnimation(context, R.anim.scale_big);
        giftSelect.startAnimation(scale);

        // Pages hold eight gifts, so the index is page times 8 plus position, e.g. page 1 position
        // 3 is gift 11 of the current tab's list.
        Gift gift = this.giftsByTitle.get(this.tabTitles.get(currentTab)).get(this.currentPage * 8 + position);
        LogUtils.log("currentChildPager:" + currentPage + ", position:" + position);
        // The rest runs only for a newly chosen gift: re-tapping the same one keeps the chosen
        // count and the quick-send state.
        if (selectedGift != gift) {
            selectedGift = gift;
            sendView.setEnabled(true);
            sendLayout.setEnabled(true);
            if (1 != sendCount) {
                sendCount = 1;
                giftCountView.setText(String.valueOf(sendCount));
            }

            // The send button background depends on the gift's play type and on whether the count
            // label is visible at this moment, before it is made visible below.
            if (selectedGift.getPlayType() == 0) {
                if (giftCountView != null && giftCountView.getVisibility() != View.VISIBLE) {
                    sendView.setBackground(normalBackground);
                }


            } else {
                if (giftCountView != null && giftCountView.getVisibility() == View.VISIBLE) {
                    sendView.setBackground(comboBackground);
                }
            }


            giftCountView.setVisibility(View.VISIBLE);
            sendNumsRecycler.setVisibility(View.GONE);

            // Switching gifts resets the combo view so a combo in progress does not carry over to
            // the new gift.
            if (quickSendGift != null) {
                quickSendGift.reset();
            }
        }

        selectedItemView = view;

    }


    /**
     * Items are the numeric strings from showCountPicker, so parseInt does not fail for them.
     */
    public void onCountSelected(BaseQuickAdapter adapter, View view, int position) {
        String selectedItem = adapter.getItem(position).toString();
        sendCount = Integer.parseInt(selectedItem);
        giftCountView.setText(String.valueOf(sendCount));
        sendNumsRecycler.setVisibility(GONE);
        giftCountView.setVisibility(VISIBLE);
    }


    public void showQuickSend(Gift gift) {
        // The ViewStub can be inflated only once and is then gone from the hierarchy, so the
        // inflated view is cached in quickSendGift and the stub is looked up only while that field
        // is null.
        if (this.quickSendGift == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.vs_quick_send_gift);

            if (viewStub != null) {
                QuickSendGift inflated = (QuickSendGift) viewStub.inflate();
                inflated.setOnComboClickListener(this);
                inflated.setVisibility(GONE);
                this.quickSendGift = inflated;
            }

        }

        // If the stub was missing, nothing is shown; otherwise a visible view just gets the new
        // gift, and show runs only when it is hidden.
        QuickSendGift quickSendGift = this.quickSendGift;
        if (quickSendGift == null) {
            return;
        }
        quickSendGift.updateGift(gift);
        if (quickSendGift.getVisibility() != VISIBLE) {
            quickSendGift.show(gift);
        }
    }

    /**
     * One title per category in response order; duplicates are kept here even though buildGiftMap
     * merges them.
     */
    public List<String> extractTabTitles(List<PropGiftEntity> dataList) {
        List<String> tabTitles = new ArrayList<>();

        for (PropGiftEntity entity : dataList) {
            tabTitles.add(entity.getChLan());
        }

        return tabTitles;
    }


    /**
     * Needs a logged-in user, since getUid is called on the result of getUser; initViews calls it
     * only after checking that.
     */
    public void loadBalance() {

        User user = UserManager.getUser();
        HttpClient.getInstance().getAllBalance(user.getUid(), new ResultCallback<BackAllGameEntity>() {
            @Override
            public void onResult(int code, String msg, BackAllGameEntity data) {
                if (data != null) {
                    LogUtils.log(code + "," + msg + "," + data);
                }
                // A total balance under 1 leaves the label unchanged; a failing code, or code 0
                // with no data, shows the server message instead.
                if (code == 0 && data != null) {
                    double aDouble = data.getAllBalance();
                    if (aDouble < 1) {
                        return;
                    }
                    if (moneyText != null) {
                        UserManager.showBalance(context, moneyText, false);
                    }
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }

    /**
     * Closes any popup, then slides the panel down by its own height over 200 ms and only then
     * hides it and reports the current selection, which can be null.
     */
    public void hidePanel() {
        LogUtils.log("hide");

        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        animate()
                .translationY(getHeight())
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(View.GONE);
                        if (giftSelectionListener != null) {
                            giftSelectionListener.onGiftSelected(selectedGift);
                        }
                    }
                })
                .start();
    }

    /**
     * Expects selectedGift to be non-null; both callers check this first.
     */
    public void sendSelectedGift() {
        // Only play type 0 is checked against the user's gold, e.g. a 10-coin gift sent 99 times
        // needs 990 coins or the send stops with a toast; other play types skip the check and the
        // quick-send view.
        if (selectedGift.getPlayType() == 0) {
            if (UserManager.getUser() != null && UserManager.getUser().getGoldCoin() < selectedGift.getGoldCoin() * sendCount) {
                ToastUtils.showCenteredText(context.getString(R.string.yuerLess));
                return;
            }
        }
        giftCountView.setVisibility(View.VISIBLE);
        sendNumsRecycler.setVisibility(View.GONE);
        selectedGift.getPlayType();
        if (selectedGift.getPlayType() == 0) {
            showQuickSend(selectedGift);
        }

        // The actual send is left to the listener, which gets the gift and count.
        if (giftSelectionListener != null) giftSelectionListener.onGiftSendRequested(selectedGift, sendCount);

    }


    public void refreshMoneyText() {
        UserManager.showBalance(getContext(), moneyText, false);
    }

    public void getPropGift() {
        // The request is asynchronous; a failing code or null data leaves the panel without pages,
        // and empty titles or an empty map stop before any page is built.
        AdvertRepository.getInstance().getPropGift(new ResultCallback<List<PropGiftEntity>>() {
            @Override
            public void onResult(int code, String msg, List<PropGiftEntity> data) {
                if (data != null) {
                    LogUtils.log(code + "," + msg + "," + new Gson().toJson(data));
                }
                if (code == 0 && data != null) {
                    propGifts = data;
                    tabTitles = extractTabTitles(data);

                    giftsByTitle = buildGiftMap(tabTitles);


                    if (giftsByTitle == null || giftsByTitle.size() == 0) {
                        return;
                    }
                    if (tabTitles == null || tabTitles.size() == 0) {
                        return;
                    }

                    initGiftPages();

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // layGift is registered in initViews but has no case, so its clicks do nothing here;
        // layMain closes the panel.
        switch (v.getId()) {
            case R.id.layout_recharge:
                // The panel is hidden before the recharge screen starts.
                LogUtils.log("\u5145\u503c");
                hidePanel();
                RechargeActivity.start(context);
                break;
            case R.id.layout_giftsend:
                LogUtils.log("\u53d1\u9001\u793c\u7269");
                if (selectedGift != null) {
                    sendSelectedGift();
                }
                break;
            case R.id.gift_count:
                showCountPicker();
                break;
            case R.id.layMain:
                hidePanel();
        }
    }


    /**
     * Set by the host; when it is null, selections and send requests are dropped silently.
     */
    public void setOnGiftListener(GiftSelectionListener listener) {
        this.giftSelectionListener = listener;
    }


}
