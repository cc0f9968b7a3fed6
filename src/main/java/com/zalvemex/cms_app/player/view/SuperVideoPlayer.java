/*
 * Full-screen video view that builds its children in code: a VideoView filling the layout and a
 * translucent bottom bar with play/pause and close buttons. loadMultipleVideo picks one URL by
 * video and format index and starts it. Clicks, preparation and completion each refresh the button
 * label and call showController, which shows the bar and, while playing with auto-hide on,
 * schedules a hide after 3000 ms. An optional callback takes over closing and hears about
 * completion.
 */
package com.zalvemex.cms_app.player.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.zalvemex.cms_app.player.model.Video;

import java.util.ArrayList;

/**
 * 类名：SuperVideoPlayer 描述：全屏视频播放器，带播放/暂停和关闭按钮
 */
public class SuperVideoPlayer extends RelativeLayout {
    private VideoView mVideoView;
    private LinearLayout mController;
    private Button mBtnPlay;
    private VideoPlayCallbackImpl mVideoPlayCallback;
    private boolean mAutoHide = true;
    /**
     * Posted by showController and removed before each new post and in close, so at most one hide
     * is pending at a time.
     */
    private final Runnable mHideRunnable = () -> mController.setVisibility(GONE);

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mVideoView, lp);
        mController = new LinearLayout(context);
        mController.setGravity(Gravity.CENTER_VERTICAL);
        // 0x80000000 is black at half alpha, so the video shows through the bar.
        mController.setBackgroundColor(0x80000000);
        mBtnPlay = new Button(context);
        mBtnPlay.setText("播放");
        mBtnPlay.setOnClickListener(v -> {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            } else {
                mVideoView.start();
            }
            updatePlayButton();
            showController();
        });
        Button btnClose = new Button(context);
        btnClose.setText("关闭");
        // With a callback set, closing is left to it and close() is not called here; without one,
        // the player stops itself.
        btnClose.setOnClickListener(v -> {
            if (mVideoPlayCallback != null) {
                mVideoPlayCallback.onCloseVideo();
            } else {
                close();
            }
        });
        mController.addView(mBtnPlay);
        mController.addView(btnClose);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mController, lp);
        // On completion the video is no longer playing, so showController leaves the bar up
        // without scheduling a hide.
        mVideoView.setOnCompletionListener(mp -> {
            updatePlayButton();
            showController();
            if (mVideoPlayCallback != null) {
                mVideoPlayCallback.onPlayFinish();
            }
        });
        //准备好后才真正开始播放，此时再刷新按钮并自动隐藏控制栏
        mVideoView.setOnPreparedListener(mp -> post(() -> {
            updatePlayButton();
            showController();
        }));
        setOnClickListener(v -> showController());
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl videoPlayCallback) {
        mVideoPlayCallback = videoPlayCallback;
    }

    /** 是否在播放时自动隐藏控制栏 */
    public void setAutoHideController(boolean autoHide) {
        // Calling showController at once applies the new setting: turning auto-hide off cancels a
        // pending hide, and turning it on schedules one if the video is playing.
        mAutoHide = autoHide;
        showController();
    }

    /**
     * 加载并播放视频
     * @param allVideo 视频列表
     * @param selectVideo 播放第几个视频
     * @param selectFormat 播放第几种清晰度
     * @param seekTime 开始播放的位置（毫秒）
     */
    public void loadMultipleVideo(ArrayList<Video> allVideo, int selectVideo, int selectFormat, int seekTime) {
        // Both indexes must be in range for their lists, or ArrayList.get throws. For example,
        // selectVideo 0 and selectFormat 1 play the second format of the first video.
        String url = allVideo.get(selectVideo).getVideoUrl().get(selectFormat).getFormatUrl();
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.seekTo(seekTime);
        mVideoView.start();
        // Before preparation isPlaying is false, so the button can show the play label and no hide
        // is scheduled until the prepared listener runs.
        updatePlayButton();
        showController();
    }

    /** 停止播放并释放播放器 */
    public void close() {
        // Cancels the pending hide so it cannot fire after playback stops, and leaves the bar as
        // it is.
        removeCallbacks(mHideRunnable);
        mVideoView.stopPlayback();
        updatePlayButton();
    }

    private void updatePlayButton() {
        mBtnPlay.setText(mVideoView.isPlaying() ? "暂停" : "播放");
    }

    private void showController() {
        mController.setVisibility(VISIBLE);
        removeCallbacks(mHideRunnable);
        if (mAutoHide && mVideoView.isPlaying()) {
            postDelayed(mHideRunnable, 3000);
        }
    }

    public interface VideoPlayCallbackImpl {
        /** 关闭播放器 */
        void onCloseVideo();

        /** 切换横屏或窗口模式 */
        void onSwitchPageType();

        /** 播放完成 */
        void onPlayFinish();
    }
}
