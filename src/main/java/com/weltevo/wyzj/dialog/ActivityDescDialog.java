/*
 * Shows an activity description string as plain text in a full-width sheet at the bottom of the
 * screen, dismissed by its close icon.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevo.wyzj.R;

/**
 * Description: 活动描述显示弹出框
 *
 */
public class ActivityDescDialog extends Dialog {
    private String desc;

    public ActivityDescDialog(Context context, String desc) {
        super(context, R.style.my_dialog);
        this.desc = desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_activity_desc, null, false);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Matching the parent width, with bottom gravity and wrapped height, makes a bottom sheet
        // whose height follows the length of the text.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_activity_content = findViewById(R.id.tv_activity_content);

        // Set as plain text; no HTML in desc is parsed.
        tv_activity_content.setText(desc);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
