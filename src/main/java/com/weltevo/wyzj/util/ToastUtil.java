/*
 * Shows toast messages through static helpers. The text helpers go through initToast, which builds
 * a new Toast on the application context from MyApplication, so they work without an Activity. The
 * resource-ID overloads look up the text first and then show it the same way. showToastWithImg
 * inflates a custom layout, picks its icon from the type code and shows the toast centred on
 * screen. Each call builds a fresh Toast and stores it in a static field, which therefore holds
 * only the most recent one.
 */
package com.weltevo.wyzj.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.constant.AppConstant;

public class ToastUtil {

    /**
     * Replaced on every initToast call, so it refers only to the last text toast created.
     */
    private static Toast toast;

    /**
     * makeText already receives the text and duration; setText and setDuration apply the same
     * values again before the toast is returned for show().
     */
    private static Toast initToast(CharSequence text, int duration) {
        toast = Toast.makeText(MyApplication.getInstance().getContext(), text, duration);
        toast.setText(text);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * 短时间提示消息
     */
    public static void showShort(CharSequence text) {
        initToast(text, Toast.LENGTH_SHORT).show();

    }

    public static void showShort(int textID) {
        // The ID is resolved against the application context's resources, the same context the
        // toast is built on.
        initToast(MyApplication.getInstance().getContext().getResources().getText(textID), Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间提示消息
     */
    public static void showLong(CharSequence text) {
        initToast(text, Toast.LENGTH_LONG).show();

    }

    public static void showLong(int textID) {
        initToast(MyApplication.getInstance().getContext().getResources().getText(textID), Toast.LENGTH_LONG).show();
    }

    /**
     * 多久时间提示消息
     */
    public static void show(CharSequence text, int duration) {
        initToast(text, duration).show();
    }

    /**
     * Only the text lookup uses the caller's context; the toast itself is still built on the
     * application context inside initToast.
     */
    public static void show(Context context, int textID, int duration) {
        initToast(context.getResources().getText(textID), duration).show();
    }

    /**
     * Holds the last image toast; like toast, it is overwritten on each call.
     */
    private static Toast mViewToast = null;

    /**
     * @param type    10:成功；20：信息；30：失败
     */
    public static void showToastWithImg(Context context, String res, int type) {
        if (context == null) {
            return;
        }
        // For an Activity, the Toast is created on its application context, while the layout below
        // is still inflated with the context passed in.
        if (context instanceof Activity) {
            mViewToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        } else {
            mViewToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }

        // Inflated with the caller's context, so that context's theme applies to the icon and text
        // views.
        View view = RelativeLayout.inflate(context, R.layout.toast_layout_by_img, null);
        ImageView img = view.findViewById(R.id.img_toast_img);
        TextView m = view.findViewById(R.id.tv_toast_text);
        // Types are TOAST_SUCCESS (10), TOAST_INFO (20) and TOAST_FAIL (30); any other value keeps
        // the image the layout defines.
        switch (type) {
            case AppConstant.TOAST_SUCCESS:
                img.setImageResource(R.drawable.img_toast_success);
                break;
            case AppConstant.TOAST_INFO:
                //给控件设置图片

                img.setImageResource(R.drawable.img_toast_info);

                break;
            case AppConstant.TOAST_FAIL:
                img.setImageResource(R.drawable.img_toast_failure);
                break;

        }
        m.setText(res);
        mViewToast.setView(view);
        // Zero x and y offsets place the toast exactly in the screen centre.
        mViewToast.setGravity(Gravity.CENTER, 0, 0);
        mViewToast.show();
    }


}
