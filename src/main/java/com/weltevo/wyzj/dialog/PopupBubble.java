/*
 * A popup sized to its content that shows the bubble layout. It closes when the content is
 * touched, or on an outside touch once a background drawable is set. backgroundAlpha separately
 * changes the host activity's window alpha and dim flag; it does not affect the popup itself.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.weltevo.wyzj.R;

/**
 * @describe: 气泡弹窗
 */
public class PopupBubble extends PopupWindow {

    private Activity activity;

    public PopupBubble(Activity activity) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        initPopupWindow();
    }

    private void initPopupWindow() {
        View v = LayoutInflater.from(activity).inflate(R.layout.popup_bubble, null);
        setContentView(v);
        setBackgroundDrawable(new BitmapDrawable()); // 设置背景，点击外部才能关闭弹窗
        setOutsideTouchable(true); // 设置popupwindow外部可点击

        // Any touch on the bubble closes it. The isShowing guard skips dismiss when the popup is
        // already gone.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShowing()) {
                    dismiss();
                }
                // Returning false leaves the event unconsumed, so the content view can still
                // handle it normally.
                return false;
            }
        });
    }

    /**
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha is written into the attributes object at once, but the window only sees it
        // when setAttributes runs on the UI thread.
        final Window window = activity.getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = bgAlpha;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only exactly 1 clears FLAG_DIM_BEHIND; any other value, e.g. 0.5, turns dimming
                // on along with the new alpha.
                if (bgAlpha == 1) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                window.setAttributes(layoutParams);
            }
        });
    }

}
