/*
 * Shows the fixed dialog_ious_repay_items layout in the my_dialog style; the close icon and the OK
 * text both dismiss it, and the dialog passes no result or callback to its caller.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevo.wyzj.R;

public class IousRepayItemsDialog extends Dialog {
    public IousRepayItemsDialog(Context context) {
        super(context,R.style.my_dialog);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ious_repay_items);
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_ok = findViewById(R.id.tv_ok);
        iv_close.setOnClickListener(v -> {
            dismiss();
        });
        tv_ok.setOnClickListener(view -> {
            dismiss();
        });
    }
}
