/*
 * Plays one video from the "video_url" intent extra in a JzvdCommon player, with an optional
 * thumbnail from "image_url". onCreate reads the extras, then wires the views, then sets up the
 * player; it must run in that order because initData uses both the URL and the player view.
 * Playback starts by clicking the start button 100 ms after setup. onPause pauses a playing video
 * and clears the click-pause flag, and onResume restarts the video only when that flag is clear
 * and the player is paused. Landscape orientation is treated as full screen: the close button is
 * hidden and Back leaves full screen.
 */
package com.weltevo.wyzj.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.interfaces.OnVideoAutoCompleteListener;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.view.jzvideo.JzvdCommon;
import com.gyf.barlibrary.ImmersionBar;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * 视频比例播放-通用
 */
public class ActivityVideoBiLi extends BaseActivity {
    private JzvdCommon player_list_video;
    private ImageView iv_replay_icon, close;
    private String video_url, image_url;
    /**
     * Set only in onConfigurationChanged, so it stays false until the first configuration change.
     */
    private boolean isFullScreen;//是否为全屏状态

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_bibi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        // The extras must be read before initData, which passes video_url and image_url to the
        // player.
        initIntent();
        initView();
        initData();
    }

    @Override
    protected ImmersionBar initStateBar() {
        // Keeps the base activity's immersion bar but sets a black navigation bar.
        return mImmersionBar.navigationBarColor(R.color.black);
    }

    private void initIntent() {
        Intent intent = getIntent();
        video_url = intent.getStringExtra("video_url");
        image_url = intent.getStringExtra("image_url");
    }

    private void initView() {
        player_list_video = (JzvdCommon) findViewById(R.id.player_list_video);
        iv_replay_icon = (ImageView) findViewById(R.id.iv_replay_icon);
        // Hides the replay icon again before restarting, so it shows only between completion and
        // the next replay.
        iv_replay_icon.setOnClickListener(view -> {
            iv_replay_icon.setVisibility(View.GONE);
            player_list_video.replay();
        });
        player_list_video.setOnAutoCompleteListener(new OnVideoAutoCompleteListener() {
            @Override
            public void onAutoCompltete() {
                // Completion shows the replay icon; the pause callback below is left empty.
                iv_replay_icon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickPause(boolean pause) {

            }

        });

        close = (ImageView) findViewById(R.id.grid_left_img);
        close.setOnClickListener(view -> finish());

        player_list_video.setIAnimClose(new JzvdCommon.IAnimClose() {
            @Override
            public void onPictureRelease() {
                // This callback closes the activity the same way the close button does.
                finish();
            }

            @Override
            public void onPictureClick() {

            }
        });

    }

    @Override
    public String getTitleCenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        JzvdCommon.goOnPlayOnResume();//视频跳转处理
        // Example: the video is playing (state 4) when the activity is paused, so onPause pauses
        // it and sets clickPause to false. On return the state is 5 and clickPause is false, so
        // the start button is clicked and playback continues. When clickPause is true, the video
        // stays paused.
        if (!player_list_video.isClickPause() && player_list_video.state == 5) //视频处于暂停状态
            player_list_video.startButton.performClick();//开始播放视频
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 4: 正在播放
        if (player_list_video.state == 4) {
            JzvdCommon.goOnPlayOnPause();
            // Clearing the flag marks this pause as coming from the lifecycle, which lets onResume
            // restart the video.
            player_list_video.setClickPause(false);
        }
    }

    private void initData() {
        player_list_video.setUp(video_url, "", 0);
        // No thumbnail is loaded when image_url is null or empty.
        if (!NullUtil.isStringEmpty(image_url))
            Glide.with(this).load(image_url).into(player_list_video.thumbImageView);

        // A static field, so this landscape sensor orientation applies to every JzvdCommon player,
        // not just this one.
        JzvdCommon.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

        // The Handler is created on the thread that runs onCreate, so the start-button click runs
        // there 100 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                player_list_video.startButton.performClick();//点击播放按钮
            }
        }, 100);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd player, then detaches the completion listener so it no longer refers
        // to this activity's replay icon.
        Jzvd.releaseAllVideos();
        if (player_list_video != null) {
            player_list_video.setOnAutoCompleteListener(null);
        }
    }


    @Override
    public  boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In full screen, Back clicks the player's fullscreen button and consumes the event;
            // in any other state the default Back handling applies.
            if (isFullScreen) {//全屏状态
                player_list_video.fullscreenButton.performClick();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = getResources().getConfiguration().orientation;
        // 2 is Configuration.ORIENTATION_LANDSCAPE; landscape counts as full screen and hides the
        // close button, and any other orientation shows it again.
        if (orientation == 2) {
            isFullScreen = true;
            close.setVisibility(View.GONE);
        } else {
            isFullScreen = false;
            close.setVisibility(View.VISIBLE);
        }

    }


}
