/*
 * Builds each goods row on the order-confirmation screen. A row shows the image, price, quantity
 * and, depending on goodsType, the specification lines and a gift or prize tag. Regular goods also
 * get a coupon row plus discount and price-difference rows. Tapping an enabled coupon row hands
 * the item to an OnSelectSingleCouponListener, which the host screen sets and then uses to pick a
 * coupon. The order-level coupon flag is set through setAllowCoupon, which redraws every row. The
 * quantity controls write the new count straight into the OrderGoods item and redraw the list.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.OrderGoods;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * Function:订单确认
 */
public class AdapterOrderGoods extends CShawnAdapter<OrderGoods> {

    /**
     * Defaults to 0, so coupon rows start disabled until the host calls setAllowCoupon with a
     * nonzero value.
     */
    private int allowCoupon;//是否允许用优惠券，0不允许
    /**
     * Stays null until set. Coupon taps are ignored while it is null.
     */
    private OnSelectSingleCouponListener onSelectSingleCouponListener;

    public AdapterOrderGoods(Context context, List<OrderGoods> objects) {
        super(context, objects);
    }

    /**
     * Calls notifyDataSetChanged because the flag changes how every visible row is drawn.
     */
    public void setAllowCoupon(int allowCoupon) {
        this.allowCoupon = allowCoupon;
        notifyDataSetChanged();
    }

