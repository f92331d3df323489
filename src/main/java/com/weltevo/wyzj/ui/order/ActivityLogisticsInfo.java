/*
 * Displays a shipment's tracking history, taking its inputs from the launching intent and filling
 * a list from one of two server queries. Without a logiCode extra it shows the goods picture,
 * count and receiving address, then loads the delivery record by id and parses its stored tracking
 * text according to the carrier code; with a logiCode it queries tracking directly by number and
 * code and shows the company name it was given. Either way the Delivery entries go to
 * AdapterLogistics with a mode number chosen by carrier code, and the loading dialog is shown
 * before each request and dismissed in both callbacks.
 */
package com.weltevo.wyzj.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterLogistics;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.Delivery;
import com.weltevo.wyzj.entity.Logistics;
import com.weltevo.wyzj.entity.LogisticsJD;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLogisticsInfo extends BaseActivity {

    SimpleDraweeView iv_goods_img;
    RelativeLayout rl_goods_img;
    TextView tv_goods_count;
    TextView tv_logistics_name;
    TextView tv_logistics_status;
    TextView tv_logistics_no;
    ListView lv_logistics;
    private AdapterLogistics mAdapter;
    /**
     * Intent extras read once in onCreate; logiCode decides which query initView runs, and
     * deliveryId is sent as the record id in one branch and as the tracking number in the other.
     */
    private int goodsCount;
    private String goodsPic;
    private String deliveryId;
    private String logiCode;
    private String expressName;
    private String receiveAdress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsCount = getIntent().getIntExtra("goodsCount", 0);
        goodsPic = getIntent().getStringExtra("goodsPic");
        deliveryId = getIntent().getStringExtra("deliveryId");
        logiCode = getIntent().getStringExtra("logiCode");
        expressName = getIntent().getStringExtra("expressName");
        receiveAdress = getIntent().getStringExtra("receiveAdress");
        initView();
    }

    /**
     * When NullUtil treats logiCode as empty, the order-delivery view is used: goods row, status
     * line and an address header, loaded through getLogisticsData. Any other value selects the
     * direct tracking view, which hides the goods row and status line and calls getScoreLogistics.
     */
    private void initView() {
        if (NullUtil.isStringEmpty(logiCode)) {
            rl_goods_img.setVisibility(View.VISIBLE);
            tv_logistics_status.setVisibility(View.VISIBLE);
            // For example, goodsCount 3 gives 共3件商品; if the extra is absent, getIntExtra's default
            // makes it 0.
            tv_goods_count.setText("共" + goodsCount + "件商品");
            // The image URL is goodsPic with the application's picture-quality suffix appended,
            // and default_image is passed as the fallback resource.
            FrescoUtils.getInstance().setImageUri(iv_goods_img, goodsPic + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
            View view = LayoutInflater.from(this).inflate(R.layout.header_logistics, null);
            TextView tv_receive_address = view.findViewById(R.id.tv_receive_address);
            // The address header is added before any adapter is set, so it sits at the top of the
            // list and scrolls with the tracking entries.
            lv_logistics.addHeaderView(view);
            tv_receive_address.setText("[收货地址]" + receiveAdress);
            getLogisticsData();
        } else {
            rl_goods_img.setVisibility(View.GONE);
            tv_logistics_status.setVisibility(View.GONE);
            // This branch gets no record from the server, so the company name and tracking number
            // come straight from the intent.
            tv_logistics_name.setText("快递公司：" + expressName);
            tv_logistics_no.setText("快递单号：" + deliveryId);
            getScoreLogistics();
        }

    }

    /**
     * Queries tracking by number (deliveryId) and carrier code, and expects data to be a JSON
     * array of Delivery entries. An empty list leaves the list without an adapter, while a
     * rejected response or a network failure shows the message and closes the screen.
     */
    private void getScoreLogistics() {
        // Both callbacks dismiss this dialog before doing anything else, so it does not stay up
        // after a reply.
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("logiNo", deliveryId);
        map.put("logiCode", logiCode);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-order/delivery/selectLogistics", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // A missing data key throws JSONException, which is caught and printed, so
                        // the list stays empty and the screen stays open.
                        String json = response.getString("data");
                        Type listType = new TypeToken<List<Delivery>>() {
                        }.getType();
                        List<Delivery> list = new Gson().fromJson(json, listType);
                        if (!NullUtil.isListEmpty(list)){
                            // The carrier code picks the adapter mode: jd gives 1, sf 2, db 3 and
                            // any other code 4. The first three lists are reversed before display;
                            // the last is shown in server order.
                            if ("jd".equals(logiCode)) {
                                Collections.reverse(list);
                                mAdapter = new AdapterLogistics(context, list, 1);
                            } else if ("sf".equals(logiCode)) {
                                Collections.reverse(list);
                                mAdapter = new AdapterLogistics(context, list, 2);
                            } else if ("db".equals(logiCode)) {
                                Collections.reverse(list);
                                // After reversal, list.get(0) is the entry that came last from the
                                // server. Its status code picks the status text, and an
                                // unrecognised code leaves the line's text as it was.
                                if ("GOT".equals(list.get(0).getStatus())) {
                                    tv_logistics_status.setText("物流状态：已发货");
                                } else if ("DEPARTURE".equals(list.get(0).getStatus())) {
                                    tv_logistics_status.setText("物流状态：已揽收");
                                } else if ("ARRIVAL".equals(list.get(0).getStatus())) {
                                    tv_logistics_status.setText("物流状态：运输中");
                                } else if ("SENT_SCAN".equals(list.get(0).getStatus())) {
                                    tv_logistics_status.setText("物流状态：派送中");
                                } else if ("ERROR".equals(list.get(0).getStatus())) {
                                    tv_logistics_status.setText("物流状态：滞留,延时派送");
                                } else if ("FAILED".equals(list.get(0).getStatus())) {
                                    tv_logistics_status.setText("物流状态：客户拒签/运单作废");
                                } else if ("SIGNED".equals(list.get(0).getStatus())) {
                                    tv_logistics_status.setText("物流状态：已签收");
                                }
                                mAdapter = new AdapterLogistics(context, list, 3);
                            } else {
                                mAdapter = new AdapterLogistics(context, list, 4);
                            }
                            lv_logistics.setAdapter(mAdapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    // Unlike getLogisticsData, a rejected response here also finishes the
                    // activity.
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
                finish();
            }
        });
    }

    /**
     * Loads the delivery record by id and fills the company and number lines from it. The tracking
     * entries come from logiInformation, a JSON string inside the record whose shape depends on
     * the carrier code. Failures only show a message and keep the screen open.
     */
    private void getLogisticsData() {
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("id", deliveryId);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-order/delivery/detail", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    Logistics logistics = ((Logistics) JsonUtil.getInstance().getDataObjectByName(response, "data", Logistics.class));
                    if (logistics!=null){
                        // For example, a record with logiCode db shows 快递公司：德邦 whatever its logiVO
                        // holds.
                        if (!NullUtil.isStringEmpty(logistics.getLogiCode())&&"db".equals(logistics.getLogiCode())){
                            tv_logistics_name.setText("快递公司：德邦");
                        }else {
                            tv_logistics_name.setText("快递公司：" + logistics.getLogiVO());
                        }
                        tv_logistics_no.setText("快递单号：" + logistics.getLogiNo());
                        // With an empty logiInformation only the company and number lines are
                        // filled, and no adapter is set.
                        if (!NullUtil.isStringEmpty(logistics.getLogiInformation())) {
                            Type listType = new TypeToken<List<Delivery>>() {
                            }.getType();
                            List<Delivery> list;
                            // db wraps the entries in an object whose trace_list holds them,
                            // jd-new nests them under result.data.traceDetails, and any other code
                            // stores a bare Delivery array. logiCode must be non-null here,
                            // because equals is called on it directly.
                            if (logistics.getLogiCode().equals("db")) {
                                if (logistics.getLogiCode().equals("db")) {
                                    Logistics info = new Gson().fromJson(logistics.getLogiInformation(), Logistics.class);
                                    list = info.getTrace_list();
                                } else {
                                    list = new Gson().fromJson(logistics.getLogiInformation(), listType);
                                }
                            } else if (logistics.getLogiCode().equals("jd-new")) {
                                list = new Gson().fromJson(logistics.getLogiInformation(), LogisticsJD.class).getResult().getData().getTraceDetails();
                            }else if (logistics.getLogiCode().equals("db")) {
                                Logistics info = new Gson().fromJson(logistics.getLogiInformation(), Logistics.class);
                                list = info.getTrace_list();
                            } else {
                                list = new Gson().fromJson(logistics.getLogiInformation(), listType);
                            }
                            if (!NullUtil.isListEmpty(list)) {
                                // jd reverses the list and shows the first entry's opeTitle (mode
                                // 1); jd-new keeps server order and shows categoryName (mode 6);
                                // sf reverses and shows sendState (mode 2); db reverses and maps
                                // status codes as getScoreLogistics does (mode 3); other codes use
                                // mode 4 with a blank status.
                                if ("jd".equals(logistics.getLogiCode())) {
                                    Collections.reverse(list);
                                    mAdapter = new AdapterLogistics(context, list, 1);
                                    tv_logistics_status.setText("物流状态：" + list.get(0).getOpeTitle());
                                } else if ("jd-new".equals(logistics.getLogiCode())) {
                                    mAdapter = new AdapterLogistics(context, list, 6);
                                    tv_logistics_status.setText("物流状态：" + list.get(0).getCategoryName());
                                } else if ("sf".equals(logistics.getLogiCode())) {
                                    Collections.reverse(list);
                                    mAdapter = new AdapterLogistics(context, list, 2);
                                    tv_logistics_status.setText("物流状态：" + list.get(0).getSendState());
                                } else if ("db".equals(logistics.getLogiCode())) {
                                    Collections.reverse(list);
                                    if ("GOT".equals(list.get(0).getStatus())) {
                                        tv_logistics_status.setText("物流状态：已发货");
                                    } else if ("DEPARTURE".equals(list.get(0).getStatus())) {
                                        tv_logistics_status.setText("物流状态：已揽收");
                                    } else if ("ARRIVAL".equals(list.get(0).getStatus())) {
                                        tv_logistics_status.setText("物流状态：运输中");
                                    } else if ("SENT_SCAN".equals(list.get(0).getStatus())) {
                                        tv_logistics_status.setText("物流状态：派送中");
                                    } else if ("ERROR".equals(list.get(0).getStatus())) {
                                        tv_logistics_status.setText("物流状态：滞留,延时派送");
                                    } else if ("FAILED".equals(list.get(0).getStatus())) {
                                        tv_logistics_status.setText("物流状态：客户拒签/运单作废");
                                    } else if ("SIGNED".equals(list.get(0).getStatus())) {
                                        tv_logistics_status.setText("物流状态：已签收");
                                    }
                                    mAdapter = new AdapterLogistics(context, list, 3);
                                } else {
                                    mAdapter = new AdapterLogistics(context, list, 4);
                                    tv_logistics_status.setText("");
                                }
                                lv_logistics.setAdapter(mAdapter);
                            }
                        }
                    }
                } else {
                    // The message is shown, but the screen stays open with whatever the intent
                    // already filled in.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_info;
    }

    @Override
    public String getTitleCenter() {
        return "物流信息";
    }

}
