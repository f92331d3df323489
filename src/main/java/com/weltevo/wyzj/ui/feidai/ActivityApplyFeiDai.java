/*
 * Collects an applicant's personal, company and optional vehicle details on a form, then posts
 * them as one JSON FeiDai object to an apply or an update endpoint. onCreate reads the launch
 * extras, initView wires the form, and checkCredit fills the credit limit and social credit code
 * labels, which submitFeiDai later reads back from the screen. Three pick-list fields (industry,
 * relation, property status) each fetch a dictionary through getTradeData, which shows names while
 * keeping the chosen ids in fields. When type is 77 the form is refilled from the creditInfo JSON,
 * and the same dictionaries turn the stored ids back into labels. A successful submit posts a
 * FinishFeiDai event, opens a web view and closes this screen.
 */
package com.weltevo.wyzj.ui.feidai;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.FeiDaiConfirmDialog;
import com.weltevo.wyzj.dialog.PopupWindowDataDialog;
import com.weltevo.wyzj.entity.FdSelect;
import com.weltevo.wyzj.entity.FeiDai;
import com.weltevo.wyzj.entity.FinishFeiDai;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityApplyFeiDai extends BaseActivity {
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_credit_code)
    TextView tv_credit_code;
    @BindView(R.id.et_customer_name)
    EditText et_customer_name;
    @BindView(R.id.et_customer_id_num)
    EditText et_customer_id_num;
    @BindView(R.id.et_customer_phone)
    EditText et_customer_phone;
    @BindView(R.id.tv_company_time)
    TextView tv_company_time;
    @BindView(R.id.et_company_mobile)
    EditText et_company_mobile;
    @BindView(R.id.et_company_address)
    EditText et_company_address;
    @BindView(R.id.tv_company_trade)
    TextView tv_company_trade;
    @BindView(R.id.tv_relation)
    TextView tv_relation;
    @BindView(R.id.et_income)
    EditText et_income;
    @BindView(R.id.et_car_type)
    EditText et_car_type;
    @BindView(R.id.et_car_num)
    EditText et_car_num;
    @BindView(R.id.tv_car_time)
    TextView tv_car_time;
    @BindView(R.id.et_car_vin)
    EditText et_car_vin;
    @BindView(R.id.et_car_mileage)
    EditText et_car_mileage;
    @BindView(R.id.et_car_price)
    EditText et_car_price;
    @BindView(R.id.arrow_trade)
    ImageView arrow_trade;
    @BindView(R.id.arrow_relation)
    ImageView arrow_relation;
    @BindView(R.id.tv_house_status)
    TextView tv_house_status;
    @BindView(R.id.arrow_status)
    ImageView arrow_status;
    @BindView(R.id.arrow_time1)
    ImageView arrow_time1;
    @BindView(R.id.arrow_time2)
    ImageView arrow_time2;

    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Request body for submitFeiDai. It starts empty for a new application; with type 77, initView
     * replaces it with the object parsed from creditInfo, so any property submitFeiDai does not
     * set keeps its parsed value and is sent back unchanged.
     */
    private FeiDai feiDai = new FeiDai();

    /**
     * Each picker open builds a new picker and overwrites its field, so these only hold the most
     * recent picker.
     */
    private TimePickerView timePickerView1;
    private TimePickerView timePickerView2;
    /**
     * JSON of an earlier application, read only when type is 77.
     */
    private String creditInfo;
    /**
     * Launch mode from the intent, default 0; 77 means resubmit, which prefills the form, relabels
     * the button and switches submitFeiDai to the update path.
     */
    private int type;
    /**
     * Dictionary ids for the three pick lists: the text views show names, these ids are what gets
     * submitted. They are set by a popup pick or, when type is 77, from the parsed FeiDai, and
     * stay null on a new form until picked.
     */
    private String industryId;
    private String houseStatusId;
    private String relationId;
    /**
     * When true, initView writes fixed sample values into the credit code and limit, and
     * checkCredit suppresses its error toasts.
     */
    private boolean isTest = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initView because it branches on type and parses creditInfo.
        type = getIntent().getIntExtra("type", 0);
        creditInfo = getIntent().getStringExtra("creditInfo");
        LogUtil.print("creditInfo==" + creditInfo);
        initView();
        // Runs after initView so a resubmit form is filled first; its response only writes
        // tv_limit and tv_credit_code, which have no listeners and are not user-editable.
        checkCredit();
    }

    public void initView() {
        // Store name comes from the app-wide current store; if there is none the label keeps its
        // layout text, and submitFeiDai sends that text as the unit name.
        StoreBean storeBean = MyApplication.getInstance().getCurStore();
        if (storeBean != null) {
            tv_store_name.setText(storeBean.getEnterpriseName());
        }
        if (isTest) {
            tv_credit_code.setText("91000000MA00000000");
            tv_limit.setText("80000");
        }
        // Each tap fetches the dictionary again (codes I, R, PS) and opens a popup; findItem false
        // means show the list rather than look up a stored id.
        tv_company_trade.setOnClickListener(view -> getTradeData("I", null, false));
        tv_relation.setOnClickListener(view -> getTradeData("R", null, false));
        tv_house_status.setOnClickListener(view -> getTradeData("PS", null, false));
        tv_company_time.setOnClickListener(view -> showCompanyTimePicker());
        tv_car_time.setOnClickListener(view -> showCarTimePicker());
        // Checks required fields in order and stops at the first empty one, so only one toast
        // shows per tap. Company time, trade and relation are checked by their displayed text, not
        // by the stored ids. Vehicle fields and property status are optional, but a non-empty
        // plate must pass ToolUtil.checkCarNumber. Passing every check opens a confirmation dialog
        // whose confirm action calls submitFeiDai.
        tv_next.setOnClickListener(view -> {
            if (NullUtil.isTextEmpty(et_customer_name)) {
                ToastUtil.showToastWithImg(context, "请输入申请人姓名", 20);
            } else if (NullUtil.isTextEmpty(et_customer_id_num)) {
                ToastUtil.showToastWithImg(context, "请输入申请人身份证号", 20);
            } else if (NullUtil.isTextEmpty(et_customer_phone)) {
                ToastUtil.showToastWithImg(context, "请输入申请人手机号", 20);
            } else if (NullUtil.isTextEmpty(tv_company_time)) {
                ToastUtil.showToastWithImg(context, "请选择公司成立时间", 20);
            } else if (NullUtil.isTextEmpty(et_company_mobile)) {
                ToastUtil.showToastWithImg(context, "请输入企业电话", 20);
            } else if (NullUtil.isTextEmpty(et_company_address)) {
                ToastUtil.showToastWithImg(context, "请输入企业地址", 20);
            } else if (NullUtil.isTextEmpty(tv_company_trade)) {
                ToastUtil.showToastWithImg(context, "请选择所属行业", 20);
            } else if (NullUtil.isTextEmpty(tv_relation)) {
                ToastUtil.showToastWithImg(context, "请选择所属行业与其所属企业关系", 20);
            } else if (NullUtil.isTextEmpty(et_income)) {
                ToastUtil.showToastWithImg(context, "请填写企业近两年营收", 20);
            } else if (!NullUtil.isTextEmpty(et_car_num) && !ToolUtil.checkCarNumber(et_car_num.getText().toString().trim())) {
                ToastUtil.showToastWithImg(context, "请输入正确的车牌号", 20);
            } else {
                FeiDaiConfirmDialog feiDaiConfirmDialog = new FeiDaiConfirmDialog(context);
                feiDaiConfirmDialog.setOnConfirmGoH5Listener(() -> {
                    submitFeiDai();
                });
                ToolUtil.showDialog(feiDaiConfirmDialog);
            }
        });
        // Resubmit mode: creditInfo is parsed with Gson into feiDai and copied into the editable
        // fields. The pick lists hold ids, so each dictionary is fetched with findItem true to
        // turn its id back into a label; those requests are asynchronous, so the labels appear
        // only when their responses arrive.
        if (type == 77) {
            tv_next.setText("重新提交");
            feiDai = new Gson().fromJson(creditInfo, FeiDai.class);
            et_customer_name.setText(feiDai.getUserName());
            et_customer_id_num.setText(feiDai.getIdCardNo());
            et_customer_phone.setText(feiDai.getUserMobile());
            tv_company_time.setText(feiDai.getFoundingTime());
            et_company_mobile.setText(feiDai.getCompanyTel());
            et_company_address.setText(feiDai.getCompanyAd());
            et_income.setText(feiDai.getCompanyRecentIncome());
            et_car_type.setText(feiDai.getModel());
            et_car_num.setText(feiDai.getLicenseNumber());
            tv_car_time.setText(feiDai.getLicensingTime());
            et_car_vin.setText(feiDai.getFrameNumber());
            et_car_mileage.setText(feiDai.getMileage());
            et_car_price.setText(feiDai.getAppPrice());
            industryId = feiDai.getIndustry();
            relationId = feiDai.getRelation();
            houseStatusId = feiDai.getPropertyStatus();
            getTradeData("I", industryId, true);
            getTradeData("R", relationId, true);
            getTradeData("PS",houseStatusId, true);
        }
    }

    /**
     * Copies every form field into feiDai, trimming text, and posts it as JSON. Social credit code
     * and unit name come from the labels filled by checkCredit and initView, so they go out as
     * whatever text those labels hold at that moment. Income passes through ToolUtil.stringFormat
     * first. Industry, relation and property status are sent as the stored ids, not the labels.
     */
    private void submitFeiDai() {
        feiDai.setSocialCreditCode(tv_credit_code.getText().toString().trim());
        feiDai.setUserName(et_customer_name.getText().toString().trim());
        feiDai.setIdCardNo(et_customer_id_num.getText().toString().trim());
        feiDai.setUserMobile(et_customer_phone.getText().toString().trim());
        feiDai.setUnitName(tv_store_name.getText().toString().trim());
        feiDai.setFoundingTime(tv_company_time.getText().toString().trim());
        feiDai.setCompanyTel(et_company_mobile.getText().toString().trim());
        feiDai.setCompanyAd(et_company_address.getText().toString().trim());
        feiDai.setCompanyRecentIncome(ToolUtil.stringFormat(et_income.getText().toString().trim()));
        feiDai.setIndustry(industryId);
        feiDai.setRelation(relationId);
        feiDai.setPropertyStatus(houseStatusId);
        feiDai.setModel(et_car_type.getText().toString().trim());
        feiDai.setLicenseNumber(et_car_num.getText().toString().trim());
        feiDai.setLicensingTime(tv_car_time.getText().toString().trim());
        feiDai.setFrameNumber(et_car_vin.getText().toString().trim());
        feiDai.setMileage(et_car_mileage.getText().toString().trim());
        feiDai.setAppPrice(et_car_price.getText().toString().trim());
        // The progress dialog stays up until one of the two callbacks dismisses it.
        smallDialog.show();
        // Type 77 posts to the update path, any other type to the pre-apply path; the body is the
        // whole feiDai object serialized by Gson.
        OKhttpUtils.getInstance().doPostByJson(this, type == 77 ? "https://api.apply-service.example/blade-credit-fd/creditUserInfo/updateCreditUserInfo" : "https://api.apply-service.example/blade-credit-fd/creditUserInfo/preCreditApply", new Gson().toJson(feiDai), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Posted before the web view starts so any subscriber to FinishFeiDai can
                    // close its screen; this activity then finishes itself.
                    EventBus.getDefault().post(new FinishFeiDai());
                    // The next step opens in WebViewActivity, which receives the url and the three
                    // flags through its extras.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", "https://iflow.feidai.com/fdcr/#/lead?as=YOUR_CHANNEL_ID&cs=YOUR_CHANNEL_SOURCE");
                    intent.putExtra("type", "photo");
                    intent.putExtra("applyLimit", true);
                    intent.putExtra("isNeedBack", true);
                    startActivity(intent);
                    finish();
                } else {
                    // A reply the server marks unsuccessful keeps the form open with all input
                    // intact and shows the server's message.
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShort(error_msg);
                smallDialog.dismiss();
            }
        });
    }


    private void getTradeData(String code, String selectId, boolean findItem) {
        OKhttpUtils.getInstance().doGet(this, "https://api.apply-service.example/blade-credit-fd/fd/dic/listDic/" + code, null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<FdSelect> list = JsonUtil.getInstance().getDataArrayByName(response, "data", FdSelect.class);
                    if ("I".equals(code)) {
                        if (findItem) {
                            for (FdSelect select : list) {
                                if (selectId.equals(select.getId())) {
                                    tv_company_trade.setText(select.getName());
                                    return;
                                }
                            }
                            return;
                        }
                        PopupWindowDataDialog.Builder builder = new PopupWindowDataDialog.Builder(context);
                        // position indexes the same list the popup was built from, so the label
                        // and id written here always belong to one entry.
                        builder.setOnItemClickListener((parent, view, position, id) -> {
                            tv_company_trade.setText(list.get(position).getName());
                            industryId = list.get(position).getId();
                        });
                        builder.create(list);
                    } else if ("R".equals(code)) {
                        if (findItem) {
                            for (FdSelect select : list) {
                                if (selectId.equals(select.getId())) {
                                    tv_relation.setText(select.getName());
                                    return;
                                }
                            }
                            return;
                        }
                        PopupWindowDataDialog.Builder builder = new PopupWindowDataDialog.Builder(context);
                        builder.setOnItemClickListener((parent, view, position, id) -> {
                            tv_relation.setText(list.get(position).getName());
                            relationId = list.get(position).getId();
                        });
                        builder.create(list);
                    } else if ("PS".equals(code)) {
                        if (findItem) {
                            for (FdSelect select : list) {
                                // This lookup matches only when a stored property status id
                                // exists; with a null id the loop finds nothing and the label
                                // stays empty.
                                if (selectId != null && selectId.equals(select.getId())) {
                                    tv_house_status.setText(select.getName());
                                    return;
                                }
                            }
                            return;
                        }
                        PopupWindowDataDialog.Builder builder = new PopupWindowDataDialog.Builder(context);
                        builder.setOnItemClickListener((parent, view, position, id) -> {
                            tv_house_status.setText(list.get(position).getName());
                            houseStatusId = list.get(position).getId();
                        });
                        builder.create(list);
                    }
                } else {
                    // Failures only toast; the label and id keep their previous values.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    public String getTitleCenter() {
        return "飞贷申请";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_feidai;
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    //日期选择器
    private void showCompanyTimePicker() {
        // Builds a picker starting on today, with year, month and day wheels per the setType
        // flags, limited from the start bound below to the end bound; Calendar months are 0-based,
        // so set(1970, 0, 1) is January 1.
        Calendar selectTime = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        startTime.set(1970, 0, 1);
        // Upper bound uses ToolUtil's current year and month, with the day taken from
        // ToolUtil.getMonthDays given the month plus one; the wheels cannot go past that date.
        endTime.set(ToolUtil.getYear(), ToolUtil.getMonth(), ToolUtil.getMonthDays(ToolUtil.getYear(), ToolUtil.getMonth() + 1));
        timePickerView1 = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is stored only as text formatted by TimeHelper.getWholeTimeText,
                // and submitFeiDai sends that text.
                tv_company_time.setText(TimeHelper.getWholeTimeText(date));
            }
        }).setCancelText("取消").setSubmitText("确定").setSubCalSize(16).setTitleSize(18).setContentTextSize(16).setTitleText("请选择日期").setOutSideCancelable(false).isCyclic(true).setTitleColor(getResources().getColor(R.color.text_333)).setSubmitColor(getResources().getColor(R.color.text_red)).setCancelColor(getResources().getColor(R.color.text_666)).setDate(selectTime).setRangDate(startTime, endTime).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false).isDialog(true).build();
        // The picker runs as a dialog; when it has one, its content is stretched full width at the
        // bottom with a slide animation and a light dim of 0.3.
        Dialog mDialog = timePickerView1.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView1.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        timePickerView1.show();
    }

    //日期选择器
    private void showCarTimePicker() {
        // Same as the company picker except setType hides the day wheel, so only year and month
        // are chosen; TimeHelper.getWholeTimeText still formats the full Date it receives.
        Calendar selectTime = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        startTime.set(1970, 0, 1);
        endTime.set(ToolUtil.getYear(), ToolUtil.getMonth(), ToolUtil.getMonthDays(ToolUtil.getYear(), ToolUtil.getMonth() + 1));
        timePickerView2 = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_car_time.setText(TimeHelper.getWholeTimeText(date));
            }
        }).setCancelText("取消").setSubmitText("确定").setSubCalSize(16).setTitleSize(18).setContentTextSize(16).setTitleText("请选择日期").setOutSideCancelable(false).isCyclic(true).setTitleColor(getResources().getColor(R.color.text_333)).setSubmitColor(getResources().getColor(R.color.text_red)).setCancelColor(getResources().getColor(R.color.text_666)).setDate(selectTime).setRangDate(startTime, endTime).setType(new boolean[]{true, true, false, false, false, false}).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false).isDialog(true).build();
        Dialog mDialog = timePickerView2.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView2.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        timePickerView2.show();
    }

    /**
     * Asks the server for the credit check result and copies amount and socialCreditCode into
     * their labels, skipping any key that is missing or JSON null. A malformed data object is only
     * printed, and the labels keep their earlier text. Error toasts are suppressed when isTest is
     * true.
     */
    private void checkCredit() {
        OKhttpUtils.getInstance().doGet(this, "https://api.apply-service.example/blade-credit-fd/creditUserInfo/checkCredit", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Guards against a reply marked successful that carries no data object.
                    if (response != null && response.has("data")) {
                        try {
                            JSONObject json = response.getJSONObject("data");
                            if (json.has("amount") && !json.isNull("amount")) {
                                String amount = json.getString("amount");
                                tv_limit.setText(amount);
                            }
                            if (json.has("socialCreditCode") && !json.isNull("socialCreditCode")) {
                                String socialCreditCode = json.getString("socialCreditCode");
                                tv_credit_code.setText(socialCreditCode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (!isTest) {
                        ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (!isTest) {
                    ToastUtil.showToastWithImg(context, error_msg, 30);
                }
            }
        });
    }
}