    public void setOnSelectSingleCouponListener(OnSelectSingleCouponListener onSelectSingleCouponListener) {
        this.onSelectSingleCouponListener = onSelectSingleCouponListener;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, final OrderGoods item) {
        SimpleDraweeView ivGoodsImg = holder.getView(R.id.iv_goods_img);
        TextView tvGoodsName = holder.getView(R.id.tv_goods_name);
        TextView tvGoodsSpec = holder.getView(R.id.tv_goods_spec);
        TextView tvGoodsPartSpec = holder.getView(R.id.tv_goods_part_spec);
        TextView tvGoodsPd = holder.getView(R.id.tv_goods_pd);
        TextView tvRmb = holder.getView(R.id.tv_rmb);
        TextView tvGoodsPrice = holder.getView(R.id.tv_goods_price);
        TextView tvTagGift = holder.getView(R.id.tv_tag_gift);
        TextView tvCouponAmount = holder.getView(R.id.tv_coupon_amount);
        TextView tvDiscountMoney = holder.getView(R.id.tv_discount_money);
        TextView tvAbSalesMoney = holder.getView(R.id.tv_ab_sales_money);
        RelativeLayout rlSelectSingleCoupon = holder.getView(R.id.rl_select_single_coupon);
        RelativeLayout rlDiscountSales = holder.getView(R.id.rl_discount_sales);
        RelativeLayout rlAbSales = holder.getView(R.id.rl_ab_sales);
        TextView tvMedicineNum = holder.getView(R.id.tv_medicine_num);
        View vMinus = holder.getView(R.id.v_minus);//减号横线
        LinearLayout llGoodsNum = holder.getView(R.id.ll_goods_num);
        RelativeLayout rlMinus = holder.getView(R.id.rl_minus);
        RelativeLayout rlPlus = holder.getView(R.id.rl_plus);
        // Both quantity buttons are hidden on each bind, but their styling and click handlers
        // below are still applied.
        rlMinus.setVisibility(View.GONE);
        rlPlus.setVisibility(View.GONE);
        // A count of 1 or less greys out and disables the minus button, so the count cannot be
        // lowered from there. Any larger count restores the red style.
        if (item.getGoodsCount() <= 1) {
            rlMinus.setBackgroundResource(R.drawable.stroke_round4dp_gray_ca);
            vMinus.setBackgroundResource(R.color.color_ca);
            rlMinus.setEnabled(false);
        } else {
            rlMinus.setBackgroundResource(R.drawable.stroke_round4dp_red);
            vMinus.setBackgroundResource(R.color.text_red);
            rlMinus.setEnabled(true);
        }
        // Computes the new count from the number shown in the row, stores it on the shared
        // OrderGoods item, and redraws the whole list so every row reflects it.
        rlMinus.setOnClickListener(v -> {
            int i = Integer.parseInt(tvMedicineNum.getText().toString()) - 1;
            item.setGoodsCount(i);
            notifyDataSetChanged();
        });
        rlPlus.setOnClickListener(v -> {
            int i = Integer.parseInt(tvMedicineNum.getText().toString()) + 1;
            item.setGoodsCount(i);
            notifyDataSetChanged();
        });
        // This order-level state is applied first. For non-gift goods, the per-item coupon branch
        // further down sets the coupon row's enabled state and text again.
        if (allowCoupon == 0) {
            rlSelectSingleCoupon.setEnabled(false);
            tvCouponAmount.setText("暂无可用");
            tvCouponAmount.setTextColor(mContext.getResources().getColor(R.color.text_999));
        } else {
            rlSelectSingleCoupon.setEnabled(true);
        }
        FrescoUtils.getInstance().setImageUri(ivGoodsImg, item.getGoodsPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tvGoodsName.setText(item.getGoodsName());
        tvGoodsPrice.setText(item.getOriginalPrice());
        tvDiscountMoney.setText("-" + PriceUtils.parsePriceSign(item.getPromotionAmount()));
        // A count of zero or below is displayed as 1.
        tvMedicineNum.setText(item.getGoodsCount() <= 0 ? "数量：" + "1" : "数量：" + item.getGoodsCount());
        // Type 6 hides the specification, pack specification and validity lines. INVISIBLE keeps
        // their space, so the row height stays the same.
        if (item.getGoodsType() == 6) {
            tvGoodsSpec.setVisibility(View.INVISIBLE);
            tvGoodsPartSpec.setVisibility(View.INVISIBLE);
            tvGoodsPd.setVisibility(View.INVISIBLE);
        } else {
            tvGoodsSpec.setVisibility(View.VISIBLE);
            tvGoodsPartSpec.setVisibility(View.VISIBLE);
            tvGoodsPd.setVisibility(View.VISIBLE);
            tvGoodsSpec.setText("规格：" + item.getSpecification());//规格
            tvGoodsPartSpec.setText("件装规格：" + item.getPartSpecification());
            String validDate = item.getValidDate();
            tvGoodsPd.setText("效期优于：" + (NullUtil.isStringEmpty(validDate) ? "暂无" : validDate));
        }
        // Gifts and prizes get no coupon, discount or price-difference rows. Their price is shown
        // in dark text instead of red.
        if (item.getGoodsType() == 1 || item.getGoodsType() == 2 || item.getGoodsType() == 11) {//赠品、奖品
            rlSelectSingleCoupon.setVisibility(View.GONE);
            rlDiscountSales.setVisibility(View.GONE);
            rlAbSales.setVisibility(View.GONE);
            tvTagGift.setVisibility(View.VISIBLE);
            tvTagGift.setBackgroundResource(R.drawable.stroke_rect_red);
            tvTagGift.setTextColor(mContext.getResources().getColor(R.color.text_red));
            // Type 1 shows "赠品" (gift), while types 2 and 11 fall through to "奖品" (prize).
            if (item.getGoodsType() == 1) {
                tvTagGift.setText("赠品");
            } else if (item.getGoodsType() == 8) {
                tvTagGift.setText("预售");
                tvTagGift.setBackgroundResource(R.drawable.round2dp_activity_red);
                tvTagGift.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                tvTagGift.setText("奖品");
            }
            tvGoodsPrice.setTextColor(mContext.getResources().getColor(R.color.text_333));
            tvRmb.setTextColor(mContext.getResources().getColor(R.color.text_333));
        } else {
            rlSelectSingleCoupon.setVisibility(View.VISIBLE);
            // With no coupon list, or an empty one, the row is disabled and shows "暂无可用" in grey.
            if (NullUtil.isListEmpty(item.getCouponList())) {
                rlSelectSingleCoupon.setEnabled(false);
                tvCouponAmount.setText("暂无可用");
                tvCouponAmount.setTextColor(mContext.getResources().getColor(R.color.text_999));
            } else {
                int couponCount = item.getCouponList().size();//可用优惠券数量
                if (couponCount > 0) {
                    // A coupon id of "-1" shows how many coupons can be used, in red; with 3
                    // coupons it reads "3张可用优惠券". Any other id shows the chosen coupon's amount as
                    // a deduction in dark text.
                    if ("-1".equals(item.getCouponId())) {
                        tvCouponAmount.setText(couponCount + "张可用优惠券");
                        tvCouponAmount.setTextColor(mContext.getResources().getColor(R.color.text_red));
                    } else {
                        tvCouponAmount.setText("-¥" + ToolUtil.stringFormat(item.getCouponAmount()));
                        tvCouponAmount.setTextColor(mContext.getResources().getColor(R.color.text_333));
                    }
                    rlSelectSingleCoupon.setEnabled(true);
                    // Passes the whole OrderGoods to the listener, so the host knows which item
                    // the chosen coupon applies to.
                    rlSelectSingleCoupon.setOnClickListener(v -> {
                        if (onSelectSingleCouponListener != null) {
                            onSelectSingleCouponListener.selectCoupon(item);
                        }
                    });
                } else {
                    rlSelectSingleCoupon.setEnabled(false);
                    tvCouponAmount.setText("暂无可用");
                    tvCouponAmount.setTextColor(mContext.getResources().getColor(R.color.text_999));
                }
            }
            tvTagGift.setVisibility(View.GONE);
            tvGoodsPrice.setTextColor(mContext.getResources().getColor(R.color.text_red));
            tvRmb.setTextColor(mContext.getResources().getColor(R.color.text_red));
            // Types 4 and 5 hide the discount row. Every other non-gift type shows it with the
            // promotion amount set earlier.
            rlDiscountSales.setVisibility(item.getGoodsType() == 4 || item.getGoodsType() == 5 ? View.GONE : View.VISIBLE);
            // Only type 4 shows the price-difference row, displaying getPriceDifference as a
            // deduction.
            if (item.getGoodsType() == 4) {
                rlAbSales.setVisibility(View.VISIBLE);
                tvAbSalesMoney.setText("-" + PriceUtils.parsePriceSign(item.getPriceDifference()));
            } else {
                rlAbSales.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Implemented by the host screen to open coupon selection for the tapped goods item.
     */
    public interface OnSelectSingleCouponListener {
        void selectCoupon(OrderGoods orderGoods);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.listitem_order_goods;
    }
}
