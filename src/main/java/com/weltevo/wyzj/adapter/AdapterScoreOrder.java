/*
 * Shows points-shop orders, where the status code decides the status label, its color and which
 * action buttons appear. Delivered orders offer logistics details, and for order type 1 they also
 * offer a receipt confirmation. Confirming posts the order id to the server while a shared loading
 * dialog is shown. On success it marks the order locally as status 4 and redraws the list.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.ScoreOrder;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.order.ActivityLogisticsInfo;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdapterScoreOrder extends BaseMyQuickAdapter<ScoreOrder, BaseViewHolder> {
    /**
     * Dialog supplied by the caller, shown while a confirm request is in flight and dismissed on
     * both failure and response.
     */
    private LoadingDialog smallDialog;

    public AdapterScoreOrder(Activity activity, List<ScoreOrder> data, LoadingDialog smallDialog) {
        super(activity, R.layout.item_score_order, data, R.drawable.img_coming_soon, "暂无记录");
        this.smallDialog = smallDialog;
    }

    @Override
    protected void convert(BaseViewHolder holder, ScoreOrder order) {
        SimpleDraweeView iv_score_goods = holder.getView(R.id.iv_score_goods);//图片
        TextView tv_order_sn = holder.getView(R.id.tv_order_sn);//订单编号
        TextView tv_status = holder.getView(R.id.tv_status);//订单状态
        TextView tv_goods_name = holder.getView(R.id.tv_goods_name);//商品名称
        TextView tv_exchange_time = holder.getView(R.id.tv_exchange_time);//兑换时间
        TextView tv_pay_score = holder.getView(R.id.tv_pay_score);//支付药豆
        Button btn_logistics_info = holder.getView(R.id.btn_logistics_info);//物流详情
        Button btn_confirm_receive = holder.getView(R.id.btn_confirm_receive);//确定收货
        FrescoUtils.getInstance().setImageUri(iv_score_goods, order.getGoodsPic(), R.drawable.default_image);

        tv_order_sn.setText("订单编号：" + order.getSn());
        tv_goods_name.setText(order.getGoodName());
        tv_exchange_time.setText("兑换时间：" + order.getOrderTime());
        tv_pay_score.setText(order.getPayablePoints() + "药豆");
        // Status 1 to 5 each set both buttons and the label. The label text appears only for order
        // type 1, and other types get an empty string. Codes outside 1 to 5 leave the row as it
        // was.
        if (order.getStatus() == 1) {
            btn_confirm_receive.setVisibility(View.GONE);
            btn_logistics_info.setVisibility(View.GONE);
            tv_status.setText(order.getOrderType() == 1 ? "待支付" : "");
            tv_status.setTextColor(activity.getResources().getColor(R.color.text_yellow));
        } else if (order.getStatus() == 2) {
            btn_confirm_receive.setVisibility(View.GONE);
            btn_logistics_info.setVisibility(View.GONE);
            tv_status.setText(order.getOrderType() == 1 ? "待发货" : "");
            tv_status.setTextColor(activity.getResources().getColor(R.color.text_yellow));
        } else if (order.getStatus() == 3) {
            // In status 3 the logistics button is always visible, while the confirm button is
            // visible only for order type 1.
            btn_confirm_receive.setVisibility(order.getOrderType() == 1 ? View.VISIBLE : View.GONE);
            btn_logistics_info.setVisibility(View.VISIBLE);
            tv_status.setText(order.getOrderType() == 1 ? "待收货" : "");
            tv_status.setTextColor(activity.getResources().getColor(R.color.text_yellow));
            // Both listeners are attached only in this branch. In every other listed state both
            // buttons are hidden.
            btn_confirm_receive.setOnClickListener(v -> {
                confirmOrder(order);
            });
            btn_logistics_info.setOnClickListener(v -> {
                // The courier number, courier name and courier tag are passed as deliveryId,
                // expressName and logiCode.
                Intent intent = new Intent(mContext, ActivityLogisticsInfo.class);
                intent.putExtra("deliveryId", order.getExpressSn());
                intent.putExtra("expressName", order.getExpressName());
                intent.putExtra("logiCode", order.getExpressNameTag());
                mContext.startActivity(intent);
            });
        } else if (order.getStatus() == 4) {
            btn_confirm_receive.setVisibility(View.GONE);
            btn_logistics_info.setVisibility(View.GONE);
            tv_status.setText(order.getOrderType() == 1 ? "已完成" : "");
            tv_status.setTextColor(activity.getResources().getColor(R.color.text_939));
        } else if (order.getStatus() == 5) {//已取消
            btn_confirm_receive.setVisibility(View.GONE);
            btn_logistics_info.setVisibility(View.GONE);
            tv_status.setText(order.getOrderType() == 1 ? "已取消" : "");
            tv_status.setTextColor(activity.getResources().getColor(R.color.text_939));
        }
    }

    /**
     * 确认收货
     */
    private void confirmOrder(ScoreOrder order) {
        // The dialog is shown before the request, and each callback path dismisses it.
        smallDialog.show();

        String url = "https://api.shop.example/blade-order/pointsorder/take";
        Map<String, String> params = new HashMap<>();
        // The only parameter is the order id.
        params.put("id", order.getId());

        OKhttpUtils.getInstance().doPost(activity, url, params, new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The server's error message is toasted before the dialog is closed.
                ToastUtil.showToastWithImg(activity, error_msg, 30);
                smallDialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The dialog is closed first, then the body's success flag is checked.
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Setting status 4 and redrawing makes the row show 已完成 with both buttons
                    // hidden, without fetching the list again.
                    order.setStatus(4);
                    notifyDataSetChanged();
                } else
                    ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
            }
        });
    }
}
