/*
 * After the list draws its rows, dispatchDraw finds the nearest header at or above the first
 * visible row, builds a view for it from the adapter and paints it over the top of the list. That
 * view is cached along with its position. It is reused until the header position changes, the
 * adapter is replaced, or the adapter reports a data change through the observer.
 */
package com.live.fox.view.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

/**
 * PullFreshListView whose header rows stick to the top: the header of the group being read stays
 * pinned until the next header pushes it up. The adapter marks header rows through
 * StickyHeaderProvider.
 */
public class PullStickyListView extends PullFreshListView {

    /**
     * Marks header rows. Adapters answer through either name; the list asks isStickyHeader.
     */
    public interface StickyHeaderProvider {
        /**
         * The two defaults call each other, so an adapter that overrides only isSticky is still
         * seen here; an adapter that overrides neither marks no rows.
         */
        default boolean isStickyHeader(int position) {
            return isSticky(position);
        }

        default boolean isSticky(int position) {
            return false;
        }
    }

    private View pinnedView;
    private int pinnedPosition = -1;
    private ListAdapter observedAdapter;
    /**
     * Dropping the cached view makes the next draw rebuild it from the adapter's current data.
     */
    private final DataSetObserver pinnedObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            pinnedView = null;
        }

        @Override
        public void onInvalidated() {
            pinnedView = null;
        }
    };

    public PullStickyListView(Context context) {
        this(context, null);
    }

    public PullStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        pinnedView = null;
        pinnedPosition = -1;
        // Moves the observer from the old adapter to the new one, so a discarded adapter no longer
        // clears this list's cache.
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(pinnedObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(pinnedObserver);
        }
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof StickyHeaderProvider) || getChildCount() == 0) {
            return;
        }
        StickyHeaderProvider provider = (StickyHeaderProvider) adapter;
        int first = getFirstVisiblePosition();
        int header = first;
        // Walks back from the first visible position. For example, with headers at 0 and 7 and the
        // first visible row at 9, header ends as 7. If no header lies at or before the first row,
        // nothing is pinned.
        while (header >= 0 && !provider.isStickyHeader(header)) {
            header--;
        }
        if (header < 0) {
            return;
        }
        if (header != pinnedPosition || pinnedView == null) {
            // Passing null as the convertView gives a fresh view that is not attached to the list;
            // it is measured, laid out and drawn by hand below.
            pinnedView = adapter.getView(header, null, this);
            pinnedPosition = header;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Measured on every frame at the list's inner width, with its height left to its content.
        pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedView.layout(0, 0, width, pinnedView.getMeasuredHeight());
        // the next header on screen pushes the pinned one up
        int offset = 0;
        // Starts at child 1 and stops at the first header found below the top row.
        for (int i = 1; i < getChildCount(); i++) {
            if (provider.isStickyHeader(first + i)) {
                int top = getChildAt(i).getTop();
                if (top < pinnedView.getHeight()) {
                    // Example: a pinned height of 60 with the next header's top at 40 gives an
                    // offset of -20, which slides the pinned view 20 px up.
                    offset = top - pinnedView.getHeight();
                }
                break;
            }
        }
        // Saving and restoring the canvas keeps the translation out of any later drawing.
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        pinnedView.draw(canvas);
        canvas.restore();
    }
}
