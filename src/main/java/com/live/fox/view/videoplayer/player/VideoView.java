/*
 * Plays one URL with android.media.MediaPlayer drawing into a TextureView child, and reports every
 * state change through setPlayState to the attached controller. start opens a new MediaPlayer
 * through openPlayer, which prepares asynchronously and begins playback in the prepared callback;
 * later start, pause and resume calls act only in the states their guards accept. The Surface is
 * made and dropped by the texture listener callbacks and handed to whatever MediaPlayer exists at
 * that moment, so the player may be opened before or after the surface appears. fitTexture resizes
 * the texture whenever the video size or the view size changes.
 */
package com.live.fox.view.videoplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.live.fox.utils.LogUtils;
import com.live.fox.view.videoplayer.controller.BaseVideoController;

import java.io.IOException;

/**
 * Video player view: android.media.MediaPlayer drawing into a TextureView, with an optional
 * controller laid over it. setUrl + start plays (after async preparing); pause/resume/release
 * follow the page's lifecycle. State changes go to the controller.
 */
public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * The order matters: every state from PREPARED up (PREPARED, PLAYING, PAUSED, COMPLETED) lets
     * seekTo, getDuration and getCurrentPosition reach the MediaPlayer, while ERROR, IDLE and
     * PREPARING return 0 or do nothing.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;

    /** Scale types: 0 fits the whole video inside the view; any other value fills it (crop). */
    public static final int SCALE_FIT = 0;

    private final TextureView textureView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private BaseVideoController controller;
    private String url;
    private boolean looping;
    private int scaleType = SCALE_FIT;
    private int playState = STATE_IDLE;
    private int videoWidth;
    private int videoHeight;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Opaque black shows as bars around the texture when fit scaling leaves part of the view
        // empty.
        setBackgroundColor(0xFF000000);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayer(this);
            // Pushes the current state at once, so a controller set in the middle of playback
            // shows the right state without waiting for the next change.
            controller.onPlayStateChanged(playState);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        // openPlayer applies the stored flag too, so calling this before or after start gives the
        // same result.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setScreenScaleType(int type) {
        this.scaleType = type;
        fitTexture();
    }

    /** Starts playing the url (preparing first if needed). */
    public void start() {
        // Reuses a prepared player: PAUSED continues, and COMPLETED plays again, since
        // MediaPlayer.start after completion restarts from the beginning.
        if (mediaPlayer != null && (playState == STATE_PREPARED || playState == STATE_PAUSED
                || playState == STATE_COMPLETED)) {
            mediaPlayer.start();
            setPlayState(STATE_PLAYING);
            return;
        }
        // Nothing to play, a prepare already pending or playback running; only IDLE and ERROR get
        // this far and open a new player.
        if (TextUtils.isEmpty(url) || playState == STATE_PREPARING || playState == STATE_PLAYING) {
            return;
        }
        openPlayer();
    }

    public void pause() {
        if (mediaPlayer != null && playState == STATE_PLAYING) {
            mediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mediaPlayer != null && playState == STATE_PAUSED) {
            mediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    /** Stops and frees the player; the controller forgets its private components. */
    public void release() {
        // The player is freed before IDLE is announced, so components react to IDLE
        // (VodControlView resets its bar) with no player left.
        freePlayer();
        setPlayState(STATE_IDLE);
        if (controller != null) {
            controller.removePrivateComponents();
        }
    }

    private void freePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Zero sizes make fitTexture skip until the next video reports its size through the
        // size-changed callback.
        videoWidth = 0;
        videoHeight = 0;
    }

    public void seekTo(int positionMs) {
        if (mediaPlayer != null && playState >= STATE_PREPARED) {
            mediaPlayer.seekTo(positionMs);
        }
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public int getPlayState() {
        return playState;
    }

    public int getDuration() {
        return mediaPlayer != null && playState >= STATE_PREPARED ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && playState >= STATE_PREPARED ? mediaPlayer.getCurrentPosition() : 0;
    }

    private void openPlayer() {
        // Drops any earlier player, such as one left in ERROR, so at most one MediaPlayer is held.
        freePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
        mediaPlayer.setLooping(looping);
        // Without a surface yet, onSurfaceTextureAvailable attaches it later.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        // The callback passes through PREPARED to PLAYING, so the controller is told of both.
        mediaPlayer.setOnPreparedListener(mp -> {
            setPlayState(STATE_PREPARED);
            mp.start();
            setPlayState(STATE_PLAYING);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // A looping player reports no completion and stays PLAYING.
            if (!looping) {
                setPlayState(STATE_COMPLETED);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            LogUtils.log("VideoView", "play error " + what + "/" + extra + " " + url);
            setPlayState(STATE_ERROR);
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            fitTexture();
        });
        try {
            mediaPlayer.setDataSource(url);
            // PREPARING is set before prepareAsync, so a second start during preparing returns
            // early instead of opening another player.
            setPlayState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            LogUtils.log("VideoView", "cannot open " + url + ": " + e.getMessage());
            setPlayState(STATE_ERROR);
        }
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }

    /** Sizes the texture to the video's aspect ratio: inside the view (fit) or over it (crop). */
    private void fitTexture() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0 || videoWidth == 0 || videoHeight == 0) {
            return;
        }
        // Example: view 1080x1920, video 1280x720 gives scaleW 0.84375 and scaleH about 2.667; fit
        // takes the smaller, 1080x608 centred with bars above and below, crop takes the larger,
        // 3413x1920 with its sides cut off by the view.
        float scaleW = w / (float) videoWidth;
        float scaleH = h / (float) videoHeight;
        float scale = scaleType == SCALE_FIT ? Math.min(scaleW, scaleH) : Math.max(scaleW, scaleH);
        LayoutParams lp = (LayoutParams) textureView.getLayoutParams();
        lp.width = Math.round(videoWidth * scale);
        lp.height = Math.round(videoHeight * scale);
        lp.gravity = Gravity.CENTER;
        textureView.setLayoutParams(lp);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the layout params change after the current layout pass, when getWidth and
        // getHeight hold the new size.
        post(this::fitTexture);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Kept so that a player opened later can be given this surface in openPlayer.
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
