/*
 * Vertical video feed in which a ViewPager2 pages through videoList. A single VideoView with a
 * TikTokController is moved into whichever page becomes selected. isUserVisible builds the views
 * and the pager, and loadData makes the first fetch; pull-to-refresh and load-more fetch again,
 * replacing or appending the list. Page callbacks start playback and tell the proxy cache the
 * position and scroll direction. Like, follow, share and tip actions from the adapter call the
 * server and patch the item before notifying the adapter. Visibility callbacks pause and resume
 * the shared player.
 */
package com.live.fox.ui.home;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.adapter.VideoAdapter;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.dialog.GameChipsDialog;
import com.live.fox.entity.Follow;
import com.live.fox.entity.VideoBean;
import com.live.fox.entity.VideoUserBean;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.live.ShareVideoDialogFragment;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.HandAnimator;
import com.live.fox.utils.UserManager;
import com.live.fox.view.player.util.VideoPlayerHelper;
import com.live.fox.view.videoplayer.cache.CacheCleaner;
import com.live.fox.view.videoplayer.cache.ProxyCacheManager;
import com.live.fox.view.videoplayer.controller.TikTokController;
import com.live.fox.view.videoplayer.player.VideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoFragment extends LoadingActionBarFragment {
    /**
     * Package-visible so VideoFragment_ViewBinding can fill it; initViews also assigns it.
     */
    ViewPager2 mViewPager;
    private RecyclerView recyclerView;
    private VideoAdapter adapter;
    private List<VideoBean> videoList = new ArrayList<>();
    /**
     * Index of the page the shared player sits in. It starts at 0, so selecting page 0 returns
     * early in onPageSelected, and the first video is started by playFirst instead.
     */
    private int currentPosition;
    SmartRefreshLayout refreshLayout;
    /**
     * One player for all pages: playVideo releases it and adds it to the selected page's
     * container.
     */
    private VideoView videoView;
    /**
     * While true, playVideo sets the URL without calling start, and onVisible skips resume. The
     * first onVisible after the player exists sets it to false.
     */
    private boolean firstPlay = true;
    ImageView ivLocus;
    ImageView ivHand;
    RelativeLayout layHand;
    private ShareVideoDialogFragment shareDialog;
    /**
     * Maps video URLs to proxy URLs and receives scroll and idle events with the current position
     * and direction.
     */
    private ProxyCacheManager proxyCache;
    private TikTokController controller;
    /**
     * Created lazily on the first tip action and reused afterwards.
     */
    private GameChipsDialog tipDialog;

    /**
     * The cache is fetched first and initViews runs before initViewPager, because the pager setup
     * uses mViewPager, layHand and callbacks that touch proxyCache.
     */
    @Override
    protected void isUserVisible() {
        proxyCache = ProxyCacheManager.getInstance(getActivity());
        initViews(getContentLayout());
        initViewPager();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        Log.e("onFragmentResume", "===startPlay=========>" + firstPlay);
        if (videoView != null) {
            if (!firstPlay) {
                videoView.resume();
            }
            firstPlay = false;
        }

        // Runs on every visible event, even before a player exists.
        MainActivity.instance.refreshOnResume();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the proxy cache and the player, then runs CacheCleaner for the activity.
        proxyCache.release();
        if (videoView != null) {
            videoView.release();
        }
        Log.e("onDestroyView", "============>" + firstPlay);
        CacheCleaner.clean(getActivity());
    }

    @Override
    protected void loadData() {
        // The first fetch replaces the list, so it also posts playback of item 0.
        dispatchVisibleToChildren(true);
    }

    private void initViewPager() {
        // Keeps four pages built on each side, so nearby pages stay attached to the RecyclerView
        // that playVideo scans.
        mViewPager.setOffscreenPageLimit(4);
        adapter = new VideoAdapter(videoList);
        mViewPager.setAdapter(adapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int lastPage;
            private boolean backward;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Records the page where a drag starts, so onPageScrolled can tell the direction.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    lastPage = mViewPager.getCurrentItem();
                }
                // Reports an idle event when scrolling stops and a scroll event for both dragging
                // and settling.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    proxyCache.onPageIdle(currentPosition, backward);
                } else {
                    proxyCache.onPageScroll(currentPosition, backward);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Dragging forward from page 5 keeps position at 5, so backward becomes
                // false. Dragging back gives position 4, so backward becomes true.
                if (position == lastPage) {
                    backward = false;
                    return;
                }
                backward = position < lastPage;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reselecting the page already playing does nothing; this also skips page 0 at
                // start-up.
                if (position == currentPosition) {
                    return;
                }

                // Posted so the new page's holder is laid out before playVideo searches for it.
                // The hand guide is hidden once the user pages.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        layHand.setVisibility(View.GONE);
                        playVideo(position);
                    }
                });
            }
        });

        // ViewPager2's first child is its internal RecyclerView, whose attached children playVideo
        // scans.
        recyclerView = (RecyclerView) mViewPager.getChildAt(0);

        adapter.setOnActionListener(new VideoAdapter.OnVideoActionListener() {
            @Override
            public void onAction(int btnId, int position) {
                // Every action is dropped while the user is not logged in.
                if (!UserManager.isLogin(requireContext())) {
                    return;
                }
                // Action codes sent by VideoAdapter: 0 (avatar) does nothing, 1 toggles like, 4
                // shares, 2 (game) opens the tip dialog, 3 (follow button) toggles follow.
                switch (btnId) {
                    case 0:
                        break;
                    case 3:
                        followUser(position);
                        break;
                    case 1:
                        VideoBean videoBean = videoList.get(position);
                        // isLike 1 means already liked, so the tap unlikes; any other value likes.
                        if (videoBean.getIsLike() == 1) {
                            dislikeVideo(position);
                        } else {
                            likeVideo(position);
                        }
                        break;
                    case 4:

                        // Repeated fast taps on share are dropped by ClickThrottle.
                        if (ClickThrottle.isFastClick()) {
                            return;
                        }
                        showShareDialog();
                        break;
                    case 2:
                        showTipDialog();
                        break;
                }


            }
        });
        // Plays the guide animation only while the AppConfig flag allows it.
        playHandGuide();

    }

    /**
     * Returns when the dialog reports itself active. Otherwise it shows the dialog only if it is
     * not yet added, then pushes visibility true to its children.
     */
    private void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = GameChipsDialog.newInstance(0);
        }
        if (tipDialog.active)
            return;
        if (!tipDialog.isAdded()) {
            tipDialog.show(requireActivity().getSupportFragmentManager(), GameChipsDialog.class.getSimpleName());
            tipDialog.dispatchVisibilityToChildren(true);
        }
    }

    /**
     * Vibrates for 10 ms after a follow change succeeds.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
        Log.e("vibrator", "=====================>" + vibrator);
        Log.e("vibrator", "===========hasVibrator==========>" + vibrator.hasVibrator());
        vibrator.vibrate(10);

    }

    /**
     * Fetches the video list. With isRefresh true it replaces videoList, rebinds everything and
     * posts playback of item 0. With false it appends and notifies only the inserted range, so
     * existing pages and the playing video stay. A null or empty response changes nothing.
     */
    private void dispatchVisibleToChildren(boolean isRefresh) {
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getVideoList()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<VideoBean>>(this) {
                    public void playFirst() {
                        playVideo(0);
                    }

                    @Override
                    public void onSuccess(RxRoot<List<VideoBean>> root) {
                        if (root.getData() != null && root.getData().size() > 0) {
                            // Read before the list changes, so it holds the old size where
                            // inserted rows begin.
                            int preSize = videoList.size();
                            if (isRefresh) {
                                videoList.clear();
                                videoList.addAll(root.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                videoList.addAll(root.getData());
                                // Inserts from the first appended row. With 10 old rows and 5 new
                                // ones, startPosition is 10.
                                int startPosition = preSize;
                                if (startPosition > videoList.size())
                                    startPosition = videoList.size();
                                adapter.notifyItemRangeInserted(startPosition, videoList.size() - startPosition);
                            }
                            Log.e("startPlay: ", "refresh: " + isRefresh);
                            if (isRefresh) {
                                // Posted so the pager has bound the new rows before playVideo
                                // looks for the holder at position 0.
                                mViewPager.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        playFirst();
                                    }
                                });
                            }

                        }

                    }

                });

    }

    /**
     * Sends the opposite of the cached follow state for the video's author. On success the
     * returned follow list is saved to DataCache, the device vibrates and all rows rebind.
     */
    private void followUser(int position) {
        VideoBean videoBean = videoList.get(position);
        VideoUserBean videoUserBean = videoBean.getVideoUserDataVO();
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", videoUserBean.getUid());
        // Example: if isFollowed returns true, the request sends isFollow false, which is an
        // unfollow.
        boolean isFollow = !DataCache.isFollowed(videoUserBean.getUid());
        map.put("isFollow", isFollow);
        RetrofitManager.getInstance().create(HttpService.class).follow(RequestBodyUtils.getBody(map))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<Follow>>(this) {

                    @Override
                    public void onSuccess(RxRoot<List<Follow>> root) {
                        DataCache.saveFollows(root.getData());
                        vibrate();
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * Scans only the attached pages for the holder at this position. If none is attached, nothing
     * changes, and currentPosition keeps its old value.
     */
    private void playVideo(int position) {
        int count = recyclerView.getChildCount();
        Log.e("startPlay: ", "count: " + count);
        for (int i = 0; i < count; i++) {
            View itemView = recyclerView.getChildAt(i);
            // The cast requires each page view to carry its VideoViewHolder as its tag.
            VideoAdapter.VideoViewHolder viewHolder = (VideoAdapter.VideoViewHolder) itemView.getTag();
            if (viewHolder.position != position) {
                continue;
            }

            // The shared player is released before it is reused for the new page's URL.
            videoView.release();
            VideoPlayerHelper.attach(videoView);

            VideoBean videoBean = videoList.get(position);
            String proxyUrl = proxyCache.getProxyUrl(videoBean.getVideoInfoDataVO().getVideoUrl());
            Log.e("startPlay: ", "position: " + position + "  url: " + proxyUrl);
            videoView.setUrl(proxyUrl);
            controller.attachTo(viewHolder.videoView, true);
            // Inserted at index 0, so the holder's other children draw above the video.
            viewHolder.container.addView(videoView, 0);
            currentPosition = position;

            // On a call while firstPlay is still true, the URL is set but playback does not start.
            if (!firstPlay) {
                videoView.start();
            }
            break;
        }
    }

    private void dislikeVideo(int position) {
        VideoBean videoBean = videoList.get(position);
        String videoId = videoBean.getVideoInfoDataVO().getVideoId();
        Map<String, Object> map = new HashMap<>();
        map.put("videoId", videoId);
        RetrofitManager.getInstance().create(HttpService.class).videoDislike(videoId)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(RxRoot<String> root) {
                        videoBean.setIsLike(0);
                        // Floored at 0: a count of 3 becomes 2, and 0 stays 0.
                        int likeNum = videoBean.getVideoInfoDataVO().getLikeNum() - 1;
                        if (likeNum < 0) {
                            likeNum = 0;
                        }

                        videoBean.getVideoInfoDataVO().setLikeNum(likeNum);
                        // Passes the tvLikeNum id as the change payload, so the adapter can update
                        // just that row's count.
                        adapter.notifyItemChanged(position, R.id.tvLikeNum);
                    }
                });

    }

    private void likeVideo(int position) {
        VideoBean videoBean = videoList.get(position);
        String videoId = videoBean.getVideoInfoDataVO().getVideoId();
        Map<String, Object> map = new HashMap<>();
        map.put("videoId", videoId);
        RetrofitManager.getInstance().create(HttpService.class).videoLike(videoId).compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(RxRoot<String> root) {
                        videoBean.setIsLike(1);

                        // Example: 9 likes become 10. There is no upper bound.
                        int likeNum = videoBean.getVideoInfoDataVO().getLikeNum() + 1;
                        videoBean.getVideoInfoDataVO().setLikeNum(likeNum);
                        adapter.notifyItemChanged(position, R.id.tvLikeNum);
                    }
                });

    }

    /**
     * Looks up the same views the ViewBinding fills. It then creates the shared looping player
     * with scale type 0 and its controller, and wires the hand-guide tap, refresh and load-more
     * listeners.
     */
    private void initViews(View view) {
        mViewPager = view.findViewById(R.id.viewPager);
        ivHand = view.findViewById(R.id.ivHand);
        ivLocus = view.findViewById(R.id.ivLocus);
        layHand = view.findViewById(R.id.layHand);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Load-more can fire even when the pages do not fill the screen, for example with a single
        // video.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        videoView = new VideoView(getActivity());
        videoView.setLooping(true);

        videoView.setScreenScaleType(0);

        controller = new TikTokController(getActivity());
        videoView.setVideoController(controller);
        layHand.setOnClickListener(new VideoFragmentClickListener(this));
        refreshLayout.setOnRefreshListener(new VideoRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new VideoFragmentRefreshListener(this));
    }

    /**
     * Does nothing before initViews has found layHand.
     */
    public void playHandGuide() {

        if (layHand == null) {
            return;
        }

        if (AppConfig.isShowVideoGuide()) {
            // Loops both animations on a 1500 ms cycle, then clears the flag so later calls skip
            // them.
            HandAnimator.getInstance().moveUpLoop(ivHand, 1500);
            HandAnimator.getInstance().scaleYLoop(ivLocus, 1500);
            AppConfig.setShowVideoGuide(false);
        }
    }

    /**
     * Shows the reused dialog only when it is neither added nor marked showing. Marking it showing
     * right away stops a second tap from opening it twice.
     */
    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = ShareVideoDialogFragment.newInstance(1);
        }
        if (!shareDialog.isAdded()) {
            if (!shareDialog.showing) {
                shareDialog.show(getChildFragmentManager(), "share");
                shareDialog.setShowing(true);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    /**
     * The refresh indicator is finished as soon as the request starts; the list updates when the
     * response arrives.
     */
    public void refreshVideos(RefreshLayout refreshLayout) {
        dispatchVisibleToChildren(true);
        refreshLayout.finishRefresh();
    }

    /**
     * Appends the next fetch, and load-more is finished in the same way.
     */
    public void loadMoreVideos(RefreshLayout refreshLayout) {
        dispatchVisibleToChildren(false);
        refreshLayout.finishLoadMore();
    }

    /**
     * Tap handler for the hand-guide overlay.
     */
    public void hideHandGuide(View view) {
        layHand.setVisibility(View.GONE);
    }
}
