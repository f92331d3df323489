/*
 * Fills one row of an order's goods list from an OrderGoods: picture, name, unit price, quantity,
 * spec and validity, plus a coupon, discount and price-difference area chosen by the goods type.
 * Types 1, 2, 8 and 11 get a corner tag and, except type 8, a checkbox whose changes are written
 * back into the bean. All other types get the coupon row and may also show the discount and
 * price-difference rows. The allowCoupon field is shared by every row, and setAllowCoupon rebinds
 * the whole list. The listener set through setOnSelectSingleCouponListener receives coupon-row
 * clicks and checkbox changes.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.OrderGoods;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * AdapterOrderGoods2
 * 商品列表
 */
public class AdapterOrderGoods2 extends BaseMyQuickAdapter<OrderGoods, BaseViewHolder> {

    /**
     * Read on every bind: zero disables the coupon row and shows the none-available text. The
     * per-type code further down runs afterwards and can reset both the enabled state and the text
     * for ordinary goods.
     */
    private int allowCoupon;

    /**
     * Callbacks to the list's owner: selectCoupon gets the ordinary item whose coupon row was
     * tapped, and selectgift fires after a gift or prize checkbox is toggled, once the bean holds
     * the new state.
     */
    public interface OnSelectSingleCouponListener {
        void selectCoupon(OrderGoods orderGoods);

        void selectgift();
    }

    private OnSelectSingleCouponListener onSelectSingleCouponListener;

    public AdapterOrderGoods2(Activity activity, List<OrderGoods> datas) {
        // Every row uses the listitem_order_goods layout, so all view ids looked up in convert
        // must exist there.
        super(activity, R.layout.listitem_order_goods, datas);
    }

    public void setAllowCoupon(int allowCoupon) {
        this.allowCoupon = allowCoupon;
        // Rebinds all rows, because the flag affects every row's coupon area and not a single
        // position.
        notifyDataSetChanged();
    }

