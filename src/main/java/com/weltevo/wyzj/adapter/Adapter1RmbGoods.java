/*
 * Binds the one-yuan purchase goods rows: each row shows a product, its shelf or stock state and a
 * quantity stepper whose plus, minus and number taps change the amount. The from value picks the
 * path for those changes: when it is 1004 the row is treated as a cart entry and is updated or
 * removed by its cart id, otherwise the new amount is saved through the one-buy save endpoint.
 * Local quantity changes happen only after the server reports success, then the list is redrawn
 * and an EventBus event tells other screens to refresh.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.UpdateNumDialog;
import com.weltevo.wyzj.entity.CommitGoods;
import com.weltevo.wyzj.entity.EditGoods;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.RefreshOneBuyCartNum;
import com.weltevo.wyzj.entity.RefreshOneBuyGoods;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 1元购物车商品列表适配器
 */
public class Adapter1RmbGoods extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Mode flag set once by the constructor; 1004 routes quantity changes to cart update and
     * delete, any other value routes them to saveCart.
     */
    private int from;

    public Adapter1RmbGoods(Activity activity, List<GoodsBean> list, int from) {
        super(activity, R.layout.item_1_rmb_goods_list, list, false);
        this.from = from;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsBean goods) {
        SimpleDraweeView ivMedicineImg = holder.getView(R.id.iv_medicine_img);
        ImageView ivSelledOut = holder.getView(R.id.iv_selled_out);
        TextView tvMedicineName = holder.getView(R.id.tv_medicine_name);
        TextView tvMedicineSpec = holder.getView(R.id.tv_medicine_spec);
        TextView tvMedicinePd = holder.getView(R.id.tv_medicine_pd);
        TextView tvReplenishDate = holder.getView(R.id.tv_replenish_date);
        TextView tvMedicinePrice = holder.getView(R.id.tv_medicine_price);
        TextView tvLeftNum = holder.getView(R.id.tv_left_num);//剩余可购买数量

        TextView vMinus = holder.getView(R.id.v_minus);//减号
        TextView vPlusH = holder.getView(R.id.v_plus_h);//横线
        TextView vPlusV = holder.getView(R.id.v_plus_v);//竖线
        View vBottom = holder.getView(R.id.v_bottom);//底部间隔线 到最后一条是显示
        RelativeLayout rlMinus = holder.getView(R.id.rl_minus);//减布局
        RelativeLayout rlPlus = holder.getView(R.id.rl_plus);//加布局
        TextView tvMedicineNum = holder.getView(R.id.tv_medicine_num);

        // The divider shows only for the row whose layout position equals the data size; every
        // other row hides it.
        vBottom.setVisibility(holder.getLayoutPosition() == mData.size() ? View.VISIBLE : View.GONE);
        // Step size for the stepper: plus and minus move the quantity by this amount rather than
        // by one.
        long minOrderNum = goods.getMinOrderNum();
        tvMedicineName.setText(goods.getName());
        tvMedicineSpec.setText(goods.getSpecification() + " " + goods.getPartSpecification());
        String validDateFromat = goods.getValidDateFromat();
        tvMedicinePd.setText("效期优于：" + (NullUtil.isStringEmpty(validDateFromat) ? "暂无" : validDateFromat));
        tvMedicinePrice.setText(goods.getPrice());

        /**
         * 商品如果下架：显示已下架的遮罩图   隐藏剩余商品数量   隐藏补货时间
         * 商品如果库存小于最小起订量：显示已售罄遮罩  隐藏剩余商品数量  有补货时间时显示补货时间
         * 商品如果不下架且库存不小于最小起订量：隐藏遮罩、剩余商品数量和补货时间   按库存控制加减按钮
         */
        if (!goods.isPublishStatus()) {
            ivSelledOut.setImageResource(R.drawable.bg_goods_under);
            ivSelledOut.setVisibility(View.VISIBLE);
            tvReplenishDate.setVisibility(View.GONE);
            tvLeftNum.setVisibility(View.GONE);
            rlPlus.setEnabled(false);
            rlMinus.setEnabled(false);
            vPlusH.setBackgroundColor(activity.getResources().getColor(R.color.color_d8));
            vPlusV.setBackgroundColor(activity.getResources().getColor(R.color.color_d8));
            vMinus.setBackgroundColor(activity.getResources().getColor(R.color.color_d8));
        } else if (goods.getStockNum() < minOrderNum) {
            String date = goods.getDeliveryTimeFormat();
            tvReplenishDate.setVisibility(NullUtil.isStringEmpty(date) ? View.GONE : View.VISIBLE);
            tvReplenishDate.setText("到货日期：" + date);
            ivSelledOut.setImageResource(R.drawable.bg_selled_out);
            ivSelledOut.setVisibility(View.VISIBLE);
            tvLeftNum.setVisibility(View.GONE);
            rlPlus.setEnabled(false);
            rlMinus.setEnabled(false);
            vPlusH.setBackgroundColor(activity.getResources().getColor(R.color.color_d8));
            vPlusV.setBackgroundColor(activity.getResources().getColor(R.color.color_d8));
            vMinus.setBackgroundColor(activity.getResources().getColor(R.color.color_d8));
        } else {
            ivSelledOut.setVisibility(View.GONE);
            tvReplenishDate.setVisibility(View.GONE);
            tvLeftNum.setVisibility(View.GONE);
            String unit = goods.getUnit();
            tvLeftNum.setText("剩余" + goods.getStockNum() + unit);

            rlPlus.setEnabled(true);

            // Minus is usable only when there is stock and a positive quantity, so the count
            // cannot step below zero from here.
            if (goods.getStockNum() > 0 && goods.getQuantity() > 0) {
                vMinus.setBackgroundColor(activity.getResources().getColor(R.color.text_333));
                rlMinus.setEnabled(true);
            } else {
                vMinus.setBackgroundColor(activity.getResources().getColor(R.color.color_d8));
                rlMinus.setEnabled(false);
            }
            // Example: quantity 4, minimum order 2, stock 5 gives 6 > 5, so plus is disabled; at
            // quantity 3 it gives 5, not above 5, so plus stays enabled.
            if ((goods.getQuantity() + minOrderNum) > goods.getStockNum()) {//再加一个起订量会超过库存 加号不可选
                vPlusH.setBackgroundColor(activity.getResources().getColor(R.color.color_d8));
                vPlusV.setBackgroundColor(activity.getResources().getColor(R.color.color_d8));
                rlPlus.setEnabled(false);
            } else {
                vPlusH.setBackgroundColor(activity.getResources().getColor(R.color.text_333));
                vPlusV.setBackgroundColor(activity.getResources().getColor(R.color.text_333));
                rlPlus.setEnabled(true);
            }
        }

        // The image address is the goods picture plus the app-wide picture quality suffix; the
        // default image is passed alongside it.
        FrescoUtils.getInstance().setImageUri(ivMedicineImg, goods.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);


        rlMinus.setOnClickListener(v -> {
            // The new amount comes from the number shown in the row, not from the goods object, so
            // the text set at the end of convert must stay a plain number. Example: shown 2,
            // minimum order 2 gives 0, which in cart mode deletes the entry.
            long newNum = Long.parseLong(tvMedicineNum.getText().toString()) - minOrderNum;
            // Outside cart mode a result of zero is still sent to saveCart as a count of zero.
            if (from == 1004) {
                if (newNum == 0) {
                    // The row is looked up again by its goods when the delete request returns.
                    deleteCart(goods);
                } else {
                    updateNum(goods, newNum);
                }
            } else {
                saveCart(activity, goods, newNum);
            }
        });

        rlPlus.setOnClickListener(v -> {
            // Plus adds one minimum-order step to the shown number; the plus button is already
            // disabled when that would pass the stock.
            long newNum = Long.parseLong(tvMedicineNum.getText().toString()) + minOrderNum;
            if (from == 1004) {
                updateNum(goods, newNum);
            } else {
                saveCart(activity, goods, newNum);
            }
        });

        tvMedicineNum.setOnClickListener(v -> {
            // The dialog is given the minimum order and the stock; whatever amount it returns
            // follows the same routing as the buttons, including delete on zero in cart mode.
            UpdateNumDialog dialog = new UpdateNumDialog(activity, minOrderNum, goods.getStockNum());
            dialog.setOnEditGoodsNumListener(newNum -> {
                if (from == 1004) {
                    if (newNum == 0) {
                        deleteCart(goods);
                    } else {
                        updateNum(goods, newNum);
                    }
                } else {
                    saveCart(activity, goods, newNum);
                }
            });
            ToolUtil.showDialog(dialog);
        });

        // A zero or negative quantity is shown as "0", which keeps the parse in the click
        // listeners working.
        tvMedicineNum.setText(goods.getQuantity() <= 0 ? "0" : String.valueOf(goods.getQuantity()));
    }

    /**
     * Saves the goods with the given count for the current store, then updates the row and posts a
     * cart-count refresh event when the server accepts it.
     */
    public void saveCart(final Activity activity, final GoodsBean goods, final long count) {
        StoreBean curStore = MyApplication.getInstance().getCurStore();
        // The request goes ahead only when no current store is set or its audit status is "3" or
        // "4"; any other status shows a toast and returns without a network call.
        if (curStore == null || "3".equals(curStore.getAuditStatus()) || "4".equals(curStore.getAuditStatus())) {

        } else {
            ToastUtil.showToastWithImg(activity, "门店未审核无法下单", 30);
            return;
        }
        CommitGoods commitGoods = new CommitGoods(4, goods.getIsRecentExpiration(), goods.getPromotionId(), goods.getId(), String.valueOf(count), goods.getGoodNum(), "");
        OKhttpUtils.getInstance().doPostByJson(activity, "https://api.shop.example/blade-order/ordercart/saveOneBuy", new Gson().toJson(commitGoods), new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);
                    // The local quantity changes only after a successful response, so a rejected
                    // or failed request leaves the displayed count as it was.
                    goods.setQuantity(count);
                    notifyDataSetChanged();
                    // Other screens listening for this event can refresh the one-buy cart count.
                    EventBus.getDefault().post(new RefreshOneBuyCartNum());
                } else {
                    ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showToastWithImg(activity, msg, 30);
            }
        });
    }

    //更新购物车商品数量
    public void updateNum(final GoodsBean goods, final long quantity) {
        EditGoods euGoods = new EditGoods(goods.getCartId(), String.valueOf(quantity));
        OKhttpUtils.getInstance().doPostByJson(activity, "https://api.shop.example/blade-order/ordercart/update", new Gson().toJson(euGoods), new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    goods.setQuantity(quantity);
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new RefreshOneBuyGoods());
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    /**
     * Removes the cart entry by sending its cart id as the "ids" form field; the row leaves the
     * list only after the server reports success.
     */
    private void deleteCart(GoodsBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", bean.getCartId());
        OKhttpUtils.getInstance().doPost(activity, "https://api.shop.example/blade-order/ordercart/remove", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The row is found again now, since the list may have changed meanwhile.
                    int index = mData.indexOf(bean);
                    // A missing row gives -1, and the check skips it so remove is never called
                    // with an invalid index.
                    if (index >= 0) {
                        remove(index);
                    }
                    EventBus.getDefault().post(new RefreshOneBuyGoods());
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
