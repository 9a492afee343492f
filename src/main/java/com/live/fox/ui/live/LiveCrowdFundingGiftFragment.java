/*
 * Shows a bottom-sheet dialog where the user picks one gift from tabbed categories and a quantity,
 * then posts the chosen gift as a GiftMessage on the EventBus. setupGiftPager reads the cached
 * gift catalogue into tabTitles and giftsByChannel and gives both to a GiftCategoryAdapter in a
 * ViewPager2. The page-change callback and the item-click listener keep selectedGift and the
 * per-gift status flags in step. selectGiftById records a pending tab and item in
 * selectedPageIndex and choosePosition, which the page callback consumes. The quantity row has
 * four fixed values plus a custom entry, typed into an EditText limited by DecimalInputFilter.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.live.fox.R;
import com.live.fox.adapter.GiftAdapter2;
import com.live.fox.adapter.GiftCategoryAdapter;
import com.live.fox.cache.DataCache;
import com.live.fox.entity.Gift;
import com.live.fox.entity.PropGiftEntity;
import com.live.fox.message.GiftMessage;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.o1.DensityUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LiveCrowdFundingGiftFragment extends ActionBarFragment  {
    TabLayout tabLayout;
    ViewPager2 giftViewpager;
    RecyclerView rvNums;

    TextView tvConfirm;
    /**
     * One title per cached PropGiftEntity, in cache order; index i is both the tab text and the
     * ViewPager2 page, and the title is the key into giftsByChannel.
     */
    public List<String> tabTitles = new ArrayList<>();
    private GiftCategoryAdapter pagerAdapter;

    private List<PropGiftEntity> propGifts = new ArrayList<>();
    private Gift selectedGift;
    private BaseQuickAdapter numsAdapter;
    EditText etInputMessage;
    RelativeLayout relEt;
    /**
     * Maps channel name to its gift list in insertion order; the lists are the entities' own, so
     * status flags set here persist across pages.
     */
    private LinkedHashMap<String, List<Gift>> giftsByChannel = new LinkedHashMap<>();
    private GiftAdapter2 currentGiftAdapter = null;
    private int selectedGiftPosition;

    /**
     * numsAdapter holds this same list instance, so refreshNumOptions refills it in place rather
     * than replacing it.
     */
    private List<String> numOptions = new ArrayList<>();
    private int selectedNumIndex = 0;

    /**
     * Pending page from selectGiftById; setupGiftPager opens it once and resets it to 0.
     */
    int selectedPageIndex = 0;

    private void setupNumsList() {
        // The row whose layout position equals selectedNumIndex is drawn with the white background
        // and text colour; every other row uses the translucent background and white text.
        numsAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_crowding_gift_nums, numOptions) {
            @Override
            protected void convert( BaseViewHolder holder, String item) {
                holder.setText(R.id.tvNums, item);
                holder.setBackgroundRes(R.id.tvNums, selectedNumIndex == holder.getLayoutPosition() ? R.drawable.shape_white_round_4 : R.drawable.shape_white20_round_4);
                holder.setTextColor(R.id.tvNums, selectedNumIndex == holder.getLayoutPosition() ? requireActivity().getResources().getColor(R.color.colorText) : requireActivity().getResources().getColor(R.color.white));
            }
        };
        rvNums.setAdapter(numsAdapter);
        numsAdapter.setOnItemClickListener(new CrowdFundingGiftItemClickListener(this));
    }

    /**
     * The status is stored under the argument key "id".
     */
    public static LiveCrowdFundingGiftFragment newInstance(int giftStatus) {
        LiveCrowdFundingGiftFragment fragment = new LiveCrowdFundingGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", giftStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Always yields five entries; the fifth is the typed amount, or the localized "custom" label
     * when the input is empty, e.g. input "7.5" gives 10, 20, 50, 100, 7.5.
     */
    private void refreshNumOptions(String inputNum) {
        numOptions.clear();
        numOptions.add("10");
        numOptions.add("20");
        numOptions.add("50");
        numOptions.add("100");
        numOptions.add(TextUtils.isEmpty(inputNum) ? getString(R.string.custom) : inputNum);
        if (numsAdapter != null) {
            numsAdapter.notifyDataSetChanged();
        }
    }

    private void setupGiftPager() {
        propGifts = DataCache.getGifts();
        tabTitles.clear();
        giftsByChannel.clear();

        // Duplicate channel names give duplicate tabs, while the map keeps one entry per name
        // holding the later list.
        tabTitles.addAll(extractChannelNames(propGifts));
        giftsByChannel.putAll(buildGiftMap());

        pagerAdapter = new GiftCategoryAdapter(requireActivity(), giftsByChannel, tabTitles);
        giftViewpager.setAdapter(pagerAdapter);
        giftViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                // Status flags are cleared in every tab, not just the visible one, so at most one
                // gift across all pages stays marked as selected.
                super.onPageSelected(position);
                selectedGiftPosition = 0;
                if(tabTitles.size() == 0||giftsByChannel.size() == 0){
                    return;
                }
                for (String tabTitle : tabTitles) {
                    for (Gift gift : giftsByChannel.get(tabTitle)) {
                        gift.setStatus(0);
                    }
                }
                List<Gift> giftList = giftsByChannel.get(tabTitles.get(position));
                Log.e("gifts","=========choosePosition========>"+choosePosition);

                // A pending choosePosition from selectGiftById wins over the default; an index of
                // 0 falls to the else branch, which picks item 0 anyway, so both cases agree.
                if(choosePosition != 0){
                    selectedGift = giftList.get(choosePosition);
                    giftList.get(choosePosition).setStatus(1);
                    selectedPageIndex = 0;
                    choosePosition = 0;
                }else{
                    // An empty category leaves selectedGift null, and the commit button then posts
                    // a GiftMessage holding null.
                    if(giftList.size() > 0){
                        giftList.get(0).setStatus(1);
                        selectedGift = giftList.get(0); // 默认选中第一个礼物
                    }else{
                        selectedGift = null;
                    }
                }
                pagerAdapter.notifyDataSetChanged();
            }
        });

        // A gift asked for by selectGiftById before this view existed: its tab is selected now.
        giftViewpager.setCurrentItem(selectedPageIndex, false);
        // Reset so that a later rebuild does not jump back to the same tab.
        selectedPageIndex = 0;
        new TabLayoutMediator(tabLayout, giftViewpager, true, new CrowdFundingTabConfigurator(this)).attach();
        // Taps inside a page record both the adapter and the gift, so selectedGift always follows
        // the last tapped item until the page changes.
        pagerAdapter.setListener(new GiftCategoryAdapter.CategoryListener() {
            @Override
            public void onListScrolled(RecyclerView recyclerView, int dx, int dy) {}

            @Override
            public void onItemClick(GiftAdapter2 adapter, View view, int position, Gift gift) {
                currentGiftAdapter = adapter;
                LogUtils.log("onItemClick");
                currentGiftAdapter.selectGift(position,1); // 更新当前 adapter 的选中项
                selectedGiftPosition = position;
                selectedGift = gift; // 记录当前选中的 gift
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_crowding_gift;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void isParentInvisible() {
        setupNumsList();         // 初始化 NumsList
        refreshNumOptions("");   // 打开页面时要刷新数量列表
        setupGiftPager();        // 初始化礼物分页
        // The custom amount must parse to a value from 1 to 100 with at most two decimal places.
        etInputMessage.setFilters(new android.text.InputFilter[]{new LiveCrowdFundingGiftFragment.DecimalInputFilter(1.0F, 100.0F)});

    }


    /**
     * Index 4 is the custom slot added last by refreshNumOptions; choosing it reveals the input
     * row and raises the keyboard.
     */
    public void onNumClick(BaseQuickAdapter adapter, View view, int position) {
        selectedNumIndex = position;
        numsAdapter.notifyDataSetChanged();
        // 如果点击自定义输入
        if (position == 4) {
            relEt.setVisibility(View.VISIBLE);
            etInputMessage.requestFocus();
            KeyboardUtils.showKeyboardDelayed(etInputMessage);
        }
    }

    /**
     * Tab text comes from tabTitles by position, so it matches the page order used by
     * giftsByChannel.
     */
    public void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(tabTitles.get(position));
    }

    public List<String> extractChannelNames(List<PropGiftEntity> gifts) {
        List<String> channelNames = new ArrayList<>();
        for (PropGiftEntity gift : gifts) {
            channelNames.add(gift.getChLan());
        }
        return channelNames;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                relEt.setVisibility(View.GONE);
                KeyboardUtils.toggleKeyboard();
                // selectedNumIndex is left as is, so the custom slot stays highlighted with its
                // new value as the label.
                refreshNumOptions(etInputMessage.getText().toString().trim());
                break;
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvCommint:
                // Only the gift is sent; the chosen quantity is not part of the message.
                EventBus.getDefault().post(new GiftMessage(selectedGift));
                dismiss();
                break;
        }
    }
    /**
     * Pending item index inside the tab chosen by selectGiftById; cleared after it has been
     * applied.
     */
    int choosePosition = 0;
    /**
     * Searches the current tabs in order and stops at the first gift whose gid matches, so a gift
     * listed in two tabs resolves to the earlier tab.
     */
    public void selectGiftById(int id) {
        boolean found = false;
        for (int i = 0; i < tabTitles.size(); i++) {
            List<Gift> categoryList = giftsByChannel.get(tabTitles.get(i));
            for (int j = 0; j < categoryList.size(); j++) {
                if (categoryList.get(j).getGid() == id) {
                    selectedPageIndex = i;
                    choosePosition = j;
                    found = true;
                    break;
                }
            }
            if (found) {
                break;
            }
        }
        // Called right after show(), before the view exists: setupGiftPager then opens the tab.
        if (found && giftViewpager != null && giftViewpager.getCurrentItem() == selectedPageIndex) {
            // When the target tab is already on screen, setCurrentItem would not fire
            // onPageSelected, so the marking is done here directly.
            List<Gift> giftList = giftsByChannel.get(tabTitles.get(selectedPageIndex));
            for (Gift gift : giftList) {
                gift.setStatus(0);
            }
            giftList.get(choosePosition).setStatus(1);
            selectedGift = giftList.get(choosePosition);
            choosePosition = 0;
            pagerAdapter.notifyDataSetChanged();
        } else if (found && giftViewpager != null) {
            // Switching pages fires onPageSelected, which reads choosePosition and marks the gift
            // there.
            giftViewpager.setCurrentItem(selectedPageIndex, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window setup waits for onStart because the dialog window exists by then.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics metrics = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager windowManager = getActivity().getWindowManager();
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(metrics);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // Bottom-anchored sheet, full width and 386dp tall.
                    attributes.gravity = Gravity.BOTTOM;
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = DensityUtils.dp2px(requireContext(), 386.0F);
                    window.setAttributes(attributes);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }

    /**
     * Built from propGifts, so it must run after setupGiftPager has refreshed that list; a
     * repeated channel name overwrites the earlier list but keeps its first position.
     */
    public LinkedHashMap<String, List<Gift>> buildGiftMap() {
        LinkedHashMap<String, List<Gift>> map = new LinkedHashMap<>();
        for (PropGiftEntity gift : propGifts) {
            map.put(gift.getChLan(), gift.getPropBaseResponses());
        }
        return map;
    }

    /**
     * Accepts an edit only when the resulting text parses to a number inside the bounds and has no
     * more than two decimal places.
     */
    public class DecimalInputFilter implements InputFilter {
        private float minValue, maxValue;

        public DecimalInputFilter(float minValue, float maxValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        /**
         * The bounds may be given in either order; both ends are inclusive.
         */
        private boolean inRange(float a, float b, float value) {
            return b > a ? value >= a && value <= b : value >= b && value <= a;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // A leading "." is turned into "0." so the text stays numeric.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    // 小数点后最多两位
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    // The substring counts the dot itself, so length 3 means two decimals already;
                    // any insertion is then dropped, and for a deletion returning "" is the same
                    // as the deletion.
                    if (mlength == 3) {
                        return "";
                    }
                }
                // An empty source is a deletion and is allowed as typed.
                if (start == end) {
                    return null;
                }
                // The candidate is dest with the range [dstart, dend) replaced by source. For
                // example, "9" + "5" gives 95, which is accepted, while "99" + "9" gives 999,
                // which is rejected.
                float input = Float.valueOf(dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend));
                //如果输入的值在正常的范围内的话允许正常输入
                if (inRange(minValue, maxValue, input)) {
                    return null;
                } else {
                    return "";
                }
            } catch (Exception ignored) {

            }
            // 默认为不允许输入和删除
            return "";
        }

    }


}
