/*
 * Builds the popup content in code: a padded white column with a title and close row over a
 * PasswordEditText. The field's completion callback dismisses the popup before calling the
 * OnPassCompletedListener, and partial input is ignored. Dismissing by any route sets the activity
 * window back to full alpha with no dim, so callers that dimmed it through backgroundAlpha get it
 * back. showAtLocation(parent, gravity) shows the popup and focuses the field so the keyboard
 * opens.
 */
package com.weltevo.wyzj.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltevo.wyzj.interfaces.OnPassCompletedListener;
import com.weltevo.wyzj.interfaces.SecurityEditCompleListener;

/**
 * Pay password popup: a title, a close button and a six-box PasswordEditText. The sixth digit
 * closes it and hands the password to the OnPassCompletedListener.
 */
public class PasswordWindow extends PopupWindow {
    private final Activity mActivity;
    private final PasswordEditText mPasswordEdit;
    private OnPassCompletedListener mListener;

    public PasswordWindow(Activity activity) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(pad, pad, pad, pad);
        LinearLayout bar = new LinearLayout(activity);
        TextView title = new TextView(activity);
        title.setText("请输入支付密码");
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#333333"));
        // Weight 1 lets the title take the free width and pushes the close text to the right end.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.parseColor("#666666"));
        close.setOnClickListener(v -> dismiss());
        bar.addView(close);
        content.addView(bar);
        mPasswordEdit = new PasswordEditText(activity, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        content.addView(mPasswordEdit, lp);
        mPasswordEdit.setSecurityEditCompleListener(new SecurityEditCompleListener() {
            @Override
            public void onNumCompleted(String num) {
                // Dismiss runs first, so the dim is cleared before the listener acts on the
                // password.
                dismiss();
                if (mListener != null) mListener.onPassCompleted(num);
            }

            @Override
            public void onPassWordInput(String activationCode) {
            }
        });
        setContentView(content);
        // Focusable lets the popup's field take keyboard input; with outside touch on and a
        // background set, a tap outside closes the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Keeps the keyboard shown and resizes so the popup stays above it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(() -> backgroundAlpha(1f));
    }

    public void showAtLocation(View parent, int gravity) {
        showAtLocation(parent, gravity, 0, 0);
        mPasswordEdit.getSecurityEdit().requestFocus();
    }

    public void setOnPassCompletedListener(OnPassCompletedListener listener) {
        mListener = listener;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        final Window window = mActivity.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        // lp.alpha is set at once, but it only takes effect when setAttributes runs on the UI
        // thread; exactly 1 clears the dim flag, and any other value sets it.
        mActivity.runOnUiThread(() -> {
            if (bgAlpha == 1) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            window.setAttributes(lp);
        });
    }
}
