// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), not served here.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content view. Pulling down at the top (or autoRefresh) calls the refresh listener;
 * pulling up at the bottom, scrolling to the end, or autoLoadMore calls the load-more listener.
 * The state stays Refreshing / Loading until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;

    protected boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mFooterNoMoreData = false;
    private boolean mManualLoadMore = false;

    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private View mHeaderView;
    private RefreshHeader mHeader;
    private TextView mFooterView;

    // Drag: 1 = pulling down, -1 = pulling up, 0 = none.
    private int mDragDirection;
    private float mDownY;
    private float mOffset;
    private final int mTouchSlop;
    private final float mTriggerDistance;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::checkAutoLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    /** Header maker used by every layout created later without a header child. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader && mHeaderView == null) {
            mHeader = (RefreshHeader) child;
            mHeaderView = child;
            child.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }

    /** The first child that is neither header nor footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    // True when the view, or a visible scrollable view inside it, can still scroll that way.
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mFooterNoMoreData && mState == RefreshState.None;
    }

    private boolean canStartLoadMorePull() {
        View content = getContentView();
        if (!canLoadMore() || canScroll(content, 1)) {
            return false;
        }
        return mEnableLoadMoreWhenContentNotFull || canScroll(content, -1);
    }

    private boolean canStartRefreshPull() {
        return mEnableRefresh && mState == RefreshState.None && !canScroll(getContentView(), -1);
    }

    // Scrolled to the end of a list that fills the screen: load the next page.
    private void checkAutoLoadMore() {
        if (mEnableAutoLoadMore && mLoadMoreListener != null && canLoadMore() && isShown()) {
            View content = getContentView();
            if (canScroll(content, -1) && !canScroll(content, 1)) {
                autoLoadMore();
            }
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && canStartRefreshPull()) {
                    mDragDirection = 1;
                } else if (dy < -mTouchSlop && canStartLoadMorePull()) {
                    mDragDirection = -1;
                }
                return mDragDirection != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContentView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return canStartRefreshPull() || canStartLoadMorePull();
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDragDirection == 0) {
                    if (dy > mTouchSlop && canStartRefreshPull()) {
                        mDragDirection = 1;
                    } else if (dy < -mTouchSlop && canStartLoadMorePull()) {
                        mDragDirection = -1;
                    }
                }
                mOffset = mDragDirection > 0 ? Math.max(0, dy / 2) : mDragDirection < 0 ? Math.min(0, dy / 2) : 0;
                if (content != null) {
                    content.setTranslationY(mOffset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(mOffset) >= mTriggerDistance;
                int direction = mDragDirection;
                mDragDirection = 0;
                mOffset = 0;
                if (content != null) {
                    content.animate().translationY(0).setDuration(200).start();
                }
                if (release && direction > 0) {
                    startRefresh();
                } else if (release && direction < 0) {
                    startLoadMore();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    // ---- state ----

    @Override
    public RefreshState getState() {
        return mState;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (state == RefreshState.Refreshing) {
            showHeader(true);
        } else if (old == RefreshState.Refreshing) {
            showHeader(false);
        }
        if (state == RefreshState.Loading) {
            showFooter(true);
        } else if (old == RefreshState.Loading) {
            showFooter(false);
        }
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
    }

    private void showHeader(boolean show) {
        if (mHeaderView == null && show) {
            if (sHeaderCreator != null) {
                mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
                mHeaderView = mHeader.getView();
            } else {
                mHeaderView = newBar("Refreshing...");
            }
            addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        if (mHeaderView != null) {
            mHeaderView.setVisibility(show ? VISIBLE : GONE);
            if (show) {
                mHeaderView.bringToFront();
            }
        }
    }

    private void showFooter(boolean show) {
        if (mFooterView == null && show) {
            mFooterView = newBar("Loading...");
            addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (mFooterView != null) {
            mFooterView.setVisibility(show ? VISIBLE : GONE);
            if (show) {
                mFooterView.bringToFront();
            }
        }
    }

    private TextView newBar(String text) {
        TextView bar = new TextView(getContext());
        int pad = (int) (mTriggerDistance / 5);
        bar.setPadding(pad, pad, pad, pad);
        bar.setGravity(Gravity.CENTER);
        bar.setText(text);
        bar.setBackgroundColor(0xCCF2F2F2);
        bar.setTextColor(0xFF555555);
        return bar;
    }

    private void startRefresh() {
        if (mState != RefreshState.None) {
            return;
        }
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!canLoadMore()) {
            return;
        }
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    // ---- switches ----

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Also switches load more on, unless setEnableLoadMore was called before. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    // ---- triggers ----

    /** Shows the header and calls the refresh listener (posted). False if it cannot start now. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        setState(RefreshState.Refreshing);
        post(() -> {
            if (mState == RefreshState.Refreshing && mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        });
        return true;
    }

    // Shows the footer and calls the load-more listener (posted).
    private boolean autoLoadMore() {
        if (!canLoadMore()) {
            return false;
        }
        setState(RefreshState.Loading);
        post(() -> {
            if (mState == RefreshState.Loading && mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        });
        return true;
    }

    // ---- finishing ----

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        if (delayed <= 0) {
            return finishLoadMore();
        }
        postDelayed(this::finishLoadMore, delayed);
        return this;
    }

    /** Ends loading and stops further load more until resetNoMoreData. */
    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }
}
