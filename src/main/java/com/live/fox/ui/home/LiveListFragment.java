/*
 * Shows a pager of live-list categories built from the tag list cached in DataCache, with one
 * MVChildFragment page and one custom-styled tab per tag. All wiring happens in isUserVisible. Tab
 * taps move the pager, and page swipes move the tabs through TabLayoutOnPageChangeListener. The
 * more button reaches onMoreClick through LiveListFragmentClickListener, and pull-to-refresh goes
 * through the shared LiveListFragmentRefreshListener to onRefresh. The tags list kept here is what
 * the tab picker dialog receives. BannerHolder, nested here, renders Advert banner images.
 */
package com.live.fox.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.adapter.GiftFragmentPagerAdapter;
import com.live.fox.cache.DataCache;
import com.live.fox.common.refresh.RefreshHelper;
import com.live.fox.dialog.TabSelectDialog;
import com.live.fox.entity.Advert;
import com.live.fox.entity.LanguageUtilsEntity;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.ui.chat.MVChildFragment;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.UserManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends LoadingActionBarFragment {

    /**
     * These view fields are filled by LiveListFragment_ViewBinding from the inflated layout and
     * set back to null on unbind, so they are only usable while the view is bound.
     */
    SmartRefreshLayout refreshLayout;
    TabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout layMore;
    LinearLayout ll_title;

    /**
     * fragments is kept index-aligned with the tabs, because setupTabs appends page i and tab i in
     * the same loop pass. The pager relies on that alignment when it turns a tab position into a
     * page.
     */
    private GiftFragmentPagerAdapter<LoadingActionBarFragment> tabAdapter;
    private List<LoadingActionBarFragment> fragments = new ArrayList<>();
    /**
     * tags holds a copy of the last list handed to setupTabs. onMoreClick opens the picker only
     * when it is non-empty.
     */
    private List<LiveListV2Entity.TagListVOSBean> tags = new ArrayList<>();

    public static LiveListFragment newInstance() {
        return new LiveListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.livelist_fragment;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void isUserVisible() {
        UserManager.getUser();
        applyStatusBarPadding(ll_title);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);
                setTabSelected(tab, true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabSelected(tab, false);
            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        layMore.setOnClickListener(new LiveListFragmentClickListener(this));
        // Tabs and pages are built only when the cached list and its tags exist and are non-empty.
        // Otherwise the pager stays empty and the more button does nothing, because tags stays
        // empty.
        if (DataCache.getLiveListV2() != null && DataCache.getLiveListV2().getTagListVOS() != null
                && DataCache.getLiveListV2().getTagListVOS().size() > 0) {
            setupTabs(DataCache.getLiveListV2().getTagListVOS());
        }
        setupRefresh();
    }

    /**
     * Builds the custom view for tab pos and puts the tag name in its tvName text view, which
     * setTabSelected restyles later.
     */
    private View createTabView(int pos, List<LiveListV2Entity.TagListVOSBean> lists) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_view, null);
        TextView textView = view.findViewById(R.id.tvName);
        textView.setText(lists.get(pos).getTagName());
        return view;
    }

    /**
     * Swaps tvName between the highlighted style (fdedf0 background, primary colour) and the plain
     * style (f1f3f7 background, text colour), then copies the tab text back in. Any exception,
     * such as a tab without a custom view, is caught and discarded.
     */
    private void setTabSelected(TabLayout.Tab tab, boolean selected) {
        try {
            if (selected) {
                TextView textView = tab.getCustomView().findViewById(R.id.tvName);
                textView.setBackgroundResource(R.drawable.shape_corners_16_fdedf0);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                textView.setText(tab.getText());
            } else {
                TextView textView = tab.getCustomView().findViewById(R.id.tvName);
                textView.setBackgroundResource(R.drawable.shape_corners_16_f1f3f7);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorText));
                textView.setText(tab.getText());
            }
        } catch (Exception e) {
        }
    }

    // Invoked by the refresh listener when the list is pulled to refresh
    static void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        RefreshHelper.refresh(refreshLayout, null);
    }

    /**
     * tags is replaced before the activity check. A detached fragment therefore still updates the
     * picker's list, but it builds no tabs, pages or adapter.
     */
    private void setupTabs(List<LiveListV2Entity.TagListVOSBean> lists) {
        tags.clear();
        tags.addAll(lists);
        if (getActivity() == null){
            return;
        }
        int position = 0;
        // Each pass adds the tag's page and its tab together, and remembers the last index whose
        // tag id is 1 as the starting page. For example, ids [3, 1, 5] start on index 1, and ids
        // with no 1 start on index 0.
        for (int i = 0; i < lists.size(); i++) {
            fragments.add(MVChildFragment.newInstance(lists.get(i).getTagId()));
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(lists.get(i).getTagName());
            tab.setCustomView(createTabView(i, lists));
            tabLayout.addTab(tab);
            if (lists.get(i).getTagId() == 1){
                position = i;
            }
        }
        // The adapter is created only after every page is in fragments, and it is given the child
        // fragment manager so the pages belong to this fragment.
        tabAdapter = new GiftFragmentPagerAdapter<>(getChildFragmentManager(), fragments);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(position);
        // An offscreen limit equal to the tag count keeps every category page alive once created,
        // so switching tabs does not rebuild pages.
        viewPager.setOffscreenPageLimit(lists.size());
    }

    /**
     * Turns off load-more when the content does not fill the screen, and attaches the single
     * shared refresh listener, which calls onRefresh.
     */
    public void setupRefresh() {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(LiveListFragmentRefreshListener.INSTANCE);
    }

    /**
     * Opens TabSelectDialog with the current page index and the tag list, then posts a
     * MessageEvent with code 1005 on the default EventBus. The choice made in the dialog comes
     * back through LiveListTabListener.
     */
    public void onMoreClick(View view) {
        if (tags.size() > 0) {
            TabSelectDialog dialog = TabSelectDialog.newInstance(viewPager.getCurrentItem(), tags);
            dialog.show(getChildFragmentManager(), "");
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(1005, ""));
            dialog.setOnTabSelectListener(new LiveListTabListener(this));
        }
    }


    /**
     * Banner page holder for the convenientbanner library. createView inflates a page and keeps
     * its image view, and UpdateUI fills that view for each Advert.
     */
    public static class BannerHolder implements com.bigkoo.convenientbanner.holder.Holder<Advert> {
        private RoundedImageView bannerImage;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_live_banner, null);
            bannerImage = (RoundedImageView) view.findViewById(R.id.home_banner_image);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, Advert data) {
            // An advert's content is either a plain image address or a JSON object. Text that
            // starts with { and ends with } is parsed into LanguageUtilsEntity, and the string
            // LanguageUtilsEntity.getLanguage returns is used as the address instead.
            String content = data.getContent();
            if (content.startsWith("{") && content.endsWith("}")) {
                Gson gson = new Gson();
                LanguageUtilsEntity languageUtilsEntity = gson.fromJson(content, LanguageUtilsEntity.class);
                content = LanguageUtilsEntity.getLanguage(languageUtilsEntity);
            }
            // Loads the image under the "banner" key and the advert id, and shows
            // img_default_banner as the fallback.
            GlideUtils.loadCachedOrUrlImage(context, "banner", data.getId(), content, R.drawable.img_default_banner, bannerImage);
        }
    }
}
