/*
 * setViewPager hooks a page-change listener and rebuilds the tab row from the adapter's count and
 * titles. Every page selection, whether from a swipe or a tab tap, goes through selectTab.
 * selectTab restyles all tabs, scrolls the chosen one toward the middle and invalidates, so onDraw
 * repaints the underline under it. currentTab is the state shared by selectTab and onDraw. The row
 * stays empty until a pager is set.
 */
package com.live.fox.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Scrollable row of text tabs bound to a ViewPager: one tab per page title, the current page's
 * tab bold with an underline, a tap switches page. setViewPager may be called again after the
 * titles change.
 */
public class SimpleTabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_INDICATOR = 0xFFFF5E8E;

    private final LinearLayout tabsLayout;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /** Tabs share the width equally instead of wrapping their titles. */
    protected boolean spaceEqual;
    private ViewPager viewPager;
    private int currentTab;

    /**
     * Swipes in the pager reach selectTab through this listener, which keeps the tab styling in
     * step with the page.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public SimpleTabLayout(Context context) {
        this(context, null);
    }

    public SimpleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the tab row to at least the view's width, which equal-share tabs
        // need in order to fill the row.
        setFillViewport(true);
        // Containers skip onDraw by default; clearing this flag lets onDraw paint the underline.
        setWillNotDraw(false);
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(COLOR_INDICATOR);
    }

    public void setViewPager(ViewPager pager) {
        // Unhooks the previous pager so its page changes stop moving these tabs. The new pager
        // must not be null, because its listener is added directly.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        buildTabs();
    }

    private void buildTabs() {
        // Old tabs are cleared first, so calling this again after the titles change leaves exactly
        // one tab per page.
        tabsLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) (12 * density);
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            final int index = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            // spaceEqual is read only here, when the tabs are built, so a subclass must set it
            // before setViewPager. Zero width with weight 1 splits the row evenly; otherwise each
            // tab is as wide as its title plus 12 dp of padding on each side.
            LinearLayout.LayoutParams lp = spaceEqual
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            tabsLayout.addView(tab, lp);
        }
        // Styles the pager's current page on the first build, so the row matches the page already
        // showing.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabsLayout.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        // Null when the position has no tab, which leaves only the restyle. Otherwise, after
        // layout, the scroll centres the tab: a tab at left 300 and 100 wide in a 400-wide view
        // scrolls to 300 - 150 = 150.
        View tab = tabsLayout.getChildAt(position);
        if (tab != null) {
            // keep the selected tab roughly centred
            tab.post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The tab's left edge is measured within the row, and the scroll view draws with its
        // scroll offset, so the underline moves along with the tabs.
        View tab = tabsLayout.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // The underline is 16 dp by 3 dp, with its bottom edge 2 dp above the view's bottom. At
        // density 2 that is 32 by 6 px, centred under the tab, with rounded ends of radius 3 px.
        float lineWidth = 16 * density;
        float lineHeight = 3 * density;
        float center = tab.getLeft() + tab.getWidth() / 2f;
        float bottom = getHeight() - 2 * density;
        canvas.drawRoundRect(center - lineWidth / 2, bottom - lineHeight, center + lineWidth / 2, bottom,
                lineHeight / 2, lineHeight / 2, indicatorPaint);
    }
}
