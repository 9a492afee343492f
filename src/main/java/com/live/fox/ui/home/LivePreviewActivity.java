/*
 * Shows upcoming live broadcasts. loadPreviews fetches booking previews into previews, and
 * setupPager builds one PreviewAnchorFragment page per item while the avatar strip rvTab shows the
 * same list. currentPosition is the shared selection: the page listener and onItemClick change it,
 * the adapter highlights that row, and updateButtons restyles the follow and notice buttons for
 * that entry. Anchors whose ids appear in the cached live list count as live; for them, the notice
 * button or a second tap on the selected avatar opens PlayLiveActivity. Other anchors can be
 * booked or followed through HttpService.
 */
package com.live.fox.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.adapter.TabFragmentAdapter;
import com.live.fox.cache.DataCache;
import com.live.fox.entity.Follow;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.PreviewEntity;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.ProgressUtils;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivePreviewActivity extends BaseActivity {
    RecyclerView rvTab;
    ViewPager vpPreview;
    TextView tvFollow;
    TextView tvNotice;
    View vEmpty;
    LinearLayout llBtn;
    /**
     * previewAdapter is built over previews and is redrawn with notifyDataSetChanged whenever
     * previews, currentPosition or the follow cache changes.
     */
    private BaseQuickAdapter previewAdapter;
    /**
     * currentPosition is the index into previews shared by the pager, the strip and the buttons.
     * updateButtons, onClick, bookLive and followAnchor read previews at this index, so previews
     * must be non-empty and the index in range when they run.
     */
    private int currentPosition = 0;
    /**
     * liveAnchorIds holds the anchor ids from the cached live list and is filled once in
     * initViews. Whether a preview's uid is in it decides the live badge, the button text and
     * whether taps open a room.
     */
    private List<Long> liveAnchorIds = new ArrayList<>();
    private List<PreviewEntity> previews = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_live_preview;
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LivePreviewActivity.class));
    }

    @Override
    protected void loadData() {
        loadPreviews();
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.live_preview));
        // Requires DataCache.getLiveListV2() and its list data to be non-null, and every entry to
        // carry anchor info.
        for (LiveListV2Entity.ListDataVosBean listDataVo : DataCache.getLiveListV2().getListDataVos()) {
            liveAnchorIds.add(listDataVo.getLiveListAnchorInfoVO().getAnchorId());
        }
        previewAdapter = new BaseQuickAdapter<PreviewEntity, BaseViewHolder>(R.layout.item_preview_anchor, previews) {
            @Override
            protected void convert(BaseViewHolder helper, PreviewEntity item) {
                GlideUtils.loadCachedOrUrlImage(LivePreviewActivity.this,
                        "live", String.valueOf(item.getUid()), item.getAvatarAddress(), R.drawable.img_default,
                        (ImageView) helper.getView(R.id.iv_head));
                // Only live anchors get the animated live GIF, loaded without disk caching, and
                // the layLiving badge is toggled by the same membership test.
                if (liveAnchorIds.contains(item.getUid())) {
                    Glide.with(LivePreviewActivity.this)
                            .asGif()
                            .load(R.drawable.ic_live_list)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into((ImageView) helper.getView(R.id.ivGif));
                }
                // The row whose layout position equals currentPosition gets the circular
                // highlight. Background 0 clears it, so a recycled row does not keep an old
                // highlight.
                helper.setBackgroundRes(R.id.relRoot, currentPosition == helper.getLayoutPosition() ? R.drawable.shape_fc708b_cilcre_corners_1 : 0);
                helper.setGone(R.id.layLiving, liveAnchorIds.contains(item.getUid()));
            }
        };
        previewAdapter.setOnItemClickListener(new LivePreviewItemClickListener(this));
        rvTab.setAdapter(previewAdapter);
    }

    /**
     * Each page is told the total preview count, which PreviewAnchorFragment uses to choose its
     * image view. An offscreen limit equal to the count keeps every page alive.
     */
    private void setupPager() {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        for (PreviewEntity preview : previews) {
            adapter.addFragment(PreviewAnchorFragment.newInstance(previews.size(), preview.getUrl()), "");
        }
        vpPreview.setAdapter(adapter);
        vpPreview.setOffscreenPageLimit(previews.size());
        previewAdapter.notifyDataSetChanged();
        updateButtons();
        vpPreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The index is updated before updateButtons and the redraw, because both read
                // currentPosition.
                currentPosition = position;
                updateButtons();
                previewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * A non-empty response replaces previews and shows the pager and buttons. A null or empty one
     * shows only the empty view and leaves previews and the pager as they were.
     */
    private void loadPreviews() {
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getListLiveBooking()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<PreviewEntity>>() {
                    @Override
                    public void onSuccess(RxRoot<List<PreviewEntity>> model) {
                        if (model.getData() != null && model.getData().size() > 0) {
                            previews.clear();
                            // The avatar strip is hidden when exactly one preview came back: one
                            // item gives GONE, and three give VISIBLE.
                            rvTab.setVisibility(model.getData().size() == 1 ? View.GONE : View.VISIBLE);
                            previews.addAll(model.getData());
                            vpPreview.setVisibility(View.VISIBLE);
                            llBtn.setVisibility(View.VISIBLE);
                            vEmpty.setVisibility(View.GONE);
                            setupPager();
                        } else {
                            rvTab.setVisibility(View.GONE);
                            vpPreview.setVisibility(View.GONE);
                            llBtn.setVisibility(View.GONE);
                            vEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * The follow button is hidden once DataCache reports the anchor as followed. A live anchor's
     * notice shows the go-to-room text in pink. Otherwise, status 1, which bookLive sets after a
     * successful booking, shows the booked text in grey, and any other status shows the booking
     * prompt in pink.
     */
    private void updateButtons() {
        if (DataCache.isFollowed(previews.get(currentPosition).getUid())) {
            tvFollow.setVisibility(View.GONE);
        } else {
            tvFollow.setVisibility(View.VISIBLE);
        }

        if (liveAnchorIds.contains(previews.get(currentPosition).getUid())) {
            tvNotice.setText(getString(R.string.sureGo));
            tvNotice.setBackgroundResource(R.drawable.shape_round5_ff839b);
            tvNotice.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvNotice.setText(getString(previews.get(currentPosition).getStatus() == 1 ? R.string.live_preview_ok : R.string.live_preview_notice));
            tvNotice.setBackgroundResource(previews.get(currentPosition).getStatus() == 1 ? R.drawable.shape_round5_d8d8d8 : R.drawable.shape_round5_ff839b);
            tvNotice.setTextColor(previews.get(currentPosition).getStatus() == 1 ? getResources().getColor(R.color.colorText) : getResources().getColor(R.color.white));
        }
    }

    /**
     * Tapping the avatar that is already selected opens the room when that anchor is live. Any
     * other tap selects the avatar, moves the pager to it and redraws the highlight.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PreviewEntity previewEntity = (PreviewEntity) previewAdapter.getData().get(position);
        if (currentPosition == position && liveAnchorIds.contains(previewEntity.getUid())) {
            if (liveAnchorIds.contains(previews.get(currentPosition).getUid())) {
                LiveListV2Entity.ListDataVosBean listDataVosBean = null;
                // Finds the cached live entry whose anchor id equals the selected uid. If no entry
                // matches, the method returns without opening anything.
                for (LiveListV2Entity.ListDataVosBean listDataVo : DataCache.getLiveListV2().getListDataVos()) {
                    if (listDataVo.getLiveListAnchorInfoVO().getAnchorId() == previews.get(currentPosition).getUid()) {
                        listDataVosBean = listDataVo;
                        break;
                    }
                }
                if (listDataVosBean == null) {
                    return;
                }
                PlayLiveActivity.start(this, listDataVosBean);
            }
        } else {
            currentPosition = position;
            vpPreview.setCurrentItem(currentPosition);
            previewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // ClickThrottle drops clicks that arrive too soon after the previous one, on top of the
        // debouncing done by the binding's listeners.
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            default:
                break;
            case R.id.ivAback:
                finish();
                break;
            case R.id.tvFollow:
                followAnchor();
                break;
            case R.id.tvNotice:
                // The notice button opens the room for a live anchor, using the same lookup as
                // onItemClick, and books the broadcast for anyone else.
                if (liveAnchorIds.contains(previews.get(currentPosition).getUid())) {
                    LiveListV2Entity.ListDataVosBean listDataVosBean = null;
                    for (LiveListV2Entity.ListDataVosBean listDataVosBean1 : DataCache.getLiveListV2().getListDataVos()) {
                        if (listDataVosBean1.getLiveListAnchorInfoVO().getAnchorId() == previews.get(currentPosition).getUid()) {
                            listDataVosBean = listDataVosBean1;
                            break;
                        }
                    }
                    if (listDataVosBean == null) {
                        return;
                    }
                    PlayLiveActivity.start(this, listDataVosBean);
                } else {
                    bookLive();
                }
                break;
        }
    }

    /**
     * Sends the selected preview's id and the current user's uid with a progress bar. On success
     * it sets that entry's status to 1 locally, so updateButtons switches to the booked style
     * without fetching again.
     */
    private void bookLive() {
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .saveUserLiveBooking(previews.get(currentPosition).getId(), UserManager.getUser().getUid())
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onSuccess(RxRoot<String> model) {
                        previews.get(currentPosition).setStatus(1);
                        updateButtons();
                    }
                });
    }

    /**
     * Sends targetId and isFollow=true as the request body. The returned follow list is saved to
     * DataCache, which isFollowed reads, so the following updateButtons hides the follow button.
     */
    private void followAnchor() {
        Map<String, Object> params = new HashMap<>();
        params.put("targetId", previews.get(currentPosition).getUid());
        params.put("isFollow", true);
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .follow(RequestBodyUtils.getBody(params))
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<Follow>>(this) {
                    @Override
                    public void onSuccess(RxRoot<List<Follow>> model) {
                        DataCache.saveFollows(model.getData());
                        previewAdapter.notifyDataSetChanged();
                        updateButtons();
                    }
                });
    }
}
