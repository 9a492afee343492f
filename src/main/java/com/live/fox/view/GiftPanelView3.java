/*
 * Shows a live-room gift panel. It loads gift categories from DataCache, or from the prop-category
 * service when the cache is empty, and turns them into tab titles and a category-to-gifts map that
 * drive a ViewPager2 and a TabLayout. Gift taps arrive through onItemClick, which tracks the
 * selection and shows a floating combo button on a repeat tap; that button, the send button, held
 * touches and the QuickSendGift combo all lead to performSend. performSend checks price against
 * the balance that refreshBalance stores, animates and raises playCount, and sendGiftAndNotify
 * later reports gift and count to GiftSelectListener. One Handler drives the 500 ms repeat send
 * and the 1500 ms auto-hide, and every view field is set in bindViews, which runs from
 * onFinishInflate.
 */
package com.live.fox.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.live.fox.GiftDialog;
import com.live.fox.R;
import com.live.fox.adapter.GiftCategoryPagerAdapter;
import com.live.fox.api2.HttpClient;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.Gift;
import com.live.fox.entity.PropGiftEntity;
import com.live.fox.entity.User;
import com.live.fox.entity.UserBalance;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.DimensionUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class GiftPanelView3 extends RelativeLayout implements View.OnClickListener, GiftCategoryPagerAdapter.CategoryPageListener,
        QuickSendGift.OnComboClickListener {
    /**
     * Inflated lazily from a ViewStub by showQuickSend, so it stays null until the first send of a
     * play-type-0 gift.
     */
    protected QuickSendGift quickSendGift;
    public TextView balanceText;
    /**
     * Balance last stored by setMoney from refreshBalance. performSend compares prices against it,
     * so until the first balance response arrives it is 0 and any gift priced above zero opens the
     * insufficient-balance dialog.
     */
    private double money;
    /**
     * Adapter position of the last tapped gift. onItemClick compares against it to detect a repeat
     * tap, and a page change resets it to 0.
     */
    private int currentPosition;
    private GiftSelectListener giftSelectListener;
    private TextView giftSendText;
    private LinearLayout giftSendLayout;
    private RecyclerView sendNumsRecycler;
    private LinkedHashMap<String, List<Gift>> giftMap;
    private PopupWindow popupWindow;
    private Drawable selectedBackground, normalBackground;
    private Gift selectedGift;
    /**
     * Quantity picked in the count list. It returns to 1 whenever a different gift is chosen and
     * is multiplied by the price in the play-type-0 balance check.
     */
    int giftCount = 1;
    private TextView giftCountText;
    private TabLayout tabLayout;
     GiftCategoryPagerAdapter giftPagerAdapter;
    private ConstraintLayout doubleHitLayout;
    private ConstraintLayout doubleHitClickLayout;
    private RelativeLayout levelLayout;
    public List<String> titleList;
    private TextView countText;
    private ImageView rotateImage;
    private ImageView anim1Image;
    private ImageView anim2Image;
    /**
     * Sends in the current combo. performSend raises it and shows it in countText, while
     * onItemClick and sendGiftAndNotify reset it to 0.
     */
    private int playCount = 0;
    private int pageIndex;
    /**
     * Created with the looper of the constructing thread, so both runnables and the post from
     * getPropGift's network callback run on that thread.
     */
    Handler handler = new Handler();
    private  Runnable touchRunnable;
    private  Runnable hideRunnable;
    private final Context context;
    /**
     * Category source that buildGiftMap reads, so it must be assigned before that call.
     */
    private List<PropGiftEntity> propGiftList   = new ArrayList<>();

    public GiftPanelView3(Context context) {
        this(context, null);
    }

    public GiftPanelView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The runnables are only built here and posted later, so they can read view fields that
     * bindViews assigns after inflation.
     */
    public GiftPanelView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr); // 确保调用父类构造
        hideRunnable=() -> {
            doubleHitLayout.setVisibility(View.GONE);
        };
        // 按住连击按钮时每 500ms 发送一次
        touchRunnable=new Runnable() {
            @Override
            public void run() {
                if (selectedGift != null) {
                    performSend();
                }
                // Reposting itself keeps the send repeating until onTouchPanel removes it on
                // ACTION_UP or ACTION_CANCEL. With no selection the send is skipped, but the
                // repost still happens.
                handler.postDelayed(this, 500);
            }
        };
        this.context = context;
    }

    /**
     * Places the combo button near the tapped item: the left margin is x minus 15 dp, the top
     * margin is y plus 15 dp, and the height is 145 dp plus the measured level bar. For example,
     * where 15 dp is 45 px, a tap on an item at x=300, y=120 gives left 255 and top 165. The cast
     * requires clDoubleHit to sit inside a FrameLayout.
     */
    private void showDoubleHitAt(int targetX, int targetY) {
        int offsetX = DimensionUtils.dp2px(context, 15); // 向左偏移
        int offsetY = DimensionUtils.dp2px(context, 15);  // 向下偏移
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) doubleHitLayout.getLayoutParams();
        params.setMargins(targetX - offsetX, targetY + offsetY, 0, 0);  // 设置新位置
        params.height=DimensionUtils.dp2px(context, 145)+levelLayout.getMeasuredHeight();
        doubleHitLayout.setLayoutParams(params);
        doubleHitLayout.setVisibility(View.VISIBLE);   // 显示按钮

    }

    /**
     * Child views exist only after inflation, so binding and the gift load start here rather than
     * in the constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * On ACTION_DOWN the parent is told not to intercept, so swipes in the pager and the count
     * list stay with the panel for the rest of that gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
    public void setOnGiftListener(GiftSelectListener giftSelectListener) {
        this.giftSelectListener = giftSelectListener;
    }

    /**
     * Starts an endlessly repeating scale-and-fade on one ring image, pivoting on its centre.
     * AnimationSet(true) gives both children the set's interpolator, and the set's duration
     * applies to both. In performSend the inner ring goes 1.0→1.15 while fading 1.0→0.5, and the
     * outer ring goes 1.15→1.3 while fading 0.5→0.1, each over 800 ms. Calling again on the same
     * view replaces its running animation.
     */
    private void playPulseAnimation(ImageView view, float scaleStart, float scaleEnd,
                                    float scaleStartY, float scaleEndY,
                                    float alphaStart, float alphaEnd, int duration) {

        AnimationSet animationSet = new AnimationSet(true);

        // 缩放与透明度变化
        ScaleAnimation scaleAnim = new ScaleAnimation(
                scaleStart, scaleEnd,
                scaleStartY, scaleEndY,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        AlphaAnimation alphaAnim = new AlphaAnimation(alphaStart, alphaEnd);

        scaleAnim.setDuration(duration);
        scaleAnim.setRepeatCount(ScaleAnimation.INFINITE);
        alphaAnim.setRepeatCount(AlphaAnimation.INFINITE);
        animationSet.setDuration(duration);
        animationSet.addAnimation(scaleAnim);
        animationSet.addAnimation(alphaAnim);
        view.startAnimation(animationSet);
    }

    /**
     * Returns early when either titles or the map is empty, leaving no adapter or tabs. On page
     * change it keeps one selection across all categories: every status is cleared to 0, and the
     * first gift of the new page gets status 1 and becomes selectedGift, so each category must
     * hold at least one gift. Tabs take titleList entries by position, so titleList order must
     * match the page order.
     */
    private void setupPager() {
        ViewPager2 viewPager = findViewById(R.id.gift_viewpager);
        if (titleList.size()==0||giftMap.size()==0) return;
        giftPagerAdapter = new GiftCategoryPagerAdapter(context, giftMap, titleList);
        viewPager.setAdapter(giftPagerAdapter);
        giftPagerAdapter.setListener(this);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                doubleHitLayout.setVisibility(View.GONE);
                if (hideRunnable != null) handler.removeCallbacks(hideRunnable);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 切换
                pageIndex=position;
                currentPosition=0;
                for (String t : titleList){
                    List<Gift> currentList = giftMap.get(t);
                    for(Gift g : currentList) {
                        g.setStatus(0);
                    }
                }
                List<Gift> currentList = giftMap.get(titleList.get(position));
                currentList.get(0).setStatus(1);
                selectedGift=giftMap.get(titleList.get(position)).get(0);
                // 通知适配器更新
                giftPagerAdapter.notifyDataSetChanged();
            }
        });

        // Passing true makes the mediator rebuild the tabs when the adapter reports changes, such
        // as the notifyDataSetChanged in onPageSelected.
        new TabLayoutMediator(tabLayout, viewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(titleList.get(position));
            }
        }).attach();


    }

    /**
     * Needs titleList and giftMap already built. It sets up the pager first and then fetches the
     * balance, so performSend has a real money value.
     */
    private void initGiftPanel() {
        Log.e("---giftMap-------", "===giftMap===" + giftMap.size());
        Log.e("---giftMap-------", "==titleList=====" + titleList.size());
        setupPager();
        Log.e("---giftMap-------", "==updateMoney=====");
        refreshBalance(false);


    }

    private void getBagInfo() {
        RetrofitManager.getInstance().create(HttpService.class).getBagInfo(UserManager.getUser().getUid())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<List<Gift>>() {
                    @Override
                    public void onSuccess(RxRoot<List<Gift>> bagPropInfo) {

                    }
                });

    }

    /**
     * All view fields are assigned before getPropGift because the cache path builds the pager and
     * tabs right away. A cached gold-coin value below 1 triggers refreshGoldCoin, but only when a
     * user exists.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {
        TextView tvGiftInfo = (TextView)  findViewById(R.id.tv_gift_info);
       balanceText = (TextView)  findViewById(R.id.tv_panel_money);
        TextView recharge = (TextView)  findViewById(R.id.tvRecharge);
        giftCountText = (TextView)  findViewById(R.id.gift_count);
        giftSendText = (TextView)  findViewById(R.id.gift_send);
        giftSendLayout = (LinearLayout)  findViewById(R.id.layout_giftsend);
        sendNumsRecycler = (RecyclerView)  findViewById(R.id.rvSendNums);
        tabLayout = (TabLayout)  findViewById(R.id.tabLayout);
        doubleHitLayout = (ConstraintLayout)  findViewById(R.id.clDoubleHit);
        doubleHitClickLayout = (ConstraintLayout)  findViewById(R.id.doubleHitClick);
        levelLayout = (RelativeLayout)  findViewById(R.id.rlLeve);
        ConstraintLayout clCount = (ConstraintLayout)  findViewById(R.id.clCount);
        countText = (TextView)  findViewById(R.id.tvCount);
        rotateImage = (ImageView)  findViewById(R.id.ivRotate);
         anim1Image = (ImageView)  findViewById(R.id.ivAnim1);
         anim2Image = (ImageView)  findViewById(R.id.ivAnim2);
        selectedBackground = ContextCompat.getDrawable(context, R.drawable.shape_corners_20_primary);
        normalBackground = ContextCompat.getDrawable(context, R.drawable.shape_corners_20_primary);
         findViewById(R.id.tvRecharge).setOnClickListener(this);
         findViewById(R.id.layout_giftsend).setOnClickListener(this);
        giftCountText.setOnClickListener(this);
        findViewById(R.id.layMain).setOnClickListener(this);
        findViewById(R.id.layGift).setOnClickListener(this);
        findViewById(R.id.doubleHitClick).setOnClickListener(this);
        getPropGift();
        if (UserManager.getUser()!=null&&UserManager.getUser().getGoldCoin()<1){
            refreshGoldCoin();
        }
        // The touch listener handles hold-to-repeat, while the click listener above still fires on
        // a short tap. This works because onTouchPanel passes DOWN to the view and returns false
        // on UP, so the view's own UP handling runs.
        doubleHitClickLayout.setOnTouchListener((v, event) -> onTouchPanel(v, event));


    }




    /**
     * The send and combo buttons only call performSend; the gift reaches GiftSelectListener
     * through sendGiftAndNotify. layGift has no case here, so its clicks do nothing, but as a
     * clickable child it keeps those taps from reaching layMain.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gift_count:
                showCountPicker();
                break;
            case R.id.tvRecharge:
                LogUtils.log("充值");
                hide();
                RechargeActivity.start(context);
                break;
            case R.id.layMain:
                hide();
                break;
            case R.id.layout_giftsend:
                //这里的礼物还必须是当前确定的礼物
                LogUtils.log("发送礼物");
                if (selectedGift != null) {
                 performSend();
                }
                break;
            case R.id.doubleHitClick:
                //这里的礼物还必须是当前确定的礼物
                if (selectedGift != null) {
                    performSend();
                }

                break;

        }
    }




    /**
     * Builds a fresh adapter each time it opens and swaps the count text for the list until an
     * item is picked. A reversed horizontal layout places item 0 at the end, so from the start
     * edge the list reads 1, 10, 99, 188, 999.
     */
    private void showCountPicker() {
        List<String> counts = Arrays.asList("999","188","99","10","1");
        sendNumsRecycler.setHasFixedSize(true);
        sendNumsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        BaseQuickAdapter sendNumsAdapter=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_live_gift_count, counts) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_, item);

            }
        };
        sendNumsRecycler.setAdapter(sendNumsAdapter);
        giftCountText.setVisibility(View.GONE);
        sendNumsRecycler.setVisibility(View.VISIBLE);
        sendNumsAdapter.setOnItemClickListener((adapter, view, position) -> onCountItemClick(adapter, view, position));
        sendNumsRecycler.setAdapter(sendNumsAdapter);
    }

    /**
     * Parses the tapped label; for example, "188" gives giftCount 188. It then hides the list and
     * shows the count again. Labels must be numeric or parseInt throws.
     */
    public void onCountItemClick(BaseQuickAdapter adapter, View view, int position) {
        giftCount = Integer.parseInt(adapter.getItem(position).toString());
        giftCountText.setText(String.valueOf(giftCount));
        sendNumsRecycler.setVisibility(View.GONE);
        giftCountText.setVisibility(View.VISIBLE);
    }

    /**
     * onGiftChanged fires from hide once the slide-out ends, with the current selection.
     * onGiftSent fires from sendGiftAndNotify with the combo count.
     */
    public interface GiftSelectListener {
        void onGiftChanged(Gift gift);
        void onGiftSent(Gift gift, int count);
    }

    /**
     * Keys each category by getChLan in propGiftList order. A repeated name keeps the position of
     * its first entry but holds the gift list of its last.
     */
    public LinkedHashMap<String, List<Gift>> buildGiftMap(List<String> titles) {
        LinkedHashMap<String, List<Gift>> map = new LinkedHashMap<>();
        for (PropGiftEntity propGiftEntity : propGiftList) {
            map.put(propGiftEntity.getChLan(), propGiftEntity.getPropBaseResponses());
        }

        return map;
    }

    /**
     * Combo callback from QuickSendGift; it sends the same way the combo button does.
     */
    @Override
    public void onSendTriggered() {
        performSend();
    }

    /**
     * Writes balanceText, so it must run after bindViews. money is the figure performSend checks
     * prices against.
     */
    public void setMoney(double money) {
        this.money = money;
        balanceText.setText(NumberFormatUtils.trimTrailingZeros(money));
    }

    /**
     * Dismisses the dialog before opening RechargeActivity, like the recharge choice in
     * showInsufficientDialog.
     */
    public void onRechargeConfirm(View v, TipDialog2 dialog) {
        dialog.dismiss();
        RechargeActivity.start(context);

    }

    /**
     * Scrolling a category list hides the combo button at once, because its margins were fixed
     * from the tapped item's coordinates.
     */
    @Override
    public void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
        doubleHitLayout.setVisibility(View.GONE);
        if (hideRunnable != null) handler.removeCallbacks(hideRunnable);
    }

    /**
     * Follows the same rule as the mediator in setupPager: tab n shows titleList entry n.
     */
    public void bindTabTitle(TabLayout.Tab tab, int position) {

        tab.setText(titleList.get(position));
    }

    /**
     * Last adapter that reported a tap. sendGiftAndNotify uses it to set the combo item's status
     * back to 1.
     */
    GiftDialog giftAdapter = null;

    /**
     * Worked example with currentPosition 0: tapping item 3 sets its status to 1. Tapping item 3
     * again finds status 1, so the combo button appears at the item, one send runs, the hide is
     * rescheduled for 1500 ms and the status becomes 2. After a page change the first gift already
     * has status 1 and currentPosition is 0, so the first tap on it starts a combo right away.
     * playCount is reset on every tap.
     */
    @Override
    public void onItemClick(GiftDialog giftAdapter, View view, int position, Gift gift) {
        GiftPanelView3.this.giftAdapter = giftAdapter;
        playCount = 0;
        LogUtils.log("onItemClick");
        //点击礼物
        if (currentPosition != position) {
            //第一次点击，或者另一个gift.不是双击事件，不出现双击按钮
            giftAdapter.updateItemStatus(position, 1);
        } else {
            //判断是否双击

            if (gift.getStatus() == 1 || gift.getStatus() == 2) {
                //第二次点击，出现双击按钮
                doubleHitLayout.setVisibility(View.VISIBLE);
                showDoubleHitAt((int) view.getX(), (int) view.getY());
                LogUtils.log("发送礼物");
                performSend();
                // Removing before posting leaves exactly one pending hide, so quick repeat taps
                // extend the 1500 ms window instead of stacking hides.
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(hideRunnable, 1500);
                giftAdapter.updateItemStatus(position, 2);
            } else {
                doubleHitLayout.setVisibility(View.GONE);
                giftAdapter.updateItemStatus(position, 1);
            }
        }
        //更新选中位置
        currentPosition = position;


        // Choosing a different gift resets the count to 1, resets the quick-send combo and shows
        // the count text in place of the count list.
        if (selectedGift != gift) {

            selectedGift = gift;
            LogUtils.log("---发送礼物" + selectedGift.toString());
            giftSendText.setEnabled(true);
            giftSendLayout.setEnabled(true);

            if (1 != giftCount) {
                giftCount = 1;
                giftCountText.setText(String.valueOf(giftCount));
            }
            // A play-type-0 gift gets selectedBackground only if the count text was hidden; other
            // types get normalBackground only if it was showing. The count text is shown
            // afterwards either way.
            if (selectedGift.getPlayType() == 0){
                if (giftCountText!=null&&giftCountText.getVisibility()!=View.VISIBLE){
                    giftSendText.setBackground(selectedBackground);
                }
            }else {
                if (giftCountText!=null&&giftCountText.getVisibility()==View.VISIBLE){
                    giftSendText.setBackground(normalBackground);
                }

            }
            giftCountText.setVisibility(View.VISIBLE);
            sendNumsRecycler.setVisibility(View.GONE);
            if (quickSendGift != null) {
                quickSendGift.reset();
            }


        }
    }

    //显示快速连送控件，首次使用时从 ViewStub 加载
    public void showQuickSend(Gift quickSendGifts) {

        // Inflating removes the stub from the hierarchy, so later calls rely on the field. A
        // layout without the stub leaves quick send off. The control starts GONE, so the
        // visibility test below calls show on first use.
        if (quickSendGift == null) {
            ViewStub vsQuickSendGift = (ViewStub) findViewById(R.id.vs_quick_send_gift);
            if (vsQuickSendGift == null) {
                return;
            }

            QuickSendGift quickSendGift = (QuickSendGift) vsQuickSendGift.inflate();
            quickSendGift.setOnComboClickListener(this);
            quickSendGift.setVisibility(GONE);
            this.quickSendGift = quickSendGift;
        }
        QuickSendGift quickSendGift = this.quickSendGift;
        if (quickSendGift == null) return;

        // The gift is updated on every call, but show runs only when the control is not already
        // visible, so a running combo is not restarted.
        quickSendGift.setGift(quickSendGifts);


        if (quickSendGift.getVisibility() != VISIBLE) {
            quickSendGift.show(quickSendGifts);

        }
    }

    /**
     * 刷新用户金额
     */
    public void refreshBalance(boolean isSendGift) {
        // Code 0 stores and displays the returned gold-coin figure, and code 2008 opens login
        // selection. Any other code leaves money unchanged. parseDouble throws on a non-numeric
        // figure.
        HttpClient.getInstance().getBalance(-1,isSendGift, new ResultCallback<UserBalance>() {
            @Override
            public void onResult(int code, String msg, UserBalance result) {
                if (code == 0) {
                    setMoney(Double.parseDouble(result.getGoldCoin()));
                }else if (code==2008){
                    LoginModeSelActivity.start(getContext());
                }
            }
        });
    }

    /**
     * On DOWN it cancels a pending hide, schedules the first repeat for 500 ms and hands DOWN to
     * the view so its click tracking starts. On UP or CANCEL it stops repeating and schedules the
     * hide for 1500 ms. For example, releasing at 1.2 s gives repeat sends at 0.5 s and 1.0 s.
     */
    public boolean onTouchPanel(View v, MotionEvent event) {

        switch (event.getAction()) {


            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                handler.removeCallbacks(touchRunnable);
                handler.postDelayed(hideRunnable, 1500);
                return false;
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(touchRunnable, 500); // 500ms 后开始连续发送

                return v.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                return false;

        }
        return v.onTouchEvent(event);
    }

    /**
     * Gives one title per category in list order, keeping duplicates. This order sets the pager
     * pages and tab labels.
     */
    public List<String> extractTitles(List<PropGiftEntity> propGiftEntityList) {
        List<String> titles = new ArrayList<>();
        for (PropGiftEntity propGiftEntity : propGiftEntityList) {
            titles.add(propGiftEntity.getChLan());
        }
        return titles;
    }
    /**
     * Reads getUid directly, so a user must be logged in; bindViews calls it only when one exists.
     * On code 0 with allBalance of at least 1, it reloads the balance once balanceText is bound. A
     * smaller allBalance ends silently, and any other code or a null result shows msg as a toast.
     */
    public  void refreshGoldCoin(){
        User user = UserManager.getUser();
        HttpClient.getInstance().backAllGame(user.getUid(),new ResultCallback<BackAllGameEntity>() {
            @Override
            public void onResult(int code, String msg, BackAllGameEntity result) {
                if (result != null) {
                    Object[] objArr = new Object[1];
                    objArr[0] = code + "," + msg + "," + result;
                    LogUtils.log(objArr);
                }
                if (code == 0 && result != null) {
                    if (result.getAllBalance() < 1) {
                        return;
                    }
                    if (balanceText != null) {
                        refreshBalance(false);
                    }
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }



    @SuppressLint("StringFormatMatches")
    public void performSend() {

        if (selectedGift != null && selectedGift.getGoldCoin() > money) {
            showInsufficientDialog();
            return;
        }
        if (selectedGift.getPlayType()==0&&UserManager.getUser()!=null&&UserManager.getUser().getGoldCoin()<selectedGift.getGoldCoin()*giftCount){
            ToastUtils.showCenteredText(context.getString(R.string.yuerLess));
            return;
        }
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_to_right_360);
        rotateImage.startAnimation(rotateAnimation); // 旋转动画

        Animation upAndDown = AnimationUtils.loadAnimation(context, R.anim.trans_to_bottom_2);
        countText.startAnimation(upAndDown); // 位移动画
        // 播放缩放波（类似雷达波）
        int duration = 800;
        playPulseAnimation(anim1Image, 1.0f, 1.15f, 1.0f,1.15f, 1.0f, 0.5f, duration);
        playPulseAnimation(anim2Image, 1.15f, 1.3f, 1.15f,1.3f, 0.5f, 0.1f, duration);
        //连击次数加一
        playCount++;
        countText.setText(""+playCount);

        giftCountText.setVisibility(View.VISIBLE);
        sendNumsRecycler.setVisibility(View.GONE);

      if (selectedGift.getPlayType()==0){
            showQuickSend(selectedGift);
        }



    }

    /**
     * Ends a combo: it hides the button, sets the last tapped item back to status 1, reports
     * selectedGift with playCount (3 after three sends) and clears the count.
     */
    public void sendGiftAndNotify() {
        doubleHitLayout.setVisibility(View.GONE);
        if (giftAdapter != null) {
            giftAdapter.updateItemStatus(currentPosition, 1);
        }
        if (giftSelectListener!=null)
        giftSelectListener.onGiftSent(selectedGift, playCount);
        playCount = 0;


    }

    /**
     * Slides the panel down by its own height over 200 ms, then sets it GONE and reports the
     * current selection through onGiftChanged.
     */
    public void hide() {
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
                        setVisibility(GONE);
                        if (giftSelectListener!=null)
                            giftSelectListener.onGiftChanged(selectedGift);
                    }
                })
                .start();
    }

    /**
     * Cancel only dismisses. Recharge dismisses and then opens RechargeActivity.
     */
    private void showInsufficientDialog() {

        DialogHelper2.showDialogWithTwoButtons(context,  context.getString(R.string.insufficient_blance), context.getString(R.string.cancel),  context.getString(R.string.recharge2),  (v, dialog) -> dialog.dismiss(), (v, dialog)  -> {
            dialog.dismiss();
            RechargeActivity.start(context);
        });
    }

    /**
     * The cache path builds the panel right away on the calling thread. The network path runs the
     * request on io and posts initGiftPanel through handler, so pager setup runs on the handler's
     * thread. It then saves the response to DataCache, where later panels find it. An empty
     * response leaves the panel without pages.
     */
    public void getPropGift() {

        if (DataCache.getGifts().size()>0){
            //数据存起来
            propGiftList =DataCache.getGifts();
            titleList = extractTitles(DataCache.getGifts());
            giftMap = buildGiftMap(titleList);
            if (giftMap == null || giftMap.size() == 0) {
                return;
            }
            if (titleList == null || titleList.size() == 0) {
                return;
            }
            initGiftPanel();
        }else {
            HttpService service = RetrofitManager.getInstance().create(HttpService.class);
            service.getPropListCategory()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(new HttpObserver<List<PropGiftEntity>>() {
                        @Override
                        public void onSuccess(RxRoot<List<PropGiftEntity>> response) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                //数据存起来
                                propGiftList = response.getData();
                                titleList = extractTitles(response.getData());
                                giftMap = buildGiftMap(titleList);

                                if (giftMap != null && giftMap.size() != 0) {
                                    if (titleList != null && titleList.size() != 0) {
                                        handler.post(() -> initGiftPanel());
                                    }
                                }
                                DataCache.saveGifts(response.getData());
                            }

                        }
                    });
        }
    }


}
