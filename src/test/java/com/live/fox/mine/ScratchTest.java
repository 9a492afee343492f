package com.live.fox.mine;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.live.fox.R;
import com.live.fox.ui.mine.activity.MyFansActivity;
import org.junit.Test;

public class ScratchTest extends MineTestBase {
    @Test
    public void probe() {
        long fan = store().createUser("Big Fan", 1, "");
        long me = newUser("Idol", 0);
        store().setFollow(fan, me, true);
        String[] out = {null};
        com.live.fox.api2.HttpClient.getInstance().getFans(0, 0, new com.live.fox.common.ResultCallback<java.util.List<com.live.fox.entity.Follow>>() {
            @Override
            public void onResult(int code, String msg, java.util.List<com.live.fox.entity.Follow> data) {
                out[0] = code + " " + msg + " " + (data == null ? null : data.size());
            }
        });
        waitFor(() -> out[0] != null);
        System.out.println("PROBE " + out[0]);
        MyFansActivity fans = open(MyFansActivity.class, new Intent());
        RecyclerView list = fans.findViewById(R.id.rv_);
        long s = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - s > 2000);
        System.out.println("PROBE rows=" + rows(list) + " adapter=" + list.getAdapter());
    }
}
