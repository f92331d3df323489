/*
 * Lists after-sale refund records and drives the two actions a user can take on one. convert
 * writes the order id, the item count and a status label, nests an AdapterRefundGoods for the
 * record's goods, and picks what the single action button does from the status and the refund and
 * draw methods. Each action, when it succeeds, ends by posting a RefreshRefund event on the
 * default EventBus and leaves reloading to its subscribers. The caller's loading dialog is shown
 * and dismissed around the cancel request.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.dialog.LogisticsInputDialog;
import com.weltevo.wyzj.entity.RefreshRefund;
import com.weltevo.wyzj.entity.RefundBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.refund.ActivityRefundDetail;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AdapterRefundList extends BaseMyQuickAdapter<RefundBean, BaseViewHolder> {

    /**
     * Loading dialog owned by the caller; it is shown before the cancel POST and dismissed in both
     * the success and failure callbacks.
     */
    private LoadingDialog smallDialog;

    public AdapterRefundList(Activity activity, List<RefundBean> datas, LoadingDialog smallDialog) {
        super(activity, R.layout.item_refund_list, datas, R.drawable.img_no_order, "暂无售后记录");
        this.smallDialog = smallDialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundBean refund) {
        ListView lvRefundGoods = helper.getView(R.id.lv_refund_goods);
        TextView tvOrderSn = helper.getView(R.id.tv_order_sn);
        TextView tvRefundStatus = helper.getView(R.id.tv_refund_status);
        TextView tvGoodsNum = helper.getView(R.id.tv_goods_num);
        final Button btnRefund = helper.getView(R.id.btn_refund_one);

        tvOrderSn.setText("订单id：" + refund.getOrderId());
        // The count is the number of detail entries in the record, not a sum of quantities.
        tvGoodsNum.setText("共计" + refund.getOrderDetailList().size() + "件商品");

        // Status codes 1 to 7 each set a label: codes 1, 3 and 4 use light_red, and codes 2, 5, 6
        // and 7 use text_999.
        switch (refund.getStatus()) {
            case 1: // 申请未审核待审核
                tvRefundStatus.setText("待审核");
                tvRefundStatus.setTextColor(mContext.getResources().getColor(R.color.light_red));
                break;
            case 2://审核通过
                tvRefundStatus.setText("已通过");
                tvRefundStatus.setTextColor(mContext.getResources().getColor(R.color.text_999));
                break;
            case 3://审核未通过
                tvRefundStatus.setText("未通过");
                tvRefundStatus.setTextColor(mContext.getResources().getColor(R.color.light_red));
                break;
            case 4://受理中
                tvRefundStatus.setText("受理中");
                tvRefundStatus.setTextColor(mContext.getResources().getColor(R.color.light_red));
                break;
            case 5://已受理
                tvRefundStatus.setText("已受理");
                tvRefundStatus.setTextColor(mContext.getResources().getColor(R.color.text_999));
                break;
            case 6://退货完成
                tvRefundStatus.setText("退货完成");
                tvRefundStatus.setTextColor(mContext.getResources().getColor(R.color.text_999));
                break;
            case 7://撤销申请
                tvRefundStatus.setText("撤销申请");
                tvRefundStatus.setTextColor(mContext.getResources().getColor(R.color.text_999));
                break;
        }

        // A new nested adapter is built on every bind, so the inner list always shows this
        // record's order details.
        AdapterRefundGoods adapter = new AdapterRefundGoods(mContext, refund.getOrderDetailList());
        lvRefundGoods.setAdapter(adapter);

        // Tapping any goods row in the nested list opens the refund detail by the record's id; the
        // tapped position is not used.
        lvRefundGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // --进入详情
                Intent intent = new Intent(mContext, ActivityRefundDetail.class);
                intent.putExtra("refund_id", refund.getId());
                mContext.startActivity(intent);
            }
        });

        // Each bind leaves the button in exactly one state: logistics entry, cancel, or hidden.
        // Only status 4 with refund method 2 and draw method 2 gets the logistics button, so, for
        // example, status 4 with refund method 1 falls through to the hidden branch.
        int status = refund.getStatus();
        if (status == 4 && refund.getRefundMethod() == 2 && refund.getDrawMethod() == 2) {
            //受理中且满足退货条件-填写物流信息
            btnRefund.setVisibility(View.VISIBLE);
            btnRefund.setText("添加物流信息");
            btnRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog takes the refund id, and its submit callback only posts the
                    // refresh event.
                    LogisticsInputDialog logisticsInputDialog = new LogisticsInputDialog(activity, refund.getId());
                    logisticsInputDialog.setOnSubmitListener(new LogisticsInputDialog.OnSubmitListener() {
                        @Override
                        public void submit() {
                            EventBus.getDefault().post(new RefreshRefund());
                        }
                    });
                    ToolUtil.showDialog(logisticsInputDialog);
                }
            });
        } else if (status == 1) {
            //待审核－撤销申请
            btnRefund.setVisibility(View.VISIBLE);
            btnRefund.setText("撤销申请");
            btnRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading dialog goes up before the request, and each callback below
                    // dismisses it, so it is closed on either outcome.
                    smallDialog.show();
                    Map<String, String> params = new HashMap<>();
                    params.put("id", refund.getId());
                    // Posts the refund id as the form field "id" to the cancel endpoint.
                    OKhttpUtils.getInstance().doPost(activity, "https://api.shop.example/blade-order/refund/cancel", params, new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            smallDialog.dismiss();
                            // A delivered response can still report failure; isSuccess chooses
                            // between the refresh path and an error toast, and both show the
                            // server's message.
                            if (JsonUtil.getInstance().isSuccess(response)) {
                                // Only this branch posts RefreshRefund, so a rejected cancel
                                // leaves the list unchanged.
                                ToastUtil.showToastWithImg(mContext, JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);
                                EventBus.getDefault().post(new RefreshRefund());
                            } else {
                                ToastUtil.showToastWithImg(mContext, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String msg) {
                            // A request failure shows the handler's message, and no refresh is
                            // posted.
                            ToastUtil.showToastWithImg(mContext, msg, 30);
                            smallDialog.dismiss();
                        }
                    });
                }
            });
        } else {
            // Hiding is needed because rows are reused and may still show a button from an earlier
            // record.
            btnRefund.setVisibility(View.GONE);
        }
    }
}
