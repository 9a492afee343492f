package com.live.fox.common.refresh;

import com.live.fox.livelist.LiveListRepository;
import com.live.fox.utils.n1.BaseCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Pull-to-refresh of the live list: reloads it from the server and ends the layout's refresh.
 */
public class RefreshHelper {

    public static void refresh(RefreshLayout layout, BaseCallback callback) {
        LiveListRepository.loadLiveList(layout, callback);
    }
}
