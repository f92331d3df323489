/*
 * A video player built on the library's standard player that replaces the stock start button with
 * its own start_new image and adds a drag-down-to-dismiss gesture on the video surface. On finger
 * down, onTouch records the raw position and starts a VelocityTracker. Once the finger moves more
 * than DRAG_GAP_PX downward, moveView shifts, shrinks and fades currentShowView. On release, a
 * fast or long drag calls IAnimClose.onPictureRelease; otherwise resetReviewState animates the
 * view back to where the drag began. mDownX, mDownY and currentStatus are shared by these steps,
 * and touches are ignored while a reset animation runs.
 */
package com.weltevo.wyzj.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.interfaces.OnVideoAutoCompleteListener;
import com.weltevo.wyzj.util.PreferenceUtils;
import com.nineoldandroids.view.ViewHelper;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import me.nereo.multi_image_selector.util.ToolUtil;

public class JCPlayerFull extends JCVideoPlayerStandard {
    public static final String TAG = "DragViewPager";
    public static final int BACK_DURATION = 300;

    /**
     * Drag phases: STATUS_MOVING is set by moveView; STATUS_RESETTING blocks onTouch until the
     * spring-back animation's last frame restores STATUS_NORMAL.
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_MOVING = 1;
    public static final int STATUS_RESETTING = 2;

    /**
     * Downward distance in pixels a finger must travel before dragging begins; smaller moves still
     * go to the parent's touch handling.
     */
    public static final int DRAG_GAP_PX = 50;
    /**
     * Lower bound on the dragged view's scale, so a long drag never shrinks it below 30%.
     */
    public static final float MIN_SCALE_SIZE = 0.3f;
    private int currentStatus = STATUS_NORMAL;
    public OnVideoAutoCompleteListener listener;
    boolean is_post_detail;
    /**
     * Raw screen coordinates of the last finger down, the origin for all drag offsets; reset to 0
     * when a spring-back finishes.
     */
    private double mDownX, mDownY;

    private IAnimClose iAnimClose;
    private float screenHeight;

    public JCPlayerFull(Context context) {
        super(context);
    }

