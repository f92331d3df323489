/*
 * Shows a popup 290dp wide that lists the member store's certifications fetched from the server,
 * with an OK button that closes it. onCreate starts the request and binds an empty adapter. The
 * response callback then fills that adapter through the UnitSociax helpers, or marks it ended or
 * failed, always passing page 1.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterOverdueApprove;
import com.weltevo.wyzj.entity.CertificationBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

/**
 * Description: 认证过期提示框
 */

public class ApproveOverdueDialog extends Dialog {
    private Activity mActivity;
    /**
     * Shared between onCreate and the request callback, which writes the results into it.
     */
    private AdapterOverdueApprove mAdapter;
    private RecyclerView rv_approve_list;

    public ApproveOverdueDialog(Activity context) {
        super(context, R.style.my_dialog);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_approve_overdue, null, false);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A fixed 290dp width, for example 870px at density 3, with the height wrapping the list.
        params.width = DensityUtil.dip2px(getContext(), 290);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // The request starts here, and its callback uses mAdapter, which is assigned a few lines
        // below.
        getData();
        TextView tv_ok = findViewById(R.id.tv_ok);
        rv_approve_list = findViewById(R.id.rv_approve_list);

        mAdapter = new AdapterOverdueApprove(mActivity, new ArrayList<>());
        rv_approve_list.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        rv_approve_list.setAdapter(mAdapter);

        tv_ok.setOnClickListener(view1 -> dismiss());
    }

    private void getData() {
        OKhttpUtils.getInstance().doGet(mActivity,
                "https://api.shop.example/blade-user/memberstorecertificationconfig/getMemberStoreCertification",
                null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // When isSuccess is false, no adapter helper runs and no toast is shown.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<CertificationBean> beanList = JsonUtil.getInstance().getDataArrayByName(response, "data",
                            CertificationBean.class);
                    // A non-empty list is loaded as page 1. An empty list marks page 1 as the end,
                    // so no rows appear.
                    if (!NullUtil.isListEmpty(beanList)) {
                        UnitSociax.dealAdapter(mAdapter, 1, beanList);
                    } else {
                        UnitSociax.dealEnd(mAdapter, 1);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A network failure marks page 1 as failed and toasts the error with code 30.
                UnitSociax.dealFailure(mAdapter, 1);
                ToastUtil.showToastWithImg(mActivity, error_msg, 30);
            }
        });
    }
}
