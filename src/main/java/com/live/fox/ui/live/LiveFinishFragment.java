/*
 * Shows the end screen for a live that stopped while it was being watched. The screen is built
 * from the anchor bean passed through newInstance's arguments. onCreateView fills the anchor
 * header and viewer count and lists the rooms that the hosting PlayLiveActivity returns from
 * otherRooms. A row tap asks that activity to switch rooms. Follow, refresh and back are handled
 * in onClick, and following goes through the host's room fragment. The fragment must be hosted by
 * PlayLiveActivity, since every host call casts the activity.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * End page of a live that stopped while watched: the anchor, how many watched, follow, other
 * rooms now live (a tap enters one here) and back.
 */
public class LiveFinishFragment extends Fragment {
    ImageView iv_bg;
    TextView tv_finish_tip;
    RoundedImageView iv_finish_avatar;
    TextView tv_finish_name;
    TextView tvNums;
    TextView tv_finish_id;
    TextView tv_follow;
    ImageView ivRefresh;
    RecyclerView rvLike;
    RelativeLayout ll_finish_bg;

    /**
     * The room that ended, read again from the arguments on each view creation.
     */
    private LiveListV2Entity.ListDataVosBean anchor;
    private Unbinder unbinder;
    /**
     * Lists the other live rooms; it is built in onCreateView and refilled by showRooms.
     */
    private BaseQuickAdapter<LiveListV2Entity.ListDataVosBean, BaseViewHolder> roomAdapter;

    public static LiveFinishFragment newInstance(LiveListV2Entity.ListDataVosBean anchor) {
        LiveFinishFragment fragment = new LiveFinishFragment();
        Bundle args = new Bundle();
        // The bean is stored as a Serializable under "anchor", the same key onCreateView reads, so
        // it comes back when the fragment is recreated.
        args.putSerializable("anchor", anchor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_finish, container, false);
        unbinder = ButterKnife.bind(this, view);
        // requireArguments throws if the fragment was made without newInstance.
        anchor = (LiveListV2Entity.ListDataVosBean) requireArguments().getSerializable("anchor");
        LiveListV2Entity.ListDataVosBean.LiveListAnchorInfoVOBean info = anchor.getLiveListAnchorInfoVO();
        GlideUtils.loadImageDefault(getContext(), info.getAvatar(), iv_finish_avatar);
        tv_finish_name.setText(info.getNickname());
        tv_finish_id.setText("ID:" + info.getAnchorId());
        // The room's count is narrowed to int for the string's format argument.
        tvNums.setText(getString(R.string.live_finish_viewers, (int) anchor.getLiveListRoomBaseVO().getRq()));
        // The follow button only shows for an anchor not yet followed.
        tv_follow.setVisibility(info.isFollow() ? View.GONE : View.VISIBLE);
        rvLike.setLayoutManager(new LinearLayoutManager(getContext()));
        roomAdapter = new BaseQuickAdapter<LiveListV2Entity.ListDataVosBean, BaseViewHolder>(R.layout.item_live_finish_room) {
            @Override
            protected void convert(BaseViewHolder helper, LiveListV2Entity.ListDataVosBean item) {
                // Each row reads as "nickname · title".
                helper.setText(R.id.tvRoom, item.getLiveListAnchorInfoVO().getNickname() + " · "
                        + item.getLiveListRoomBaseVO().getLiveTitle());
            }
        };
        // A tap hands the chosen room to the host activity, which carries out the switch.
        roomAdapter.setOnItemClickListener((adapter, v, position) ->
                host().switchTo(roomAdapter.getItem(position)));
        rvLike.setAdapter(roomAdapter);
        showRooms();
        return view;
    }

    private PlayLiveActivity host() {
        // Throws ClassCastException if the fragment sits in any other activity.
        return (PlayLiveActivity) requireActivity();
    }

    private void showRooms() {
        List<LiveListV2Entity.ListDataVosBean> rooms = host().otherRooms();
        // Replaces the whole list, so a refresh drops rooms the host no longer reports.
        roomAdapter.setNewData(rooms);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_follow) {
            // Following goes through the room fragment, which shows failures itself; the button
            // here is hidden at once, before the server answers.
            host().liveRoomFragment.follow();
            tv_follow.setVisibility(View.GONE);
        } else if (id == R.id.ivRefresh) {
            showRooms();
        } else if (id == R.id.tv_finish_back) {
            host().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the view was never created, so there is nothing to unbind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
