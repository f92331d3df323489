/*
 * Wraps a Captcha view in a dialog that an outside touch cannot close and relays the outcome
 * through OnVerifyListener. A pass calls verifySuccess, each failure calls verifyFail and resets
 * the puzzle, and reaching the failure limit only shows a toast without notifying the listener.
 * The listener field is read when each callback fires, so setOnVerifyListener may be called before
 * or after the dialog is shown.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.weltevo.wyzj.R;
import com.luozm.captcha.Captcha;

import me.nereo.multi_image_selector.util.ToolUtil;

public class VerifyDialog extends Dialog {
    private OnVerifyListener onVerifyListener;

    public VerifyDialog(Context context) {
        super(context, R.style.style_no_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verify);
        setCanceledOnTouchOutside(false);
        final Captcha captcha = findViewById(R.id.captCha);
        ImageView ivClose = findViewById(R.id.iv_close);
        FrameLayout flVerify = findViewById(R.id.fl_verify);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flVerify.getLayoutParams();
        // The bottom margin of the verify frame is set to the height returned by
        // ToolUtil.getNavigationBarHeight.
        params.setMargins(0, 0, 0, ToolUtil.getNavigationBarHeight(getContext()));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                // The dialog stays open after success, so the listener decides whether to dismiss
                // it.
                if (onVerifyListener != null) {
                    onVerifyListener.verifySuccess();
                }
                return "验证通过";

            }

            @Override
            public String onFailed(int failCount) {
                if (onVerifyListener != null) {
                    onVerifyListener.verifyFail();
                }
                // Resetting after each failure gives the user a fresh attempt until the library
                // reports the maximum.
                captcha.reset(false);
                return "验证失败，请控制拼图对齐缺口";
            }

            @Override
            public String onMaxFailed() {
                // No listener call happens here, so callers learn of the limit only through the
                // toast.
                Toast.makeText(getContext(), "验证超过次数", Toast.LENGTH_SHORT).show();
                return "验证超过次数";
            }
        });
    }

    public interface OnVerifyListener {
        void verifySuccess();

        void verifyFail();
    }

    public void setOnVerifyListener(OnVerifyListener onVerifyListener) {
        this.onVerifyListener = onVerifyListener;
    }
}
