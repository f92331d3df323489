/*
 * Shows the text passed to the constructor in a styled dialog, setting it into the dialog_rule
 * layout during onCreate; the close icon dismisses it. The text is held in a field and applied
 * only on creation, so it cannot be changed after the dialog is first shown.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevo.wyzj.R;

public class RuleDialog extends Dialog {
    private String desc;

    public RuleDialog(Context context, String desc) {
        super(context, R.style.my_dialog);
        this.desc = desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rule);

        ImageView iv_close = findViewById(R.id.iv_close);

        TextView tv_rule_content = findViewById(R.id.tv_rule_content);
        tv_rule_content.setText(desc);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
