/*
 * Binds each OrderBean to one order-list row. It picks a status label and a set of action buttons
 * from the order status, then shows either a strip of goods thumbnails or a single goods block.
 * The buttons live in a horizontal nested RecyclerView backed by AdapterOrderFuction. Their clicks
 * go, by position or by the tapped button's text, to private helpers that post to the order
 * endpoints. The cancel, delete, confirm and reorder helpers share the injected LoadingDialog,
 * showing it before the request and dismissing it in every callback; on success they post an
 * EventBus event so the list owner can react.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.dialog.PopUpWindowAlertDialog;
import com.weltevo.wyzj.dialog.PopupOrder;
import com.weltevo.wyzj.entity.AddCart;
import com.weltevo.wyzj.entity.OrderBean;
import com.weltevo.wyzj.entity.OrderGoods;
import com.weltevo.wyzj.entity.RefreshOrder;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.ui.order.ActivityEvaluateGuide;
import com.weltevo.wyzj.ui.order.ActivityLogisticsInfo;
import com.weltevo.wyzj.ui.order.ActivityOrderDetail;
import com.weltevo.wyzj.ui.order.ActivityOrderEvaluate;
import com.weltevo.wyzj.ui.order.ActivityPayType;
import com.weltevo.wyzj.ui.refund.ActivityApplyRefund;
import com.weltevo.wyzj.ui.setting.ActivityPdfViewer;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.PreferenceUtils;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row adapter for the order list. The row layout is reused across binds, so convert must reset
 * every view whose visibility or content depends on the order.
 */
public class AdapterOrderList extends BaseMyQuickAdapter<OrderBean, BaseViewHolder> {
    /**
     * Supplied by the caller, not created here, so its window and lifecycle belong to the caller.
     * It is shown and dismissed by every request helper except getLoanH5Url.
     */
    private LoadingDialog smallDialog;
    public AdapterOrderList(Activity context, List<OrderBean> data, LoadingDialog dialog) {
        // Besides the row layout, the base adapter receives a drawable and a no-orders message for
        // the empty list.
        super(context, R.layout.item_order_list, data, R.drawable.img_no_order, "暂无订单记录");
        smallDialog = dialog;
    }

