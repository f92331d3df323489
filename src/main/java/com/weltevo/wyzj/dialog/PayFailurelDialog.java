/*
 * Shows the payment-failure layout; tapping the outer frame, the left button or the right button
 * each simply dismisses it. No listener or result is exposed, so a caller cannot tell which
 * control closed the dialog.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.weltevo.wyzj.R;

public class PayFailurelDialog extends Dialog {

    public PayFailurelDialog(Context context) {
        super(context, R.style.my_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_failure, null, false));
        getWindow().getDecorView().setPadding(-1, 0, -1, 0);
        FrameLayout fl_pay_failure = findViewById(R.id.fl_pay_failure);
        Button btn_left = findViewById(R.id.btn_left);
        Button btn_right = findViewById(R.id.btn_right);

        // The frame wrapping the content also dismisses on tap, acting as a tap-outside-to-close
        // area.
        fl_pay_failure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Like the left button, the right button only closes the dialog and triggers no other
        // action.
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
