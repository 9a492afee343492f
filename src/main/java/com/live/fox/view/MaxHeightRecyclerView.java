/*
 * Caps a RecyclerView's measured height at a value read from its styled attributes, with 350
 * pixels used when the attribute is absent.
 */
package com.live.fox.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;

public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight = 350;

    public MaxHeightRecyclerView(Context context) {
        super(context);
        initAttributes(context, null);
    }


    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecycler);
        maxHeight = ta.getLayoutDimension(0, maxHeight);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        if (maxHeight > 0) {
            // When the cap is positive, it replaces the parent's height spec with AT_MOST, so 500
            // pixels of items measure at most 350 with the default; a non-positive value falls
            // back to the parent's spec.
            int maxHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            super.onMeasure(widthSpec, maxHeightSpec);
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }


}