    /**
     * Works in four steps. It finds the views, builds the action list for the status, attaches a
     * fresh AdapterOrderFuction with a matching click listener, and fills either the multi-goods
     * strip or the single-goods block. Every lambda captures this item, so clicks always act on
     * the order bound last to this row.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        RelativeLayout rlMulti = helper.getView(R.id.rl_multi);
        RelativeLayout rlSingle = helper.getView(R.id.rl_single);
        RelativeLayout rlBtns = helper.getView(R.id.rl_btns);
        LinearLayout llOrderGoods = helper.getView(R.id.ll_order_goods);
        TextView tvOrderId = helper.getView(R.id.tv_order_id);
        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        LinearLayout llTotalCount = helper.getView(R.id.ll_total_count);
        TextView tvTotalCount = helper.getView(R.id.tv_total_count);
        TextView tvTotalAmount = helper.getView(R.id.tv_total_amount);
        SimpleDraweeView ivMedicineImg = helper.getView(R.id.iv_medicine_img);
        TextView tvMedicineName = helper.getView(R.id.tv_medicine_name);
        TextView tvMedicinePrice = helper.getView(R.id.tv_medicine_price);
        TextView tvMedicineSpec = helper.getView(R.id.tv_medicine_spec);

        // A new horizontal layout manager is set on each bind. The nested list therefore never
        // keeps a manager from the row's previous order.
        RecyclerView rvOrderFuction = helper.getView(R.id.rv_order_fuction);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(mContext);
        manager.setOrientation(WrapContentLinearLayoutManager.HORIZONTAL);
        rvOrderFuction.setLayoutManager(manager);
        TextView tvMoreOrderAction = helper.getView(R.id.tv_more_order_action);
        tvOrderId.setText("订单id：" + item.getId());
        // Status is compared as a string against the literals "1" to "6". A value outside those
        // gets no status text or action adapter set in this pass.
        String orderStatus = String.valueOf(item.getStatus());
        boolean canApplyAfterSale = false;
        // True if at least one goods line has isCan == 1. It only adds an action in the status "3"
        // branch. getOrderDetails() is iterated directly, so it must not be null.
        for (OrderGoods og : item.getOrderDetails()) {
            if (og.getIsCan() == 1) {
                canApplyAfterSale = true;
                break;
            }
        }
        List<String> orderActions = new ArrayList<>();
        // Final because the overflow click lambda captures it. It is filled only in the status "3"
        // branch, and only when that branch has more than three actions.
        final List<String> moreOrderAction = new ArrayList<>();
           // Reset to visible on every bind because the status "2" branch can hide it, and a
           // recycled row would otherwise keep it hidden.
           rlBtns.setVisibility(View.VISIBLE);
       // Unpaid orders, statuses "1" and "6", always get exactly two actions in a fixed order. The
       // click handler can therefore dispatch by position: 0 cancels and 1 pays.
       if ("1".equals(orderStatus) || "6".equals(orderStatus)){
           tvOrderStatus.setText("待付款");
           tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_f3));
           orderActions.add("取消订单");
           // The second button's text depends only on whether the payment method is 6 or 7; the
           // handler below branches on the same two values.
           orderActions.add(item.getPaymentMethod() == 6 || item.getPaymentMethod() == 7 ? "去借款":"立即付款");
           AdapterOrderFuction itemFuction = new AdapterOrderFuction(activity, orderActions);
           rvOrderFuction.setAdapter(itemFuction);
           itemFuction.setOnItemClickListener((adapter, view, position) -> {
               if (position == 0) {
                   cancelOrder(item.getId());
               } else if (position == 1) {
                   // Payment method 6 opens a fixed web page in WebViewActivity. Method 7 first
                   // asks the server for a page address via getLoanH5Url. Any other method opens
                   // ActivityPayType with the whole OrderBean, so OrderBean must be a type
                   // putExtra accepts.
                   if (item.getPaymentMethod() == 6) {
                       Intent intentwft = new Intent(mContext, WebViewActivity.class);
                        intentwft.putExtra("url", "https://iflow.feidai.com/fdcr/#/lead?as=YOUR_CHANNEL_ID&cs=62");
                       intentwft.putExtra("type", "photo");
                       intentwft.putExtra("isNeedBack", true);
                       mContext.startActivity(intentwft);
                   } else if (item.getPaymentMethod() == 7) {
                       //小于点
                        getLoanH5Url(item.getId());
                   } else {
                       Intent intent = new Intent(mContext, ActivityPayType.class);
                       intent.putExtra("order", item);
                       mContext.startActivity(intent);
                   }
               }
           });

        } else if ("2".equals(orderStatus)) {
            // Order type 3 shows an expected shipping date instead of the plain awaiting-shipment
            // text.
            if (item.getOrderType() == 3) {
                tvOrderStatus.setText("预计" + item.getPresellDeliveryDate() + "发货");
            } else {
                tvOrderStatus.setText("待发货");
            }
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_f3));
            // Reorder is the only action this branch can add. For order types 10 and 3 the list
            // stays empty, and the else branch hides the button row.
            if (item.getOrderType() != 10 && item.getOrderType() != 3) {
                orderActions.add("再来一单");
            }
            if (!NullUtil.isListEmpty(orderActions)) {
                AdapterOrderFuction itemFuction = new AdapterOrderFuction(activity, orderActions);
                rvOrderFuction.setAdapter(itemFuction);
                // Dispatch reads the tapped button's label rather than its position, because the
                // list contents depend on order type.
                itemFuction.setOnItemClickListener((adapter, view, position) -> {
                    TextView btnOrder = view.findViewById(R.id.btn_order);
                    if (btnOrder != null && !NullUtil.isStringEmpty(btnOrder
                            .getText().toString())) {
                        if ("申请售后".equals(btnOrder.getText().toString())) {
                            Intent intentApplyRefund = new Intent(mContext,
                                    ActivityApplyRefund.class);
                            intentApplyRefund.putExtra("order_id", item.getId());
                            mContext.startActivity(intentApplyRefund);
                        } else if ("再来一单".equals(btnOrder.getText().toString())) {
                            againOrder(item.getId());
                        }

                    }
                });
            } else {
                rlBtns.setVisibility(View.GONE);
            }
        } else if ("3".equals(orderStatus)) {
            tvOrderStatus.setText("待收货");
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_f3));
            // The first two actions are always confirm receipt and logistics. Invoice, reorder and
            // after-sale follow only when their conditions hold, so this list has between two and
            // five entries.
            orderActions.add("确认收货");
            orderActions.add("物流信息");
            // An invoice action is offered only when the order carries a non-empty attachId.
            if (!NullUtil.isStringEmpty(item.getAttachId())) orderActions.add("查看发票");
            if (item.getOrderType() != 10 && item.getOrderType() != 3) {
                orderActions.add("再来一单");
            }
            if (canApplyAfterSale) orderActions.add("申请售后");

            List<String> orderFunction = new ArrayList<>();
            // Only three buttons fit inline; the rest go to the overflow popup. With all five
            // actions, confirm, logistics and invoice stay inline, and reorder and after-sale move
            // to moreOrderAction. Without an invoice but with the other two, only after-sale
            // overflows. So the overflow can hold only reorder or after-sale.
            if (orderActions.size() > 3) {
                orderFunction.addAll(orderActions.subList(0, 3));
                moreOrderAction.addAll(orderActions.subList(3, orderActions.size()));
            } else {
                orderFunction.addAll(orderActions);
            }
            // Reversing the inline list puts the first-added action, confirm receipt, at the end
            // of the horizontal row; with three entries the order becomes invoice, logistics,
            // confirm.
            Collections.reverse(orderFunction);
            AdapterOrderFuction itemFuction = new AdapterOrderFuction(activity, orderFunction);
            rvOrderFuction.setAdapter(itemFuction);
            // Positions no longer match the order of orderActions after the split and reverse, so
            // this handler dispatches on button text.
            itemFuction.setOnItemClickListener((adapter, view, position) -> {
                TextView btnOrder = view.findViewById(R.id.btn_order);
                if (btnOrder != null && !NullUtil.isStringEmpty(btnOrder
                        .getText().toString())) {
                    if ("确认收货".equals(btnOrder.getText().toString())) {
                        confirmOrder(item.getId());
                    } else if ("物流信息".equals(btnOrder.getText().toString())) {
                        Intent intent = new Intent(mContext, ActivityLogisticsInfo.class);
                        // The logistics screen gets the delivery id and address always. It gets
                        // the goods count and the first item's picture only when the order has
                        // goods lines.
                        intent.putExtra("deliveryId", item.getDeliveryId());
                        List<OrderGoods> orderGoodsList = item.getOrderDetails();
                        if (!NullUtil.isListEmpty(orderGoodsList)) {
                            intent.putExtra("goodsCount", orderGoodsList.size());
                            intent.putExtra("goodsPic", orderGoodsList.get(0).getGoodsPic());
                        }
                        intent.putExtra("receiveAdress", item.getAddress());
                        mContext.startActivity(intent);
                    } else if ("查看发票".equals(btnOrder.getText().toString())) {
                        // Only the first entry from ToolUtil.getPicList is used as the PDF
                        // address. If that entry is empty, the tap does nothing.
                        String[] picUrl = ToolUtil.getPicList(item.getAttachId());
                        if (!NullUtil.isStringEmpty(picUrl[0])) {
                            Intent intentPdf = new Intent(mContext, ActivityPdfViewer.class);
                            intentPdf.putExtra("pdfUrl", picUrl[0]);
                            mContext.startActivity(intentPdf);
                        }
                    }else if ("再来一单".equals(btnOrder.getText().toString())) {
                        againOrder(item.getId());
                    }else if ("申请售后".equals(btnOrder.getText().toString())) {
                        Intent intentApplyRefund = new Intent(mContext,
                                ActivityApplyRefund.class);
                        intentApplyRefund.putExtra("order_id", item.getId());
                        mContext.startActivity(intentApplyRefund);
                    }
                }
            });

        } else if ("4".equals(orderStatus)) {
            tvOrderStatus.setText("已完成");
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.text_999));
            if (!NullUtil.isStringEmpty(item.getAttachId())) orderActions.add("查看发票");
            if (item.getOrderType() != 10 && item.getOrderType() != 3) {
                orderActions.add("再来一单");
            }
            // The evaluation action appears only while isEvaluate is 0.
            if (item.getIsEvaluate() == 0) {
                orderActions.add("评价得5药豆");
            }

            AdapterOrderFuction itemFuction = new AdapterOrderFuction(activity, orderActions);
            rvOrderFuction.setAdapter(itemFuction);
            itemFuction.setOnItemClickListener((adapter, view, position) -> {
                TextView btnOrder = view.findViewById(R.id.btn_order);
                if (btnOrder != null && !NullUtil.isStringEmpty(btnOrder
                        .getText().toString())) {
                    if ("查看发票".equals(btnOrder.getText().toString())) {
                        String[] picUrl = ToolUtil.getPicList(item.getAttachId());
                        if (!NullUtil.isStringEmpty(picUrl[0])) {
                            Intent intentPdf = new Intent(mContext, ActivityPdfViewer.class);
                            intentPdf.putExtra("pdfUrl", picUrl[0]);
                            mContext.startActivity(intentPdf);
                        }
                    } else if ("再来一单".equals(btnOrder.getText().toString())) {
                        againOrder(item.getId());
                    }else if ("评价得5药豆".equals(btnOrder.getText().toString())) {
                        // The first_evaluate preference defaults to true, so the guide screen
                        // opens instead of the evaluation form until that flag is set false. This
                        // adapter never writes the flag.
                        if (PreferenceUtils.getBoolean("first_evaluate", true)) {
                            Intent intent = new Intent(mContext, ActivityEvaluateGuide.class);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, ActivityOrderEvaluate.class);
                            intent.putExtra("order_id", item.getId());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        } else if ("5".equals(orderStatus)) {
            tvOrderStatus.setText("已取消");
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.text_999));
            // Delete is always the first entry and reorder, when present, the second. That keeps
            // the position-based dispatch below consistent for every order type.
            orderActions.add("删除订单");
            if (item.getOrderType() != 10 && item.getOrderType() != 3) {
                orderActions.add("再来一单");
            }

            AdapterOrderFuction itemFuction = new AdapterOrderFuction(activity, orderActions);
            rvOrderFuction.setAdapter(itemFuction);
            itemFuction.setOnItemClickListener((adapter, view, position) -> {
                if (position == 0) {
                    // Deletion is confirmed in a dialog first; only the positive button calls
                    // deleteOrder, and the negative one just dismisses.
                    PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(
                            mContext);
                    builder.setMessage("您确定要删除订单吗", 16);
                    builder.setTitle("温馨提示", 18);
                    builder.setCanCancelable(true);
                    builder.setPositiveButton("确定",
                            (dialog, which) -> deleteOrder(item.getId()));
                    builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                    builder.create();
                } else if (position == 1) {
                    againOrder(item.getId());
                }
            });
        }

        // The overflow trigger is shown only when moreOrderAction is non-empty. Otherwise it is
        // hidden explicitly, so a recycled row does not keep an earlier order's trigger.
        if (!NullUtil.isListEmpty(moreOrderAction)) {
            tvMoreOrderAction.setVisibility(View.VISIBLE);
            tvMoreOrderAction.setOnClickListener(v -> {
                // The popup handler checks only reorder and after-sale, which are the only labels
                // the status "3" split can place in the overflow.
                PopupOrder popupOrder = new PopupOrder(activity, moreOrderAction,
                        (AdapterView<?> parent, View view, int position, long id) -> {
                    TextView tvName = view.findViewById(R.id.tv_name);
                    if (tvName != null && !NullUtil.isStringEmpty(tvName.getText().toString())) {
                        if ("再来一单".equals(tvName.getText().toString())) {
                            againOrder(item.getId());
                        }else if ("申请售后".equals(tvName.getText().toString())) {
                            Intent intentApplyRefund = new Intent(mContext,
                                    ActivityApplyRefund.class);
                            intentApplyRefund.putExtra("order_id", item.getId());
                            mContext.startActivity(intentApplyRefund);
                        }
                    }
                });
                popupOrder.showAsDropDown(tvMoreOrderAction);
                // The background is dimmed to 0.4 while the popup is open. The dismiss listener
                // restores it to 1, so every way of closing the popup undoes the dim.
                popupOrder.backgroundAlpha(0.4f);
                //添加pop窗口关闭事件
                popupOrder.setOnDismissListener(() -> {
                    popupOrder.backgroundAlpha(1f);
                });
            });
        } else {
            tvMoreOrderAction.setVisibility(View.GONE);
        }

           // More than one goods line selects the thumbnail strip. One line, and also zero lines,
           // select the single-goods block.
           if (item.getOrderDetails().size() > 1) {
            rlMulti.setVisibility(View.VISIBLE);
            rlSingle.setVisibility(View.GONE);
            tvTotalCount.setText("共" + item.getOrderDetails().size() + "件");
               tvTotalAmount.setText(PriceUtils.parsePriceSign(item.getPayableAmount()));
            // Thumbnails from the row's previous order are removed first; otherwise they would
            // pile up on every rebind.
            llOrderGoods.removeAllViews();
            for (int i = 0; i < item.getOrderDetails().size(); i++) {
                SimpleDraweeView ivTemp = new SimpleDraweeView(mContext);
                final OrderGoods orderGoods = item.getOrderDetails().get(i);
                // Each thumbnail is a 78dp square with an 8dp right margin, converted to pixels
                // for the current screen density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(mContext, 78),
                        DensityUtil.dip2px(mContext, 78));
                params.setMargins(0, 0,
                        DensityUtil.dip2px(mContext, 8), 0);
                ivTemp.setLayoutParams(params);
                // The image address is the goods picture plus the application's picture-quality
                // suffix, with default_image as the fallback drawable.
                FrescoUtils.getInstance().setImageUri(ivTemp,
                        orderGoods.getGoodsPic() + MyApplication.getInstance()
                                .getPicQuality(),
                        R.drawable.default_image);
                GenericDraweeHierarchy hierarchy = ivTemp.getHierarchy();
                // Only a 0.5dp border in color_line is set on the rounding parameters, so the
                // thumbnail gets an outline frame.
                RoundingParams params1 = new RoundingParams();
                params1.setBorderWidth(DensityUtil.dip2px(mContext, 0.5f));
                params1.setBorderColor(mContext.getResources().getColor(R.color.color_line));
                hierarchy.setRoundingParams(params1);
                ivTemp.setHierarchy(hierarchy);
                llOrderGoods.addView(ivTemp);
                // Every thumbnail and the count area open the same order detail screen, keyed by
                // order id; no thumbnail opens a specific goods item.
                ivTemp.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ActivityOrderDetail.class);
                    intent.putExtra("order_id", item.getId());
                    mContext.startActivity(intent);
                });
            }

            //增加一个空白占位View，保证有多个的时候，全部能显示在一行
            View ivTemp = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(mContext, 78),
                    DensityUtil.dip2px(mContext, 78));
            ivTemp.setLayoutParams(params);
            llOrderGoods.addView(ivTemp);
            // The tap target for the whole multi-goods row is the count and amount area, leading
            // to the same order detail screen.
            llTotalCount.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ActivityOrderDetail.class);
                intent.putExtra("order_id", item.getId());
                mContext.startActivity(intent);
            });
        } else {
            //显示下方的单个商品布局
            rlSingle.setVisibility(View.VISIBLE);
            rlMulti.setVisibility(View.GONE);
            // With zero goods lines the single block is shown but left unfilled, because the first
            // line is read only when the list is non-empty.
            if (!NullUtil.isListEmpty(item.getOrderDetails())) {
                OrderGoods orderGoods = item.getOrderDetails().get(0);
                FrescoUtils.getInstance()
                        .setImageUri(ivMedicineImg,
                                orderGoods.getGoodsPic() + MyApplication.getInstance().getPicQuality(),
                                R.drawable.default_image);
                tvMedicineName.setText(orderGoods.getGoodsName());
                tvMedicineSpec.setText("规格：" + orderGoods.getSpecification());
                // The price field shows the order's payable amount, not the goods line's own
                // price. For a one-item order the two show the same figure only if nothing else is
                // added to the payable amount.
                tvMedicinePrice.setText(PriceUtils.parsePriceSign(item.getPayableAmount()));
              }
           }
    }


    /**
     * Posts the order id under the key "ids". Success only posts RefreshOrder; the row is not
     * changed here and waits for whoever handles that event to reload.
     */
    private void cancelOrder(String id) {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("ids", id);
        OKhttpUtils.getInstance().doPost(activity,
                "https://api.shop.example/blade-order/order/cancel", params,
                new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int errNo, JSONObject response) {
                        smallDialog.dismiss();
                        // A response that arrives but is not marked successful shows the server's
                        // message in an image toast. The empty string is the fallback if no
                        // message can be read.
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            EventBus.getDefault().post(new RefreshOrder());
                        } else {
                            ToastUtil.showToastWithImg(mContext,
                                    JsonUtil.getInstance().getMsgFromResponse(
                                            response, ""), 30);
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // On transport failure the error text is toasted and the dialog dismissed,
                        // so the dialog closes on both success and failure paths.
                        ToastUtil.showToastWithImg(mContext, s, 30);
                        smallDialog.dismiss();
                    }
                });
    }

    /**
     * Same request-and-refresh pattern as cancelOrder against the remove endpoint. It is reached
     * only from the positive button of the confirmation dialog.
     */
    private void     deleteOrder(String id) {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("ids", id);
        OKhttpUtils.getInstance().doPost(activity,
                "https://api.shop.example/blade-order/order/remove", params,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int errNo, JSONObject response) {
                        smallDialog.dismiss();
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            EventBus.getDefault().post(new RefreshOrder());
                        } else {
                            ToastUtil.showToastWithImg(mContext,
                                    JsonUtil.getInstance().getMsgFromResponse(
                                            response, ""), 30);
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        ToastUtil.showToastWithImg(mContext, s, 30);
                        smallDialog.dismiss();
                    }
                });
    }


    /**
     * Same request-and-refresh pattern against the confirm endpoint, triggered by the
     * confirm-receipt action on status "3" orders.
     */
    private void confirmOrder(String id) {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("ids", id);
        OKhttpUtils.getInstance().doPost(activity,
                "https://api.shop.example/blade-order/order/confirm", params,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int errNo, JSONObject response) {
                        smallDialog.dismiss();
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            EventBus.getDefault().post(new RefreshOrder());
                        } else {
                            ToastUtil.showToastWithImg(mContext,
                                    JsonUtil.getInstance().getMsgFromResponse(
                                            response, ""), 30);
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        ToastUtil.showToastWithImg(mContext, s,
                                30);
                        smallDialog.dismiss();
                    }
                });
    }

    /**
     * 再来一单
     * @param id 订单id
     */
    private void againOrder(String id) {
        // Unlike the other helpers, this sends the order id under the key "id", not "ids".
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OKhttpUtils.getInstance().doPost(activity,
                "https://api.shop.example/blade-order/order/againOrder", params,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int errNo, JSONObject response) {
                        smallDialog.dismiss();
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            try {
                                // A successful response must also carry a boolean data field. True
                                // posts AddCart and opens MainActivity with "to" set to 3. False
                                // toasts the server's msg field.
                                if (response.getBoolean("data")){
                                    EventBus.getDefault().post(new AddCart());
                                    Intent intentCart = new Intent(activity, MainActivity.class);
                                    intentCart.putExtra("to", 3);
                                    activity.startActivity(intentCart);
                                }else {
                                    ToastUtil.showToastWithImg(mContext, response.getString("msg"), 30);
                                }

                            } catch (JSONException e) {
                                // A missing or non-boolean data field lands here. The dialog is
                                // already dismissed above, so the failure is only logged.
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showToastWithImg(mContext,
                                    JsonUtil.getInstance().getMsgFromResponse(
                                            response, ""), 30);
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // This failure path uses a short plain toast rather than the image toast
                        // the other helpers use.
                        smallDialog.dismiss();
                        ToastUtil.showShort(s);
                    }
                });
    }



    /**
     * 小于点
     */
    private void getLoanH5Url(String id) {
        // No loading dialog is shown for this request, so nothing blocks repeated taps while it
        // runs.
        Map<String, String> params = new HashMap<>();
        // The device number is the first element from UnitSociax.getTestDeviceInfo. When that
        // equals "unknown", the second element is used instead. The method is called again for
        // each read.
        if (TextUtils.equals(UnitSociax.getTestDeviceInfo(activity)[0], "unknown")) {
            params.put("deviceNo", UnitSociax.getTestDeviceInfo(activity)[1]);
        } else {
            params.put("deviceNo", UnitSociax.getTestDeviceInfo(activity)[0]);
        }
        params.put("orderId", id);
        OKhttpUtils.getInstance().doPost(activity,
                "https://api.shop.example/blade-credit-fd/xiaoyudian/client/getLoanDTOH5Url", params,
                new JsonResponseHandler(){
                    @Override
                    public void onSuccess(int errNo, JSONObject response) {
                        // On success the data object must contain h5Url. That address is logged
                        // and opened in WebViewActivity with the same type and back flags as the
                        // fixed-page branch in convert.
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            try {
                                JSONObject object = response.getJSONObject("data");
                                Intent intentAl = new Intent(activity, WebViewActivity.class);
                                intentAl.putExtra("url", object.getString("h5Url"));
                                LogUtil.print("白条借款h5地址=" + object.getString("h5Url"));
                                intentAl.putExtra("type", "photo");
                                intentAl.putExtra("isNeedBack", true);
                                activity.startActivity(intentAl);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showToastWithImg(activity,
                                    JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                        }
                    }

                    @Override
                    public void onFailure(int errNo, String strMsg) {
                        // Failure toasts the message and also logs it, unlike the other helpers,
                        // which only toast.
                        ToastUtil.showToastWithImg(activity, strMsg, 30);
                        LogUtil.print("获取白条借款h5页面失败=" + strMsg);
                    }
                });
    }
}