    public void setOnSelectSingleCouponListener(OnSelectSingleCouponListener onSelectSingleCouponListener) {
        this.onSelectSingleCouponListener = onSelectSingleCouponListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final OrderGoods bean) {
        SimpleDraweeView ivGoodsImg = holder.getView(R.id.iv_goods_img);//药品图片
        TextView tvGoodsName = holder.getView(R.id.tv_goods_name);//名字
        TextView tvGoodsSpec = holder.getView(R.id.tv_goods_spec);//规格
        TextView tvGoodsPartSpec = holder.getView(R.id.tv_goods_part_spec);//件装规格
        TextView tvGoodsPd = holder.getView(R.id.tv_goods_pd);//效期
        TextView tvRmb = holder.getView(R.id.tv_rmb);//人民币符号
        TextView tvGoodsPrice = holder.getView(R.id.tv_goods_price);//价格
        TextView tvTagGift = holder.getView(R.id.tv_tag_gift);//预售、赠品、奖品角标
        TextView tvCouponAmount = holder.getView(R.id.tv_coupon_amount);//优惠券金额
        TextView tvDiscountMoney = holder.getView(R.id.tv_discount_money);//满折优惠金额
        TextView tvAbSalesMoney = holder.getView(R.id.tv_ab_sales_money);//差价售金额
        RelativeLayout rlSelectSingleCoupon = holder.getView(R.id.rl_select_single_coupon);//选择优惠券
        RelativeLayout rlDiscountSales = holder.getView(R.id.rl_discount_sales);//满折优惠
        RelativeLayout rlAbSales = holder.getView(R.id.rl_ab_sales);//差价售
        CheckBox cbStoreCheck = holder.getView(R.id.cb_store_check);//赠品、奖品
        //数量选择器
        TextView tvMedicineNum = holder.getView(R.id.tv_medicine_num);
        View vMinus = holder.getView(R.id.v_minus);
        LinearLayout llGoodsNum = holder.getView(R.id.ll_goods_num);
        RelativeLayout rlMinus = holder.getView(R.id.rl_minus);
        RelativeLayout rlPlus = holder.getView(R.id.rl_plus);

        //隐藏加减按钮
        rlMinus.setVisibility(View.GONE);
        rlPlus.setVisibility(View.GONE);

        // At a count of 1 or less the minus button is greyed and disabled, so a tap cannot lower
        // the count further; above 1 it is red and enabled.
        if (bean.getGoodsCount() <= 1) {
            rlMinus.setBackgroundResource(R.drawable.stroke_round4dp_gray_ca);
            vMinus.setBackgroundResource(R.color.color_ca);
            rlMinus.setEnabled(false);
        } else {
            rlMinus.setBackgroundResource(R.drawable.stroke_round4dp_red);
            vMinus.setBackgroundResource(R.color.text_red);
            rlMinus.setEnabled(true);
        }
        // A click writes the new count into the bean and rebinds the whole list, so the minus
        // button's state is recomputed from the stored count.
        rlMinus.setOnClickListener(v -> {
            int goodsNum = Integer.parseInt(tvMedicineNum.getText().toString()) - 1;
            bean.setGoodsCount(goodsNum);
            notifyDataSetChanged();
        });
        rlPlus.setOnClickListener(v -> {
            int goodsNum = Integer.parseInt(tvMedicineNum.getText().toString()) + 1;
            bean.setGoodsCount(goodsNum);
            notifyDataSetChanged();
        });

        if (allowCoupon == 0) {
            // This greying runs before the per-type branches, which may overwrite it for ordinary
            // goods.
            rlSelectSingleCoupon.setEnabled(false);
            tvCouponAmount.setText("暂无可用");
            tvCouponAmount.setTextColor(mContext.getResources().getColor(R.color.text_999));
        } else {
            rlSelectSingleCoupon.setEnabled(true);
        }

        // The picture URL gets the application's quality suffix appended, and default_image is
        // used as the placeholder.
        FrescoUtils.getInstance().setImageUri(ivGoodsImg,
                bean.getGoodsPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tvGoodsName.setText(bean.getGoodsName());//名字
        tvGoodsPrice.setText(bean.getOriginalPrice());//商品单价
        tvDiscountMoney.setText("-" + PriceUtils.parsePriceSign(bean.getPromotionAmount()));//满折优惠金额
        // A count of zero or below is shown as 1, e.g. a count of 0 displays quantity 1 rather
        // than 0.
        tvMedicineNum.setText(bean.getGoodsCount() <= 0 ? "数量：1" : "数量：" + bean.getGoodsCount());//商品数量

        // Type 6 uses INVISIBLE, so the three lines keep their space. The else branch sets them
        // visible again because row views are reused between items.
        if (bean.getGoodsType() == 6) {//不展示规格和效期
            tvGoodsSpec.setVisibility(View.INVISIBLE);
            tvGoodsPartSpec.setVisibility(View.INVISIBLE);
            tvGoodsPd.setVisibility(View.INVISIBLE);
        } else {
            tvGoodsSpec.setVisibility(View.VISIBLE);
            tvGoodsPartSpec.setVisibility(View.VISIBLE);
            tvGoodsPd.setVisibility(View.VISIBLE);

            tvGoodsSpec.setText("规格：" + bean.getSpecification());//规格
            tvGoodsPartSpec.setText("件装规格：" + bean.getPartSpecification());//件装规格
            String validDate = bean.getValidDate();
            // A null or empty validity date shows the none-available text instead of an empty
            // value.
            tvGoodsPd.setText("效期优于：" + (NullUtil.isStringEmpty(validDate) ? "暂无" : validDate));//效期
        }

        // Tagged goods hide all three price-adjustment rows. The checkbox listener is cleared
        // first, so setting the checked state on a reused row cannot fire a listener that still
        // points at another item's bean.
        if (bean.getGoodsType() == 1 || bean.getGoodsType() == 2 || bean.getGoodsType() == 8 || bean.getGoodsType() == 11) {//赠品、预售、奖品
            rlSelectSingleCoupon.setVisibility(View.GONE);
            rlDiscountSales.setVisibility(View.GONE);
            rlAbSales.setVisibility(View.GONE);
            tvTagGift.setVisibility(View.VISIBLE);
            tvTagGift.setBackgroundResource(R.drawable.stroke_round4dp_trans_red);
            tvTagGift.setTextColor(mContext.getResources().getColor(R.color.text_red));
            cbStoreCheck.setOnCheckedChangeListener(null);

            // Type 1 is labelled as a gift and type 8 as presale, with a filled red tag, white
            // text and no checkbox. Types 2 and 11 reach the last branch and are labelled as
            // prizes with a checkbox.
            if (bean.getGoodsType() == 1) {//赠品
                tvTagGift.setText("赠品");
                cbStoreCheck.setVisibility(View.VISIBLE);
                if (bean.isChecked()) {//已选中
                    cbStoreCheck.setChecked(true);
                } else {
                    cbStoreCheck.setChecked(false);
                }
            } else if (bean.getGoodsType() == 8) {//预售
                tvTagGift.setText("预售");
                tvTagGift.setBackgroundResource(R.drawable.round2dp_activity_red);
                tvTagGift.setTextColor(mContext.getResources().getColor(R.color.white));
                cbStoreCheck.setVisibility(View.GONE);
            } else {
                tvTagGift.setText("奖品");//奖品
                cbStoreCheck.setVisibility(View.VISIBLE);
                if (bean.isChecked()) {//已选中
                    cbStoreCheck.setChecked(true);
                } else {
                    cbStoreCheck.setChecked(false);
                }
            }
            // Tagged goods show their price in dark text, while ordinary goods further down use
            // red.
            tvGoodsPrice.setTextColor(mContext.getResources().getColor(R.color.text_333));
            tvRmb.setTextColor(mContext.getResources().getColor(R.color.text_333));
            // The listener is cleared again and the box is re-synced from the bean, so the checked
            // state always matches the bean before the new listener is attached.
            cbStoreCheck.setOnCheckedChangeListener(null);
            cbStoreCheck.setChecked(bean.isChecked());
            cbStoreCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The bean is updated first, then only this row is refreshed through the
                    // holder's current adapter position, and only after that does the owner get
                    // selectgift, so it reads the updated state.
                    if (b) {
                        bean.setChecked(true);
                    } else {
                        bean.setChecked(false);
                    }

                    notifyItemChanged(holder.getAdapterPosition());
                    if (onSelectSingleCouponListener != null) {
                        onSelectSingleCouponListener.selectgift();
                    }
                }
            });
        } else {//普通商品
            // Ordinary goods hide the checkbox and always show the coupon row. Its enabled state
            // depends on whether the item has any coupons.
            cbStoreCheck.setVisibility(View.GONE);
            rlSelectSingleCoupon.setVisibility(View.VISIBLE);
            // A null or empty coupon list disables the row with the none-available text, and no
            // click listener is set on this path.
            if (NullUtil.isListEmpty(bean.getCouponList())) {//没有可用优惠券
                rlSelectSingleCoupon.setEnabled(false);
                tvCouponAmount.setText("暂无可用");
                tvCouponAmount.setTextColor(mContext.getResources().getColor(R.color.text_999));
            } else {//有可用优惠券
                int couponSize = bean.getCouponList().size();
                if (couponSize > 0) {
                    // A couponId of "-1" means no coupon is chosen yet, so the row shows the count
                    // in red, e.g. three coupons shows three usable coupons. Any other id shows
                    // the chosen coupon's formatted amount as a negative yuan value in dark text.
                    if ("-1".equals(bean.getCouponId())) {
                        tvCouponAmount.setText(couponSize + "张可用优惠券");//优惠券数量
                        tvCouponAmount.setTextColor(mContext.getResources().getColor(R.color.text_red));
                    } else {
                        tvCouponAmount.setText("-¥" + ToolUtil.stringFormat(bean.getCouponAmount()));//优惠券金额
                        tvCouponAmount.setTextColor(mContext.getResources().getColor(R.color.text_333));
                    }
                    rlSelectSingleCoupon.setEnabled(true);
                    // The tap passes this row's bean to selectCoupon, so the owner knows which
                    // item the coupon is being picked for.
                    rlSelectSingleCoupon.setOnClickListener(view -> {
                        if (onSelectSingleCouponListener != null) {
                            onSelectSingleCouponListener.selectCoupon(bean);
                        }
                    });
                } else {//没有可用优惠券
                    rlSelectSingleCoupon.setEnabled(false);
                    tvCouponAmount.setText("暂无可用");
                    tvCouponAmount.setTextColor(mContext.getResources().getColor(R.color.text_999));
                }
            }

            tvTagGift.setVisibility(View.GONE);
            tvGoodsPrice.setTextColor(mContext.getResources().getColor(R.color.text_red));
            tvRmb.setTextColor(mContext.getResources().getColor(R.color.text_red));

            // Types 4 and 5 hide the full-discount row; every other ordinary type shows it with
            // the promotion amount bound above.
            if (bean.getGoodsType() == 4 || bean.getGoodsType() == 5) {//不展示满折优惠
                rlDiscountSales.setVisibility(View.GONE);
            } else {
                rlDiscountSales.setVisibility(View.VISIBLE);
            }

            // Only type 4 shows the price-difference row, with the price difference prefixed by a
            // minus sign; on every other type it is hidden so reused rows do not keep it.
            if (bean.getGoodsType() == 4) {//差价售
                rlAbSales.setVisibility(View.VISIBLE);
                tvAbSalesMoney.setText("-" + PriceUtils.parsePriceSign(bean.getPriceDifference()));//差价售金额
            } else {
                rlAbSales.setVisibility(View.GONE);
            }
        }

    }
}
