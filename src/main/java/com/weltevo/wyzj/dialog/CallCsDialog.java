/*
 * A bottom sheet with two phone lines. The first is the current store's dedicated customer
 * service, shown only when the store has a custom phone. The second is a fixed service number.
 * Tapping either row calls callPhone, which sets up a confirmation dialog whose positive button
 * opens the dialer with that number. The cancel button closes the sheet.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.StoreBean;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * Description: 联系客服弹出框
 *
 */
public class CallCsDialog extends Dialog {
    private Activity mActivity;

    public CallCsDialog(Activity activity) {
        super(activity, R.style.my_dialog);

        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_call_cs, null, false);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        Button btn_cancel = findViewById(R.id.btn_cancel);
        RelativeLayout rl_call_1 = findViewById(R.id.rl_call_1);
        RelativeLayout rl_call_2 = findViewById(R.id.rl_call_2);
        TextView tv_cs_name1 = findViewById(R.id.tv_cs_name1);
        TextView tv_phone1 = findViewById(R.id.tv_phone1);
        View v_line = findViewById(R.id.v_line);

        // With no current store, the first row and divider keep their layout defaults and the
        // first row gets no click handler.
        StoreBean store = MyApplication.getInstance().getCurStore();
        if (store != null) {
            // An empty custom phone hides the first row and its divider together, leaving only the
            // fixed number.
            if (!NullUtil.isStringEmpty(store.getCustomPhone())) {
                rl_call_1.setVisibility(View.VISIBLE);
                v_line.setVisibility(View.VISIBLE);
                // The label reads "dedicated customer service:" followed by the store's contact
                // name.
                tv_cs_name1.setText("专属客服："+store.getCustomName());
                tv_phone1.setText(store.getCustomPhone());
                rl_call_1.setOnClickListener(v -> {
                    callPhone(store.getCustomPhone());
                });
            } else {
                rl_call_1.setVisibility(View.GONE);
                v_line.setVisibility(View.GONE);
            }
        }

        // The fixed-number row is wired whatever the store state.
        rl_call_2.setOnClickListener(v ->
                callPhone("4000000000"));

        btn_cancel.setOnClickListener(v -> {
            dismiss();
        });

    }

    /**
     * Builds a cancelable confirmation asking whether to call the number. Its positive button
     * sends ACTION_DIAL with a tel: URI, which opens the dialer with the number filled in but does
     * not place the call. Its negative button only dismisses the confirmation.
     */
    private void callPhone(String phone) {
        PopUpWindowAlertDialog.Builder builder =
                new PopUpWindowAlertDialog.Builder(mActivity);
        builder.setMessage("确定拨打电话"+phone+"吗？", 16);
        builder.setTitle("温馨提示", 18);
        builder.setCanCancelable(true);
        builder.setPositiveButton("确定",
                (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    // When no installed app handles dialing, the exception is caught and the tap
                    // silently does nothing.
                    try {
                        mActivity.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // 没有可处理拨号的应用
                    }
                });
        builder.setNegativeButton("取消",
                (dialog, which) -> {
                    dialog.dismiss();
                });
        builder.create();
    }
}
