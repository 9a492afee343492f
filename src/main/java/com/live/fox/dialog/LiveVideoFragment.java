/*
 * Page fragment that shows the cover image of one live room, chosen by position from the cached
 * live list. newInstance stores the position in the arguments. When the page becomes visible, the
 * position is clamped to the list, the room is looked up, and its cover is loaded through
 * GlideUtils. Rooms whose auto-live flag is 1 or 2 get the blurred loader and all others the plain
 * one.
 */
package com.live.fox.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.live.fox.R;
import com.live.fox.cache.DataCache;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.utils.GlideUtils;

import java.util.List;

public class LiveVideoFragment extends LoadingActionBarFragment {

    private ImageView thumbView;
    private LiveListV2Entity.ListDataVosBean roomData;
    private int index;

    public static LiveVideoFragment newInstance(int index) {
        LiveVideoFragment fragment = new LiveVideoFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_live_video_view;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    protected void isUserVisible() {
        View view = getContentView();
        thumbView = view.findViewById(R.id.ivThumb);
        Bundle args = this.getArguments();
        if (args != null) {
            // Any room serialized in the arguments is replaced below by the cached list entry.
            roomData = (LiveListV2Entity.ListDataVosBean) args.getSerializable("vosBean");
            index = args.getInt("index", 0);
        }
        List<LiveListV2Entity.ListDataVosBean> roomList = DataCache.getLiveListV2().getListDataVos();
        // Clamps the position to the last entry; example: index 7 with 5 rooms becomes 4. An empty
        // list gives -1, which leaves roomData null and loads nothing.
        if (index > roomList.size() - 1)
            index = roomList.size() - 1;
        roomData = index >= 0 ? roomList.get(index) : null;
        if (roomData != null) {
            if (roomData.getLiveListRoomBaseVO().getIsAutoLive() == 1 || roomData.getLiveListRoomBaseVO().getIsAutoLive() == 2) {
                Log.e("LiveHead", "=====loadImage90=========>" + roomData.getLiveListAnchorInfoVO().getAnchorId());
                Log.e("LiveHead", "=====loadImage90=========>" + roomData.getLiveListRoomBaseVO().getLivePicUrl());
                // Passes the anchor id as a string next to the picture URL, with no extra
                // transformations.
                GlideUtils.loadBlurCachedImage(getActivity(), "live", String.valueOf(roomData.getLiveListAnchorInfoVO().getAnchorId()), roomData.getLiveListRoomBaseVO().getLivePicUrl(), thumbView, new Transformation[0]);
            } else {
                Log.e("LiveHead", "=====loadImage=========>" + roomData.getLiveListAnchorInfoVO().getAnchorId());
                Log.e("LiveHead", "=====loadImage=========>" + roomData.getLiveListRoomBaseVO().getLivePicUrl());
                GlideUtils.loadCachedImage(getActivity(),"live", String.valueOf(roomData.getLiveListAnchorInfoVO().getAnchorId()), roomData.getLiveListRoomBaseVO().getLivePicUrl(), 0, thumbView, new Transformation[0]);
            }
        }
    }


}
