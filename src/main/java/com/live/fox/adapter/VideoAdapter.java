/*
 * Binds a list of short videos into full-size RecyclerView rows, filling cover, title, counts,
 * author, date, avatar, like icon and follow button. Each bind registers the item's video URL with
 * ProxyCacheManager for preloading, and the same URL is removed when the row leaves the window.
 * The holder remembers the URL and position of its last bind so that onBindViewHolder and
 * onViewDetachedFromWindow agree on the key. Taps are turned into OnVideoActionListener action
 * codes carrying the bound position, and are forwarded only while a listener is set.
 */
package com.live.fox.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.live.fox.R;
import com.live.fox.cache.DataCache;
import com.live.fox.entity.VideoBean;
import com.live.fox.entity.VideoDataBean;
import com.live.fox.entity.VideoUserBean;
import com.live.fox.utils.DateUtils;
import com.live.fox.view.videoplayer.cache.ProxyCacheManager;
import com.live.fox.view.videoplayer.view.CustomVideoView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    /**
     * Kept by reference, not copied, so the caller's later edits show up here after a notify call.
     * getItemCount treats null as empty.
     */
    private List<VideoBean> videos;

    public VideoAdapter(List<VideoBean> videos) {
        this.videos = videos;
    }



    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attach set to false, because RecyclerView adds the view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_view, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(VideoViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Log.e("FromWindow", "------FromWindow--------->" + videos.size());
        Log.e("FromWindow", "------mPosition--------->" + holder.position);
        // The list may have shrunk since this holder was bound, so the URL stored at bind time is
        // used instead of looking the item up again.
        ProxyCacheManager.get(holder.itemView.getContext()).removePreloadTask(holder.videoUrl);
    }


    @Override
    public void onBindViewHolder(VideoViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Get data for current position
        Context context = holder.itemView.getContext();
        // Both the info and user objects of the bean are read without checks, so neither may be
        // null.
        VideoBean bean = videos.get(position);

        VideoDataBean itemVideo = bean.getVideoInfoDataVO();
        VideoUserBean itemUser = bean.getVideoUserDataVO();

        // Preload is keyed by URL with the current position; the remove on detach passes the same
        // URL, which is kept in the holder.
        ProxyCacheManager.get(context).addPreloadTask(itemVideo.getVideoUrl(), position);
        holder.videoUrl = itemVideo.getVideoUrl();


        Glide.with(context)
                .load(itemVideo.getCoverPicUrl())
                .placeholder(R.drawable.ic_video_loading)
                .into(holder.thumb);

        holder.title.setText(itemVideo.getTitle());
        holder.likeNum.setText(String.valueOf(itemVideo.getLikeNum()));
        holder.shareNum.setText(itemVideo.getShareNum());
        // Stored only for the detach log; clicks use the captured position instead.
        holder.position = position;
        Log.e("FromWindow", "------mPosition-=====--->" + holder.position);
        holder.author.setText(String.format("@%s", itemUser.getAuthorName()));
        holder.createTime.setText(String.format("·%s", DateUtils.formatDayMonthYearTime(itemVideo.getCreateTime())));

        Glide.with(context)
                .load(itemUser.getAvatar())
                .placeholder(android.R.color.white)
                .into(holder.avatar);

        // Only the value 1 shows the red liked icon; any other value shows the plain one.
        if(bean.getIsLike() == 1) {
            holder.like.setImageResource(R.drawable.ic_video_like_red);
        } else {
            holder.like.setImageResource(R.drawable.ic_video_like);
        }

        // Both branches set visibility because a recycled holder keeps whatever the previous item
        // left.
        if(DataCache.isFollowed(itemUser.getUid())) {
            holder.follow.setVisibility(View.GONE);
        } else {
            holder.follow.setVisibility(View.VISIBLE);
        }

        // Click listeners for avatar, like, share, game and follow
        holder.avatar.setOnClickListener(v -> onAvatarClick(position, v));
        // Each lambda captures the position at bind time. The follow icon goes through
        // onCommentClick and so reports ACTION_COMMENT.
        holder.like.setOnClickListener(v -> onLikeClick(position, v));
        holder.shareLayout.setOnClickListener(v -> onShareClick(position, v));
        holder.game.setOnClickListener(v -> onGameClick(position, v));
        holder.follow.setOnClickListener(v -> onCommentClick(position, v));
    }

    /**
     * The click handlers ignore the view. Each one sends its action code and position, and does
     * nothing when no listener is set.
     */
    public void onLikeClick(@SuppressLint("RecyclerView") int pos, View view) {
        if(listener != null) {
            listener.onAction(OnVideoActionListener.ACTION_LIKE, pos);
        }
    }

    public void onShareClick(@SuppressLint("RecyclerView") int pos, View view) {
        if(listener != null) {
            listener.onAction(OnVideoActionListener.ACTION_SHARE, pos);
        }
    }

    public void onAvatarClick(@SuppressLint("RecyclerView") int pos, View view) {
        if(listener != null) {
            listener.onAction(OnVideoActionListener.ACTION_AVATAR, pos);
        }
    }

    public void onGameClick(@SuppressLint("RecyclerView") int pos, View view) {
        if(listener != null) {
            listener.onAction(OnVideoActionListener.ACTION_GAME, pos);
        }
    }

    public void onCommentClick(@SuppressLint("RecyclerView") int pos, View view) {
        if(listener != null) {
            listener.onAction(OnVideoActionListener.ACTION_COMMENT, pos);
        }
    }


    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }

    /**
     * Caches the row's child views once, so that binding never searches the view tree.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout container;
        public CustomVideoView videoView;
        public ImageView thumb;
        public RoundedImageView avatar;
        public TextView author;
        public TextView title;
        public TextView createTime;
        public TextView likeNum;
        public TextView shareNum;
        public ImageView follow;
        public LinearLayout shareLayout;
        public ImageView game;
        public ImageView like;
        public int position;
        /**
         * Video URL from the last bind, used as the preload key on detach.
         */
        public String videoUrl;

        VideoViewHolder(View view) {
            super(view);
            videoView = view.findViewById(R.id.videoView);
            // Title, date, name, thumbnail and counts are looked up inside videoView, so the
            // layout must nest them in the CustomVideoView. The rest come from the row root.
            title = videoView.findViewById(R.id.tvTitle);
            createTime = videoView.findViewById(R.id.tvCreateTime);
            author = videoView.findViewById(R.id.tvName);
            thumb = videoView.findViewById(R.id.ivThumb);
            likeNum = videoView.findViewById(R.id.tvLikeNum);
            shareNum = videoView.findViewById(R.id.tvSahreNum);
            container = view.findViewById(R.id.container);
            avatar = view.findViewById(R.id.ivHead);
            follow = view.findViewById(R.id.ivFollow);
            shareLayout = view.findViewById(R.id.layShare);
            game = view.findViewById(R.id.ivGame);
            like = view.findViewById(R.id.ivLike);
            // The holder is stored as the row's tag, so code holding only the item view can reach
            // it.
            view.setTag(this);
        }

    }

    /**
     * Read at click time, so a listener set later also serves rows that are already bound.
     */
    OnVideoActionListener listener;

    /**
     * Action codes 0 to 4 are passed as the first argument of onAction, alongside the row
     * position.
     */
    public interface OnVideoActionListener {
        int ACTION_AVATAR = 0;
        int ACTION_LIKE = 1;
        int ACTION_GAME = 2;
        int ACTION_COMMENT = 3;
        int ACTION_SHARE = 4;

        void onAction(int action, int position);
    }

    public void setOnActionListener(OnVideoActionListener listener) {
        this.listener = listener;
    }

}
