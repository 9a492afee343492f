// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe), not served for androidx.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public interface SwipeItemClickListener {
    void onItemClick(View itemView, int position);
}
