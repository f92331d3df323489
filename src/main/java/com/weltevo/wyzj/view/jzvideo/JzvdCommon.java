/*
 * Adds three things to a JzvdStd player. A listener hears when playback ends and when the start
 * button pauses or resumes it. replay() restarts from the idle, finished or error states. A
 * vertical drag on the texture container moves the player. onTouch measures each move from the
 * down point: after a 50px pull the whole view follows the finger, and on release it either hands
 * off to IAnimClose or springs back. Touches it does not consume still reach JzvdStd.
 */
package com.weltevo.wyzj.view.jzvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.weltevo.wyzj.interfaces.OnVideoAutoCompleteListener;

import cn.jzvd.JzvdStd;

/**
 * Jiaozi player with a completion/pause listener, a replay() and drag-down-to-close: dragging the
 * picture down past a quarter of its height reports onPictureRelease, a plain tap onPictureClick.
 */
public class JzvdCommon extends JzvdStd {
    /**
     * Downward pixels the finger must travel before a drag begins; smaller moves are left to the
     * base player.
     */
    private static final int DRAG_GAP_PX = 50;
    private OnVideoAutoCompleteListener listener;
    private IAnimClose iAnimClose;
    private boolean isClickPause;
    private boolean mMoving;
    private float mDownY;

    public JzvdCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAutoCompleteListener(OnVideoAutoCompleteListener listener) {
        this.listener = listener;
    }

    public void setIAnimClose(IAnimClose iAnimClose) {
        this.iAnimClose = iAnimClose;
    }

    public boolean isClickPause() {
        return isClickPause;
    }

    public void setClickPause(boolean clickPause) {
        isClickPause = clickPause;
    }

    /** Starts the video again when it has not started, has ended or has failed. */
    public void replay() {
        if (state == STATE_NORMAL || state == STATE_AUTO_COMPLETE || state == STATE_ERROR) startVideo();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (listener != null) listener.onAutoCompltete();
    }

    @Override
    public void onClick(View v) {
        // The state is read before super.onClick changes it, so the flag reflects the state at the
        // moment of the tap.
        if (v == startButton && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            // A tap while playing is the user's own pause; a tap while paused resumes.
            isClickPause = state == STATE_PLAYING;
            if (listener != null) listener.onClickPause(isClickPause);
        }
        super.onClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v != textureViewContainer) return super.onTouch(v, event);
        // Computed before the switch; on ACTION_DOWN it uses the previous down point, but that
        // case never reads it.
        float deltaY = event.getRawY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getRawY();
                mMoving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once mMoving is set the drag continues even if the finger comes back up, and the
                // clamp at 0 keeps the view from rising above its start.
                if (deltaY > DRAG_GAP_PX || mMoving) {
                    mMoving = true;
                    setTranslationY(Math.max(0, deltaY));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mMoving) {
                    mMoving = false;
                    // E.g. a 400px-tall view closes once released more than 100px below the down
                    // point; otherwise it animates back in 300 ms.
                    if (deltaY > getHeight() / 4f && iAnimClose != null) {
                        iAnimClose.onPictureRelease();
                    } else {
                        animate().translationY(0).setDuration(300).start();
                    }
                    return true;
                }
                // A release within touch slop of the down point counts as a tap; a cancelled
                // gesture never does.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(deltaY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && iAnimClose != null) iAnimClose.onPictureClick();
                break;
        }
        return super.onTouch(v, event);
    }

    public interface IAnimClose {
        void onPictureClick();

        void onPictureRelease();
    }
}
