/*
 * Binds each Coupon to a row that shows its amount, name, validity range and a claim button, plus
 * a collapsible details section. convert fills the row on every bind and sets the click listeners
 * so they act on the coupon currently shown. Tapping the button calls getCoupon, which sends the
 * coupon id to the claim endpoint and reports the result in a toast. On success inside
 * ActivityGoodsDetail it calls that screen's initData(true), so the button state comes from the
 * server's new canReceiveNum rather than from a local change.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.Coupon;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdapterGoodsCouponList extends BaseMyQuickAdapter<Coupon, BaseViewHolder> {

    public AdapterGoodsCouponList(Activity activity, List<Coupon> data) {
        // Passes the row layout plus the image and text that BaseMyQuickAdapter is given for an
        // empty list.
        super(activity, R.layout.item_goods_coupon_list, data, R.drawable.img_no_coupon, "暂无优惠券");
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        final TextView tvRenminbi = helper.getView(R.id.tv_renminbi);
        final TextView tvCouponAmount = helper.getView(R.id.tv_coupon_amount);
        final TextView tvFullAmount = helper.getView(R.id.tv_full_amount);
        final TextView tvCouponName = helper.getView(R.id.tv_coupon_name);
        final TextView tvCouponType = helper.getView(R.id.tv_coupon_type);
        final TextView tvCouponDate = helper.getView(R.id.tv_coupon_date);
        final TextView tvCouponSn = helper.getView(R.id.tv_coupon_sn);
        final TextView tvCouponDesc = helper.getView(R.id.tv_coupon_desc);
        final LinearLayout llCouponDesc = helper.getView(R.id.ll_coupon_desc);
        final RelativeLayout rlArrow = helper.getView(R.id.rl_arrow);
        final ImageView arrowImage = helper.getView(R.id.arrow);
        final View dashLine = helper.getView(R.id.dash_line);
        Button btnUseCoupon = helper.getView(R.id.btn_use_coupon);

        // A count of zero or less, including a negative value, disables the button and marks the
        // coupon as already claimed.
        if (item.getCanReceiveNum()<=0) {
            btnUseCoupon.setEnabled(false);
            btnUseCoupon.setText("已领取");
        } else {
            btnUseCoupon.setEnabled(true);
            btnUseCoupon.setText("立即领取");
        }

        // The listener is set again on every bind so that a recycled row never claims the coupon
        // it showed before.
        btnUseCoupon.setOnClickListener(v -> {
            getCoupon(item);
        });

        UnitSociax.showCouponInfo(item, tvFullAmount, tvCouponAmount,
                tvCouponType, tvRenminbi);
        // Shrinks long amount strings: text of 6 or more characters, such as "100.00", is drawn at
        // 22; shorter text such as "50" is drawn at 30.
        tvCouponAmount.setTextSize(tvCouponAmount.getText().length() >= 6 ? 22 : 30);
        tvCouponName.setText(item.getCouponName());
        // Toggles the details section and the dashed line together and swaps the arrow icon.
        rlArrow.setOnClickListener(v -> {
            if (llCouponDesc.getVisibility() == View.VISIBLE) {
                llCouponDesc.setVisibility(View.GONE);
                dashLine.setVisibility(View.GONE);
                arrowImage.setImageResource(R.drawable.arrow_down_gray2);
            } else {
                llCouponDesc.setVisibility(View.VISIBLE);
                dashLine.setVisibility(View.VISIBLE);
                arrowImage.setImageResource(R.drawable.arrow_up_gray);
                // The coupon number and description are filled only when the section opens, so a
                // collapsed row never formats them.
                tvCouponSn.setText("券编号：" + item.getId());
                tvCouponDesc.setText("说明：" + item.getCouponDescription());
            }
        });
        // Shows the validity window as start and end times, each formatted by TimeHelper and
        // joined with "-".
        tvCouponDate.setText(
                TimeHelper.getYYYYMMddTime(item.getValidStartTime()) + "-" +
                        TimeHelper.getYYYYMMddTime(item.getValidEndTime())
        );
    }

    /**
     * Claims the coupon by sending its id as the "id" query parameter of a GET request.
     */
    private void getCoupon(Coupon item) {
        Map<String, String> map = new HashMap<>();
        map.put("id",item.getId());
        OKhttpUtils.getInstance().doGet(activity, "https://api.shop.example/blade-coupon/coupon/baseInfo/receiveCoupon", map,
                new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // JsonUtil decides success from the response body, so an HTTP success can
                        // still land in the else branch with the server's message.
                        if (JsonUtil.getInstance().isSuccess(response)){
                            ToastUtil.showToastWithImg(activity,"领取成功",10);
                            // Only the goods detail screen is refreshed; any other host activity
                            // shows the toast and nothing else.
                            if (activity instanceof ActivityGoodsDetail){
                                ((ActivityGoodsDetail)activity).initData(true);
                            }
                        } else {
                            ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Network or HTTP failures show the handler's error text as a toast.
                        ToastUtil.showToastWithImg(activity, error_msg, 30);
                    }
                });
    }
}
