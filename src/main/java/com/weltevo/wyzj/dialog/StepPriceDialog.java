/*
 * Shows a bottom sheet with the description passed to the constructor, one comma-separated entry
 * per line, and a close icon as its only action.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevo.wyzj.R;

public class StepPriceDialog extends Dialog {
    private String desc;

    public StepPriceDialog(Context context, String desc) {
        super(context, R.style.my_dialog);
        this.desc = desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_step_price, null, false));
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_activity_content = findViewById(R.id.tv_activity_content);
        // Each comma becomes a newline, so "a,b,c" shows as three lines. desc must be non-null
        // because replaceAll is called on it, and the comma has no special regex meaning, so it
        // matches literally.
        tv_activity_content.setText(desc.replaceAll(",", "\n"));
        iv_close.setOnClickListener(v -> {
            dismiss();
        });
    }

}
