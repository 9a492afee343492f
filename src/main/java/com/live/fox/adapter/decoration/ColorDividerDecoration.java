/*
 * Reserves dividerHeight px below each row in getItemOffsets and paints a rectangle into that same
 * gap in onDraw. Both methods skip the last adapter item and any child with no adapter position,
 * so the gaps and the drawn lines match.
 */
package com.live.fox.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin coloured line under every row of a vertical list except the last.
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private int dividerHeight = 1;

    public ColorDividerDecoration() {
        // The colour is opaque light grey in ARGB; no setter exists, so every instance draws in
        // it.
        paint.setColor(0xFFEEEEEE);
    }

    /** Line height in px. */
    public void setDividerHeight(int height) {
        this.dividerHeight = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // For example, with 5 items, positions 0 to 3 get a bottom offset of dividerHeight and
        // position 4 gets 0.
        outRect.set(0, 0, 0, position >= 0 && position < count - 1 ? dividerHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= count - 1) {
                continue;
            }
            // The line starts below the child's bottom margin, inside the offset that
            // getItemOffsets reserved.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
