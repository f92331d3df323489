/*
 * Wraps a plain Dialog that shows a title, a tip, an optional text input and two buttons, and
 * reports confirm or cancel to listeners. The constructor inflates the view and decides which
 * parts are visible from the strings passed in. setOnClickListener then wires both buttons.
 * Confirm does not close the dialog itself: callers close it with dimiss. Cancel hides the
 * keyboard, closes the dialog and then notifies the listener. show and showOrientationDialog set
 * the window width after showing.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.util.KeyboardUtil;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * 举报弹出的对话框
 */
public class PopupWindowDialog {
    private Activity activity;
    private LayoutInflater inflater;
    private View view;
    private TextView tv_ok;
    private TextView tv_cancle;
    private Dialog dialog;
    private TextView tv_title;
    private TextView tv_tips;
    private EditText et_denounce_content;

    private ListenerSociax listener;
    private OnEditTextListener onEditTextListener;

    /**
     * title, tips, str_ok and str_cancle must be non-null because trim is called on each. Blank ok
     * and cancel texts keep the labels from the layout.
     */
    public PopupWindowDialog(Activity activity, String title, String tips, String str_ok, String str_cancle, String etHint) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        view = inflater.inflate(R.layout.popupdialog_with_edittext, null);
        dialog = new Dialog(activity, R.style.my_dialog);
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // The window resizes for the soft keyboard, and the keyboard stays hidden until the input
        // is focused.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.setCanceledOnTouchOutside(true);
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_cancle = (TextView) view.findViewById(R.id.tv_cancel);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_tips = (TextView) view.findViewById(R.id.tv_tips);
        et_denounce_content = (EditText) view.findViewById(R.id.et_denounce_content);
        // The text input appears only when a hint is given. Its visibility later decides whether
        // the confirm click passes it to onEditTextListener.
        if (!NullUtil.isStringEmpty(etHint)) {
            et_denounce_content.setVisibility(View.VISIBLE);
            et_denounce_content.setHint(etHint);
        } else {
            et_denounce_content.setVisibility(View.GONE);
        }
        if (title.trim().equals("")) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        if (tips.trim().equals("")) {
            tv_tips.setVisibility(View.GONE);
        } else {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(tips);
        }
        if (!str_ok.trim().equals("")) {
            tv_ok.setText(str_ok);
        }
        if (!str_cancle.trim().equals("")) {
            tv_cancle.setText(str_cancle);
        }
        setOnClickListener();
    }

    public void setListenerSociax(ListenerSociax listener) {
        this.listener = listener;
    }

    /**
     * onTaskSuccess comes from the confirm button and onTaskCancle from the cancel button. Only
     * cancel also closes the dialog.
     */
    public interface ListenerSociax {
        public void onTaskSuccess();

        public void onTaskCancle();
    }

    public void setOnEditTextListener(OnEditTextListener onEditTextListener) {
        this.onEditTextListener = onEditTextListener;
    }

    /**
     * Receives the input field itself, not its text, just before onTaskSuccess, so the caller can
     * read or check the entered content.
     */
    public interface OnEditTextListener {
        public void setEditText(EditText editText);
    }

    private void setOnClickListener() {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no ListenerSociax set, confirm does nothing at all, not even pass the edit
                // text on.
                if (listener != null) {
                    if (et_denounce_content.getVisibility() == View.VISIBLE) {
                        if (onEditTextListener != null) {
                            onEditTextListener.setEditText(et_denounce_content);
                        }
                    }
                    listener.onTaskSuccess();
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the dialog closes so it does not stay open over
                // the activity. The listener runs last.
                KeyboardUtil.hideSoftKeyboard(activity);
                dialog.dismiss();
                if (listener != null) {
                    listener.onTaskCancle();
                }
            }
        });
    }

    public void show() {
        if (null != dialog && !dialog.isShowing()) {
            // Showing is skipped for a finishing or destroyed activity, but the width below is
            // still written to the window attributes.
            if (!activity.isFinishing() && !activity.isDestroyed())
                dialog.show();
            Window mWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            // Leaves a 35dp margin on each side. With a 1080px window and 35dp measuring 105px,
            // the width is 1080 - 210 = 870px.
            lp.width = ToolUtil.getWindowWidth(activity) - DensityUtil.dip2px(activity, 35) * 2;
            lp.gravity = Gravity.CENTER;
            mWindow.setAttributes(lp);
        }
    }

    public void dimiss() {
        // The dialog is only dismissed when it is showing and the activity is not yet destroyed.
        if (null != dialog && dialog.isShowing()) {
            if (!activity.isDestroyed())
                dialog.dismiss();
        }
    }

    /**
     * 按屏幕方向设置宽度后显示dialog
     */
    public void showOrientationDialog() {
        if (null != dialog && !dialog.isShowing()) {
            if (!activity.isFinishing() && !activity.isDestroyed())
                dialog.show();
            int orientation = ToolUtil.getScreenOrientation(activity);
            Window mWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Value 1 bases the width on the window width and 2 on the window height, each less 2
            // × 35dp. Any other value keeps the current width and only centres the dialog.
            switch (orientation) {
                case 1: //竖着
                    lp.width = ToolUtil.getWindowWidth(activity) - DensityUtil.dip2px(activity, 35) * 2;
                    break;
                case 2: //横着
                    lp.width = ToolUtil.getWindowHeight(activity) - DensityUtil.dip2px(activity, 35) * 2;
                    break;
            }
            mWindow.setAttributes(lp);
        }
    }

}
