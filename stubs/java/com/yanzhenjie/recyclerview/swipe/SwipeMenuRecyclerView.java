// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe), not served for androidx.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView whose rows open a right-hand menu when swiped left (the menu's buttons are added
 * at the end of the row, so rows must be ViewGroups) and report row clicks to a
 * SwipeItemClickListener.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    private SwipeMenuCreator menuCreator;
    private SwipeItemClickListener itemClickListener;
    private SwipeMenuItemClickListener menuItemClickListener;
    private ViewGroup openRow;
    private final List<View> openButtons = new ArrayList<>();

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (e1 != null && Math.abs(dx) > Math.abs(dy)) {
                    View row = findChildViewUnder(e1.getX(), e1.getY());
                    if (dx > 0 && row != null) {
                        smoothOpenRightMenu(getChildAdapterPosition(row));
                    } else {
                        smoothCloseMenu();
                    }
                }
                return false;
            }
        });
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View row) {
                row.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        smoothCloseMenu();
                        itemClickListener.onItemClick(v, getChildAdapterPosition(v));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View row) {
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.menuCreator = creator;
    }

    public void setSwipeItemClickListener(SwipeItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /** Opens the right menu of the row at this adapter position (closing any other). */
    public void smoothOpenRightMenu(int position) {
        smoothCloseMenu();
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (menuCreator == null || holder == null || !(holder.itemView instanceof ViewGroup)) {
            return;
        }
        // The left menu is filled but never shown, and only a swipe to the left opens anything,
        // unlike SwipeRecyclerView, which also opens a left menu when a row is swiped right.
        SwipeMenu left = new SwipeMenu();
        SwipeMenu right = new SwipeMenu();
        menuCreator.onCreateMenu(left, right, position);
        openRow = (ViewGroup) holder.itemView;
        List<SwipeMenuItem> items = right.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setText(item.text);
            button.setTextColor(item.textColor);
            button.setBackgroundColor(item.backgroundColor);
            button.setGravity(Gravity.CENTER);
            int index = i;
            button.setOnClickListener(v -> {
                if (menuItemClickListener != null) {
                    menuItemClickListener.onItemClick(new SwipeMenuBridge(this, position, index));
                }
            });
            // The buttons appear at once and smoothCloseMenu removes them at once, with no
            // sliding, unlike SwipeRecyclerView, which animates its menus open and closed.
            openRow.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
            openButtons.add(button);
        }
    }

    /** Closes the open menu, if any. */
    public void smoothCloseMenu() {
        if (openRow != null) {
            for (View button : openButtons) {
                openRow.removeView(button);
            }
        }
        openButtons.clear();
        openRow = null;
    }
}
