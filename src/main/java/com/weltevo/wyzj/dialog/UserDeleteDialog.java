/*
 * Shows a fixed dialog whose button row only dismisses it, with no result reported to the caller.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.weltevo.wyzj.R;

public class UserDeleteDialog extends Dialog {

    public UserDeleteDialog(Context context) {
        super(context, R.style.my_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_delete);
        LinearLayout ll_btn = findViewById(R.id.ll_btn);
        ll_btn.setOnClickListener(v -> {
            dismiss();
        });
    }
}
