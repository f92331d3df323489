/*
 * A static introduction dialog, using the app's dialog style, that only closes when its OK view is
 * tapped.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.weltevo.wyzj.R;

public class NewGoodsDialog extends Dialog {
    public NewGoodsDialog(Context context) {
        super(context, R.style.my_dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_goods_intro);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
        });
    }
}
