/*
 * Binds account messages, choosing the title, body text and tap action from the message type. For
 * shipped-order messages, it fetches the order before opening the logistics screen. Types 1 to 3
 * open the order detail screen with the order id, and types 4 and 10 only show text. Type 5 calls
 * getOrderDetail, which shows the LoadingDialog during a GET request and dismisses it on both
 * success and failure.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.Msg;
import com.weltevo.wyzj.entity.OrderBean;
import com.weltevo.wyzj.entity.OrderGoods;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.order.ActivityLogisticsInfo;
import com.weltevo.wyzj.ui.order.ActivityOrderDetail;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class AdapterMsgList extends BaseMyQuickAdapter<Msg, BaseViewHolder> {
    private LoadingDialog smallDialog;

    public AdapterMsgList(Activity activity, List<Msg> data, LoadingDialog smallDialog) {
        super(activity, R.layout.item_msg_list, data, R.drawable.img_no_msg, "暂无任何信息");
        this.smallDialog = smallDialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, Msg item) {
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);

        tvTime.setText(item.getCreateTime());
        // The click listener is cleared first because row views are reused. Without this, a type
        // with no tap action would keep the previous row's listener.
        helper.getConvertView().setOnClickListener(null);

        // A type outside 1 to 5 and 10 sets neither the title nor the content, so those views keep
        // their earlier text.
        if (item.getType() == 1) {
            tvTitle.setText("订单支付");
            // The body text embeds the balance change read from the message's content JSON.
            tvContent.setText("您的账户余额消费了"+item.getContentJson().getVariableMoney()+"元，请查收！");
            helper.getConvertView().setOnClickListener(v -> {
                Intent intent = new Intent(activity, ActivityOrderDetail.class);
                intent.putExtra("order_id", item.getContentJson().getOrderId());
                activity.startActivity(intent);
            });
        } else if (item.getType() == 2) {
            tvTitle.setText("差异退款");
            tvContent.setText("您的账户余额增加了"+item.getContentJson().getVariableMoney()+"元，请查收！");
            helper.getConvertView().setOnClickListener(v -> {
                Intent intent = new Intent(activity, ActivityOrderDetail.class);
                intent.putExtra("order_id", item.getContentJson().getOrderId());
                activity.startActivity(intent);
            });
        } else if (item.getType() == 3) {
            tvTitle.setText("订单退款");
            tvContent.setText("您的账户余额增加了"+item.getContentJson().getVariableMoney()+"元，请查收！");
            helper.getConvertView().setOnClickListener(v -> {
                Intent intent = new Intent(activity, ActivityOrderDetail.class);
                intent.putExtra("order_id", item.getContentJson().getOrderId());
                activity.startActivity(intent);
            });
        } else if (item.getType() == 4) {
            tvTitle.setText("余额充值");
            tvContent.setText("您的账户余额增加了"+item.getContentJson().getVariableMoney()+"元，请查收！");
        } else if (item.getType() == 5) {
            tvTitle.setText("您的订单已发货");
            tvContent.setText("您的货物已从仓库发出，请及时关注物流信息！");
            helper.getConvertView().setOnClickListener(v -> {
                // The logistics screen is filled from the fetched order, not from the message;
                // only the order id is taken from the message.
                getOrderDetail(item.getContentJson().getOrderId());
            });
        }  else if (item.getType() == 10) {
            tvTitle.setText("积分过期");
            tvContent.setText("您有"+item.getContentJson().getEarliestExpireUserPoints()+"积分本月底即将过期，请尽快使用！");
        }
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail(String orderId) {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        OKhttpUtils.getInstance().doGet(activity, "https://api.shop.example/blade-order/order/detail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                // The app navigates only when the response reports success and the order status is
                // 3. Any other result leaves the user on the list with no message.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    OrderBean orderBean = (OrderBean) JsonUtil.getInstance().getDataObjectByName(response, "data", OrderBean.class);
                    // The status is compared as text through String.valueOf, so the check matches
                    // the value 3 whether getStatus returns a number or a string.
                    if ("3".equals(String.valueOf(orderBean.getStatus()))) {
                        Intent intent = new Intent(activity, ActivityLogisticsInfo.class);
                        intent.putExtra("deliveryId", orderBean.getDeliveryId());
                        List<OrderGoods> list = orderBean.getOrderDetails();
                        // The goods count and first picture are added only when the order has
                        // details. Otherwise the logistics screen gets neither extra.
                        if (!NullUtil.isListEmpty(list)) {
                            intent.putExtra("goodsCount", list.size());
                            intent.putExtra("goodsPic", list.get(0).getGoodsPic());
                        }
                        intent.putExtra("receiveAdress", orderBean.getAddress());
                        activity.startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failure is only logged. The dialog is dismissed first so it does not stay on
                // screen.
                smallDialog.dismiss();
                LogUtil.print("获取订单失败=" + error_msg);
            }
        });
    }
}
