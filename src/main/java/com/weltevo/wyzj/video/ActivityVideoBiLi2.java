/*
 * Plays one video from the "video_url" and "image_url" intent extras in a JCPlayerFull player from
 * the jiecao library. The window is set to full screen and kept awake, and no immersion bar is set
 * up. The flow matches the Jzvd-based activity: read the extras, wire the views, set up the player
 * and click start after 100 ms. Here, though, "playing" is state 2, and onPause pauses the shared
 * JCMediaManager player directly. It then sets the UI to state 5, which is exactly the state
 * onResume checks before it restarts playback.
 */
package com.weltevo.wyzj.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.interfaces.OnVideoAutoCompleteListener;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.view.JCPlayerFull;
import com.gyf.barlibrary.ImmersionBar;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * 16:9  jiacao
 */
public class ActivityVideoBiLi2 extends BaseActivity {
    private JCPlayerFull player_list_video;
    private ImageView iv_replay_icon, close;
    private String video_url, image_url;
    /**
     * Changed only by onConfigurationChanged; it decides whether Back leaves full screen or closes
     * the activity.
     */
    private boolean isFullScreen;//是否为全屏状态

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_bibi;
    }

    @Override
    public String getTitleCenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar, and FLAG_KEEP_SCREEN_ON keeps the display on while
        // this window is visible. Both are set before the views are wired.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initIntent();
        initView();
        initData();
    }

    @Override
    protected ImmersionBar initStateBar() {
        // Returns null instead of configuring an immersion bar as the other player activity does.
        return null;
    }

    private void initIntent() {
        Intent intent = getIntent();
        video_url = intent.getStringExtra("video_url");
        image_url = intent.getStringExtra("image_url");
    }

    private void initView() {
        player_list_video = (JCPlayerFull) findViewById(R.id.player_list_video);
        iv_replay_icon = (ImageView) findViewById(R.id.iv_replay_icon);

        iv_replay_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_replay_icon.setVisibility(View.GONE);
                // The icon is hidden first, so it becomes visible again only when the next
                // playback completes.
                player_list_video.replay();
            }
        });
        player_list_video.setListener(new OnVideoAutoCompleteListener() {
            @Override
            public void onAutoCompltete() {
                // Completion shows the replay icon; the pause callback does nothing.
                iv_replay_icon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickPause(boolean pause) {

            }

        });

        close = (ImageView) findViewById(R.id.grid_left_img);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        player_list_video.setIAnimClose(new JCPlayerFull.IAnimClose() {
            @Override
            public void onPictureRelease() {
                finish();
            }

            @Override
            public void onPictureClick() {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only after a lifecycle pause: onPause leaves the UI in state 5 with clickPause
        // false, and this check then clicks start. A pause made by the user leaves clickPause set,
        // so nothing happens.
        if (!player_list_video.isClickPause() && player_list_video.currentState == 5) //视频处于暂停状态
            player_list_video.startButton.performClick();//开始播放视频
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 2: 正在播放
        if (player_list_video.currentState == 2) {
            // This runs only while playing (state 2). The steps are: call obtainCache1 and
            // onEvent(3) on the player, pause the shared media player itself, then set the UI to
            // state 5 so onResume can recognise the pause. Last, clear clickPause to mark the
            // pause as coming from the lifecycle.
            player_list_video.obtainCache1();
            player_list_video.onEvent(3);
            JCMediaManager.instance().mediaPlayer.pause();
            player_list_video.setUiWitStateAndScreen(5);
            player_list_video.setClickPause(false);
        }
    }

    private void initData() {
        // setUp reports whether setup succeeded; the thumbnail is loaded only on success and when
        // image_url is not empty.
        boolean setUp = player_list_video.setUp(video_url, 1, "");
        if (setUp && !NullUtil.isStringEmpty(image_url))
            Glide.with(this).load(image_url).into(player_list_video.thumbImageView);

        // A static field, so the landscape sensor orientation is used by every JCVideoPlayer in
        // the process.
        JCVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;//设置全屏横屏方向

        // The start click is posted on the thread that ran onCreate and runs 100 ms after setup.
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
        // Releases every JCVideoPlayer, then removes the listener so completion no longer reaches
        // this activity's views.
        JCVideoPlayer.releaseAllVideos();
        if (player_list_video != null) {
            player_list_video.setListener(null);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullScreen) {//全屏状态
                // In full screen, Back goes through the library's static backPress and is
                // consumed; otherwise the default Back handling applies.
                JCVideoPlayer.backPress();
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
        // 2 is Configuration.ORIENTATION_LANDSCAPE; landscape sets full screen and hides the close
        // button.
        if (orientation == 2) {
            isFullScreen = true;
            close.setVisibility(View.GONE);
        } else {
            isFullScreen = false;
            close.setVisibility(View.VISIBLE);
        }

    }


}
