/*
 * Shows the signed-in user's profile page: avatar, nickname, ID, follow and fan counts, a balance
 * that can be masked, two menus that open other screens, and a five-tab VIP grade strip. When the
 * fragment becomes visible, prepareView binds the views and routes clicks to onClick, then
 * initView sets up the menus, registers with AppManager for balance pushes, shows cached VIP
 * prices and fills the page from the stored user through dispatchVisibleToChildren.
 * refreshUserInfo runs on every resume and on user-change events; it saves the fetched user and
 * fills the page again. The balance text can change from refreshBalance, from onPeriodUpdate and
 * from TextMessage events, and each of these honours the shared isSee mask flag. The user, the VIP
 * list and the selected grade are fields shared by these paths.
 */
package com.live.fox.ui.mine;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.live.fox.AppManager;
import com.live.fox.AppState;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.adapter.s.MenuAdapter;
import com.live.fox.adapter.s.MenuAdapter2;
import com.live.fox.adapter.s.MenuItem2;
import com.live.fox.api2.HttpClient;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.common.CommonApp;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.CaijinPopupWindow;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.User;
import com.live.fox.entity.VipInfo;
import com.live.fox.language.LanguageManager;
import com.live.fox.message.TextMessage;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.WebViewActivity;
import com.live.fox.ui.live.ShareFriendDialogFragment;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.AboutUsActivity;
import com.live.fox.ui.mine.activity.BetRecordActivity;
import com.live.fox.ui.mine.activity.ConsumptionRecordActivity;
import com.live.fox.ui.mine.activity.LiveProfitActivity;
import com.live.fox.ui.mine.activity.MessageActivity;
import com.live.fox.ui.mine.activity.MyAncListActivity;
import com.live.fox.ui.mine.activity.MyBalanceNewActivity;
import com.live.fox.ui.mine.activity.MyFansActivity;
import com.live.fox.ui.mine.activity.MyFollowActivity;
import com.live.fox.ui.mine.activity.MyJionActivity;
import com.live.fox.ui.mine.activity.MyPronActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.ui.mine.activity.SettingActivity;
import com.live.fox.ui.mine.activity.ShopActivity;
import com.live.fox.ui.mine.activity.TransactionActivity2;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.ui.mine.activity.ZblbActivity;
import com.live.fox.ui.mine.activity.feedback.FeedBackActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutActivity;
import com.live.fox.ui.mine.activity.noble.MyNobleActivity;
import com.live.fox.ui.mine.activity.noble.NobleActivity;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.DeviceIdUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ScreenUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implementing GamePeriodListener lets AppManager push live balance changes through
 * onPeriodUpdate. Implementing View.OnClickListener makes this fragment the single click handler
 * for every id wired in prepareView.
 */
public class MineFragment2 extends LoadingActionBarFragment implements AppManager.GamePeriodListener, View.OnClickListener {
    public static MineFragment2 newInstance() {
        MineFragment2 fragment = new MineFragment2();
        return fragment;
    }

    ShapeableImageView ivHeadimg; //头像
    TextView tvNickname; //昵称
    /**
     * Hidden when the message icon is tapped, before the message list opens.
     */
    ImageView iv_rightdes;
    TextView tvIdnum; //用户id
    TextView tvMoney; //余额
    TextView tvFocus; //关注人数
    TextView tvFans; //粉丝人数
    LinearLayout laySet; //设置页面
    RecyclerView rvMenu; //个功能模块
    RecyclerView rvMenu2; //个功能模块
    /**
     * llCj and tvCj are handed to UserManager.refreshBalance by loadData and onHiddenChanged. The
     * manual refresh button passes null for both instead.
     */
    LinearLayout llCj;
    TextView tvCj;
    ImageView ivSee;
    ImageView ivCjTips;
    ImageView ivRefresh;
    ConstraintLayout containerShare;
    NestedScrollView scrollView;


