/*
 * Bottom gift panel for a live room: it shows gift categories as tabs over a ViewPager2, with a
 * bag tab kept last, and hands the chosen gift and count to a GiftSendListener. onFinishInflate
 * binds the views, then getPropGift loads the categories from LiveListCache or the server, appends
 * the bag, builds titles and giftMap, creates the pager, and then fetches the balance and bag
 * contents. Items are sent two ways. The send button sends sendCount after a coin or bag check.
 * Tapping the selected item again, or pressing the double-hit overlay, adds combo ticks on a
 * shared Handler, and comboCount is sent 1500 ms after the last tick. propGifts, titles and
 * giftMap must stay aligned by position and title.
 */
package com.live.fox.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.live.fox.GiftItemCallback;
import com.live.fox.R;
import com.live.fox.adapter.GiftPagerAdapter;
import com.live.fox.api.BalanceApi;
import com.live.fox.cache.LiveListCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.CaijinPopupWindow;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.Gift;
import com.live.fox.entity.PropGiftEntity;
import com.live.fox.entity.User;
import com.live.fox.entity.UserBalance;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.DensityUtil;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.MoneyFormat;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as three listeners: panel button clicks, item clicks coming from GiftPagerAdapter, and the
 * combo-finished callback from QuickSendGift.
 */
public class GiftPanelView extends RelativeLayout implements View.OnClickListener, GiftPagerAdapter.OnGiftItemClickListener, QuickSendGift.OnComboClickListener {
    List<ViewGroup> viewList = new ArrayList<>();
    GiftPagerAdapter pagerAdapter;
    ViewPager2 viewPager;
    public TextView moneyText;
    protected QuickSendGift quickSend;
    private TextView sendText, countText, countLabel;
    private ImageView rotateIcon, anim1Icon, anim2Icon;
    private ImageView refreshIcon;
    private GiftSendListener giftListener;
    private Gift selectedGift;
    private LinearLayout sendLayout;
    private RecyclerView sendNumList;
    private TabLayout tabLayout;
    private RelativeLayout levelLayout;
    private ConstraintLayout doubleHitLayout, doubleHitView;
    /**
     * One title per propGifts entry, in the same order; these strings are also the keys of giftMap
     * and the tab texts, so all three must be changed together.
     */
    public List<String> titles;
    /**
     * LinkedHashMap keeps insertion order, so iterating the map follows the tab order built from
     * propGifts.
     */
    private LinkedHashMap<String, List<Gift>> giftMap;
    private List<PropGiftEntity> propGifts = new ArrayList<>();
    private final List<ViewGroup> cachedViews = new ArrayList<>();
    private Drawable normalBg, primaryBg;
    /**
     * Set by onGiftTouch; onClick subtracts down from up time to tell a short tap on the
     * double-hit overlay from a hold.
     */
    private long touchDownTime;
    private long touchUpTime;
    protected TextView cjText;
    private int pageIndex;
    private boolean panelShown;
    private CaijinPopupWindow cjDialog;
    protected LinearLayout cjLayout;
    protected ImageView cjTipsIcon;
    private long liveId;
    /**
     * Panel-side coin balance used by sendGift and the combo check; set from the user at bind time
     * and replaced by updateBalance after every successful balance load.
     */
    private double goldCoin;
    /**
     * Plays a scale-about-centre plus alpha animation on one icon, with both parts set to repeat
     * without end; sendGiftTick restarts it on every tick. For the two icons the second starts at
     * the first's end values (scale 1.15, alpha 0.5) and goes on to 1.3 and 0.1.
     */
    private void startPulseAnimation(ImageView view, float fromX, float toX, float fromY, float toY, float fromAlpha, float toAlpha, int duration){
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation =new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);//中心为原点点缩放

