/*
 * Shows the goods already picked in the one-yuan purchase activity as a full-width dialog docked
 * at the bottom, with a header that shows either a total amount or an item count. The list, the
 * amount calculation and the cart ids all come from the owning activity, so the dialog only
 * displays them and offers a clear action. Clearing posts the activity's cart ids to the remove
 * endpoint. When the server reports success, the dialog dismisses itself, posts RefreshOneBuyGoods
 * on the default EventBus so subscribers reload their goods, and shows the server message.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.Adapter1RmbGoods;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.RefreshOneBuyGoods;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.onebuy.ActivityOneRMBBuy;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @describe: 1元购 -- 已选商品弹窗
 */
public class OneRMBGoodsDialog extends Dialog {

    private ActivityOneRMBBuy activity;
    private List<GoodsBean> goodsList;
    private int buyType;

    private RecyclerView rv_goods_list;
    private TextView tv_goods_count;

    public OneRMBGoodsDialog(ActivityOneRMBBuy activity, List<GoodsBean> goodsList, int buyType) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.goodsList = goodsList;
        this.buyType = buyType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_1_rmb_goods, null, false));

        // Edits the window attributes in place: full screen width, anchored to the bottom edge,
        // and a height of 430 dp converted to pixels for the current screen density.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.height = DensityUtil.dip2px(activity, 430);

        tv_goods_count = findViewById(R.id.tv_goods_count);
        TextView tv_clear_goods = findViewById(R.id.tv_clear_goods);
        // Must run after tv_goods_count is looked up above, because showTotalTip writes straight
        // into that view.
        showTotalTip();

        // RecyclerView
        rv_goods_list = findViewById(R.id.rv_goods_list);
        ((SimpleItemAnimator) rv_goods_list.getItemAnimator()).setSupportsChangeAnimations(false); // 去掉局部刷新时item的闪动效果
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        rv_goods_list.setLayoutManager(linearLayoutManager);
        Adapter1RmbGoods adapter = new Adapter1RmbGoods(activity, goodsList, 1004);
        rv_goods_list.setAdapter(adapter);

        // Reads the cart ids from the activity at click time, so the request sends whatever ids
        // the activity holds at that moment.
        tv_clear_goods.setOnClickListener(v -> clearCart(activity.getCartIds()));
    }

    /**
     * 清空购物车（已选商品）
     */
    private void clearCart(String ids) {
        Map<String, String> formData = new HashMap<>();
        formData.put("ids", ids);
        // Sends a form POST with the single field "ids"; the response callbacks below decide which
        // toast is shown and whether the dialog closes.
        OKhttpUtils.getInstance().doPost(activity, "https://api.shop.example/blade-order/ordercart/remove", formData, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Dismissing and posting the refresh event happen only on a server-level success;
                // otherwise the dialog stays open and only the message is shown.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    dismiss();
                    // 刷新商品列表
                    EventBus.getDefault().post(new RefreshOneBuyGoods());
                    // The message falls back to an empty string when the response carries none.
                    ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);
                } else {
                    ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Transport or HTTP failures show the handler's error text and leave the dialog
                // open.
                ToastUtil.showToastWithImg(activity, error_msg, 30);
            }
        });
    }

    /**
     * 显示 商品总量 或 总金额
     */
    public void showTotalTip() {
        // buyType 1 shows the amount that activity.totalAmount computes over the list, and buyType
        // 2 shows goodsList.size(); any other value leaves the text unchanged. The header is
        // rendered as HTML through the string resource.
        if (buyType == 1) {
            tv_goods_count.setText(Html.fromHtml(activity.getString(R.string.one_rmb_goods_amount, activity.totalAmount(goodsList))));
        } else if (buyType == 2) {
            tv_goods_count.setText(Html.fromHtml(activity.getString(R.string.one_rmb_goods_count, goodsList.size())));
        }
    }

}