    /**
     * The five grade tabs map in order to badge ids 6 to 10: gold 6, platinum 7, diamond 8, maste
     * 9 and king 10. selectVipGrade and onClick rely on this mapping.
     */
    TextView tvGradeGold;
    TextView tvGradePlatinum;
    TextView tvGradeDiamond;
    TextView tvGradeMaste;
    TextView tvGradeking;
    /**
     * Shows either the price of the selected grade or, if the user already holds that grade, its
     * end time.
     */
    TextView tvVipNeedGold;

    ConstraintLayout containerVip;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The last user read by dispatchVisibleToChildren. It stays null until that runs, and several
     * click handlers dereference it.
     */
    private User user;
    private MenuAdapter menuAdapter;
    private MenuAdapter2 menuAdapter2;
    /**
     * Both lists are handed by reference to the adapters in initRecyclerViews. buildMenus
     * therefore clears and refills these same instances instead of replacing them.
     */
    private List<MenuItem2> menuItems = new ArrayList<>();
    private List<MenuItem2> menuItems2 = new ArrayList<>();
    /**
     * Only ever assigned true, so once any noble badge has been seen it stays set for the life of
     * this fragment instance.
     */
    private boolean hasNobleBadge = false;  // 用于标记是否有贵族勋章
    /**
     * Indexed by grade minus 6, so element 0 is the gold grade and element 4 is the king grade.
     */
    private List<VipInfo> vipInfoList;
    /**
     * Read once from the "userinfo" preferences, defaulting to visible. The eye toggle in onClick
     * flips it and writes it back, so a new instance starts with the last choice.
     */
    boolean isSee = SpUtils.getInstance("userinfo").getBoolean("isSee", true);
    /**
     * Created on the first tap of ivCjTips and reused after that.
     */
    private CaijinPopupWindow cjTipsPopup;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment2;
    }

    /**
     * Preselects the lowest VIP grade the user holds, checking badges 6 through 10 in order. For
     * example, badges [8, 10] select 8, and badges with none of 6 to 10 fall back to 6. Each tab
     * is set selected first, and then selectVipGrade restyles the tabs and fills the price text.
     */
    private void updateVipGrade(){

        containerVip.setVisibility(View.VISIBLE);
        tvGradeGold.setSelected(true);
        tvGradePlatinum.setSelected(true);
        tvGradeDiamond.setSelected(true);
        tvGradeMaste.setSelected(true);
        tvGradeking.setSelected(true);

        // With no user or no badge list the gold tab is shown.
        if (user==null||user.getBadgeList()==null){
            selectVipGrade(6);
            return;
        }
        if (user.getBadgeList().contains(6)){
            selectVipGrade(6);
        }else if (user.getBadgeList().contains(7)){
            selectVipGrade(7);
        }else if (user.getBadgeList().contains(8)){
            selectVipGrade(8);
        }else if (user.getBadgeList().contains(9)){
            selectVipGrade(9);
        }else if (user.getBadgeList().contains(10)){
            selectVipGrade(10);
        }else{
            selectVipGrade(6);
        }
    }

    /**
     * Must run before any buildMenus call, because buildMenus notifies menuAdapter and
     * menuAdapter2. initView keeps that order.
     */
    private void initRecyclerViews() {
        rvMenu.setAdapter(menuAdapter = new MenuAdapter(requireActivity(), menuItems));
        rvMenu2.setAdapter(menuAdapter2 = new MenuAdapter2(requireActivity(), menuItems2));

        // The scroll view takes focus and both RecyclerViews give it up, so neither list claims
        // focus and scrolls the page to itself.
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();

        rvMenu.setFocusable(false);
        // Nested scrolling is turned off so the grid and the list scroll together with the outer
        // NestedScrollView instead of on their own.
        rvMenu.setNestedScrollingEnabled(false);
        // The first menu is a four-column grid, and the second menu, below, is a single vertical
        // column.
        rvMenu.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        rvMenu2.setFocusable(false);
        rvMenu2.setNestedScrollingEnabled(false);
        rvMenu2.setLayoutManager(new LinearLayoutManager(requireActivity()));

            // The switch reads the menu id set in buildMenus, not the row position. Inserting or
            // leaving out the optional items therefore never changes which screen an item opens.
            // Clicks on views without a tag are ignored, and ClickThrottle drops rapid repeat
            // taps.
            menuAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (view.getTag() == null) return;
                    if (ClickThrottle.isFastClick()) return;
                    MenuItem2 menuItem = menuItems.get(position);
                    if (menuItem != null) {
                        switch (menuItem.getMenuId()) {
                            case 1: //交易记录
                                TransactionActivity2.start(requireActivity());
                                break;
                            case 2:
                                BetRecordActivity.start(requireActivity());
                                break;
                            case 3:
                                ConsumptionRecordActivity.start(requireActivity());
                                break;
                            case 4:
                                MyPronActivity.start(requireActivity());
                                break;
                            case 5:
                                LiveProfitActivity.start(getActivity());
                                break;
                            case 6:
                                // Family managers open the anchor list for their uid, and everyone
                                // else opens ZblbActivity with the same uid.
                                if (user.isFamilyManager())
                                    MyAncListActivity.start(getActivity(), user.getUid());
                                else
                                    ZblbActivity.start(getActivity(), user.getUid());
                                break;
                            case 7:
                                MyNobleActivity.start(getActivity());
                                break;
                            case 8:
                                ShopActivity.start(requireActivity());
                                break;
                        }
                    }
                }
            });
            // The second list gets its own listener object built around this fragment.
            // onMenu2ItemClick is the public handler for the ids of menuItems2.
            menuAdapter2.setOnItemClickListener(new MineFragmentItemClickListener(this));
    }

    /**
     * Fetches the VIP price list with error toasts turned off. A non-empty result is cached
     * through DataCache.saveVips, so initView can draw the grade strip at once next time; it is
     * then kept in vipInfoList and the strip is redrawn. A null or empty result leaves the
     * previous list and strip untouched.
     */
    private void loadVipInfo(){
        RetrofitManager.getInstance().create(HttpService.class).doVipInfo()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<VipInfo>>(this) {
                    @Override
                    public boolean isShowToast() {
                        return false;
                    }

                    @Override
                    public void onSuccess(RxRoot<List<VipInfo>> data) {
                        if (data.getData()!=null&&data.getData().size()>0){
                            DataCache.saveVips(data.getData());
                            vipInfoList=data.getData();
                            updateVipGrade();
                        }
                    }
                });
    }



    private void updateMoney(double amount) {
        // Keeps the eye icon's selected state in step with the mask flag, whichever path called
        // this method.
        ivSee.setSelected(isSee);
        if (isSee) {
            tvMoney.setText(NumberFormatUtils.trimTrailingZeros(amount));
        } else {
            tvMoney.setText("******");
        }
    }


    private void buildMenus(User user) {
        // getString fails on a fragment that is not attached, so menus are built only while the
        // fragment is added.
        if (!isAdded()) return;
        if (user != null) {
            ArrayList<Integer> badgeList = user.getBadgeList();
            if (badgeList != null) {
                // 检查 badgeList 是否包含 6 到 10
                if (badgeList.contains(6)) {
                    hasNobleBadge = true;
                } else if (badgeList.contains(7)) {
                    hasNobleBadge = true;
                }else if (badgeList.contains(8)) {
                    hasNobleBadge = true;
                }else if (badgeList.contains(9)) {
                    hasNobleBadge = true;
                }
                else  if (badgeList.contains(10)) {
                    hasNobleBadge = true;
                }
            }
        }

        // Both lists are rebuilt from scratch on every call, so repeated user refreshes do not add
        // duplicate items. Ids 1 to 8 here must match the switch in initRecyclerViews, and ids 1
        // to 4 in menuItems2 must match onMenu2ItemClick. The same ids appear in both lists
        // because each list has its own switch.
        menuItems.clear();
        menuItems2.clear();
        MenuItem2 transItem = new MenuItem2(41, R.drawable.icon_mine_menu_trans_record, getString(R.string.transaction_title));  // 交易记录
        transItem.setMenuId(1);
        menuItems.add(transItem);
        MenuItem2 betItem = new MenuItem2(41, R.drawable.icon_mine_menu_bet_record, getString(R.string.betting_history));// 投注记录
        betItem.setMenuId(2);
        menuItems.add(betItem);
        MenuItem2 consumeItem = new MenuItem2(41, R.drawable.icon_mine_menu_consumption_record, getString(R.string.consumption_record));  // 消费记录
        consumeItem.setMenuId(3);
        menuItems.add(consumeItem);
        MenuItem2 pronItem = new MenuItem2(41, R.drawable.icon_mine_menu_myprop, getString(R.string.myProps)); // 我的道具
        pronItem.setMenuId(4);
        menuItems.add(pronItem);

        // When osType is 1, the live-profit and anchor-details items are left out. For example,
        // with osType 1 and no noble badge, the grid holds five items: ids 1, 2, 3, 4 and 8.
        if (AppState.osType != 1) {
            MenuItem2 proListItem = new MenuItem2(41, R.drawable.liveprofit_ic, getString(R.string.liveProfit));   //直播收益
            proListItem.setMenuId(5);
            menuItems.add(proListItem);

            MenuItem2 accItem = new MenuItem2(41, R.drawable.zbmx_ic, getString(R.string.anchorDetails));       //主播明细
            accItem.setMenuId(6);
            menuItems.add(accItem);
        }

        // 添加我的贵族功能项，如果用户有勋章
        if (hasNobleBadge) {
            MenuItem2 nobleItem = new MenuItem2(41, R.drawable.ic_my_noble, getString(R.string.myNovel)); // 我的贵族
            nobleItem.setMenuId(7);
            menuItems.add(nobleItem);
        }

        //购买功能项
        MenuItem2 buyItem = new MenuItem2(41, R.drawable.icon_mine_buy, getString(R.string.buy));   //购买
        buyItem.setMenuId(8);
        menuItems.add(buyItem);

        //我的合作
        MenuItem2 joinItem = new MenuItem2(41, R.drawable.icon_mine_menu_join_venture, getString(R.string.myjion));   //我的合作
        joinItem.setMenuId(1);
        menuItems2.add(joinItem);

        MenuItem2 helpItem = new MenuItem2(41, R.drawable.ic_mine_help, getString(R.string.mine_help));
        helpItem.setMenuId(2);
        menuItems2.add(helpItem);

        MenuItem2 feedbackItem = new MenuItem2(41, R.drawable.icon_mine_menu_feedback, getString(R.string.feedback));  //故障反映
        feedbackItem.setMenuId(3);
        menuItems2.add(feedbackItem);

        MenuItem2 aboutItem = new MenuItem2(41, R.drawable.icon_mine_menu_about, getString(R.string.about));      //关于
        aboutItem.setMenuId(4);
        menuItems2.add(aboutItem);

        // Both adapters are refreshed in full, since the lists behind them were cleared and
        // refilled in place.
        menuAdapter.notifyDataSetChanged();
        menuAdapter2.notifyDataSetChanged();
    }

    /**
     * The grade most recently chosen in the strip, passed to NobleActivity by the privilege link.
     * It stays 0 until the first selection.
     */
    private int selectedVipBadge;
    /**
     * The size check keeps the lookup in range. For example, with a three-item list and grade 9,
     * the index would be 3 and 3 > 3 is false, so the price text is left as it was. The text is
     * written only when a user is loaded. The end time replaces the price only when the user holds
     * this exact grade and the end time is not empty.
     */
    private void selectVipGrade(int vipGrade){
        selectedVipBadge = vipGrade;
        if (vipInfoList.size()>vipGrade-6){
            String showGold = String.format(getString(R.string.vip_need_gold), ""+vipInfoList.get(vipGrade-6).getPrice());
            if (user != null) {
                // 已拥有该等级时显示到期时间
                if (!TextUtils.isEmpty(user.getEndTime()) && user.getBadgeList() != null && user.getBadgeList().contains(vipGrade)) {
                    showGold = getString(R.string.endTime) + user.getEndTime();
                }
                tvVipNeedGold.setText(showGold);
            }
        }
        // Every tab is reset to the plain style first, so only the one chosen below is
        // highlighted. A grade outside 6 to 10 leaves all five tabs plain.
        tvGradeGold.setBackgroundResource(R.drawable.icon_mine_vip_bg_0);
        tvGradeGold.setTextColor(getResources().getColor(R.color.colorFC839C));
        tvGradePlatinum.setBackgroundResource(R.drawable.icon_mine_vip_bg_0);
        tvGradePlatinum.setTextColor(getResources().getColor(R.color.colorFC839C));
        tvGradeDiamond.setBackgroundResource(R.drawable.icon_mine_vip_bg_0);
        tvGradeDiamond.setTextColor(getResources().getColor(R.color.colorFC839C));
        tvGradeMaste.setBackgroundResource(R.drawable.icon_mine_vip_bg_0);
        tvGradeMaste.setTextColor(getResources().getColor(R.color.colorFC839C));
        tvGradeking.setBackgroundResource(R.drawable.icon_mine_vip_bg_0);
        tvGradeking.setTextColor(getResources().getColor(R.color.colorFC839C));

        switch (vipGrade){
            case 6:
                tvGradeGold.setBackgroundResource(R.drawable.icon_mine_vip_bg_1);
                tvGradeGold.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 7:
                tvGradePlatinum.setBackgroundResource(R.drawable.icon_mine_vip_bg_1);
                tvGradePlatinum.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 8:
                tvGradeDiamond.setBackgroundResource(R.drawable.icon_mine_vip_bg_1);
                tvGradeDiamond.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 9:
                tvGradeMaste.setBackgroundResource(R.drawable.icon_mine_vip_bg_1);
                tvGradeMaste.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 10:
                tvGradeking.setBackgroundResource(R.drawable.icon_mine_vip_bg_1);
                tvGradeking.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }
    }

    /**
     * Asks the server to move coins back from games. Only success shows a toast here. The
     * ivRetrieve button calls it behind the shorter click throttle.
     */
    public void backAllGameCoin2() {
        RetrofitManager.getInstance().create(HttpService.class).backAllGameCoin()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<BackAllGameEntity>(this) {
                    @Override
                    public void onSuccess(RxRoot<BackAllGameEntity> data) {
                        ToastUtils.showCenteredText(getString(R.string.tab_change_success));
                    }
                });
    }

    public void refreshUserInfo() {
        // Fetches the user with the id -1L. On result 0, and only while MainActivity is the top
        // activity, the raw JSON is saved and parsed once to store the IM token; the page is then
        // refilled from the saved user. Result 2008 opens the login screen whatever activity is on
        // top. Any other result is ignored, and a successful result is not saved while another
        // activity is on top.
        HttpClient.getInstance().getUserInfo(-1L, new ResultCallback<String>() {

            @Override
            public void onResult(int result, String msg, String data) {
                if (ActivityUtils.getTopActivity() instanceof MainActivity) {
                    if (result == 0) {
                        UserManager.saveUser(data);
                        AppConfig.setImToken(new Gson().fromJson(data, User.class).getImToken());
                        dispatchVisibleToChildren(true);

                    } else if (result == 2008) {
                        LoginModeSelActivity.start(requireActivity());
                    }
                } else if (result == 2008) {
                    LoginModeSelActivity.start(requireActivity());
                }
            }
        });
    }

    public void initView() {

        tvMoney.setSelected(true); // 跑马灯
        // The adapters must exist before dispatchVisibleToChildren runs at the end of this method,
        // because it rebuilds the menus through them.
        initRecyclerViews();
        // The listener is keyed by this class and is removed in onDestroy.
        AppManager.getInstance().addListener(MineFragment2.class, this);
        fitStatusBar(laySet);

        // The cached VIP list lets the grade strip appear before loadVipInfo returns.
        if (DataCache.getVips().size()>0){
            containerVip.setVisibility(View.VISIBLE);
            vipInfoList=DataCache.getVips();
            updateVipGrade();
        }
        dispatchVisibleToChildren(false);
    }

    @Override
    public void onPeriodUpdate(int period, String nextOpenT9) {
        try {
            JSONObject json = new JSONObject(nextOpenT9);
            int code = period;
            //重新设置余额
            if (code == 12) {

                long uid = json.optLong("uid", -1);
                double goldCoin = json.optDouble("goldCoin", -1);
                if (uid == user.getUid()) {
                    user.setGoldCoin(goldCoin);
                    AppConfig.saveUser(user);
                    updateMoney(goldCoin);
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    //菜单点击事件
    public void onMenu2ItemClick(View view, int position) {
        if (view.getTag() == null) return;
        if (ClickThrottle.isFastClick()) return;
        MenuItem2 menuItem = menuItems2.get(position);
        if (menuItem != null) {
            switch (menuItem.getMenuId()) {
                case 1:  //我的合作
                    MyJionActivity.start(requireActivity());
                    break;
                case 2: // 帮助
                    int safeTop = ScreenUtils.pxToDp(requireActivity(), getTopInset());
                    Log.e("---------", safeTop + "");
                    // The help page URL carries the token, uid, os type, Android id, region code
                    // and safeTop, the status-bar inset converted to dp. It opens in a web view
                    // with a back control.
                    String url = AppConfig.getBaseUrl() + "/faq?token=" + AppConfig.getToken() + "&device=android&uid=" + UserManager.getCurrentUser().getUid()
                            + "&os=" + AppState.osType + "&udid=" + DeviceIdUtils.getAndroidId(CommonApp.getInstance()) + "&lang=" + LanguageManager.getRegionCode()
                            + "&safeTop=" + ScreenUtils.pxToDp(requireActivity(), getTopInset());
                    WebViewActivity.startWithBack(getActivity(), true, "", url);
                    break;
                case 3: //故障反映
                    FeedBackActivity.start(getActivity());
                    break;
                case 4: //关于
                    AboutUsActivity.start(getActivity());
                    break;
            }
        }
    }

    /**
     * 读取当前用户并刷新界面
     */
    public void dispatchVisibleToChildren(boolean isFromLogin) {
        // Reads the stored user and stops early if there is none or the fragment has no activity.
        // Every call rebuilds the menus, reloads the avatar cached under the uid, shows or hides
        // sharing by the share switch and fills the text fields. It ends with a fresh loadVipInfo
        // request.
        user = UserManager.getUser(true);
        if (user == null) return;
        if (getActivity() == null) return;
        buildMenus(user);
        GlideUtils.loadCachedOrUrlImage(getActivity(), "live", user.getUid() + "", user.getAvatar(), R.drawable.img_default, ivHeadimg);
        if (AppConfig.getShareSwitch() == 0) {
            containerShare.setVisibility(View.GONE);
        } else {
            containerShare.setVisibility(View.VISIBLE);
        }
        updateMoney(user.getGoldCoin());
        tvNickname.setText(ChatSpanUtils.getInstance().formatNickname(user, requireActivity()));
        tvIdnum.setText("ID " + user.getUid());
        tvFocus.setText(String.valueOf(user.getFollows()));
        tvFans.setText(String.valueOf(user.getFans()));
        tvNickname.setVisibility(View.VISIBLE);
        loadVipInfo();
    }

    /**
     * Looks up the page's views and routes the clickable ones to onClick.
     */
    private void prepareView() {
        View root = getContentLayout();
        ivHeadimg = root.findViewById(R.id.iv_headimg);
        tvNickname = root.findViewById(R.id.tv_nickname);
        iv_rightdes = root.findViewById(R.id.iv_rightdes);
        tvIdnum = root.findViewById(R.id.tv_idnum);
        tvMoney = root.findViewById(R.id.tv_money);
        tvFocus = root.findViewById(R.id.tv_focus);
        tvFans = root.findViewById(R.id.tv_fans);
        laySet = root.findViewById(R.id.laySet);
        rvMenu = root.findViewById(R.id.rvMenu);
        rvMenu2 = root.findViewById(R.id.rvMenu2);
        llCj = root.findViewById(R.id.llCj);
        tvCj = root.findViewById(R.id.tvCj);
        ivSee = root.findViewById(R.id.iv_see);
        ivCjTips = root.findViewById(R.id.ivCjTips);
        ivRefresh = root.findViewById(R.id.ivRefresh);
        containerShare = root.findViewById(R.id.container_share);
        scrollView = root.findViewById(R.id.scrollView);
        tvGradeGold = root.findViewById(R.id.tv_grade_gold);
        tvGradePlatinum = root.findViewById(R.id.tv_grade_platinum);
        tvGradeDiamond = root.findViewById(R.id.tv_grade_diamond);
        tvGradeMaste = root.findViewById(R.id.tv_grade_maste);
        tvGradeking = root.findViewById(R.id.tv_grade_king);
        tvVipNeedGold = root.findViewById(R.id.tv_vip_need_gold);
        containerVip = root.findViewById(R.id.container_vip);
        // Every id here is dereferenced straight away, so each must exist in the layout. Several
        // ids, such as layFocus, layFans and ivRetrieve, are used only for click routing and are
        // not kept in fields.
        int[] clickIds = {R.id.container_share, R.id.iv_headimg, R.id.tv_nickname, R.id.layFocus, R.id.layFans,
                R.id.iv_message, R.id.iv_setting, R.id.ll_wallet_center, R.id.layDeposit, R.id.layTransfer,
                R.id.layWithdrawal, R.id.tv_idnum_copy, R.id.tv_first_deposit, R.id.iv_see, R.id.ivRetrieve,
                R.id.ivRefresh, R.id.ivCjTips, R.id.tv_grade_gold, R.id.tv_grade_platinum, R.id.tv_grade_diamond,
                R.id.tv_grade_maste, R.id.tv_grade_king, R.id.tv_see_vip_privilege};
        for (int id : clickIds) {
            root.findViewById(id).setOnClickListener(this);
        }
    }

    /** Height of the status bar area above the page, in px. */
    private int getTopInset() {
        return getStatusBarTop();
    }

    @Override
    protected void isUserVisible() {
        // prepareView must run first, because initView reads the fields it fills.
        prepareView();
        initView();
    }

    @Override
    protected void loadData() {
        // Refreshes the balance into tvMoney with the first-deposit views attached and the flag
        // false. The manual refresh button uses null views and true instead.
        UserManager.refreshBalance(getActivity(), isSee, tvMoney, llCj, tvCj, false);
    }

    public void fitStatusBar(View view) {
        // Grows the view by the status-bar height and pads its top by the same amount, so its
        // background reaches under the status bar while its content stays below it. For example, a
        // 150 px bar with a 60 px status bar becomes 210 px with 60 px of top padding.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height += StatusBarHelper.getStatusBarHeight();
        view.setLayoutParams(layoutParams);
        view.setPadding(0, StatusBarHelper.getStatusBarHeight(), 0, 0);
    }


    @Override
    public void onClick(View v) {
        // Most actions pass through ClickThrottle first. The ID copy, the eye toggle, the tips
        // popup and the grade tabs are not throttled, and ivRetrieve uses the shorter throttle.
        switch (v.getId()) {
            case R.id.container_share:
                if (ClickThrottle.isFastClick()) return;
                ShareFriendDialogFragment.newInstance(-1L).show(getChildFragmentManager(), "share");
                break;
            case R.id.iv_headimg:
            case R.id.tv_nickname:
                if (ClickThrottle.isFastClick()) return;
                UserDetailActivity.start((Context) requireActivity(), user.getUid());
                break;
            case R.id.layFocus: //关注
                if (ClickThrottle.isFastClick()) return;
                MyFollowActivity.start(requireActivity());
                break;
            case R.id.layFans: //粉丝
                if (ClickThrottle.isFastClick()) return;
                MyFansActivity.start(requireActivity());
                break;
            case R.id.iv_message: //消息
                if (ClickThrottle.isFastClick()) return;
                iv_rightdes.setVisibility(View.GONE);
                MessageActivity.start(requireActivity());
                break;
            case R.id.iv_setting: //设置
                if (ClickThrottle.isFastClick()) return;
                SettingActivity.start(getActivity());
                break;
            case R.id.ll_wallet_center: // 钱包
                if (ClickThrottle.isFastClick()) return;
                MyBalanceNewActivity.start(requireActivity());
                break;
            case R.id.layDeposit: //存款
                if (ClickThrottle.isFastClick()) return;
                RechargeActivity.start(requireActivity());
                break;
            case R.id.layTransfer: //转账
                if (ClickThrottle.isFastClick()) return;
                MyBalanceNewActivity.start(requireActivity());
                break;
            case R.id.layWithdrawal: //提现
                if (ClickThrottle.isFastClick()) return;
                MoneyOutActivity.start(requireActivity());
                break;
            case R.id.tv_idnum_copy:
                ClipboardUtils.copyToClipboard(user.getUid() + "");
                ToastUtils.showCenteredText(getString(R.string.userCopy));
                break;
            // The MainActivity tab index is chosen by osType: 12 when it is 1, otherwise 4.
            case R.id.tv_first_deposit:
                if (ClickThrottle.isFastClick()) return;
                if (AppState.osType == 1) {
                    MainActivity.startWithTab(getActivity(), 12);
                } else {
                    MainActivity.startWithTab(getActivity(), 4);
                }
                break;
            case R.id.iv_see:
                // The new mask state is written to preferences before the balance is redrawn.
                isSee = !isSee;
                SpUtils.getInstance("userinfo").put("isSee", isSee);
                updateMoney(user.getGoldCoin());
                break;
            case R.id.ivRetrieve:
                if (ClickThrottle.isFastClickShort()) return;
                backAllGameCoin2();
                break;
            case R.id.ivRefresh:
                if (ClickThrottle.isFastClick()) return;
                UserManager.refreshBalance(getActivity(), isSee, tvMoney, null, null, true);
                // Rotates the icon from -360 to 0 degrees over one second, one full turn, while
                // the balance refresh is in flight.
                ObjectAnimator.ofFloat(ivRefresh, "rotation", -360, 0).setDuration(1000).start(); // 开始旋转动画
                break;
            case R.id.ivCjTips:
                if (cjTipsPopup == null) {
                    cjTipsPopup = new CaijinPopupWindow(getActivity(), ivCjTips);
                }
                cjTipsPopup.showBelow();
                break;
            // Grade taps only change which grade is shown and remembered. The privilege link then
            // opens NobleActivity for that remembered grade.
            case R.id.tv_grade_gold:
                selectVipGrade(6);
                break;
            case R.id.tv_grade_platinum:
                selectVipGrade(7);
                break;
            case R.id.tv_grade_diamond:
                selectVipGrade(8);
                break;
            case R.id.tv_grade_maste:
                selectVipGrade(9);
                break;
            case R.id.tv_grade_king:
                selectVipGrade(10);
                break;
            case R.id.tv_see_vip_privilege:
                if (ClickThrottle.isFastClick()) return;
                NobleActivity.startWithBadge(requireActivity(), selectedVipBadge);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before the base teardown, so AppManager stops calling onPeriodUpdate on a
        // destroyed fragment.
        AppManager.getInstance().removeListener(MineFragment2.class);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only type 1001, a user-info change, triggers a refetch; every other event type is
        // ignored.
        if (event.getType() != 90 && event.getType() == 1001) { //用户信息改变
            refreshUserInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again after being hidden, it refreshes the balance the
        // same way loadData does.
        if (!hidden) {
            UserManager.refreshBalance(getActivity(), isSee, tvMoney, llCj, tvCj, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the user on every resume, so changes made in other screens appear when the
        // user returns.
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(TextMessage message) {
        // message.text must be a decimal string, since Double.parseDouble throws on anything else
        // and nothing here catches it. The mask flag still decides whether the value or asterisks
        // are shown.
        if (isSee) {
            tvMoney.setText(NumberFormatUtils.trimTrailingZeros(Double.parseDouble(message.text)));
        } else {
            tvMoney.setText("******");
        }
    }
}
