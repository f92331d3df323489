/*
 * Adds a delivery address, or edits one when an "address_id" extra is given. The mode is fixed
 * before the base onCreate because the title methods read isEdit. In edit mode the current values
 * are loaded first and filled into the form. Save checks the name, an 11-character phone and the
 * address, then posts the form as JSON to the add or update endpoint. A successful add can return
 * the created address to the caller, a successful update posts the new values on the default
 * EventBus, and the title's right button deletes the address being edited.
 */
package com.weltevo.wyzj.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.Address;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 编辑收货地址
 */
public class ActivityEditAddress extends BaseActivity {
    EditText et_receiver_name;
    EditText et_receiver_mobile;
    EditText et_receive_address;
    CheckBox cb_set_default;
    Button btn_save_address;

    /**
     * isEdit is true only when address_id is non-empty. needBackShow asks for the created address
     * to be returned as a result after adding.
     */
    private boolean isEdit, needBackShow;
    private String address_id;
    /**
     * 1 when the default box is checked and 0 otherwise, kept in step by the checkbox listener and
     * starting at 0.
     */
    private int is_default;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate so that setCustomTitle and getTitleCenter
        // already see the right mode.
        address_id = getIntent().getStringExtra("address_id");
        if (!NullUtil.isStringEmpty(address_id)) {
            isEdit = true;
        }
        needBackShow = getIntent().getBooleanExtra("needBackShow", false);
        super.onCreate(savedInstanceState);
        initView();
        if (isEdit) {
            getAddressDetail();
        }
    }

    public void initView() {
        cb_set_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Also fires when getAddressDetail calls setChecked and the state changes. A
                // loaded default of 1 flips the box from unchecked to checked, so is_default
                // becomes 1. A loaded 0 changes nothing, so it stays 0.
                is_default = b ? 1 : 0;
            }
        });
        btn_save_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order, and the first empty or invalid field shows its message and
                // stops the save.
                if (NullUtil.isTextEmpty(et_receiver_name)) {
                    ToastUtil.showShort("请填写收货人姓名");
                    return;
                }
                // length() counts the untrimmed text and must be exactly 11. A 10-digit number is
                // rejected, and so is an 11-digit one with a trailing space, even though the phone
                // is trimmed when it is sent.
                if (NullUtil.isTextEmpty(et_receiver_mobile) || et_receiver_mobile.length() != 11) {
                    ToastUtil.showShort("请填写正确的收货人手机号码");
                    return;
                }
                if (NullUtil.isTextEmpty(et_receive_address)) {
                    ToastUtil.showShort("请填写收货地址");
                    return;
                }
                if (isEdit) {
                    updateAddress();
                } else {
                    addAddress();
                }
            }
        });
    }

    private void addAddress() {
        // Without a current store the save returns silently, before the dialog is shown.
        if (MyApplication.getInstance().getCurStore() == null) {
            return;
        }
        smallDialog.show();
        // The new address has no id; is_default and the store id come from the form state and the
        // current store.
        Address address = new Address(is_default, et_receiver_name.getText().toString().trim(), et_receiver_mobile.getText().toString().trim(),
                et_receive_address.getText().toString().trim(), MyApplication.getInstance().getCurStore().getId());
        // Gson turns the Address into the JSON request body.
        OKhttpUtils.getInstance().doPostByJson(this, "https://api.shop.example/blade-user/memberstoreaddress/save", new Gson().toJson(address), new JsonResponseHandler() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showShort("添加成功");
                    if (needBackShow) {
                        // The address returned to the caller is the one the server sends back in
                        // "data", not the local object. Without needBackShow the screen closes
                        // with no result.
                        Address placeAddress = (Address) JsonUtil.getInstance().getDataObjectByName(response, "data", Address.class);
                        Intent intent = new Intent();
                        intent.putExtra("select_address", placeAddress);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                smallDialog.dismiss();
                ToastUtil.showShort(errorMsg);
            }
        });
    }

    private void updateAddress() {
        if (MyApplication.getInstance().getCurStore() == null) {
            return;
        }
        smallDialog.show();
        // Same body as for adding, plus address_id, which tells the server which address to
        // change.
        Address address = new Address(address_id, is_default, et_receiver_name.getText().toString().trim(), et_receiver_mobile.getText().toString().trim(),
                et_receive_address.getText().toString().trim(), MyApplication.getInstance().getCurStore().getId());
        OKhttpUtils.getInstance().doPostByJson(this, "https://api.shop.example/blade-user/memberstoreaddress/update", new Gson().toJson(address), new JsonResponseHandler() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Posts the local Address built before the request, not the server's reply, to
                    // the default bus.
                    EventBus.getDefault().post(address);
                    ToastUtil.showShort("修改成功");
                    finish();
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                smallDialog.dismiss();
                ToastUtil.showShort(errorMsg);
            }
        });
    }

    private void getAddressDetail() {
        // The progress dialog is dismissed in both callbacks.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", address_id);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberstoreaddress/detail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    Address address = (Address) JsonUtil.getInstance().getDataObjectByName(response, "data", Address.class);
                    // If the reply has no address, the form stays empty.
                    if (address != null) {
                        et_receiver_name.setText(address.getName());
                        et_receiver_mobile.setText(address.getPhone());
                        et_receive_address.setText(address.getAddress());
                        cb_set_default.setChecked(address.getIsDefault() == 1);
                    }
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                smallDialog.dismiss();
                ToastUtil.showShort(errorMsg);
            }
        });
    }

    private void deleteAddress() {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        // The single address_id is sent under "ids".
        params.put("ids", address_id);
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-user/memberstoreaddress/remove", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showShort("删除成功");
                    // Only closes after a successful removal. On failure the screen stays open
                    // with the message.
                    finish();
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                smallDialog.dismiss();
                ToastUtil.showShort(errorMsg);
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        // Only edit mode gets a right-hand "删除" text; add mode uses the back-icon-only title.
        if (isEdit)
            return new LeftAndRightTitle(this, R.drawable.img_back, "删除");
        else
            return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public View.OnClickListener getRightListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the removal for address_id straight away, with no confirmation step.
                deleteAddress();
            }
        };
    }

    @Override
    public String getTitleCenter() {
        // The centre title follows the mode that was fixed in onCreate.
        if (isEdit)
            return "编辑收货地址";
        else
            return "新增收货地址";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }
}
