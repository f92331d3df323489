/*
 * Centered popup that shows caller-supplied rule text under a fixed title, with a close icon that
 * dismisses it. The text is captured at construction and written into the view once, in onCreate.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevo.wyzj.R;

public class ControlRuleDialog extends Dialog {
    /**
     * Shown as given; a null value leaves the content view empty.
     */
    private String desc;

    public ControlRuleDialog(@NonNull Context context, String desc) {
        super(context, R.style.my_dialog);
        this.desc = desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rule);
        ImageView ivClose = findViewById(R.id.iv_close);
        TextView topTv = findViewById(R.id.tv_title);
        TextView textTv = findViewById(R.id.tv_rule_content);
        topTv.setText("控销规则");
        textTv.setText(desc);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
