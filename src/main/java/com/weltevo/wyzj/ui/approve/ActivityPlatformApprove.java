/*
 * Lists the platform's qualification documents page by page and lets the user have them sent to
 * the store's email. onCreate sets up the RecyclerView with AdapterPlatformApprove, requests the
 * first page through initData and wires the download button. initData sends current=mPage and
 * size=20, passes the records to the UnitSociax helpers and advances mPage only after a page that
 * had items. btn_download becomes visible once a page returns data and is hidden when page 1 is
 * empty or unsuccessful. downLoadApprove posts the email and shows the server's message in a toast
 * while smallDialog covers the request.
 */
package com.weltevo.wyzj.ui.approve;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Button;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterPlatformApprove;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.PopUpWindowAlertDialog;
import com.weltevo.wyzj.entity.ApproveBean;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.setting.ActivitySettingEmail;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPlatformApprove extends BaseActivity {
    /**
     * 1-based page index sent as current. It only advances after a non-empty page, so after an
     * empty or failed response the next request asks for the same page again.
     */
    private int mPage = 1;
    private AdapterPlatformApprove mAdapter;
    RecyclerView recycler_view;
    Button btn_download;

    @Override
    public String getTitleCenter() {
        return "平台资质";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_approve;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter starts empty and is filled by initData's callbacks. The next line turns off
        // change animations so items updated through notifyItemChanged don't cross-fade; its cast
        // requires the recycler's item animator to be a SimpleItemAnimator.
        mAdapter = new AdapterPlatformApprove(this, new ArrayList<>());
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter);
        // Issues the first request while mPage is still 1.
        initData();
        btn_download.setOnClickListener(v -> {
            StoreBean currentStore = MyApplication.getInstance().getCurStore();
            // The email is read from the current store at tap time, so an address stored on it
            // after this screen opened is used by the next tap; a null store or empty email shows
            // the prompt instead.
            if (currentStore == null || NullUtil.isStringEmpty(currentStore.getEmail())) {
                PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                builder.setMessage("您还没有设置您的电子邮箱地址，请前往个人中心设置", 16);
                builder.setTitle("温馨提示", 18);
                builder.setCanCancelable(true);

                // Opens the email settings screen without finishing this one, so Back from
                // settings returns here.
                builder.setPositiveButton("前往设置", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, ActivitySettingEmail.class);
                        startActivity(intent);

                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.create();

            } else {
                downLoadApprove(currentStore.getEmail());
            }
        });
    }

    private void downLoadApprove(String email) {
        // Dismissed first thing in both onSuccess and onFailure, so either callback closes it.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        // The request sends the address under the key mail.
        params.put("mail", email);
        OKhttpUtils.getInstance().doPost(this, "https://api.example/blade-system/tenantnatural/gitTenantNatural", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                // Both outcomes show the server's message with an empty-string fallback; only the
                // last toast argument differs between success and error.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                smallDialog.dismiss();
                // Transport failures show the handler's raw content text.
                ToastUtil.showToastWithImg(context, content, 30);
            }
        });

    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        // Page size is fixed at 20 records per request.
        params.put("current", String.valueOf(mPage));
        params.put("size", "20");
        OKhttpUtils.getInstance()
                .doGet(this, "https://api.example/blade-system/tenantnatural/list", params, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            try {
                                List<ApproveBean> itemList = JsonUtil.getInstance()
                                        .getDataArrayByName(response.getJSONObject("data"), "records", ApproveBean.class);
                                // An empty records list ends paging through UnitSociax.dealEnd.
                                // The button is hidden only when page 1 is empty, so a later empty
                                // page leaves it visible for the documents already listed.
                                if (NullUtil.isListEmpty(itemList)) {
                                    UnitSociax.dealEnd(mAdapter, mPage);
                                    if (mPage == 1) {
                                        btn_download.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A non-empty page shows the button and is passed to
                                    // dealAdapter with its page number before mPage advances. For
                                    // example, the first batch goes in as page 1 and the next
                                    // request asks for page 2.
                                    btn_download.setVisibility(View.VISIBLE);
                                    UnitSociax.dealAdapter(mAdapter, mPage, itemList);
                                    mPage++;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A response marked unsuccessful is handled like a failed page, and a
                            // failure on page 1 hides the download button.
                            UnitSociax.dealFailure(mAdapter, mPage);
                            if (mPage == 1) {
                                btn_download.setVisibility(View.GONE);
                            }
                            LogUtil.print("平台资质接口错误" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        // Network failures are only logged: neither the adapter state nor the
                        // button's visibility changes.
                        LogUtil.print("平台资质接口错误" + content);
                    }
                });

    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }
}
