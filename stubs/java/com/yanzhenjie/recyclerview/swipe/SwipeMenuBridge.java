// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe), not served for androidx.
package com.yanzhenjie.recyclerview.swipe;

/** The tapped menu button: its row, its index in the menu, and a way to close the menu. */
public class SwipeMenuBridge {
    private final SwipeMenuRecyclerView recyclerView;
    private final int adapterPosition;
    private final int position;

    SwipeMenuBridge(SwipeMenuRecyclerView recyclerView, int adapterPosition, int position) {
        this.recyclerView = recyclerView;
        this.adapterPosition = adapterPosition;
        this.position = position;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public int getPosition() {
        return position;
    }

    public void closeMenu() {
        recyclerView.smoothCloseMenu();
    }
}
