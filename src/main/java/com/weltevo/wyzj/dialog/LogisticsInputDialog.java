/*
 * A dialog for entering the return tracking number and carrier name for one refund, and for
 * showing the address the goods should be sent to. When it is created it requests the shipping
 * address detail and fills four labels from the response. The submit button checks that both
 * inputs are filled in, then posts them with the refund id as JSON while a loading dialog is
 * shown. On a successful response it notifies the optional listener, shows the server message and
 * closes. Any other outcome leaves the dialog open.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.CommitLogistics;
import com.weltevo.wyzj.entity.OrderBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.google.gson.Gson;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class LogisticsInputDialog extends Dialog {
    /**
     * Optional, and may be null. When it is null, a successful submit still shows the message and
     * dismisses the dialog.
     */
    private OnSubmitListener onSubmitListener;
    private Activity activity;
    /**
     * These are fields rather than locals because the asynchronous callback in initData writes to
     * them after onCreate has returned.
     */
    private TextView tv_company_name, tv_company_address, tv_receiver_name, tv_receiver_phone;
    /**
     * Stored at construction and sent unchanged as the third CommitLogistics argument on every
     * submit.
     */
    private String refundId;

    public LogisticsInputDialog(Activity activity, String refundId) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.refundId = refundId;
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    public interface OnSubmitListener {
        void submit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_input_logistics, null, false));
        getWindow().getDecorView().setPadding(-1, 0, -1, 0);

        ImageView ivClose = findViewById(R.id.iv_close);
        EditText et_logistics_num = findViewById(R.id.et_logistics_num);
        EditText et_logistics_name = findViewById(R.id.et_logistics_name);
        tv_company_name = findViewById(R.id.tv_company_name);
        tv_company_address = findViewById(R.id.tv_company_address);
        tv_receiver_name = findViewById(R.id.tv_receiver_name);
        tv_receiver_phone = findViewById(R.id.tv_receiver_phone);
        Button btn_confirm = findViewById(R.id.btn_submit_logistics);

        // Runs after the four address labels are looked up, because its success callback writes
        // into them.
        initData();
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking number is checked before the carrier name, so when both are empty
                // only the tracking-number message appears.
                if (NullUtil.isTextEmpty(et_logistics_num)) {
                    ToastUtil.showToastWithImg(getContext(), "请填写物流单号", 20);
                    return;
                }
                if (NullUtil.isTextEmpty(et_logistics_name)) {
                    ToastUtil.showToastWithImg(getContext(), "请填写物流公司名称", 20);
                    return;
                }
                // A new loading dialog is created on each click. Both the success and the failure
                // callbacks dismiss it.
                LoadingDialog loadingDialog = new LoadingDialog(getContext());
                loadingDialog.show();
                // Both inputs are trimmed before they are serialized with Gson into the JSON
                // request body.
                CommitLogistics bean = new CommitLogistics(et_logistics_name.getText().toString().trim(), et_logistics_num.getText().toString().trim()
                        , refundId);
                OKhttpUtils.getInstance().doPostByJson(activity, "https://api.backend.example/blade-order/reship/submit", new Gson().toJson(bean), new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        loadingDialog.dismiss();
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            // The listener runs before the toast and the dismiss, so it sees the
                            // dialog while it is still showing.
                            if (onSubmitListener != null) {
                                onSubmitListener.submit();
                            }
                            ToastUtil.showToastWithImg(getContext(), JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);
                            dismiss();
                        } else {
                            ToastUtil.showToastWithImg(getContext(), JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On a transport failure only the loading dialog closes, and the error
                        // text is shown.
                        loadingDialog.dismiss();
                        ToastUtil.showToastWithImg(getContext(), error_msg, 30);
                    }
                });
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initData() {
        OKhttpUtils.getInstance().doGet(activity, "https://api.backend.example/blade-system/shippingaddress/detail", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Parses the response's data object into an OrderBean and copies its company,
                    // address, consignee name and phone into the labels.
                    OrderBean orderBean = (OrderBean) JsonUtil.getInstance().getDataObjectByName(response, "data", OrderBean.class);
                    tv_company_name.setText(orderBean.getCompanyName());
                    tv_company_address.setText(orderBean.getAddress());
                    tv_receiver_name.setText(orderBean.getConsigneeName());
                    tv_receiver_phone.setText(orderBean.getConsigneeTel());
                } else {
                    // Failures are only logged, so the labels keep whatever text the layout
                    // defines.
                    LogUtil.print("获取默认收货地址：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("获取默认收货地址：" + error_msg);
            }
        });
    }

}
