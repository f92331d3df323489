/*
 * Shows a full-width popup with a single caption, such as a delete action, that reports a click
 * through a callback. It can also dim the host activity's window. The constructor sets up focus,
 * back-key dismissal and the caption click. Clicking closes the popup first and then calls the
 * delete listener if one is set. backgroundAlpha is called by the host on its own to dim or
 * restore the window behind the popup.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltevo.wyzj.R;

public class PopupWindowDelete extends PopupWindow {

    private Activity mActivity;
    private String text;

    /**
     * Optional; a null listener means clicking the caption only closes the popup.
     */
    public OnDelStoreListener onDelStoreListener;

    public PopupWindowDelete(Activity mActivity, String text) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mActivity = mActivity;
        this.text = text;
        this.initPopupWindow();
    }

    private void initPopupWindow() {
        View popview = LayoutInflater.from(mActivity).inflate(R.layout.popview_delete_store, null);
        this.setContentView(popview);
        this.setFocusable(true);
        this.setTouchable(true);
        // The interceptor returns false, so every touch goes on to normal popup handling rather
        // than being consumed here.
        this.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // A non-null background together with outside touchability lets a touch outside the popup
        // close it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // The content view must be focusable in touch mode to receive key events. Otherwise the
        // back-key listener below would not fire.
        popview.setFocusableInTouchMode(true);
        popview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    PopupWindowDelete.this.dismiss();
                // Returning false leaves the key event unconsumed after the back key has closed
                // the popup.
                return false;
            }
        });

        TextView tv_delete_store = popview.findViewById(R.id.tv_delete_store);
        tv_delete_store.setText(text);
        tv_delete_store.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PopupWindowDelete.this.dismiss();
                if (onDelStoreListener != null) {
                    onDelStoreListener.delete();
                }
            }
        });

    }

    public interface OnDelStoreListener {
        void delete();
    }

    public void setOnDelStoreListener(OnDelStoreListener listener) {
        this.onDelStoreListener = listener;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(final float bgAlpha) {
        final Window window = mActivity.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        // Changed here on the calling thread, but applied only inside the UI-thread runnable
        // below.
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The float is compared exactly, so only 1.0 clears the dim flag; any other value,
                // such as 0.7, adds it.
                if (bgAlpha == 1) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                window.setAttributes(lp);
            }
        });
    }
}
