/*
 * Fixed-width tip popup whose only action, the OK button, dismisses it.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.weltevo.wyzj.R;

import me.nereo.multi_image_selector.util.DensityUtil;

public class GiftTipDialog extends Dialog {
    public GiftTipDialog(@NonNull Context context) {
        super(context, R.style.my_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_tip, null, false);
        setContentView(view);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is fixed at 265dp converted to pixels and height wraps the content, both written
        // to the window's attributes during onCreate.
        lp.width = DensityUtil.dip2px(getContext(), 265);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(view1 -> dismiss());
    }
}
