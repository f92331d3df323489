/*
 * Renders Coupon rows in a mode fixed by from at construction. In mode 1 each coupon gets an
 * action button styled by its view status. In mode 2 the button is hidden, validity dates are
 * shown, and the empty view offers a 去领券 button. Every bind resets the description panel to
 * collapsed, fills the amount through UnitSociax and wires an arrow that toggles the panel.
 * Claiming goes through getCoupon, which toasts the outcome and, when the host is
 * ActivityAllCoupon, reloads its data.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.my.ActivityAllCoupon;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdapterMyCouponList extends BaseMyQuickAdapter<Coupon, BaseViewHolder> {

    /**
     * Mode flag. With 1 the button shows and provide dates are used; with 2 validity dates are
     * used. Any other value hides the button and leaves the date text unset.
     */
    private int from;

    public AdapterMyCouponList(Activity activity, List<Coupon> data, int from) {
        // The empty view uses img_no_coupon and 暂无优惠券; only mode 2 passes a button label, and
        // other modes pass an empty string.
        super(activity, R.layout.item_order_select_coupon, data, R.drawable.img_no_coupon, "暂无优惠券", from == 2 ? "去领券" : "");
        this.from = from;

    }

    @Override
    protected void convert(BaseViewHolder holder, Coupon item) {
        TextView tvRenminbi = holder.getView(R.id.tv_renminbi);
        TextView tvCouponAmount = holder.getView(R.id.tv_coupon_amount);
        TextView tvFullAmount = holder.getView(R.id.tv_full_amount);
        TextView tvCouponName = holder.getView(R.id.tv_coupon_name);
        TextView tvCouponType = holder.getView(R.id.tv_coupon_type);
        TextView tvCouponDate = holder.getView(R.id.tv_coupon_date);
        TextView tvCouponSn = holder.getView(R.id.tv_coupon_sn);
        TextView tvCouponDesc = holder.getView(R.id.tv_coupon_desc);

        LinearLayout llCouponDesc = holder.getView(R.id.ll_coupon_desc);
        LinearLayout llCouponRight = holder.getView(R.id.ll_coupon_right);
        RelativeLayout rlArrow = holder.getView(R.id.rl_arrow);
        ImageView ivArrow = holder.getView(R.id.arrow);
        View dashLine = holder.getView(R.id.dash_line);
        Button btnUseCoupon = holder.getView(R.id.btn_use_coupon);

        // Colours and the red button background are set before the status check, so statuses 1 and
        // 2 start from the normal look.
        if (from == 1) {
            btnUseCoupon.setVisibility(View.VISIBLE);
            // The layout's own look comes first, as the row may have shown a sold-out coupon before.
            llCouponRight.setBackground(null);
            tvCouponType.setBackground(null);
            tvCouponAmount.setTextColor(mContext.getResources().getColor(R.color.text_333));
            tvFullAmount.setTextColor(mContext.getResources().getColor(R.color.text_333));
            tvCouponType.setTextColor(mContext.getResources().getColor(R.color.text_333));
            tvRenminbi.setTextColor(mContext.getResources().getColor(R.color.text_333));
            btnUseCoupon.setBackground(mContext.getResources().getDrawable(R.drawable.round35dp_red));
            // Status 0 greys out the card and labels the button 已抢完. Any earlier click listener
            // is cleared in this branch.
            if (item.getViewStatus() == 0) {
                btnUseCoupon.setOnClickListener(null);
                llCouponRight.setBackground(mContext.getResources().getDrawable(R.drawable.round4dp_gradient_gray));
                tvCouponType.setBackground(mContext.getResources().getDrawable(R.drawable.round2dp_light_gray));
                tvCouponAmount.setTextColor(mContext.getResources().getColor(R.color.color_777));
                tvFullAmount.setTextColor(mContext.getResources().getColor(R.color.color_777));
                btnUseCoupon.setTextColor(mContext.getResources().getColor(R.color.white));
                tvCouponType.setTextColor(mContext.getResources().getColor(R.color.color_777));

                btnUseCoupon.setBackground(mContext.getResources().getDrawable(R.drawable.round35dp_gray_ccc));
                btnUseCoupon.setText("已抢完");
                tvRenminbi.setTextColor(mContext.getResources().getColor(R.color.color_777));
            } else if (item.getViewStatus() == 1) {
                btnUseCoupon.setText("立即领取");
                btnUseCoupon.setOnClickListener(view -> {
                    getCoupon(item);
                });
            } else if (item.getViewStatus() == 2) {
                btnUseCoupon.setText("去使用");
                btnUseCoupon.setOnClickListener(view -> {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("to", 1);
                    activity.startActivity(intent);
                    activity.finish();
                });
            }
        } else {
            // Any mode other than 1 hides the button entirely.
            btnUseCoupon.setVisibility(View.GONE);
        }
        UnitSociax.showCouponInfo(item, tvFullAmount, tvCouponAmount, tvCouponType, tvRenminbi);
        // Amounts of six or more characters drop from 30 to 22 sp. For example, "100.00" has 6
        // characters and shows at 22, while "50" shows at 30.
        tvCouponAmount.setTextSize(tvCouponAmount.getText().length() >= 6 ? 22 : 30);
        tvCouponName.setText(item.getCouponName());

        // The description starts collapsed on every bind, whatever state the row showed before.
        llCouponDesc.setVisibility(View.GONE);
        dashLine.setVisibility(View.GONE);
        ivArrow.setImageResource(R.drawable.arrow_down_gray2);
        // Each tap flips between collapsed and expanded, and the serial and description are filled
        // only when opening. Mode 1 shows the coupon's id and mode 2 shows its couponId.
        rlArrow.setOnClickListener(view -> {
            if (llCouponDesc.getVisibility() == View.VISIBLE) {
                llCouponDesc.setVisibility(View.GONE);
                dashLine.setVisibility(View.GONE);
                ivArrow.setImageResource(R.drawable.arrow_down_gray2);
            } else {
                llCouponDesc.setVisibility(View.VISIBLE);
                dashLine.setVisibility(View.VISIBLE);
                ivArrow.setImageResource(R.drawable.arrow_up_gray);
                if (from == 1) {
                    tvCouponSn.setText("券编号：" + item.getId());
                } else if (from == 2) {
                    tvCouponSn.setText("券编号：" + item.getCouponId());
                }
                tvCouponDesc.setText("说明：" + item.getCouponDescription());
            }
        });

        if (from == 2) {
            // In mode 2 a validEndTimeFlag of -1 ends the range at validEndTime. Any other flag
            // ends it at failureTime.
            if (item.getValidEndTimeFlag() == -1) {
                tvCouponDate.setText("使用时间：" + TimeHelper.getYYYYMMddTime(item.getValidStartTime()) + "-" + TimeHelper.getYYYYMMddTime(item.getValidEndTime()));
            } else {
                tvCouponDate.setText("使用时间：" + TimeHelper.getYYYYMMddTime(item.getValidStartTime()) + "-" + TimeHelper.getYYYYMMddTime(item.getFailureTime()));
            }
        } else if (from == 1) {
            // Mode 1 shows the provide window rather than the validity window.
            tvCouponDate.setText("领取时间：" + TimeHelper.getYYYYMMddTime(item.getStartProvideTime()) + "-" + TimeHelper.getYYYYMMddTime(item.getEndProvideTime()));
        }
    }

    /**
     * Claims one coupon by sending its id as the id parameter of a GET request through
     * OKhttpUtils.
     */
    private void getCoupon(Coupon item) {
        Map<String, String> params = new HashMap<>();
        params.put("id", item.getId());
        OKhttpUtils.getInstance().doGet(activity, "https://api.shop.example/blade-coupon/coupon/baseInfo/receiveCoupon", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                // A response JsonUtil accepts toasts 领取成功 and, when the host is ActivityAllCoupon,
                // calls initData so the list shows the new status.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(activity, "领取成功", 10);
                    if (activity instanceof ActivityAllCoupon) {
                        ((ActivityAllCoupon) activity).initData();
                    }
                } else {
                    // A rejected response toasts the server's message, with an empty string as the
                    // default. Transport failures toast the message passed to onFailure.
                    ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.showToastWithImg(activity, msg, 30);
            }
        });
    }

}
