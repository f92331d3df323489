/*
 * Shows the details of one after-sale request. onCreate reads the "refund_id" extra, and initData
 * fetches the record with a GET. The success callback then fills the bound views from the returned
 * RefundBean. The status code decides the label, the three-step progress timeline and which single
 * action button appears. One button posts a cancel request, broadcasts RefreshRefund through
 * EventBus and closes the screen; the other opens a logistics dialog that closes the screen on
 * submit. A failed request or an unsuccessful result shows a toast and closes the screen. The
 * companion binding class fills the view fields from the ids given in @BindView.
 */
package com.weltevo.wyzj.ui.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterImg;
import com.weltevo.wyzj.adapter.AdapterRefundGoods;
import com.weltevo.wyzj.dialog.LogisticsInputDialog;
import com.weltevo.wyzj.entity.AttachInfoBean;
import com.weltevo.wyzj.entity.RefreshRefund;
import com.weltevo.wyzj.entity.RefundBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.ActivityViewPager;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.EmptyLayout;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Description: 售后详情
 */
public class ActivityRefundDetail extends BaseActivity {
    /**
     * Holds the one action button; made visible only for status 1, or for status 4 with refund
     * method 2 and draw method 2, and hidden in every other case.
     */
    @BindView(R.id.rl_refund_btns)
    RelativeLayout rl_refund_btns;
    /**
     * Picture row, visible only when at least one non-empty picture path comes back from the
     * server.
     */
    @BindView(R.id.rl_refund_pics)
    RelativeLayout rl_refund_pics;
    /**
     * Row for the draw method, visible only for draw methods 1, 2 and 3.
     */
    @BindView(R.id.rl_draw_type)
    RelativeLayout rl_draw_type;
    /**
     * Its text and click listener are replaced each time a detail response is applied, so each
     * state sets both together.
     */
    @BindView(R.id.btn_refund_one)
    Button btn_refund_one;
    @BindView(R.id.tv_refund_status)
    TextView tv_refund_status;
    /**
     * The three iv_status markers show a checked icon for reached steps and a white circle for
     * pending ones.
     */
    @BindView(R.id.iv_status1)
    ImageView iv_status1;
    @BindView(R.id.iv_status2)
    ImageView iv_status2;
    @BindView(R.id.iv_status3)
    ImageView iv_status3;
    /**
     * Connector between steps 1 and 2: solid white once step 2 is reached, dashed otherwise; line2
     * does the same for steps 2 and 3.
     */
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    /**
     * Step labels and their times use full white for reached steps and half-transparent white for
     * pending ones.
     */
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_refund_time1)
    TextView tv_refund_time1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_refund_time2)
    TextView tv_refund_time2;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.tv_refund_time3)
    TextView tv_refund_time3;
    @BindView(R.id.tv_refund_amount)
    TextView tv_refund_amount;
    @BindView(R.id.tv_back_account)
    TextView tv_back_account;
    @BindView(R.id.tv_refund_sn)
    TextView tv_refund_sn;
    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;
    @BindView(R.id.tv_refund_type)
    TextView tv_refund_type;
    @BindView(R.id.tv_draw_method)
    TextView tv_draw_method;
    @BindView(R.id.tv_refund_reason)
    TextView tv_refund_reason;
    @BindView(R.id.lv_refund_goods)
    ListView lv_refund_goods;
    @BindView(R.id.gv_refund_imgs)
    GridView gv_refund_imgs;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;

    /**
     * Refund id from the launching intent, sent as "id" to both the detail and cancel requests and
     * handed to the logistics dialog.
     */
    private String refund_id;
    /**
     * Stays null until a successful detail response is parsed.
     */
    private RefundBean refundBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null when the extra is absent, and that null goes into the
        // request parameters unchanged.
        refund_id = getIntent().getStringExtra("refund_id");
        initData();
    }

    /**
     * Sends one GET with the refund id, and all view updates run inside the response callbacks.
     */
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", refund_id);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-order/refund/detail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int resultCode, JSONObject response) {
                // Runs for any HTTP success, before the business result is checked, so the empty
                // layout is hidden even when the screen is about to close.
                empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Every later step reads this parsed bean, so the views reflect only the
                    // latest response.
                    refundBean = (RefundBean) JsonUtil.getInstance().getDataObjectByName(response, "data", RefundBean.class);

                    // Maps status 1 to 7 to a label; any other value leaves the status text
                    // unchanged.
                    if (refundBean.getStatus() == 1) {
                        tv_refund_status.setText("待审核");
                    } else if (refundBean.getStatus() == 2) {
                        tv_refund_status.setText("已通过");
                    } else if (refundBean.getStatus() == 3) {
                        tv_refund_status.setText("不通过");
                    } else if (refundBean.getStatus() == 4) {
                        tv_refund_status.setText("受理中");
                    } else if (refundBean.getStatus() == 5) {
                        tv_refund_status.setText("已受理");
                    } else if (refundBean.getStatus() == 6) {
                        tv_refund_status.setText("退货完成");
                    } else if (refundBean.getStatus() == 7) {
                        tv_refund_status.setText("撤销申请");
                    }

                    // Groups the statuses into three timeline shapes: 1 and 7 reach step one only,
                    // 2 and 3 reach all three steps, and 4, 5 and 6 reach two steps. For example,
                    // status 5 checks markers 1 and 2, draws line1 solid and line2 dashed, and
                    // clears time 3.
                    switch (refundBean.getStatus()) {
                        case 1:
                        case 7:
                            iv_status1.setImageResource(R.drawable.ic_check_with_bg);
                            iv_status2.setImageResource(R.drawable.circle_white);
                            iv_status3.setImageResource(R.drawable.circle_white);
                            line1.setBackgroundResource(R.drawable.shape_dash_line);
                            line2.setBackgroundResource(R.drawable.shape_dash_line);
                            tv_text1.setTextColor(getResources().getColor(R.color.white));
                            tv_refund_time1.setTextColor(getResources().getColor(R.color.white));
                            tv_text2.setTextColor(getResources().getColor(R.color.transparent_white_50));
                            tv_refund_time2.setTextColor(getResources().getColor(R.color.transparent_white_50));
                            tv_text3.setTextColor(getResources().getColor(R.color.transparent_white_50));
                            // Only the first date is used here; times 2 and 3 are blanked so that
                            // pending steps show no time.
                            if (!NullUtil.isListEmpty(refundBean.getDateString()))
                                tv_refund_time1.setText(refundBean.getDateString().get(0));
                            tv_refund_time2.setText("");
                            tv_refund_time3.setText("");
                            break;

                        case 2:
                        case 3:
                            iv_status1.setImageResource(R.drawable.ic_check_with_bg);
                            iv_status2.setImageResource(R.drawable.ic_check_with_bg);
                            iv_status3.setImageResource(R.drawable.ic_check_with_bg);
                            line1.setBackgroundResource(R.color.white);
                            line2.setBackgroundResource(R.color.white);
                            tv_text1.setTextColor(getResources().getColor(R.color.white));
                            tv_refund_time1.setTextColor(getResources().getColor(R.color.white));
                            tv_text2.setTextColor(getResources().getColor(R.color.white));
                            tv_refund_time2.setTextColor(getResources().getColor(R.color.white));
                            tv_text3.setTextColor(getResources().getColor(R.color.white));
                            // The size checks keep each index in range, so a list with two dates
                            // fills times 1 and 2 only.
                            if (!NullUtil.isListEmpty(refundBean.getDateString())) {
                                tv_refund_time1.setText(refundBean.getDateString().get(0));
                                if (refundBean.getDateString().size() > 1)
                                    tv_refund_time2.setText(refundBean.getDateString().get(1));
                                if (refundBean.getDateString().size() > 2)
                                    tv_refund_time3.setText(refundBean.getDateString().get(2));
                            }
                            break;

                        case 4:
                        case 5:
                        case 6:
                            iv_status1.setImageResource(R.drawable.ic_check_with_bg);
                            iv_status2.setImageResource(R.drawable.ic_check_with_bg);
                            iv_status3.setImageResource(R.drawable.circle_white);
                            line1.setBackgroundResource(R.color.white);
                            line2.setBackgroundResource(R.drawable.shape_dash_line);
                            tv_text1.setTextColor(getResources().getColor(R.color.white));
                            tv_refund_time1.setTextColor(getResources().getColor(R.color.white));
                            tv_text2.setTextColor(getResources().getColor(R.color.white));
                            tv_refund_time2.setTextColor(getResources().getColor(R.color.white));
                            tv_text3.setTextColor(getResources().getColor(R.color.transparent_white_50));

                            // At most two dates are shown for these statuses, and time 3 is
                            // blanked after this.
                            if (!NullUtil.isListEmpty(refundBean.getDateString())) {
                                tv_refund_time1.setText(refundBean.getDateString().get(0));
                                if (refundBean.getDateString().size() > 1)
                                    tv_refund_time2.setText(refundBean.getDateString().get(1));
                            }
                            tv_refund_time3.setText("");
                            break;
                    }

                    // The amount goes through PriceUtils.parsePriceSign before it is displayed.
                    tv_refund_amount.setText(PriceUtils.parsePriceSign(refundBean.getRefundAmount()));
                    // Refund type 1 shows the first account label; any other value shows the
                    // second.
                    tv_back_account.setText(refundBean.getRefundType() == 1 ? "我的预存款" : "我的优惠券");
                    // Refund method 1 is shown as a refund only; any other value is shown as
                    // return plus refund.
                    tv_refund_type.setText(refundBean.getRefundMethod() == 1 ? "退款" : "退货退款");
                    if (refundBean.getDrawMethod() == 1) {
                        tv_draw_method.setText("拒收");
                        rl_draw_type.setVisibility(View.VISIBLE);
                    } else if (refundBean.getDrawMethod() == 2) {
                        tv_draw_method.setText("寄回");
                        rl_draw_type.setVisibility(View.VISIBLE);
                    } else if (refundBean.getDrawMethod() == 3) {
                        tv_draw_method.setText("未收货");
                        rl_draw_type.setVisibility(View.VISIBLE);
                    } else {
                        rl_draw_type.setVisibility(View.GONE);
                    }

                    // The first match wins: the logistics button is checked before status 1.
                    // Status 7 and all others get no button.
                    if (refundBean.getStatus() == 4 && refundBean.getRefundMethod() == 2 && refundBean.getDrawMethod() == 2) {
                        //受理中且退货退款  寄回
                        rl_refund_btns.setVisibility(View.VISIBLE);
                        btn_refund_one.setText("添加物流信息");
                        btn_refund_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the logistics dialog for this refund; submitting it closes
                                // the detail screen.
                                LogisticsInputDialog dialog = new LogisticsInputDialog(context, refund_id);
                                dialog.setOnSubmitListener(new LogisticsInputDialog.OnSubmitListener() {
                                    @Override
                                    public void submit() {
                                        finish();
                                    }
                                });
                                ToolUtil.showDialog(dialog);
                            }
                        });
                    } else if (refundBean.getStatus() == 1) {
                        rl_refund_btns.setVisibility(View.VISIBLE);
                        btn_refund_one.setText("撤销申请");
                        btn_refund_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The progress dialog is dismissed in both the success and failure
                                // callbacks.
                                smallDialog.show();

                                Map<String, String> params = new HashMap<String, String>();
                                params.put("id", refund_id);
                                OKhttpUtils.getInstance().doPost(context, "https://api.shop.example/blade-order/refund/cancel", params, new JsonResponseHandler() {
                                    @Override
                                    public void onSuccess(int resultCode, JSONObject response) {
                                        smallDialog.dismiss();
                                        if (JsonUtil.getInstance().isSuccess(response)) {
                                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);
                                            // Posts RefreshRefund so subscribers can reload before
                                            // this screen finishes.
                                            EventBus.getDefault().post(new RefreshRefund());
                                            finish();
                                        } else {
                                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int resultCode, String response) {
                                        ToastUtil.showToastWithImg(context, response, 30);
                                        smallDialog.dismiss();
                                    }
                                });
                            }
                        });
                    } else {
                        rl_refund_btns.setVisibility(View.GONE);
                    }

                    // The goods list is built from the bean's order detail list on every
                    // successful load.
                    AdapterRefundGoods adapterRefundGoods = new AdapterRefundGoods(context, refundBean.getOrderDetailList());
                    lv_refund_goods.setAdapter(adapterRefundGoods);

                    tv_refund_sn.setText(refundBean.getId());
                    tv_apply_time.setText(refundBean.getCreateTime());
                    tv_refund_reason.setText(refundBean.getQuestion());

                    // getPicList turns the product picture field into an array. Empty entries are
                    // skipped, and images and imgs are filled in step, so grid position i points
                    // to the same photo in the viewer.
                    String[] strImg = ToolUtil.getPicList(refundBean.getProductPics());
                    final List<AttachInfoBean> imgs = new ArrayList<>();
                    List<String> images = new ArrayList<>();
                    for (String str : strImg) {
                        if (!NullUtil.isStringEmpty(str)) {
                            images.add(str);
                            imgs.add(new AttachInfoBean(str));
                        }
                    }
                    if (!NullUtil.isListEmpty(images)) {
                        // Each grid cell's size is 74dp converted to pixels for the current screen
                        // density.
                        AdapterImg adapterImg = new AdapterImg(context, images, DensityUtil.dip2px(context, 74));
                        gv_refund_imgs.setAdapter(adapterImg);
                        gv_refund_imgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // The viewer gets the tapped position and the whole list, so it
                                // can open on that photo.
                                Intent intent = new Intent(context, ActivityViewPager.class);
                                intent.putExtra("index", i);
                                intent.putExtra("photolist", (Serializable) imgs);
                                startActivity(intent);
                            }
                        });
                        rl_refund_pics.setVisibility(View.VISIBLE);
                    } else {
                        rl_refund_pics.setVisibility(View.GONE);
                    }
                } else {
                    // An unsuccessful business result closes the screen and shows the server
                    // message.
                    finish();
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int resultCode, String errorMsg) {
                // A network failure shows the error text and closes the screen.
                ToastUtil.showToastWithImg(context, errorMsg, 30);
                finish();
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        //设置标题栏
        CustomTitle customTitle = new LeftAndRightTitle(R.drawable.img_back, this);
        return customTitle;
    }

    @Override
    public String getTitleCenter() {
        return "售后详情";
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view id bound above.
        return R.layout.activity_refund_detail;
    }
}
