/*
 * Shows and hides the soft keyboard through the InputMethodManager system service, and toggles a
 * password field between hidden and visible text. The hide methods need a window token from a
 * view: one takes it from a given view, one from the Activity's focused view, and one from an
 * EditText.
 */
package com.weltevo.wyzj.util;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.weltevo.wyzj.R;

public class KeyboardUtil {

    /*
     * 隐藏键盘
     *
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null manager skips the call without error.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 强制隐藏软键盘
     * @param activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager)activity.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // When no view has focus, or the focused view has no window token yet, the method
            // returns without hiding anything.
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                if (currentFocus.getWindowToken() != null) {
                    // 设置之前必须判断, 否则报错
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                            0);
                }
            }
        }
    }

    /**
     * 强制隐藏键盘
     * @param context
     * @param view  要隐藏键盘的EditText
     */
    public static void hideSoftKeyboard(Context context, EditText view) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // There is no null check here, so a null manager or a null view throws
        // NullPointerException.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 强制显示键盘
     * @param view  软键盘显示的EditText
     */
    public static void showSoftKeyboard(View view) {
        //设置可获得焦点
        view.setFocusable(true);
        // requestFocus only succeeds on a focusable view, so the focus flags are set first.
        // showSoftInput is then sent for the view that now holds focus.
        view.setFocusableInTouchMode(true);
        //请求获得焦点
        view.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, 0);
    }

    /**
     * 点击图片弹出密码 不弹出密码
     * @param editpassword
     * @param image
     */
    public static void pwdShow(EditText editpassword, ImageView image, Context c) {
        // An input type of 129 takes the show branch with the icon_no_see image. Any other value,
        // including the type set in that branch, takes the hide branch, so repeated calls
        // alternate.
        if (editpassword.getInputType() == 129) {
            editpassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            image.setImageDrawable(c.getResources().getDrawable(R.mipmap.icon_no_see));
            // Changing the input type can move the caret, so it is put back at the end of the
            // current text, for example index 6 for a six-character password.
            int index = editpassword.getText().length();
            // 定位光标位置为末端
            editpassword.setSelection(index);
        } else {
            editpassword.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
            image.setImageDrawable(c.getResources().getDrawable(R.mipmap.icon_see));
            int index = editpassword.getText().length();
            // 定位光标位置为末端
            editpassword.setSelection(index);
        }
    }
}
