/*
 * Collects a store's basic registration details (store type, name, area, address, business range,
 * contact person and phone), writes them into the host activity's shared storeBean, then moves the
 * host pager to page 1. auditStatus, read from the launching intent, steers the flow. Any nonzero
 * value loads the saved store from the server. 1 and 3 disable the text fields, and 1 also ignores
 * taps on the range add button. 0 and 2 make the next button check the company name with the
 * server first. Fields are prefilled from the application's cached store, and the range chips are
 * redrawn from selectRangeList whenever it changes.
 */
package com.weltevo.wyzj.ui.approve;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.dialog.MedicineRangeDialog;
import com.weltevo.wyzj.dialog.StoreTypeDialog;
import com.weltevo.wyzj.entity.RangeBean;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.fragment.FragmentSociax;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class FragmentBasicInput extends FragmentSociax {

    /**
     * These view fields are filled by FragmentBasicInput_ViewBinding from the layout named in
     * getLayoutId and set back to null by its unbind.
     */
    TextView tv_company_type;
    EditText et_company_name;
    TextView tv_area;
    EditText et_address;
    RelativeLayout rl_select_store_type;
    FlowLayout fl_medicine_range;
    EditText et_link_man;
    EditText et_link_phone;
    TextView tv_next;
    TextView tv_range_tip;

    /**
     * Ranges currently shown as chips. The range dialog's result replaces them, and the store
     * detail appends to them. They are mirrored into storeBean as id and certification lists.
     */
    private List<RangeBean> selectRangeList = new ArrayList<>();
    /**
     * Read from the intent extra of the same name, and 0 when that extra is absent.
     */
    private int auditStatus;
    /**
     * The host is cast once so its public storeBean can be filled here and read by later pages. A
     * host that is not a BaseActivity makes the cast throw ClassCastException.
     */
    private BaseActivity activity;
    /**
     * Area code of the cached store; it is copied into storeBean only after a successful name
     * check.
     */
    private String districtCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) mActivity;
    }

    @Override
    public void initIntentData() {
        auditStatus = mActivity.getIntent().getIntExtra("auditStatus", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basic_input;
    }

    @Override
    public void initView() {
        // Must be created here because checkEnterpriseName and getStoreDetail both show and
        // dismiss it.
        smallDialog = new LoadingDialog(mActivity);
        rl_select_store_type.setOnClickListener(v -> {
            StoreTypeDialog dialog = new StoreTypeDialog(getActivity());
            ToolUtil.showDialog(dialog);
            dialog.setOnSelectStoreTypeListener(type -> {
                setStoreTypeUI(type);
            });
        });
        // With no cached store the fields stay empty and districtCode stays null, which is later
        // written to storeBean as is.
        StoreBean curStore = MyApplication.getInstance().getCurStore();
        if (curStore != null) {
            districtCode = curStore.getAddressArea();
            et_company_name.setText(curStore.getEnterpriseName());
            // The area label joins the three location names with no separator.
            tv_area.setText(curStore.getAddressProvinceString() + curStore.getAddressCityString() +
                    curStore.getAddressAreaString());
            et_address.setText(curStore.getAddress());
            et_link_man.setText(curStore.getLinkman());
            et_link_phone.setText(curStore.getMobile());
        }
        initRangeUI();
    }

    private void initRangeUI() {
        // All chips are redrawn on each call so the flow layout matches selectRangeList after
        // every change.
        fl_medicine_range.removeAllViews();
        if (fl_medicine_range.getChildCount() == 0) {
            for (int i = 0; i < selectRangeList.size(); i++) {
                TextView medicineTv = new TextView(mActivity);
                medicineTv.setText(selectRangeList.get(i).getName());
                medicineTv.setTextSize(12);
                medicineTv.setTextColor(getResources().getColor(R.color.text_333));
                medicineTv.setBackgroundResource(R.drawable.stroke_round35dp_gray666);
                LinearLayout.LayoutParams medicineLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                medicineLp.setMargins(0, 0, DensityUtil.dip2px(mActivity, 8), DensityUtil.dip2px(mActivity, 8));
                medicineTv.setLayoutParams(medicineLp);
                medicineTv.setPadding(DensityUtil.dip2px(mActivity, 9), DensityUtil.dip2px(mActivity, 3),
                        DensityUtil.dip2px(mActivity, 9), DensityUtil.dip2px(mActivity, 3));
                // The tag holds the chip's index in selectRangeList.
                medicineTv.setTag(i);
                fl_medicine_range.addView(medicineTv);
            }
            // The add button is always placed after the range chips. It opens the range dialog
            // seeded with the current selection.
            View addView = View.inflate(context, R.layout.view_add, null);
            fl_medicine_range.addView(addView);
            addView.setOnClickListener(v -> {
                // With auditStatus 1 the tap does nothing, so the range cannot be changed.
                if (auditStatus != 1) {
                    MedicineRangeDialog rangeDialog = new MedicineRangeDialog(mActivity, selectRangeList);
                    ToolUtil.showDialog(rangeDialog);
                    // The dialog's result replaces the selection, and storeBean gets matching id
                    // and certification lists in the same order before the chips are redrawn.
                    rangeDialog.setOnSelectRangeListener(list -> {
                        selectRangeList.clear();
                        selectRangeList.addAll(list);

                        activity.storeBean.setBusinessIdList(getIdList(list));
                        activity.storeBean.setStrList(getZiZhiList(list));
                        initRangeUI();
                    });
                }
            });
        }
        // Checks run in order and stop at the first failure with a toast: store type label,
        // business ids in storeBean, contact name, then phone length.
        tv_next.setOnClickListener(v -> {
            if (NullUtil.isTextEmpty(tv_company_type)) {
                ToastUtil.showShort("请选择门店类型");
                return;
            }
            if (NullUtil.isListEmpty(activity.storeBean.getBusinessIdList())) {
                ToastUtil.showShort("请选择经营范围");
                return;
            }
            if (NullUtil.isTextEmpty(et_link_man)) {
                ToastUtil.showShort("请输入联系人");
                return;
            }
            // Only the length is checked, so a 10-character entry is rejected and any 11-character
            // entry passes.
            if (et_link_phone.length() != 11) {
                ToastUtil.showShort("请输入正确的联系电话");
                return;
            }
            // Statuses 0 and 2 go through the server name check, which also copies the text fields
            // into storeBean. Other statuses advance without copying them.
            if (auditStatus == 0 || auditStatus == 2) {
                checkEnterpriseName();
            } else {
                if (mActivity instanceof ActivityStoreInput) {
                    ((ActivityStoreInput) mActivity).setCurrentItem(1);
                }
            }
        });
    }

    /**
     * Each range's id is turned into a Long and list order is kept. An empty list gives an empty
     * list.
     */
    private List<Long> getIdList(List<RangeBean> list) {
        List<Long> idList = new ArrayList<>(list.size());
        for (RangeBean rangeBean : list) {
            idList.add(Long.valueOf(rangeBean.getId()));
        }
        return idList;
    }

    /**
     * Certifications are kept in the same order as getIdList, so index i in both lists refers to
     * the same range.
     */
    private List<String> getZiZhiList(List<RangeBean> list) {
        List<String> zizhiList = new ArrayList<>(list.size());
        for (RangeBean rangeBean : list) {
            zizhiList.add(rangeBean.getCertification());
        }
        return zizhiList;
    }

    /**
     * Posts the trimmed company name. A success response copies contact, phone, name, address and
     * districtCode into storeBean and moves the host to page 1. Any other response shows the
     * server's message as a toast.
     */
    private void checkEnterpriseName() {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("enterpriseName", et_company_name.getText().toString().trim());
        OKhttpUtils.getInstance().doPost(mActivity,
                "https://api.store.example/blade-user/memberstore/checkEnterpriseName", params, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        smallDialog.dismiss();
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            activity.storeBean.setLinkman(et_link_man.getText().toString().trim());
                            activity.storeBean.setMobile(et_link_phone.getText().toString().trim());
                            activity.storeBean.setEnterpriseName(et_company_name.getText().toString().trim());
                            activity.storeBean.setAddress(et_address.getText().toString().trim());
                            activity.storeBean.setAddressArea(districtCode);
                            if (mActivity instanceof ActivityStoreInput) {
                                ((ActivityStoreInput) mActivity).setCurrentItem(1);
                            }
                        } else {
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response,
                                    ""),30);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A network failure only dismisses the dialog and shows the error text;
                        // storeBean is left unchanged.
                        smallDialog.dismiss();
                        ToastUtil.showToastWithImg(context, error_msg,30);
                    }
                });
    }

    /**
     * Loads the saved store by the cached store's id. It merges certifications, business ids,
     * flags and invoice settings into storeBean, then redraws the type label and range chips. It
     * returns at once when no store is cached.
     */
    private void getStoreDetail() {
        if (MyApplication.getInstance().getCurStore() == null) return;
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", MyApplication.getInstance().getCurStore().getId());
        OKhttpUtils.getInstance().doGet(activity, "https://api.store.example/blade-user/memberstore/detail", params,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // If the host is finishing, all work is skipped, including dismissing the
                        // loading dialog.
                        if (activity.isFinishing()) return;
                        smallDialog.dismiss();
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            if (response.has("data") && !response.isNull("data")) {
                                StoreBean storeBean = (StoreBean) JsonUtil.getInstance().getDataObjectByName(response, "data",
                                        StoreBean.class);
                                // Replaces the cached store, so later calls to getCurStore return
                                // the server's copy.
                                MyApplication.getInstance().setCurStore(storeBean);
                                activity.storeBean.setCertificationList(storeBean.getCertificationList());
                                activity.storeBean.setBusinessIdList(getIdList(storeBean.getMemberBusinessList()));
                                activity.storeBean.setLegalPersonFlag(storeBean.getLegalPersonFlag());
                                activity.storeBean.setAttestFileFlag(storeBean.getAttestFileFlag());
                                activity.storeBean.setIsThreeInOne(storeBean.getIsThreeInOne());
                                activity.storeBean.setInvoiceManner(storeBean.getInvoiceManner());
                                activity.storeBean.setInvoiceType(storeBean.getInvoiceType());

                                // Server ranges are appended to selectRangeList, and the
                                // certification list is rebuilt from the whole list.
                                selectRangeList.addAll(storeBean.getMemberBusinessList());
                                activity.storeBean.setStrList(getZiZhiList(selectRangeList));
                                setStoreTypeUI(storeBean.getStoreType());

                                initRangeUI();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On failure only the dialog is dismissed, and the prefilled fields keep
                        // their values.
                        smallDialog.dismiss();
                    }
                });
    }

    @Override
    public void initData() {
        // Needs auditStatus set by initIntentData first. Status 0 skips the server load and keeps
        // only the prefill from initView.
        if (auditStatus != 0) {
            getStoreDetail();
        }
        // Statuses 1 and 3 lock the basic fields against editing
        if (auditStatus == 1 || auditStatus == 3) {
            et_company_name.setEnabled(false);
            et_address.setEnabled(false);
            rl_select_store_type.setEnabled(false);
            et_link_man.setEnabled(false);
            et_link_phone.setEnabled(false);
        } else {
            et_company_name.setEnabled(true);
            et_address.setEnabled(true);
            rl_select_store_type.setEnabled(true);
            et_link_man.setEnabled(true);
            et_link_phone.setEnabled(true);
        }
    }

    /**
     * Maps a store type code to a label and an enterprise type: 11 and 12 are pharmacy labels with
     * enterprise type 1, and 21 and 22 are clinic labels with enterprise type 2. For example, 12
     * shows the chain pharmacy label and sets enterprise type 1. Any other code leaves the label
     * and enterprise type unchanged but is still stored as storeType.
     */
    private void setStoreTypeUI(int type) {
        if (type == 11) {
            tv_company_type.setText("单体药店");
            activity.storeBean.setEnterpriseType(1);
        } else if (type == 12) {
            tv_company_type.setText("连锁药店");
            activity.storeBean.setEnterpriseType(1);
        } else if (type == 21) {
            tv_company_type.setText("盈利诊所");
            activity.storeBean.setEnterpriseType(2);
        } else if (type == 22) {
            tv_company_type.setText("非盈利诊所");
            activity.storeBean.setEnterpriseType(2);
        }
        activity.storeBean.setStoreType(type);
    }

    @Override
    public void initListener() {

    }
}