        AlphaAnimation alphaAnimation=new AlphaAnimation(fromAlpha, toAlpha);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.setDuration(duration);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        view.startAnimation(animationSet);
    }
    /**
     * Kept for resources and dialogs; showRechargeDialog casts it to BaseActivity, so the panel
     * must be created with such an activity as its context.
     */
    private final Context context;
    public GiftPanelView(Context context) {
        this(context, null);
    }

    public GiftPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No views are looked up here; bindViews runs from onFinishInflate, so the panel only works
     * when inflated from a layout that holds its child views.
     */
    public GiftPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Fetches the current user's bag items on the IO scheduler and handles them on the main
     * thread; with no logged-in user nothing is requested.
     */
    private void getBagInfo(){
        if (UserManager.getUser() == null) {
            return;
        }
        RetrofitManager.getInstance().create(HttpService.class).getBagInfo(UserManager.getUser().getUid())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<List<Gift>>() {
                    // Runs through moneyText.post so the adapter is touched on the UI thread.
                    public void refreshAdapter() {
                        if (pagerAdapter != null) {
                            Log.e("gifts", "=========notifyDataSetChanged========>");
                            pagerAdapter.update(giftMap, titles);
                            pagerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onSuccess(RxRoot<List<Gift>> listRxRoot) {
                        // The bag list is only applied when propGifts already has categories; a
                        // non-empty bag arriving before any categories is dropped.
                        if(listRxRoot.getData() != null  && listRxRoot.getData().size() > 0){
                            if(propGifts.size() > 0){
                                // Marks the first bag item as selected (status 1). The bag tab is
                                // added back first if an empty bag removed it earlier.
                                if(!TextUtils.equals(propGifts.get(propGifts.size()-1).getChLan(),
                                        context.getString(R.string.gift_bag))){
                                    addBagEntity();
                                    titles.add(context.getString(R.string.gift_bag));
                                }
                                listRxRoot.getData().get(0).setStatus(1);
                                propGifts.get(propGifts.size()-1).setPropBaseResponses(listRxRoot.getData());
                            }
                        }else {
                            // An empty or missing bag removes the bag tab from both propGifts and
                            // titles, but only when the last entry really is the bag.
                            if(propGifts.size() > 0 && TextUtils.equals(propGifts.get(propGifts.size()-1).getChLan(),
                                    context.getString(R.string.gift_bag))){
                                propGifts.remove(propGifts.size()-1);
                                titles.remove(titles.size()-1);
                            }
                        }

                        // The map is rebuilt from propGifts rather than edited, so its keys follow
                        // the titles changed above.
                        giftMap = getGiftMap();
                        if(moneyText != null){
                            // moneyText is non-null only after bindViews, so before inflation the
                            // adapter is not refreshed.
                            moneyText.post(this::refreshAdapter);
                        }
                    }
                });
    }
    /**
     * The adapter is created only when titles and giftMap both have entries; otherwise
     * pagerAdapter stays null and the pager has no adapter. Each call creates a new adapter,
     * registers another page callback and attaches another mediator.
     */
    private void initViewPager() {
        viewPager = findViewById(R.id.gift_viewpager);
        if (!(titles.size() == 0 || giftMap.size() == 0)) {
            pagerAdapter = new GiftPagerAdapter(context, giftMap, titles);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.setListener(this);

            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    // Any scroll state change hides the double-hit overlay; removing hideRunnable
                    // also cancels the timed sendPendingGift for a combo in progress.
                    doubleHitLayout.setVisibility(GONE);
                    if (hideRunnable != null){
                        handler.removeCallbacks(hideRunnable);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    pageIndex = position;
                    // With lastPosition back at 0 and the first item preselected (status 1), a
                    // first tap on position 0 of the new page goes straight to the combo branch of
                    // onGiftItemClick.
                    lastPosition = 0;
                    if (!(titles.size() == 0 || giftMap.size() == 0)) {
                        // Clears the selected state on every gift of every tab, so exactly one
                        // item ends up marked after this callback.
                        for (String title : titles) {
                            for (Gift gift : giftMap.get(title)) {
                                gift.setStatus(0);
                            }
                        }

                        List<Gift> giftList = giftMap.get(titles.get(position));
                        Log.e("gifts", "=========choosePosition========>" + choosePosition);
                        // A choice from setChoose is consumed once and reset. A choice at index 0
                        // lands in the else branch, which selects index 0 anyway, so the result is
                        // the same.
                        if (choosePosition != 0) {
                            selectedGift = giftList.get(choosePosition);
                            giftList.get(choosePosition).setStatus(1);
                            targetIndex = 0;
                            choosePosition = 0;
                            isBag = false;
                        } else {
                            if (giftList.size() > 0) {
                                giftList.get(0).setStatus(1);
                                selectedGift = giftList.get(0);
                            } else {
                                selectedGift = null;
                            }
                            String s = titles.get(position);
                            // isBag is true only for a last tab titled as the bag. A page reached
                            // through setChoose is never the bag and clears it above.
                            if(position == titles.size() -1 && TextUtils.equals(s ,context.getString(R.string.gift_bag))){
                                isBag = true;
                            }else {
                                isBag = false;
                            }
                        }
                        Log.e("gifts", "=========isBag========>" + isBag);
                        // Redraws the pages so the new status values show.
                        pagerAdapter.notifyDataSetChanged();
                    }
                }
            });

            // autoRefresh is true, so the tabs are rebuilt from bindTabTitle when the adapter's
            // data changes.
            new TabLayoutMediator(tabLayout, viewPager, true,
                    this::bindTabTitle)
                    .attach();
        }
    }

    /**
     * Builds the pager for the current titles and giftMap, then loads the balance without forcing
     * a reload.
     */
    private void refreshGiftPages() {
        Log.e("---giftMap-------", "===giftMap===" + giftMap.size());
        Log.e("---giftMap-------", "==titleList=====" + titles.size());
        initViewPager();
        loadBalance(false);
    }

    /**
     * The lint suppression covers the touch listener on the double-hit view, which does not call
     * performClick itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {
        TextView giftRuleTv = findViewById(R.id.tv_gift_info);
        moneyText = findViewById(R.id.tv_panel_money);
        moneyText.setSelected(true);
        TextView rechargeTv = findViewById(R.id.tvRecharge);
        countText = findViewById(R.id.gift_count);
        sendText = findViewById(R.id.gift_send);
        sendLayout = findViewById(R.id.layout_giftsend);
        sendNumList = findViewById(R.id.rvSendNums);
        tabLayout = findViewById(R.id.tabLayout);
        doubleHitLayout = findViewById(R.id.clDoubleHit);
        doubleHitView = findViewById(R.id.doubleHitClick);
        refreshIcon = findViewById(R.id.ivRefreshBalance);
        levelLayout = findViewById(R.id.rlLeve);


        ConstraintLayout clCount = findViewById(R.id.clCount);
        countLabel = findViewById(R.id.tvCount);
        rotateIcon = findViewById(R.id.ivRotate);
        anim1Icon = findViewById(R.id.ivAnim1);
        anim2Icon = findViewById(R.id.ivAnim2);
        giftInIcon = findViewById(R.id.ivGiftIn);


        cjLayout = findViewById(R.id.llCj);
        cjTipsIcon = findViewById(R.id.ivCjTips);
        cjText = findViewById(R.id.tvCj);


        // Both backgrounds come from the same drawable resource.
        normalBg = ContextCompat.getDrawable(context, R.drawable.shape_corners_20_primary);
        primaryBg = ContextCompat.getDrawable(context, R.drawable.shape_corners_20_primary);

        findViewById(R.id.tvRecharge).setOnClickListener(this);
        findViewById(R.id.layout_giftsend).setOnClickListener(this);
        findViewById(R.id.gift_count).setOnClickListener(this);
        findViewById(R.id.layMain).setOnClickListener(this);
        findViewById(R.id.layGift).setOnClickListener(this);
        findViewById(R.id.doubleHitClick).setOnClickListener(this);
        findViewById(R.id.ivRefreshBalance).setOnClickListener(this);
        findViewById(R.id.ivCjTips).setOnClickListener(this);
        // Runs after every findViewById above because getPropGift can reach refreshGiftPages at
        // once, and that uses tabLayout, doubleHitLayout and moneyText.
        getPropGift();
        if (UserManager.getUser() != null) {
            goldCoin = UserManager.getUser().getGoldCoin();
        }

        // With less than one coin, refundAllGameCoins calls getBackAllGameCoin and reloads the
        // balance if the server reports an amount of at least 1.
        if (UserManager.getUser() != null && UserManager.getUser().getGoldCoin() < 1) {
            refundAllGameCoins();
        }

        // The click listener on this view also runs. The touch listener returns false on
        // ACTION_UP, so the view's own handling then produces the click, after touchUpTime has
        // been set.
        doubleHitView.setOnTouchListener(this::onGiftTouch);

    }

    /**
     * True while the bag tab is selected; it switches sending from coin checks to checks on the
     * item's count.
     */
    private boolean isBag;
    /**
     * Requires selectedGift to be non-null (onClick checks this). In the bag, 5 items with
     * sendCount 10 gives a toast. Otherwise a 20-coin gift times 99 is 1980, which exceeds a
     * balance of 1000 and opens the recharge dialog. The balance is not lowered here.
     */
    public void sendGift() {
        if(isBag){
            if(selectedGift.getNum() < sendCount){
                ToastUtils.showToast(context.getString(R.string.gift_bag_not_enough));
                return;
            }
        }else if (selectedGift.getGoldCoin() * sendCount > goldCoin) {
            showRechargeDialog();
            return;
        }

        if (giftListener != null) {
            giftListener.onGiftSend(selectedGift, sendCount, isBag);
        }
    }

    /**
     * Both language fields get the bag string, because elsewhere the bag tab is recognised by a
     * last entry whose chLan equals it. The empty list lets the tab exist before getBagInfo fills
     * it.
     */
    private void addBagEntity(){
        PropGiftEntity propGiftEntity = new PropGiftEntity();
        propGiftEntity.setYnLan(context.getString(R.string.gift_bag));
        propGiftEntity.setChLan(context.getString(R.string.gift_bag));
        propGiftEntity.setPropBaseResponses(new ArrayList<>());
        propGifts.add(propGiftEntity);
    }

    private void showRechargeDialog() {
        DialogHelper2.showInsufficientBalance((BaseActivity) context,liveId);
    }

    /**
     * Shows fixed quick counts in place of the count text. The horizontal list is laid out
     * reversed, so the order on screen runs opposite to dataList. The layout manager and adapter
     * are built again on every tap of the count.
     */
    private void showSendCountList() {
        List<String> dataList = Arrays.asList("999", "188", "99", "10", "1");
        sendNumList.setHasFixedSize(true);
        sendNumList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, true));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_live_gift_count, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_, String.valueOf(item));
            }
        };
        sendNumList.setAdapter(adapter);
        countText.setVisibility(GONE);
        sendNumList.setVisibility(View.VISIBLE);
        adapter.setOnItemClickListener(this::onSendCountSelected);
        sendNumList.setAdapter(adapter);
    }

    /**
     * Uses chLan, the same field getGiftMap uses as the key; duplicate names are kept here, one
     * per entity.
     */
    public List<String> extractTitles(List<PropGiftEntity> propGiftEntities) {
        List<String> titles = new ArrayList<>();

        for (PropGiftEntity entity : propGiftEntities) {
            titles.add(entity.getChLan());
        }

        return titles;
    }

    /**
     * Inflates the ViewStub on first use only. After inflation the stub id no longer resolves, so
     * quickSend is then the only reference. Later calls update the gift, and start a combo only
     * when the view is not already showing.
     */
    public void showQuickSend(Gift item) {
        if (quickSend == null) {
            ViewStub vs = findViewById(R.id.vs_quick_send_gift);
            if (vs != null) {
                quickSend = (QuickSendGift) vs.inflate();
                quickSend.setOnComboClickListener(GiftPanelView.this);
                quickSend.setVisibility(GONE);
            }
        }
        if (quickSend == null)
            return;

        quickSend.updateGift(item);
        if (quickSend.getVisibility() != VISIBLE)
            quickSend.startCombo(item);
    }

    /**
     * The result comes through a callback. Code 0 updates the balance and the bonus row, code 2008
     * opens login selection, and other codes change nothing.
     */
    public void loadBalance(boolean isReload) {
        BalanceApi.getInstance().getBalance(-1, isReload, new ResultCallback<UserBalance>() {
            @Override
            public void onResult(int code, String msg, UserBalance bean) {
                if (code == 0) {
                    updateBalance(Double.parseDouble(bean.getGoldCoin()));
                    if (cjLayout != null) {
                        // The bonus row is hidden only for an empty value or the exact string "0".
                        if(!TextUtils.isEmpty(bean.getGiftCaijinCoin()) && !TextUtils.equals(bean.getGiftCaijinCoin(),"0")){
                            cjLayout.setVisibility(VISIBLE);
                            cjText.setText(String.format(context.getString(R.string.mine_gift_caijin_coin), bean.getGiftCaijinCoin()));
                        }else{
                            cjLayout.setVisibility(GONE);
                        }
                    }
                } else if (code == 2008) {
                    LoginModeSelActivity.start(getContext());
                }
            }
        });
    }

    /**
     * Needs a logged-in user, since user is read without a null check; bindViews only calls it
     * after checking that.
     */
    public void refundAllGameCoins() {
        Log.e("---giftMap--", "===doBackAllGameCoinApi===");
        User user = UserManager.getUser();
        BalanceApi.getInstance().getBackAllGameCoin(user.getUid(), new ResultCallback<BackAllGameEntity>() {
            @Override
            public void onResult(int code, String msg, BackAllGameEntity bean) {
                if (bean != null) {
                    LogUtils.log(code + "," + msg + "," + bean);
                }
                // A failed call, or code 0 with no body, shows the server message; a total below 1
                // leaves the display as it is.
                if (code == 0 && bean != null) {
                    if (bean.getAllBalance() < 1) {
                        return;
                    }
                    if (moneyText != null) {
                        loadBalance(false);
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    private PopupWindow popupWindow;

    /**
     * panelShown is cleared at once. The view becomes GONE, and the listener is told with the
     * current selection, only when the 200 ms slide down by the panel's own height ends.
     */
    public void hidePanel() {
        LogUtils.log("hide");
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        panelShown = false;
        animate().translationY(getHeight())
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(GONE);
                        if (giftListener != null)
                            giftListener.onGiftPanelDismissed(selectedGift);
                    }
                })
                .start();
    }

    public boolean isPanelShown() {
        return panelShown;
    }

    /**
     * onGiftSend gets sendCount from the send button and comboCount from a finished combo; in both
     * cases the bag flag tells the receiver which stock to take from.
     */
    public interface GiftSendListener {
        void onGiftPanelDismissed(Gift gift);
        void onGiftSend(Gift gift, int sendCount, boolean isBag);
    }

    /**
     * Created during construction, so it posts to that thread's looper; every combo runnable runs
     * through it.
     */
    Handler handler = new Handler();
    /**
     * Adapter position of the last tapped item on the current page; a second tap on the same
     * position is what starts a combo.
     */
    private int lastPosition;

    @Override
    public void onComboFinished() {
        if(selectedGift != null){
            sendGiftTick();
        }
    }

    /**
     * moneyText must be bound, so this is only valid after inflation.
     */
    public void updateBalance(double gold) {
        goldCoin = gold;
        moneyText.setText(MoneyFormat.format(gold));
    }

    @Override
    public void onListScrolled(RecyclerView recyclerView,int dx,int dy) {
        // Same as a page scroll: the overlay hides and any timed combo send is cancelled.
        doubleHitLayout.setVisibility(GONE);
        if (hideRunnable != null){
            handler.removeCallbacks(hideRunnable);
        }
    }
    /**
     * Count for the send button: 1 by default, set from the quick count list, and put back to 1
     * when another gift is selected.
     */
    int sendCount = 1;
    /**
     * The cast needs doubleHitLayout's parent to be a FrameLayout. Callers pass the item's
     * getX/getY, which are relative to its parent. At density 3 an item at x=300 gives a left
     * margin of 300-45=255 px; the height is 145 dp plus the level row's measured height.
     */
    private void showDoubleHitAt(int rawX, int rawY) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) doubleHitLayout.getLayoutParams();
        layoutParams.setMargins(rawX - DensityUtil.dp2px(context,15),rawY + DensityUtil.dp2px(context,15),0,0);
        layoutParams.height = DensityUtil.dp2px(context,145) + levelLayout.getMeasuredHeight();
        doubleHitLayout.setLayoutParams(layoutParams);
        doubleHitLayout.setVisibility(VISIBLE);
    }

    public void onSendCountSelected(BaseQuickAdapter adapter, View view, int position) {
        // The tapped entry's text is parsed, so "188" sets sendCount to 188.
        sendCount = Integer.parseInt(adapter.getItem(position).toString());
        countText.setText(String.valueOf(sendCount));
        sendNumList.setVisibility(GONE);
        countText.setVisibility(VISIBLE);
    }

    public void bindTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }
    /**
     * Set by setChoose and read and cleared by onPageSelected when the pager moves to the chosen
     * page.
     */
    int targetIndex = 0; int choosePosition = 0;

    @Override
    public void onGiftItemClick(GiftItemCallback giftItemCallback, View view, int position, Gift item) {
        // Kept so sendPendingGift can later put this item back to the selected look; every click
        // also starts a new combo count at 0.
        itemCallback = giftItemCallback;
        comboCount = 0;
        LogUtils.log("onItemClick");
        // Three cases. A different position is selected with action 1. The same position, already
        // selected (status 1 or 2), adds a combo tick, shows the overlay, sends after 1500 ms and
        // switches to action 2. Otherwise the overlay hides and the item is selected. Example: tap
        // item 3 after item 0, then tap it again to get one tick sent 1.5 s later.
        if(lastPosition != position){
            itemCallback.onItemAction(position, 1);
        } else if (item.getStatus() == 1 || item.getStatus() == 2) {
            doubleHitLayout.setVisibility(VISIBLE);
            showDoubleHitAt((int) view.getX(),(int) view.getY());
            LogUtils.log("发送礼物");
            if(selectedGift != null){
                sendGiftTick();
            }
            handler.postDelayed(hideRunnable,1500);
            itemCallback.onItemAction(position, 2);

        }else {
            doubleHitLayout.setVisibility(GONE);
            itemCallback.onItemAction(position, 1);
        }
        lastPosition = position;
        // Only a newly chosen gift resets the count and the send controls; tapping the same gift
        // keeps sendCount.
        if (selectedGift != item) {
            selectedGift = item;
            LogUtils.log("---发送礼物" + selectedGift.toString());
            sendText.setEnabled(true);
            sendLayout.setEnabled(true);
            if (1 != sendCount) {
                sendCount = 1;
                countText.setText(String.valueOf(sendCount));
            }
            if (selectedGift.getPlayType() == 0) {
                if (countText != null && countText.getVisibility() != VISIBLE)
                    sendText.setBackground(normalBg);
            } else {
                if (countText != null && countText.getVisibility() == VISIBLE)
                    sendText.setBackground(primaryBg);
            }
            // Switching gifts always brings back the count text and closes the count list and any
            // running quick-send combo.
            countText.setVisibility(VISIBLE);
            sendNumList.setVisibility(GONE);
            if (quickSend != null) {
                quickSend.hideCombo();
            }
        }
    }
    // Sends the accumulated combo and hides the double-hit overlay
    Runnable hideRunnable = this::sendPendingGift;
    Runnable repeatSendRunnable = new Runnable() {
        // Reposts itself every 500 ms while the finger is held. Only ACTION_UP, ACTION_CANCEL, a
        // short tap or detaching the view removes it.
        @Override
        public void run () {
            if(selectedGift != null){
                sendGiftTick();
            }
            Log.e("sendGift", "=======sendGiftRunnable========>");
            handler.postDelayed(this, 500);
        }
    };

    /**
     * Posted 100 ms after a short tap on the overlay: it adds one tick, removes any other queued
     * copy of itself, and schedules the send 1500 ms later.
     */
    Runnable delayedSendRunnable = new Runnable() {
            @Override
            public void run () {
                Log.e("sendGift", "=======sendGiftRunnable2========>");
                if(selectedGift != null){
                    sendGiftTick();
                }
                handler.removeCallbacks(delayedSendRunnable);
                handler.postDelayed(hideRunnable,1500);
            }
    };
    /**
     * Ticks gathered since the last send; sendPendingGift sends and clears it, and every item
     * click restarts it at 0.
     */
    private int comboCount = 0;
    @SuppressLint("StringFormatMatches")
    public void sendGiftTick(){
        if(isBag){
            if(selectedGift.getNum() < comboCount + 1){
                ToastUtils.showToast(context.getString(R.string.gift_bag_not_enough));
                return;
            }
        }else if(comboCount > 1 && selectedGift.getGoldCoin() * (comboCount +1) > goldCoin) {
            showRechargeDialog();
            doubleHitLayout.setVisibility(GONE);
            return;
        }
        // The rotate, slide and pulse animations restart on every accepted tick, even when the
        // check below then refuses it.
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_to_right_360);
        rotateIcon.startAnimation(rotateAnimation);
        Animation transAnimation = AnimationUtils.loadAnimation(context, R.anim.trans_to_bottom_2);
        countLabel.startAnimation(transAnimation);
        startPulseAnimation(anim1Icon,1,1.15f,1,1.15f,1,0.5f,800);
        startPulseAnimation(anim2Icon,1.15f,1.3f,1.15f,1.3f,0.5f,0.1f,800);
        // The balance check runs before the count is raised, so a tick stopped by that check
        // does not count toward the total that sendPendingGift sends.
        if (selectedGift.getPlayType() == 0 && UserManager.getUser() != null && UserManager.getUser().getGoldCoin() < selectedGift.getGoldCoin() * sendCount) {
            ToastUtils.showToast(context.getString(R.string.yuerLess));
            return;
        }
        comboCount++;
        countLabel.setText( comboCount + "");
        countText.setVisibility(VISIBLE);
        sendNumList.setVisibility(GONE);
        // The quick-send combo view is used only for play type 0.
        if (selectedGift.getPlayType() == 0) {
            showQuickSend(selectedGift);
        }
    }

    /**
     * Starts 180 dp below its place and slides up over 200 ms; it is marked shown and made visible
     * when the slide starts, so it is seen while moving.
     */
    public void showPanel() {
        setTranslationY(DensityUtil.dp2px(context,180));
        animate().translationY(0)
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        panelShown = true;
                        setVisibility(VISIBLE);
                    }
                })
                .start();
    }
    private GiftItemCallback itemCallback = null;

    /**
     * Sends whatever comboCount holds, including 0 when every tick since the last reset was
     * refused, then clears it. The tapped item is returned to action 1 first.
     */
    public void sendPendingGift(){
        doubleHitLayout.setVisibility(GONE);
        if(itemCallback != null){
            itemCallback.onItemAction(lastPosition, 1);
        }
        if (giftListener != null) {
            Log.e("sendGift", "=====runnable==sendGift========>");
            giftListener.onGiftSend(selectedGift, comboCount, isBag);
        }
        comboCount = 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRecharge:
                LogUtils.log("充值");
                hidePanel();
                RechargeActivity.start(context);
                break;
            case R.id.ivCjTips:
                // The popup is built once and reused on later taps.
                if(cjDialog == null){
                    cjDialog = new CaijinPopupWindow(context, cjTipsIcon);
                }
                cjDialog.showBelow();
                break;
            case R.id.layout_giftsend:
                LogUtils.log("发送礼物");
                if (selectedGift != null) {
                    sendGift();
                }
                break;
            case R.id.layMain:
                hidePanel();
                break;
            // A press shorter than 500 ms counts as a tap. Down at t and up at t+200 cancels the
            // timed send and the repeat loop, and posts one delayed tick. A longer hold has
            // already ticked through repeatSendRunnable, and ACTION_UP scheduled the send.
            case R.id.doubleHitClick:
                if (handler != null){
                    Log.e("sendGift", "=======onClick========>"+(touchUpTime - touchDownTime));
                    if((touchUpTime - touchDownTime) < 500){
                        handler.removeCallbacks(hideRunnable);
                        handler.removeCallbacks(repeatSendRunnable);
                        handler.postDelayed(delayedSendRunnable,1*100);
                    }
                }
                break;
            case R.id.ivRefreshBalance:
                // Spins the refresh icon once over a second while a forced balance reload runs.
                ObjectAnimator.ofFloat(refreshIcon,"rotation",0,360).setDuration(1000).start();
                loadBalance(true);
                break;
            case R.id.gift_count:
                showSendCountList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation, so binding and the first data load start here.
        bindViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(repeatSendRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Asks the ancestors not to take over this gesture, so touches inside the panel stay with
        // it; the view's own intercept decision is still returned.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    public boolean onGiftTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e("sendGift", "=======ACTION_DOWN========>");
                // A press cancels the pending send, so holding keeps the combo open; the repeat
                // loop starts only if the finger stays down for 500 ms.
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(repeatSendRunnable,500);
                touchDownTime = System.currentTimeMillis();
                // Calling onTouchEvent here keeps the view's press tracking, which the later click
                // depends on.
                return view.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release or cancel stops the repeat loop and sends the combo 1500 ms later unless
                // another press comes first.
                touchUpTime = System.currentTimeMillis();
                handler.removeCallbacks(repeatSendRunnable);
                handler.postDelayed(hideRunnable,1500);
                return false;
        }
        return view.onTouchEvent(event);
    }

    /**
     * Example: gid found at tab 2, index 4 while the pager shows tab 0 stores 2 and 4 and moves
     * the pager, and onPageSelected then selects that item. A gid on the current tab, or one not
     * found, changes no selection.
     */
    public void setChoose(int gid) {
        int i, j;
        boolean found = false;
        // The last tab, the bag, is not searched. The stored choice is kept only when the pager
        // actually moves to another page.
        for (i = 0; i < titles.size() - 1; i++) {
            List<Gift> giftList = giftMap.get(titles.get(i));
            for (j = 0; j < giftList.size(); j++) {
                if (giftList.get(j).getGid() == gid) {
                    targetIndex = i;
                    choosePosition = j;
                    found = true;
                    break;
                }
            }
            if (found) {
                break;
            }
        }
        if (found && targetIndex != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(targetIndex, false);
        } else {
            targetIndex = 0;
            choosePosition = 0;
        }
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setOnGiftListener(GiftSendListener listener) {
        giftListener = listener;
    }

    private ImageView giftInIcon;
    /**
     * Shows or hides the giftInIcon view according to the flag.
     */
    public void setShowRecharge(boolean isShow) {
        if (isShow) {
            giftInIcon.setVisibility(VISIBLE);
        } else {
            giftInIcon.setVisibility(GONE);
        }
    }

    public void reloadBagInfo() {
        getBagInfo();

    }

    /**
     * Does nothing before any categories were loaded. Titles and the map are cleared and refilled
     * in place from propGifts, and the send controls are disabled until a gift is tapped again.
     */
    public void resetGiftData(){
        if(giftMap == null){
            return;
        }
        titles.clear();
        giftMap.clear();
        viewList.clear();
        cachedViews.clear();
        titles.addAll(extractTitles(propGifts));
        giftMap.putAll(getGiftMap());
        pagerAdapter.notifyDataSetChanged();

        sendText.setBackground(primaryBg);
        sendText.setEnabled(false);
        sendLayout.setEnabled(false);
    }

    /**
     * Builds a new map keyed by chLan in propGifts order; two categories with the same name end up
     * as one key holding the later list.
     */
    public LinkedHashMap<String, List<Gift>> getGiftMap(){
        LinkedHashMap<String, List<Gift>> giftMap = new LinkedHashMap<>();
        for (PropGiftEntity entity : propGifts) {
            String chLang = entity.getChLan();
            List<Gift> basePropGifts = entity.getPropBaseResponses();
            giftMap.put(chLang, basePropGifts);
        }
        return giftMap;
    }

    /**
     * Uses the cached categories when there are any, otherwise requests them. Either way a bag tab
     * is appended and the pager built before the bag contents are fetched. From bindViews
     * moneyText is already set, so the cached path goes on to getBagInfo.
     */
    public void getPropGift(){
        if(LiveListCache.getPropList().size() > 0){
            propGifts = LiveListCache.getPropList();
            addBagEntity();
            titles = extractTitles(propGifts);
            giftMap = getGiftMap();
            refreshGiftPages();
            if(moneyText != null){
                getBagInfo();
            }else {
                titles = extractTitles(LiveListCache.getPropList());
                giftMap = getGiftMap();
                if (!(giftMap == null  || giftMap.size() == 0 || titles == null || titles.size() == 0)) {
                    refreshGiftPages();
                }
            }
        }else {
            RetrofitManager.getInstance().create(HttpService.class).getPropListCategory()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new HttpObserver<List<PropGiftEntity>>() {
                        @Override
                        public void onSuccess(RxRoot<List<PropGiftEntity>> listRxRoot) {
                            // An empty or missing category list leaves the panel without pages,
                            // and the bag is not requested.
                            if(listRxRoot.getData() != null && listRxRoot.getData().size() > 0){
                                // Cached as the server sent them (before the bag tab is added), so
                                // that later panels can skip this request.
                                LiveListCache.savePropList(listRxRoot.getData());
                                propGifts = listRxRoot.getData();
                                addBagEntity();
                                titles = extractTitles(propGifts);
                                giftMap = getGiftMap();
                                if (!(giftMap == null  || giftMap.size() == 0 || titles == null || titles.size() == 0)) {
                                    refreshGiftPages();
                                }
                                getBagInfo();
                            }
                        }
                    });
        }

    }

}
