/*
 * Loads prop gift categories and lets the user pick a gift for an anchor card. requestGifts fills
 * propGifts, then derives tabNames and giftsByTab from it, in that order. buildPages then creates
 * one horizontal child ViewPager per tab, each holding four-column grid pages, and places them in
 * an outer ViewPager linked to the TabLayout. One dot RadioGroup is shared by all tabs and is
 * resized whenever the tab or child page changes, while mainPageIndex and childPageIndex track the
 * visible page. A click resolves the gift from those indexes, refuses gifts below 500 gold coins,
 * and otherwise closes the dialog and hands the gift to the added AddAnchorCardFragment.
 */
package com.live.fox.ui.live.anchorcard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.adapter.GiftAdapter;
import com.live.fox.adapter.GiftPageViewPagerAdapter;
import com.live.fox.api2.AdvertRepository;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Gift;
import com.live.fox.entity.PropGiftEntity;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.utils.DimensionUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ObtainGiftFragment extends ActionBarFragment {
     TabLayout tabLayout;
     ViewPager fatherViewpager;
     RadioGroup dotGroup;
    private View selectedItemView;
    GiftPageViewPagerAdapter mainPagerAdapter;
    GiftPageViewPagerAdapter childPagerAdapter;
    GiftAdapter giftAdapter;
    /**
     * Maps each category label to its gift list, in server order; keys come from getChLan, so a
     * repeated label keeps only the last list.
     */
    private LinkedHashMap<String,List<Gift>> giftsByTab;
    private Gift selectedGift;
    /**
     * Index of the visible tab; set by the outer pager's listener and read by onGiftItemClick.
     */
    private int mainPageIndex = 0;
    /**
     * Index of the visible grid page inside the current tab; used to size dots and to offset
     * clicked positions.
     */
    private int childPageIndex = 0;
    /**
     * Reassigned by each createChildPager call, so after buildPages it holds only the last tab's
     * grid pages.
     */
    List<ViewGroup> childPagers;
    /**
     * Same order as propGifts, so position i in the outer pager maps to tabNames.get(i).
     */
    public List<String> tabNames;
    private List<PropGiftEntity> propGifts = new ArrayList<>();
    /**
     * One child ViewPager per tab, in tab order; the outer pager's listener casts each entry back
     * to ViewPager.
     */
    private final List<ViewGroup> mainPages = new ArrayList<>();
    private void setupViewPager() {
        // tabNames also supplies the page titles shown by the TabLayout.
        mainPagerAdapter = new GiftPageViewPagerAdapter(mainPages, tabNames);
        fatherViewpager.setAdapter(mainPagerAdapter);
        fatherViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Switching tabs restores that tab's own current child page, so the dots show
                // where the tab was left rather than page 0.
                ViewPager currentPager = (ViewPager) mainPages.get(position);
                childPageIndex = currentPager.getCurrentItem();
                updateDotIndicator(giftsByTab.get(tabNames.get(position)), childPageIndex);
                mainPageIndex = position;
            }

        });
        // Runs after the adapter is set, so the TabLayout builds its tabs from the adapter's
        // titles.
        tabLayout.setupWithViewPager(fatherViewpager);
    }

    /**
     * 组装分类页面 -> 子页面 -> 礼物项
     */
    private void buildPages() {
        // Sizes the dots for the first tab before any page exists, because the outer pager starts
        // at tab 0; requestGifts has already ensured tabNames is not empty.
        updateDotIndicator(giftsByTab.get(tabNames.get(0)), 0);
        for (int i = 0; i < giftsByTab.size(); i++) {
            List<Gift> pageGifts = giftsByTab.get(tabNames.get(i));
            // A tab whose list is null gets an empty list, which gives a child pager with no
            // pages.
            ViewPager childPager = createChildPager(pageGifts == null ? new ArrayList<Gift>() : pageGifts);
            mainPages.add(childPager);
        }
        Log.e("----------",giftsByTab.size()+"======="+giftsByTab.toString() );
        setupViewPager();
    }

    private void loadData5() {
        loadGifts();
    }

    public static ObtainGiftFragment newInstance() {
        ObtainGiftFragment fragment = new ObtainGiftFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 创建Grid礼物项列表页面
     *
     * @return RecyclerView实例
     */
    private RecyclerView createGridView(int index, List<Gift> data) {
        RecyclerView gridView = new RecyclerView(getActivity());
        gridView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // The giftAdapter field is overwritten for every grid, so it ends up referring to the last
        // grid built.
        giftAdapter = new GiftAdapter(getActivity(), data, index);
        gridView.setAdapter(giftAdapter);
        // Each grid gets its own listener object, bound to this fragment and to that grid.
        giftAdapter.setOnItemClickListener(new ObtainGiftItemClickListener(this,gridView));
        return gridView;
    }

    /**
     * 更新视图
     *
     * @param gift   数据源
     * @param indexA 滑动后当前子页面索引：0开始，为横向第N屏
     */
    private void updateDotIndicator(List<Gift> gift, int indexA) {
        if (gift == null || gift.size() == 0) {
            return;
        }
        // Page count is the ceiling of size over eight. For example, 17 gifts give 2 full pages
        // plus 1 for the remainder, so 3 dots.
        int pageCount = gift.size() / 8;
        if (gift.size() % 8 != 0) {
            pageCount++;
        }

        int size = dotGroup.getChildCount();
        // Trims or adds dots so the group holds exactly pageCount children.
        if(size>pageCount) {
            for(int i=pageCount;i<size;i++) {
                // Removing at index pageCount works on every pass because each removal shifts the
                // next extra dot into that index; with 5 dots and 3 pages the loop removes twice.
                dotGroup.removeViewAt(pageCount);
            }
        } else {
            if(size<pageCount) {
                for(int i=size;i<pageCount;i++) {
                    // New dots use the sel_gift_radiobutton drawable, with a 10dp width and a 10px
                    // left margin.
                    RadioButton radioButton = new AppCompatRadioButton(getActivity());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(getContext(), 10), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = 10;
                    radioButton.setLayoutParams(params);
                    radioButton.setButtonDrawable(R.drawable.sel_gift_radiobutton);
                    dotGroup.addView(radioButton,i);
                }
            }
        }
        // The dot for the current page is drawn 10dp wide and every other dot 5dp wide.
        for (int i = 0; i < dotGroup.getChildCount(); i++) {
            RadioButton dot = (RadioButton) dotGroup.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dot.getLayoutParams();

            if (indexA == i) {
                params.width = DimensionUtils.dpToPx(getContext(), 10);
            } else {
                params.width = DimensionUtils.dpToPx(getContext(), 5);
            }
            params.leftMargin = 10;
            dot.setLayoutParams(params);
        }
        // indexA must be below the page count, or getChildAt returns null here.
        RadioButton radioButton = (RadioButton) dotGroup.getChildAt(indexA);
        radioButton.setChecked(true);
    }

    /**
     * 创建主页面下的子页面
     *
     * @param giftGroup 数据源
     * @return ViewPager
     */
    private ViewPager createChildPager(List<Gift> giftGroup) {
        // Callers in this class never pass null, since buildPages substitutes an empty list.
        if (giftGroup == null) {
            return null;
        }
        ViewPager pager = new ViewPager(getActivity());
        childPagers = new ArrayList<ViewGroup>();
        // Same ceiling rule as the dot count, so each tab has one grid page per dot.
        int childCount = giftGroup.size() / 8;
        if (giftGroup.size() % 8 != 0) {
            childCount++;
        }
        LogUtils.log("初始化 页数:" + childCount);
        for (int i = 0; i < childCount; i++) {
            // Every grid receives the whole tab list plus its own page index.
            RecyclerView view = createGridView(i, giftGroup);
            childPagers.add(view);
        }

        childPagerAdapter = new GiftPageViewPagerAdapter(childPagers, null);
        pager.setAdapter(childPagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Widens the dot for the new page first, then narrows the previous page's dot
                // recorded in childPageIndex, and only then stores the new index.
                RadioButton radioButton = (RadioButton) dotGroup.getChildAt(position);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
                params.width = DimensionUtils.dpToPx(getContext(), 10);
                params.leftMargin = 10;
                radioButton.setLayoutParams(params);
                RadioButton radioButton1 = (RadioButton) dotGroup.getChildAt(childPageIndex);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) radioButton1.getLayoutParams();
                params1.width = DimensionUtils.dpToPx(getContext(), 5);
                params1.leftMargin = 10;
                radioButton1.setLayoutParams(params1);

                radioButton.setChecked(true);
                childPageIndex = position;
            }
        });
        return pager;
    }

    /**
     * 发送请求
     */
    private void loadGifts() {
        requestGifts();
    }

    /**
     * item的点击监听
     *
     */
    public void onGiftItemClick(RecyclerView recyclerView,View view,int position) {
            LogUtils.log("onItemClick");
            // Maps the grid position back into the tab's full list by treating each child page as
            // eight gifts; for example, page 1 with position 3 gives index 11.
            Gift clickedGift = giftsByTab.get(tabNames.get(mainPageIndex)).get(childPageIndex * 8 + position);
            LogUtils.log("currentChildPager:" + childPageIndex + ", position:" + position);
            // Only one item shows the selection mark: the previous item's mark is hidden unless
            // the same item was clicked again.
            if (selectedItemView != null && selectedItemView!=view) {
                selectedItemView.findViewById(R.id.iv_select).setVisibility(View.INVISIBLE);
            }
            ImageView image = view.findViewById(R.id.iv_select);
            image.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_big);
            image.startAnimation(animation);
            selectedItemView = view;
            // Gifts under 500 gold coins are refused with a toast; the item stays marked and the
            // dialog stays open.
            if (clickedGift.getGoldCoin() < 500) {
                ToastUtils.showCenteredText(getString(R.string.anchor_card_min_500));
                return;
            }
            // Choosing a different gift than last time hides the clicked grid before the dialog
            // closes.
            if (selectedGift != clickedGift) {
                selectedGift = clickedGift;
                recyclerView.setVisibility(View.GONE);
            }
            dismiss();
            // The chosen gift reaches the static AddAnchorCardFragment instance only while that
            // instance is non-null and added; otherwise the choice is dropped after closing.
            AddAnchorCardFragment fragment = AddAnchorCardFragment.instance;
            if (fragment != null) {
                if (fragment.isAdded()) {
                    AddAnchorCardFragment.instance.setGift(clickedGift);
                }
            }
    }

    /**
     * Builds the map from the propGifts field, not from the argument, so propGifts must be
     * assigned first, as requestGifts does.
     */
    public LinkedHashMap<String, List<Gift>> buildGiftMap(List<String> tabNames) {
        LinkedHashMap<String, List<Gift>> giftMap = new LinkedHashMap<>();
        // 根据分类标签进行遍历
        for (PropGiftEntity tabName : propGifts) {
            List<Gift> list = tabName.getPropBaseResponses();
            giftMap.put(tabName.getChLan(), list);
        }
        return giftMap;
    }


    /**
     * One label per category, in input order; duplicates are kept here, unlike in the map keys.
     */
    public List<String> extractTabNames(List<PropGiftEntity> propGifts) {
        List<String> tabNames = new ArrayList<>();
        for(PropGiftEntity propGift : propGifts) {
            tabNames.add(propGift.getChLan());
        }
        return tabNames;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_obtain_gift;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Acts as this fragment's setup entry, since loadData is empty: it triggers the gift request.
     */
    @Override
    protected void isParentInvisible() {
        loadData5();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ivClose) {
            dismiss();
        }
    }

    /**
     * Sizes the dialog window on each start: full width, content height, anchored to the bottom,
     * transparent background and the ActionSheetDialogAnimation style.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (null != window) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (null != getActivity()) {
                WindowManager manager = getActivity().getWindowManager();
                if (manager != null) {
                    manager.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.gravity = Gravity.BOTTOM;
                    int width = ViewGroup.LayoutParams.MATCH_PARENT;
                    int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.width = width;
                    params.height = height;
                    window.setAttributes(params);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }


    public void requestGifts() {
        AdvertRepository.getInstance().loadPropGifts(new ResultCallback<List<PropGiftEntity>>() {
            @Override
            public void onResult(int code, String msg, List<PropGiftEntity> data) {
                // Logs the response as JSON whenever data is present, even when the code is
                // non-zero.
                if (data != null) {
                    LogUtils.log(code + "," + msg + "," + new Gson().toJson(data));
                }
                if (code == 0 && data != null) {
                    propGifts = data;
                    tabNames = extractTabNames(data);
                    giftsByTab = buildGiftMap(tabNames);
                    // Builds pages only when at least one category arrived, which protects the
                    // tabNames.get(0) call in buildPages.
                    if (giftsByTab != null && giftsByTab.size() != 0 && tabNames != null && tabNames.size() != 0) {
                        buildPages();
                    }
                }
            }
        });
    }
}
