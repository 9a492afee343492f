package com.live.fox.mine;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.live.fox.R;
import com.live.fox.ui.mine.MineFragment2;
import org.junit.Test;

public class ScratchTest extends MineTestBase {
    static void dump(View v, String ind) {
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount() && ind.length() < 24; i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
        }
    }
    @Test
    public void probe() {
        newUser("Probe", 0);
        MineFragment2 page = MineFragment2.newInstance();
        host(page);
        RecyclerView rv = page.getView().findViewById(R.id.rvMenu);
        rows(rv);
        dump(rv.getRootView(), "");
        System.out.println("DUMP rv children=" + rv.getChildCount() + " count=" + rv.getAdapter().getItemCount() + " lm=" + rv.getLayoutManager());
    }
}
