/*
 * Shows a promotion's type, name and description from a SaleBean in a popup. Tapping the root
 * layout or the close icon dismisses it.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.SaleBean;

/**
 * Description: 活动弹出提示框
 *
 */
public class ActivityDialog extends Dialog {
    //优惠显示
    private SaleBean sale;

    public ActivityDialog(Context context, SaleBean sale) {
        super(context, R.style.my_dialog);
        // Must be non-null: onCreate reads it without a check.
        this.sale = sale;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_activity, null, false);
        setContentView(view);
        Window window = getWindow();
        window.getDecorView().setPadding(-1, 0, -1, 0);
        RelativeLayout rl_activity = findViewById(R.id.rl_activity);
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_activity_name = findViewById(R.id.tv_activity_name);
        TextView tv_activity_title = findViewById(R.id.tv_activity_title);
        TextView tv_activity_content = findViewById(R.id.tv_activity_content);

        // The sale's type goes into the name view and its name into the title view.
        tv_activity_name.setText(sale.getType());
        tv_activity_title.setText(sale.getName());
        tv_activity_content.setText(sale.getDescription());

        // A tap anywhere on the root layout dismisses the popup, so the close icon is a second
        // route to the same result.
        rl_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