    public JCPlayerFull(Context context, AttributeSet attrs) {
        super(context, attrs);
        //得到当前播放器是动态详情还是视频详情
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.JCVideoPlayer);
        // Reads the first attribute of the JCVideoPlayer styleable and copies it into shared
        // preferences, so the most recently inflated player's flag is the one stored.
        is_post_detail = ta.getBoolean(0, false);
        ta.recycle();
        PreferenceUtils.putBoolean("bili_is_post_detail", is_post_detail);
    }

    public void setIAnimClose(IAnimClose iAnimClose) {
        this.iAnimClose = iAnimClose;
    }

    /**
     * Sets the view that dragging moves and scales, and makes this player its click listener; with
     * null, moveView does nothing.
     */
    public void setCurrentShowView(View currentShowView) {
        this.currentShowView = currentShowView;
        if (null != this.currentShowView) this.currentShowView.setOnClickListener(this);
    }

    @Override
    public void onAutoCompletion() {
        Log.i("tag", "播放完毕");
        super.onAutoCompletion();
        if (listener != null) listener.onAutoCompltete();
        // Hides the bottom bar only after the parent's completion handling and the listener have
        // run.
        bottomContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean setUp(String url, int screen, Object... objects) {
        // objects[0] supplies the title text, so a call with no extra arguments is refused before
        // the parent sees it.
        if (objects.length == 0) return false;
        if (super.setUp(url, screen, objects)) {
            titleTextView.setText(objects[0].toString());
            // The screen value picks the fullscreen icon and back-button visibility; value 3 hides
            // every control except the tiny back image.
            if (currentScreen == 2) {
                fullscreenButton.setImageResource(R.drawable.ic_jc_landscape);
                backButton.setVisibility(View.VISIBLE);
                tinyBackImageView.setVisibility(View.INVISIBLE);
            } else if (currentScreen == 0 || currentScreen == 1) {
                fullscreenButton.setImageResource(R.drawable.ic_jc_potrait);
                backButton.setVisibility(View.GONE);
                tinyBackImageView.setVisibility(View.INVISIBLE);

            } else if (currentScreen == 3) {
                tinyBackImageView.setVisibility(View.VISIBLE);
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * 截取当前视频帧作为暂停时的封面
     */
    public void obtainCache1(){
        // Grabs the texture at the video's own pixel size, not the view's, and keeps the old cover
        // when no bitmap comes back.
        Point videoSize = JCMediaManager.instance().getVideoSize();
        if (videoSize != null)
        {
            Bitmap bitmap = JCMediaManager.textureView.getBitmap(videoSize.x, videoSize.y);
            if(bitmap!=null) pauseSwitchCoverBitmap =bitmap;
        }
    }

    /**
     * Set true when the user pauses through start_new; nothing in this class sets it back to false
     * except the setter.
     */
    private boolean isClickPause;

    public boolean isClickPause() {
        return isClickPause;
    }

    public void setClickPause(boolean clickPause) {
        isClickPause = clickPause;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        currentShowView = this;
        // Full window height in pixels, used as the scale for drag thresholds and fading.
        screenHeight = ToolUtil.getWindowHeight(context);

        start_new = findViewById(R.id.start_new);

        start_new.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                    return;
                }
                //没播放 或者 播放出错情况下处理
                if (currentState == 0 || currentState == 7) {

                    // Local files, Wi-Fi, or an earlier confirmation in the Wi-Fi dialog let
                    // playback start; otherwise the dialog is shown and its confirm button starts
                    // playback.
                    if (!url.startsWith("file") && !JCUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                        showWifiDialog();
                        return;
                    }
                    prepareVideo();
                    // Reports a different event when starting again after an error (state 7) than
                    // on a first start.
                    onEvent(currentState == 7 ? 1 : 0);
                } else if (currentState == 2) {
                    // The frame is captured before the player pauses so the paused cover matches
                    // the picture on screen, then the UI is moved to state 5.
                    isClickPause = true;
                    obtainCache1();
                    onEvent(3);
                    JCMediaManager.instance().mediaPlayer.pause();
                    setUiWitStateAndScreen(5);
                    if(listener!=null)listener.onClickPause(true);
                } else if (currentState == 5) {
                    onEvent(4);
                    JCMediaManager.instance().mediaPlayer.start();
                    setUiWitStateAndScreen(2);
                    if(listener!=null)listener.onClickPause(false);
                } else if (currentState == 6) {
                    onEvent(2);
                    prepareVideo();
                }
            }
        });
    }

    @Override
    public void setAllControlsVisible(int topCon, int bottomCon, int start, int loading, int thumb, int cover, int progress1) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        // The stock start button is always hidden whatever is passed; the start argument controls
        // start_new instead.
        startButton.setVisibility(View.GONE);
        start_new.setVisibility(start);
        loadingProgressBar.setVisibility(loading);
        // Any value other than VISIBLE collapses the thumbnail to GONE rather than leaving it as a
        // blank space.
        if (thumb == View.VISIBLE) {
            thumbImageView.setVisibility(thumb);
        } else {
            thumbImageView.setVisibility(View.GONE);
        }
        coverImageView.setVisibility(cover);
        bottomProgressBar.setVisibility(progress1);
    }

    @Override
    public void updateStartImage() {
        // Keeps the stock button and start_new in step: pause icon in state 2, error or play icon
        // in state 7, play icon otherwise.
        if (currentState == 2) {
            startButton.setImageResource(R.drawable.jc_click_pause_selector);
            start_new.setImageResource(R.drawable.ic_pause_new);
        } else if (currentState == 7) {
            startButton.setImageResource(R.drawable.jc_click_error_selector);
            start_new.setImageResource(R.drawable.ic_play);
        } else {
            startButton.setImageResource(R.drawable.jc_click_play_selector);
            start_new.setImageResource(R.drawable.ic_play);
        }
    }

    private ImageView start_new;

    /**
     * Same start logic as start_new's click handler but without pause or resume; in states 2 and 5
     * it does nothing.
     */
    public void replay() {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            return;
        }
        //没播放 或者 播放出错情况下处理
        if (currentState == 0 || currentState == 7) {
            if (!url.startsWith("file") && !JCUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                showWifiDialog();
                return;
            }
            prepareVideo();
            onEvent(currentState == 7 ? 1 : 0);
        }
        else if (currentState == 6) {
            onEvent(2);
            prepareVideo();
        }


    }

    public void hideLeftButton() {
        tinyBackImageView.setVisibility(GONE);
        backButton.setVisibility(GONE);
    }

    @Override
    public void showWifiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(R.string.tips_not_wifi));
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses only while the hosting Activity is still alive; playback starts and
                // the shown flag is set either way.
                if (getContext() instanceof Activity) {

                    if (!((Activity) getContext()).isFinishing() && !(((Activity) getContext()).isDestroyed())) {
                        dialog.dismiss();
                    }
                }
                startPlayLogic();
                WIFI_TIP_DIALOG_SHOWED = true;
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getContext() instanceof Activity) {
                    if (!((Activity) getContext()).isFinishing() && !(((Activity) getContext()).isDestroyed())) {
                        dialog.dismiss();
                    }
                }
            }
        });
        // With a non-Activity context or a finishing Activity, no dialog appears and playback does
        // not start.
        if (getContext() instanceof Activity) {
            if (!((Activity) getContext()).isFinishing() && !(((Activity) getContext()).isDestroyed())) {
                builder.create().show();
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.jc_layout_post_detail;
    }

    public void setListener(OnVideoAutoCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches that arrive while the spring-back animation runs are refused, so a new drag
        // cannot begin mid-reset.
        if (currentStatus == STATUS_RESETTING) {
            return false;
        }

        int id = v.getId();
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    addIntoVelocity(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //手指抬起操作
                        startDismissControlViewTimer();
                        if (mChangePosition) {
                            int duration = getDuration();
                            // Seek position as a percentage, with a zero duration treated as 1 to
                            // avoid dividing by zero; e.g. 30000 of 120000 gives 25.
                            int progress1 = mSeekTimePosition * 100 / (duration == 0 ? 1 : duration);
                            bottomProgressBar.setProgress(progress1);
                        }
                        if (!mChangePosition && !mChangeVolume) {
                            onEvent(102);
                            onClickUiToggle();
                        }
                    }
                    //表示手指抬起或者事件被取消
                    if (currentStatus != STATUS_MOVING) {
                        return super.onTouchEvent(event);
                    }

                    float mUpX = event.getRawX();
                    float mUpY = event.getRawY();
                    // Velocity in pixels per second; computing it also releases the tracker, so
                    // the next ACTION_DOWN starts a new one.
                    float yYelocity = computeYVelocity();
                    //向下速度达到1200，或Y轴移动超过屏幕高度的四分之一时，关闭页面
                    if (yYelocity >= 1200.0f || Math.abs(mUpY - mDownY) > screenHeight / 4) {
                        if (null != iAnimClose) {
                            iAnimClose.onPictureRelease();
                        }
                    } else {
                        //手指回弹
                        resetReviewState(mUpX, mUpY);
                    }
                    return super.onTouch(v, event);
                case MotionEvent.ACTION_MOVE:
                    addIntoVelocity(event);
                    int deltaY = (int) (event.getRawY() - mDownY);
                    // Dragging starts only on a downward move; once started, later moves follow
                    // the finger in any direction.
                    if (deltaY > DRAG_GAP_PX || currentStatus == STATUS_MOVING) {
                        moveView(event.getRawX(), event.getRawY());
                    } else {
                        return super.onTouchEvent(event);
                    }
                    return true;
                default:
                    return super.onTouch(v, event);
            }
        } else if (id == R.id.progress) {
            switch (event.getAction()) {
                // Stops the controls from hiding while the seek bar is held, and restarts the hide
                // timer on release.
                case MotionEvent.ACTION_DOWN:
                    cancelDismissControlViewTimer();
                    break;
                case MotionEvent.ACTION_UP:
                    startDismissControlViewTimer();
                    break;
            }
        }
        return super.onTouch(v, event);
    }

    /**
     * 弹回操作
     */
    private void resetReviewState(final float mUpX, final float mUpY) {
        // Entered only from a release in STATUS_MOVING; the animation runs along the straight line
        // from the release point back to the down point.
        currentStatus = STATUS_RESETTING;
        if (mUpY != mDownY) {//Y轴弹回
            final ValueAnimator backAnimator = ValueAnimator.ofFloat(mUpY, (float) mDownY);
            backAnimator.setDuration(BACK_DURATION);
            backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    double calUpY = ((Float) animation.getAnimatedValue()).floatValue();
                    //根据斜率的变化推理出X轴的值
                    double calUpX = (calUpY - mDownY) / (mUpY - mDownY) * (mUpX - mDownX) + mDownX;
                    moveView((float) calUpX, calUpY);
                    // The last frame has an animated fraction of 1, which ends the reset.
                    if (animation.getAnimatedFraction() >= 1f) {
                        mDownX = mDownY = 0;
                        currentStatus = STATUS_NORMAL;
                    }
                }
            });
            backAnimator.start();
        } else if (mUpX != mDownX) {//X轴弹回，Y轴与 mDownY 值相等
            final ValueAnimator backAnimator = ValueAnimator.ofFloat(mUpX, (float) mDownX);
            backAnimator.setDuration(BACK_DURATION);
            backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    double calUpX = ((Float) animation.getAnimatedValue()).floatValue();
                    //根据斜率的变化推理出Y轴的值
                    double factorY = (calUpX - mDownX) / (mUpX - mDownX) * (mUpY - mDownY);
                    double calUpY = factorY + mDownY;
                    moveView(calUpX, calUpY);
                    if (animation.getAnimatedFraction() >= 1f) {
                        mDownX = mDownY = 0;
                        currentStatus = STATUS_NORMAL;
                    }
                }
            });
            backAnimator.start();
        } else {//都未移动 mDownX = mUpX = mDownY = mUpY
            currentStatus = STATUS_NORMAL;
            if (null != iAnimClose) {
                iAnimClose.onPictureClick();
            }
        }
    }

    private View currentShowView;

    private void moveView(double rawX, double rawY) {
        if (null == currentShowView) {
            return;
        }
        // Set on every move, so once the threshold is passed later small moves keep dragging.
        currentStatus = STATUS_MOVING;
        double deltaX = rawX - mDownX;
        double deltaY = rawY - mDownY;

        float scale = 1.0f;
        double factorAlpah = 1.0f;

        // Only a downward offset shrinks and fades; above the start point the view keeps full size
        // and an opaque black background. Example: screen 1920, dy 480 gives fade factor 0.5 and
        // scale 0.75.
        if (deltaY > 0) {//向下滑
            factorAlpah = 1 - Math.abs(deltaY) / (screenHeight / 2.0);
            scale = (float) (1 - Math.abs(deltaY) / screenHeight);
        }
        ViewHelper.setTranslationX(currentShowView, (float) deltaX);
        ViewHelper.setTranslationY(currentShowView, (float) deltaY);

        scaleView(scale);
        setBackgroundColor(getBlackAlpha(factorAlpah));
    }

    private void scaleView(float scale) {
        // Example: dy 1500 on a 1920 screen gives 0.22, raised here to 0.3.
        scale = Math.max(scale, MIN_SCALE_SIZE);//不能低于最小缩放范围
        scale = Math.min(scale, 1.0f);//不能大于1
        ViewHelper.setScaleX(currentShowView, scale);
        ViewHelper.setScaleY(currentShowView, scale);
    }

    /**
     * Clamps the factor to 0..1 before scaling to 0..255, so a drag past half the screen gives a
     * transparent background; 0.5 gives alpha 127.
     */
    private int getBlackAlpha(double factorAlpah) {
        factorAlpah = Math.min(1, factorAlpah);
        factorAlpah = Math.max(0, factorAlpah);
        int alpha = (int) (255 * factorAlpah);
        return Color.argb(alpha, 0, 0, 0);
    }

    //拖动事件
    private VelocityTracker mVelocityTracker;

    /**
     * Creates the tracker lazily, so the first event recorded after a release starts a new
     * tracker.
     */
    private void addIntoVelocity(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private float computeYVelocity() {
        float yVelocity = 0;
        if (null != mVelocityTracker) {
            // 1000 代表的是如果在1000ms内运动了1个像素，那么速度就是1
            mVelocityTracker.computeCurrentVelocity(1000);
            yVelocity = mVelocityTracker.getYVelocity();
            releaseVelocity();
        }
        return yVelocity;
    }

    /**
     * Recycles the tracker back to the platform pool and clears the field so addIntoVelocity makes
     * a new one.
     */
    private void releaseVelocity() {
        if (null != mVelocityTracker) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Callbacks for the drag gesture: onPictureRelease after a drag past the thresholds,
     * onPictureClick after a release with no displacement.
     */
    public interface IAnimClose {
        void onPictureClick();

        void onPictureRelease();
    }

}
