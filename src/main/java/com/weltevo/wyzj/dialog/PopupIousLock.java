/*
 * A full-width popup that shows the frozen-credit notice. It can be closed by the back key, the
 * close icon or the OK button, and none of these reports anything back to the caller. It is made
 * focusable so the content view can receive key events. backgroundAlpha changes the host
 * activity's window in the same way as the bubble popup, setting the alpha and switching
 * FLAG_DIM_BEHIND unless the value is exactly 1.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltevo.wyzj.R;

/**
 *  冻结白条的弹窗
 */
public class PopupIousLock extends PopupWindow {
	private Activity mActivity;

	public PopupIousLock(Activity activity) {
		super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.mActivity = activity;
		initPopupWindow();
	}
	private void initPopupWindow() {
		View v = LayoutInflater.from(mActivity).inflate(R.layout.dialog_ious_lock, null);
		this.setContentView(v);
		this.setFocusable(true); // 设置PopupWindow可获得焦点
		this.setTouchable(true); // 设置PopupWindow可触摸
		
		// Returning false lets every touch continue through normal popup handling, including
		// outside-touch dismissal.
		this.setTouchInterceptor((v1, event) -> {
			return false;
		});
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		// The content view must be focusable in touch mode for its key listener to receive the
		// back key while the popup has focus.
		v.setFocusableInTouchMode(true);
		v.setOnKeyListener((v15, keyCode, event) -> {
			// Only the back key closes the popup. Returning false leaves the key event unconsumed.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				dismiss();
			}
			return false;
		});
		TextView tv_ok = v.findViewById(R.id.tv_ok);
		ImageView iv_close = v.findViewById(R.id.iv_close);

		iv_close.setOnClickListener(v12 -> {
			dismiss();
		});

		// OK behaves the same as the close icon and just dismisses.
		tv_ok.setOnClickListener(v13 -> {
			dismiss();
		});



	}

	/**
	 *
	 * @param bgAlpha  1表示不透明
	 */
	public void backgroundAlpha(float bgAlpha)
	{
		final Window window = mActivity.getWindow();
		final android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.alpha = bgAlpha;
		// Flag and attribute changes run on the UI thread, so callers on other threads do not
		// touch the window directly.
		mActivity.runOnUiThread(() -> {
			if (bgAlpha == 1)
			{
				window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			} else
			{
				window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			}
			window.setAttributes(layoutParams);
		});
	}
}
