/*
 * Centered confirmation popup with an image sized in code and two buttons. Cancel only dismisses;
 * OK dismisses and then calls the OnConfirmGoH5Listener if one was set.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;

import me.nereo.multi_image_selector.util.DensityUtil;

public class FeiDaiConfirmDialog extends Dialog {

    private OnConfirmGoH5Listener onConfirmGoH5Listener;

    public FeiDaiConfirmDialog(@NonNull Context context) {
        super(context, R.style.my_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feidai_confirm);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvOk = findViewById(R.id.tv_ok);

        // The cast requires the image's parent to be a LinearLayout; any other parent fails here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.iv_feidai).getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(getContext(), 310);
        // Keeps a 960:603 width-to-height ratio, and multiplying before dividing avoids integer
        // truncation, since 603 / 960 alone is 0. Example: 310dp at density 2 is 620px, and 620 *
        // 603 / 960 = 389px.
        layoutParams.height = layoutParams.width * 603 / 960;

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback. Without a listener, OK only closes the
                // dialog.
                dismiss();
                if (onConfirmGoH5Listener != null) {
                    onConfirmGoH5Listener.confirmGoH5();
                }
            }
        });
    }

    /**
     * May be called before or after show, because the field is read only at click time.
     */
    public void setOnConfirmGoH5Listener(OnConfirmGoH5Listener onConfirmGoH5Listener) {
        this.onConfirmGoH5Listener = onConfirmGoH5Listener;
    }


    public interface OnConfirmGoH5Listener {
        void confirmGoH5();
    }

}
