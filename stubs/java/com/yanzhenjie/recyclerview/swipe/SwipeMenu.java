// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe), not served for androidx.
package com.yanzhenjie.recyclerview.swipe;

/** The menu revealed by swiping a row (its items are added by the app's missing MessageActivity). */
public class SwipeMenu {
}
