/*
 * Loads the account's stores from getMemberStore into AdapterSwitchAccount and reacts to taps by
 * the mode in type, read once at start. A tap on a disabled store only warns; in copy mode it
 * toggles the store's check, otherwise it returns the store to the caller and closes. The delete
 * icon opens a confirm dialog whose delete button calls deleteStore, which removes the row once
 * the server agrees. In copy mode the confirm button sends the checked store ids to copyCart, then
 * posts a CopyCart event and closes.
 */
package com.weltevo.wyzj.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterSwitchAccount;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.PopUpWindowAlertDialog;
import com.weltevo.wyzj.entity.CopyCart;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Stores of the account. Extra "type": 22 switches the current store (MyFragment), 11 picks a
 * transfer target (ActivityTransferCharge); both hand the picked store back as "store". 33 copies
 * the cart lines "cartIds" to the checked stores (ShoppingCartFragment).
 */
public class ActivitySelectAccount extends BaseActivity {

    private RecyclerView recycler_view;
    private TextView tv_confirm;
    private AdapterSwitchAccount mAdapter;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so getTitleCenter already sees it if the base class asks for
        // the title there; a missing extra means mode 22.
        type = getIntent().getIntExtra("type", 22);
        super.onCreate(savedInstanceState);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The adapter starts empty and is filled by initData; it is also given the mode.
        mAdapter = new AdapterSwitchAccount(this, new ArrayList<>(), type);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            StoreBean store = mAdapter.getItem(position);
            // Checked first, so a disabled store can be neither checked nor returned in any mode.
            if (store.getDisableStatus() == 1) {
                ToastUtil.showToastWithImg(context, "该门店已被禁用", 20);
            } else if (type == 33) {
                // Copy mode only toggles the mark here; nothing is sent until tv_confirm is
                // tapped.
                store.setChecked(!store.isChecked());
                mAdapter.notifyItemChanged(position);
            } else {
                Intent intent = new Intent();
                // The whole StoreBean goes back in the result, so callers read it from the store
                // extra.
                intent.putExtra("store", store);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mAdapter.setOnDeleteClickListener((view, position) -> {
            // Marks the row awaiting deletion; the mark is cleared to -1 on cancel and when the
            // delete request ends.
            mAdapter.setDelPosition(position);
            PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
            builder.setMessage("确认删除该门店？", 16);
            builder.setCanCancelable(true);
            builder.setPositiveButton("删除", (dialog, which) -> {
                dialog.dismiss();
                // The position is taken at tap time; deleteStore looks up the item at that
                // position when it runs.
                deleteStore(position);
            });
            builder.setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
                mAdapter.setDelPosition(-1);
            });
            builder.create();
        });
        // Only copy mode has a confirm step.
        tv_confirm.setVisibility(type == 33 ? View.VISIBLE : View.GONE);
        tv_confirm.setOnClickListener(v -> copyCart());
        initData();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        // As in ActivityTransferCharge2, type 1 lists the stores money can be transferred to.
        if (type == 11) {
            // Other modes send no parameters.
            params.put("type", "1");
        }
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberstore/getMemberStore", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<StoreBean> list = JsonUtil.getInstance().getDataArrayByName(response, "data", StoreBean.class);
                    // An empty list goes to dealEnd instead of dealAdapter, and no row is marked
                    // current.
                    if (NullUtil.isListEmpty(list)) {
                        UnitSociax.dealEnd(mAdapter, 1);
                        return;
                    }
                    UnitSociax.dealAdapter(mAdapter, 1, list);
                    StoreBean curStore = MyApplication.getInstance().getCurStore();
                    // The switch list marks the store that is current now.
                    if (type == 22 && curStore != null) {
                        // Compares ids without breaking, so with duplicate ids the last match is
                        // marked; if the current store's id sits at index 2, setCheckPosition(2)
                        // is called.
                        for (int i = 0; i < list.size(); i++) {
                            if (curStore.getId().equals(list.get(i).getId())) {
                                mAdapter.setCheckPosition(i);
                            }
                        }
                    }
                } else {
                    UnitSociax.dealFailure(mAdapter, 1);
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                UnitSociax.dealFailure(mAdapter, 1);
                ToastUtil.showShort(error_msg);
            }
        });
    }

    private void deleteStore(int position) {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        // Taken now and kept in the closure; its id is the single value sent as ids.
        StoreBean store = mAdapter.getItem(position);
        params.put("ids", store.getId());
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-user/memberstore/delete", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                mAdapter.setDelPosition(-1);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The row is found again now, since the list may have changed meanwhile.
                    int index = mAdapter.getData().indexOf(store);
                    // indexOf gives -1 when the row has gone, and then nothing is removed.
                    if (index >= 0) {
                        mAdapter.remove(index);
                    }
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                mAdapter.setDelPosition(-1);
                ToastUtil.showShort(error_msg);
            }
        });
    }

    private void copyCart() {
        StringBuilder storeIds = new StringBuilder();
        for (StoreBean store : mAdapter.getData()) {
            if (store.isChecked()) {
                // Joins the checked ids with commas: checked stores 7 and 9 give 7,9.
                storeIds.append(storeIds.length() > 0 ? "," : "").append(store.getId());
            }
        }
        // With nothing checked no request is sent.
        if (storeIds.length() == 0) {
            ToastUtil.showToastWithImg(context, "请选择门店", 20);
            return;
        }
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        // Passed on as received; a missing extra is null, which form sends as an empty field.
        params.put("cartIds", getIntent().getStringExtra("cartIds"));
        params.put("memberStoreIds", storeIds.toString());
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-order/ordercart/copyCart", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, "复制成功", 10);
                    // Posted so subscribers learn of the copy; the page then closes.
                    EventBus.getDefault().post(new CopyCart());
                    finish();
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_account;
    }

    @Override
    public String getTitleCenter() {
        // Any type other than 33 or 11, the default 22 included, gets the switch title.
        return type == 33 ? "复制到门店" : type == 11 ? "选择门店" : "切换门店";
    }
}
