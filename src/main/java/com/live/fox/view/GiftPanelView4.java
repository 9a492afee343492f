/*
 * A slide-up gift panel that loads gift categories from the server, shows each category as a tab
 * holding a paged grid of eight gifts per page, and hands the chosen gift and count to a listener.
 * After inflation, initViews wires the clicks and starts getPropGift, whose callback fills
 * tabNames and giftMap; loadGiftPages then builds one inner ViewPager per tab inside an outer
 * tabbed ViewPager. Selection state (currentPager, currentChildPager, selectedGift, sendCount) is
 * shared by the page listeners, the grid click handler and the send path, so a tap is resolved
 * against the tab and page currently shown. Sending checks the cached balance, may open the quick
 * combo view and then calls GiftSelectListener.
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
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.Gift;
import com.live.fox.entity.PropGiftEntity;
import com.live.fox.entity.User;
import com.live.fox.entity.UserBalance;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.DimensionUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Grid taps from GiftAdapter and combo taps from QuickSendGift both lead into the same selection
 * and send logic.
 */
public class GiftPanelView4 extends RelativeLayout implements View.OnClickListener, GiftAdapter.ItemClickListener,
        QuickSendGift.OnComboClickListener {
    private final Context context;

    public TextView moneyText;
    private TextView giftCountText;
    /**
     * Tab titles in server order; index i matches the key order in giftMap and page i of the outer
     * pager.
     */
    public List<String> tabNames;
    /**
     * Raw category list from the last successful getPropGifts response; buildGiftMap reads it.
     */
    private List<PropGiftEntity> propGifts = new ArrayList<>();
    /**
     * One inner ViewPager per tab, in tab order; the outer page listener reads it back to learn
     * which inner page is showing.
     */
    private final List<ViewGroup> pagerViews = new ArrayList<>();

    /**
     * Holds only the adapter of the most recently created grid page.
     */
    GiftAdapter gridAdapter;
    GiftPageViewPagerAdapter pageAdapter;
    /**
     * Grid pages of the tab most recently built by createPager; each call replaces it.
     */
    List<ViewGroup> pageViews;
    GiftPageViewPagerAdapter childPagerAdapter;

    /**
     * Tab title to that tab's gifts; its insertion order matches tabNames, so tabNames.get(i) is
     * the key for tab i.
     */
    private LinkedHashMap<String, List<Gift>> giftMap;
    private View selectedView; // 当前被选中的 item
    private GiftSelectListener giftListener;

    private Gift selectedGift;
    private TextView sendButton;
    private LinearLayout sendLayout;
    private Drawable normalBackground, selectedBackground;
    private TabLayout tabLayout;
    private RecyclerView countRecycler;
    /**
     * Last balance passed to setBalance; sendSelectedGift compares the cost against it.
     */
    private double balance;

    private RadioGroup radioGroup;
    /**
     * Index of the inner page shown; one field serves all tabs and is reloaded from the inner
     * pager whenever the tab changes.
     */
    private int currentChildPager = 0;
    /**
     * Index of the tab (outer page) shown.
     */
    private int currentPager = 0;

    /**
     * Dismissed by hide when set.
     */
    private PopupWindow countPopup;

    /**
     * Host callback: onGiftSend fires on each send with the current count, and onGiftSelected
     * fires after hide finishes, with the last selected gift, which may be null.
     */
    public interface GiftSelectListener {
        void onGiftSend(Gift gift, int count);

        void onGiftSelected(Gift gift);
    }

    public GiftPanelView4(Context context) {
        this(context, null);
    }

    public GiftPanelView4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Child views are not looked up here; initViews runs from onFinishInflate, once the XML
     * children exist.
     */
    public GiftPanelView4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Builds one 4-column grid page; the adapter gets the whole tab list plus page index i, and
     * taps come back to onItemClick with a position inside that page.
     */
    private RecyclerView createGiftPage(int i, List<Gift> data) {
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        rv.setVerticalScrollBarEnabled(false);
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        gridAdapter = new GiftAdapter(context, data, i);
        rv.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(this);
        return rv;
    }

    /**
     * Matches the dot RadioGroup to a tab's page count, ceil(size / 8), and highlights currPer: 19
     * gifts give 2 full pages plus 1 for the remaining 3, so 3 dots. Surplus dots are removed from
     * the end and missing ones are appended; then the current dot is 10dp wide and the others 5dp.
     * A null or empty list leaves the dots unchanged.
     */
    private void updateIndicator(List<Gift> data, int currPer) {
        if (data == null || data.size() == 0)
            return;
        int pageCount = data.size() / 8;
        if (data.size() % 8 != 0)
            pageCount += 1;
        int count = radioGroup.getChildCount();
        int dValue = count - pageCount;

        if (dValue > 0) {
            // 删除多余的 RadioButton
            for (int i = count - 1; i >= pageCount; i--) {
                radioGroup.removeViewAt(i);
            }
        } else if (dValue < 0) {
            // 添加缺失的 RadioButton
            for (int i = count; i < pageCount; i++) {
                RadioButton mRadioButton = new AppCompatRadioButton(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(getContext(), 10F),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // This margin is in raw pixels, unlike the dp widths.
                params.leftMargin = 10;
                mRadioButton.setLayoutParams(params);
                mRadioButton.setButtonDrawable(R.drawable.sel_gift_radiobutton);
                radioGroup.addView(mRadioButton, i);
            }
        }

        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton mRadioButton = (RadioButton) radioGroup.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRadioButton.getLayoutParams();
            if (currPer == i)
                layoutParams.width = DimensionUtils.dpToPx(getContext(), 10F);
            else
                layoutParams.width = DimensionUtils.dpToPx(getContext(), 5F);
            layoutParams.leftMargin = 10;
            mRadioButton.setLayoutParams(layoutParams);
        }
        ((RadioButton) radioGroup.getChildAt((currPer))).setChecked(true);
    }

    /**
     * Builds the inner ViewPager for one tab with ceil(size / 8) grid pages; a null list returns
     * null and an empty list gives a pager with no pages.
     */
    private ViewPager createPager(List<Gift> data) {
        if (data == null)
            return null;

        ViewPager vp = new ViewPager(context);
        // Rebuilt on every call, so after loadGiftPages these fields describe only the last tab.
        pageViews = new ArrayList<>();
        int pageCount = data.size() / 8;
        if (data.size() % 8 != 0)
            pageCount += 1;
        LogUtils.log("初始化 页数:" + pageCount);
        for (int i = 0; i < pageCount; i++) {
            RecyclerView rv = createGiftPage(i, data);
            pageViews.add(rv);
        }

        pageAdapter = new GiftPageViewPagerAdapter(pageViews, null);
        vp.setAdapter(pageAdapter);

        // On an inner swipe it widens the new dot, shrinks the dot at currentChildPager, checks
        // the new one, and only then stores the new index, because the old index chooses which dot
        // to shrink.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                RadioButton mRadioButton = (RadioButton) radioGroup.getChildAt(position);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRadioButton.getLayoutParams();
                layoutParams.width = DimensionUtils.dpToPx(getContext(), 10F);
                layoutParams.leftMargin = 10;
                mRadioButton.setLayoutParams(layoutParams);

                RadioButton preRadioButton = (RadioButton) radioGroup.getChildAt(currentChildPager);
                LinearLayout.LayoutParams preLayoutParams = (LinearLayout.LayoutParams) preRadioButton.getLayoutParams();
                preLayoutParams.width = DimensionUtils.dpToPx(getContext(), 5F);
                preLayoutParams.leftMargin = 10;
                preRadioButton.setLayoutParams(preLayoutParams);
                mRadioButton.setChecked(true);
                currentChildPager = position;
            }
        });
        return vp;
    }

    /**
     * Wires the outer pager, whose pages are the inner pagers, to the TabLayout, with tabNames as
     * titles.
     */
    private void initPager() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.gift_viewpager);
        childPagerAdapter = new GiftPageViewPagerAdapter(pagerViews, tabNames);
        viewPager.setAdapter(childPagerAdapter);
        // On a tab switch it copies that tab's inner page into currentChildPager and rebuilds the
        // dots for the tab, so onItemClick then maps taps into the right tab and page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ViewPager cPage = (ViewPager) pagerViews.get(position);
                currentChildPager = cPage.getCurrentItem();
                updateIndicator(giftMap.get(tabNames.get(position)), currentChildPager);
                currentPager = position;
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Runs after giftMap and tabNames are filled; it builds pages for every tab, then the tab
     * pager, then fetches the balance.
     */
    private void loadGiftPages() {
        // 默认选中第0页
        updateIndicator(giftMap.get(tabNames.get(0)), 0);

        // Loops over giftMap.size() but looks keys up through tabNames, relying on both lists
        // having the same order.
        for (int i = 0; i < giftMap.size(); i++) {
            List<Gift> value = giftMap.get(tabNames.get(i));
            ViewPager vpp = createPager(value);
            pagerViews.add(vpp);
        }
        Log.e("----------", giftMap.size() + "=======" + giftMap.toString());
        initPager();
        refreshBalance(false);
    }

    /**
     * Called once from onFinishInflate; it caches child views, registers this as click listener,
     * starts the gift download and, when the cached user holds less than 1 gold coin, runs
     * checkBalance.
     */
    private void initViews() {
        TextView giftInfo = findViewById(R.id.tv_gift_info);
        moneyText = (TextView) findViewById(R.id.tv_panel_money);
        giftCountText = (TextView) findViewById(R.id.gift_count); // 选择礼物数量
        sendButton = (TextView) findViewById(R.id.gift_send);
        sendLayout = (LinearLayout) findViewById(R.id.layout_giftsend);

        countRecycler = (RecyclerView) findViewById(R.id.rvSendNums);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        normalBackground = ContextCompat.getDrawable(context, R.drawable.shape_corners_20_primary);
        selectedBackground = ContextCompat.getDrawable(context, R.drawable.shape_corners_20_primary);

        findViewById(R.id.layout_recharge).setOnClickListener(this);
        findViewById(R.id.layout_giftsend).setOnClickListener(this);
        findViewById(R.id.gift_count).setOnClickListener(this);
        findViewById(R.id.layMain).setOnClickListener(this);
        // onClick has no case for layGift, so a click on it is taken but does nothing.
        findViewById(R.id.layGift).setOnClickListener(this);

        radioGroup = findViewById(R.id.radioGroup_main);

        getPropGift();
        if (UserManager.getUser() != null && UserManager.getUser().getGoldCoin() < 1)
            checkBalance();
    }

    /**
     * Two-button prompt: the first button only dismisses it, the second goes through
     * onRechargeClick to the recharge screen.
     */
    private void showRechargeDialog() {
        DialogHelper2.showTipDialog(context, context.getString(R.string.insufficient_blance),
                context.getString(R.string.cancel), context.getString(R.string.recharge2),
                (view, dialog) -> {
                    dialog.dismiss();
                },
                (view, dialog) -> onRechargeClick(view, dialog));
    }

    /**
     * Swaps the count label for a horizontal list of preset counts; with reverseLayout the first
     * entry, 999, is laid out at the end edge. A tap goes to onCountSelected.
     */
    private void showCountPicker() {
        // 隐藏数量，显示数量列表
        final List<String> mList = Arrays.asList("999", "188", "99", "10", "1");
        countRecycler.setHasFixedSize(true);
        countRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        BaseQuickAdapter adapter = new BaseQuickAdapter(R.layout.item_live_gift_count, mList) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                // The untyped adapter hands items over as Object, so String.valueOf turns each
                // back into text.
                helper.setText(R.id.tv_, String.valueOf(item));// 注意此处是Object，不是String
            }
        };
        countRecycler.setAdapter(adapter);
        giftCountText.setVisibility(View.GONE);
        countRecycler.setVisibility(VISIBLE);

        // 为RecyclerView设置项单击事件
        adapter.setOnItemClickListener(this::onCountSelected);
        countRecycler.setAdapter(adapter);
    }

    /**
     * Maps each category's getChLan title to its gift list, in propGifts order; two categories
     * with the same title collapse into one entry holding the later list at the earlier position.
     */
    public LinkedHashMap<String, List<Gift>> buildGiftMap(List<String> tabNames) {
        LinkedHashMap<String, List<Gift>> giftMap = new LinkedHashMap<>();
        for (PropGiftEntity entity : this.propGifts) {
            giftMap.put(entity.getChLan(), entity.getPropBaseResponses());
        }
        return giftMap;
    }

    /**
     * A combo tap from QuickSendGift repeats a normal send with the current gift and count.
     */
    @Override
    public void sendGift() {
        sendSelectedGift();
    }

    /**
     * Updates both the cached value used for affordability checks and the shown text.
     */
    public void setBalance(double balance) {
        this.balance = balance;
        moneyText.setText(NumberFormatUtils.trimTrailingZeros(balance));
    }

    /**
     * Marks the tapped cell and resolves the gift by page offset: on inner page 2, position 3
     * gives index 2 * 8 + 3 = 19 in the current tab's list. Only a different gift resets the count
     * to 1, enables send, hides the count list and resets the combo view; tapping the same gift
     * again only replays the mark animation.
     */
    @Override
    public void onItemClick(View view, int position) {
        LogUtils.log("onItemClick");
        if (selectedView != null && selectedView != view) {
            View ivSelect = selectedView.findViewById(R.id.iv_select);
            ivSelect.setVisibility(View.INVISIBLE);
        }
        ImageView ivSelect = (ImageView) view.findViewById(R.id.iv_select);
        ivSelect.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_big);
        ivSelect.startAnimation(animation);
        Gift gift = giftMap.get(tabNames.get(currentPager)).get(currentChildPager * 8 + position);
        LogUtils.log("currentChildPager:" + currentChildPager + ", position:" + position);
        if (selectedGift != gift) {
            selectedGift = gift;
            sendButton.setEnabled(true);
            sendLayout.setEnabled(true);
            if (1 != sendCount) {
                sendCount = 1;
                giftCountText.setText(String.valueOf(sendCount));
            }
            // The background choice depends on the play type and on whether the count label was
            // showing before it is made visible below.
            if (selectedGift.getPlayType() == 0)
            {
                if (giftCountText != null && giftCountText.getVisibility() != VISIBLE) {
                    sendButton.setBackground(normalBackground);
                }
            } else {
                if (giftCountText != null && giftCountText.getVisibility() == VISIBLE) {
                    sendButton.setBackground(selectedBackground);
                }
            }
            giftCountText.setVisibility(VISIBLE);
            countRecycler.setVisibility(GONE);
            if (quickSendGift != null) {
                quickSendGift.reset();
            }
        }
        selectedView = view;
    }

    public void onRechargeClick(View view, final TipDialog2 tipDialog2) {
        tipDialog2.dismiss();
        RechargeActivity.start(context);
    }

    /**
     * Reads the picked preset back as an int, so "188" becomes sendCount 188, then restores the
     * label.
     */
    public void onCountSelected(BaseQuickAdapter adapter, View view, int position) {
        sendCount = Integer.parseInt(adapter.getItem(position).toString());
        giftCountText.setText(String.valueOf(sendCount));
        countRecycler.setVisibility(GONE);
        giftCountText.setVisibility(VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * On every touch-down it asks the parent not to intercept, so swipes in the panel's pagers are
     * not taken by a scrolling parent; the panel's own interception stays the default.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.getParent().requestDisallowInterceptTouchEvent(true); // 禁止父类拦截
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnGiftListener(GiftSelectListener listener) {
        this.giftListener = listener;
    }

    protected QuickSendGift quickSendGift;

    /**
     * Inflates the combo view from its ViewStub on first use and starts it hidden; without the
     * stub nothing happens. The gift is set on every call, but show runs only while the view is
     * not visible.
     */
    public void showQuickSend(Gift gift) {
        if (quickSendGift == null) {
            final ViewStub vs = (ViewStub) findViewById(R.id.vs_quick_send_gift);
            if (vs != null) {
                QuickSendGift v = (QuickSendGift) vs.inflate();
                v.setOnComboClickListener(this);
                v.setVisibility(GONE);
                quickSendGift = v;
            }
        }
        if (quickSendGift == null)
            return;
        quickSendGift.setGift(gift);

        if (quickSendGift.getVisibility() != VISIBLE) {
            quickSendGift.show(gift);
        }
    }

    /**
     * Count for the next send; reset to 1 whenever a different gift is selected.
     */
    int sendCount = 1; // 发送礼物的数量

    /**
     * Fetches the balance asynchronously: on code 0 the gold coin string is parsed and passed to
     * setBalance, on code 2008 the login mode screen opens, and other codes are ignored.
     */
    public void refreshBalance(boolean format) {
        // 更新余额
        HttpClient.getInstance().getUserBalance(-1L, format, new ResultCallback() {
            @Override
            public void onResult(int code, String message, Object result) {
                handleBalance(code, message, (UserBalance) result);
            }

            void handleBalance(int code, String message, UserBalance balance) {
                if (code == 0) {
                    // 设置元宝数量
                    setBalance(Double.parseDouble(balance.getGoldCoin()));
                } else {
                    if (code == 2008) {
                        LoginModeSelActivity.start(getContext());
                    }
                }
            }
        });
    }

    /**
     * Titles in category order, so index i names category i.
     */
    public List<String> extractTabNames(List<PropGiftEntity> propGifts) {
        List<String> tabNames = new ArrayList<>();
        for (PropGiftEntity entity : propGifts) {
            tabNames.add(entity.getChLan());
        }
        return tabNames;
    }

    /**
     * Asks for the game balance of the cached user, who must exist since getUid is called
     * unchecked. A total below 1 stops there, otherwise refreshBalance reloads the panel balance;
     * a failure code or null result shows the server message.
     */
    public void checkBalance() {
        User user = UserManager.getUser();
        HttpClient.getInstance().getGameBalance(user.getUid(), new ResultCallback<BackAllGameEntity>() {
            @Override
            public void onResult(int code, String message, BackAllGameEntity result) {
                if (result != null)
                    LogUtils.log(code + "," + message + "," + result);
                if (code == 0 && result != null) {
                    // 刷新余额
                    if (result.getAllBalance() < 1) {
                        return;
                    }
                    if (moneyText != null) {
                        refreshBalance(false);
                    }
                } else {
                    ToastUtils.showCenteredText(message);
                }
            }
        });
    }

    /**
     * Slides the panel down by its own height over 200 ms, and only then hides it and reports the
     * current selection through onGiftSelected.
     */
    public void hide() {
        LogUtils.log("hide");
        if (countPopup != null)
            countPopup.dismiss();
        animate().translationY(getHeight()).setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(GONE);
                        if (giftListener != null)
                            giftListener.onGiftSelected(selectedGift);
                    }
                }).start();
    }

    /**
     * Cost is the gift's gold coin times sendCount, for example 50 × 10 = 500; above the cached
     * balance the recharge dialog opens instead. Play-type 0 gifts are also checked against the
     * cached user's gold coin and stopped with a toast. Otherwise the count list closes, play-type
     * 0 gifts open the combo view and the listener gets the gift and count.
     */
    public void sendSelectedGift() {
        if (selectedGift != null && selectedGift.getGoldCoin() * sendCount > balance) {
            showRechargeDialog();
            return;
        }
        if (selectedGift.getPlayType() == 0 && UserManager.getUser() != null
                && UserManager.getUser().getGoldCoin() < selectedGift.getGoldCoin() * sendCount) {
            ToastUtils.showCenteredText(context.getString(R.string.yuerLess));
            return;
        }
        giftCountText.setVisibility(View.VISIBLE);
        countRecycler.setVisibility(View.GONE);
        selectedGift.getPlayType();
        if (selectedGift.getPlayType() == 0) {

            showQuickSend(selectedGift);
        }
        if (giftListener != null)
            giftListener.onGiftSend(selectedGift, sendCount);
    }

    /**
     * Hands the money label to UserManager to refresh.
     */
    public void getInfoUpdateMoney() {
        UserManager.updateMoney(getContext(), moneyText, false);
    }

    /**
     * Downloads the categories; only code 0 with a non-null list changes state, and an empty
     * result stops before any pages are built. All page setup happens in this callback, so the
     * panel stays empty until it arrives.
     */
    public void getPropGift() {
        AdvertRepository.getInstance().getPropGifts(new ResultCallback<List<PropGiftEntity>>() {
            @Override
            public void onResult(int code, String message, List<PropGiftEntity> result) {
                if (result != null)
                    LogUtils.log(code + "," + message + "," + new Gson().toJson(result));
                if (code == 0 && result != null) {
                    // 处理成功获取礼物列表
                    propGifts = result;

                    // 获取标签名
                    tabNames = extractTabNames(result);
                    // 获取每个标签对应的礼物列表
                    giftMap = buildGiftMap(tabNames);
                    if (giftMap == null || giftMap.size() == 0 || tabNames == null || tabNames.size() == 0)
                        return;
                    loadGiftPages();
                }
            }
        });

    }

    /**
     * layMain closes the panel, recharge closes it and opens the recharge screen, send needs a
     * selection, and the count label opens the preset list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layMain:
                hide();
                break;
            case R.id.layout_recharge:
                LogUtils.log("充值");
                hide();
                RechargeActivity.start(context);
                break;
            case R.id.layout_giftsend:
                LogUtils.log("发送礼物");
                if (selectedGift != null) {
                    sendSelectedGift();
                }
                break;
            case R.id.gift_count:
                showCountPicker();
                break;
        }
    }
}
