/*
 * Binds one store group per cart row: the store checkbox, name and description, a nested ListView
 * of its goods driven by AdapterCartGoods, and single-goods coupons attached to products by goods
 * id. Only the last group shows the bottom coupon, with a claim button that calls back into the
 * fragment. The two setters swap coupon data and redraw all rows. A store click copies its checked
 * state to eligible goods before the fragment recounts.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.CartBean;
import com.weltevo.wyzj.entity.CartListBean;
import com.weltevo.wyzj.entity.Coupon;
import com.weltevo.wyzj.entity.CouponSingle;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.ui.fragment.ShoppingCartFragment;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.UnitSociax;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * 购物车
 */
public class AdapterCart extends BaseMyQuickAdapter<CartListBean, BaseViewHolder> {

    /**
     * Receives coupon claims and the recalculation of selection and totals.
     */
    private ShoppingCartFragment cartFragment;
    private AdapterCartGoods.OnDeleteGoodsListener onDeleteGoodsListener;
    /**
     * Single-goods coupons matched to products by goods id on each bind; null or empty clears
     * every product's coupon.
     */
    private List<CouponSingle> couponSingleList;
    /**
     * Shown only on the last store group; null hides the coupon block.
     */
    private Coupon bottomCoupon;

    /**
     * Redraws every row so convert reassigns coupons to all groups.
     */
    public void setCouponSingleList(List<CouponSingle> couponSingleList) {
        this.couponSingleList = couponSingleList;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row so the last group picks up or drops the coupon block.
     */
    public void setBottomCoupon(Coupon bottomCoupon) {
        this.bottomCoupon = bottomCoupon;
        notifyDataSetChanged();
    }

    public AdapterCart(Activity activity, List<CartListBean> data, ShoppingCartFragment cartFragment, AdapterCartGoods.OnDeleteGoodsListener onDeleteGoodsListener) {
        super(activity, R.layout.item_shopping_cart, data,
                R.drawable.img_no_cart,
                "购物车无商品");
        this.cartFragment = cartFragment;
        this.onDeleteGoodsListener = onDeleteGoodsListener;

    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final CartListBean item) {
        RelativeLayout rl_store_check = viewHolder.getView(R.id.rl_store_check);

        LinearLayout ll_coupon = viewHolder.getView(R.id.ll_coupon);
        TextView tv_renminbi = viewHolder.getView(R.id.tv_renminbi);//货币符号
        TextView tv_coupon_amount = viewHolder.getView(R.id.tv_coupon_amount);//优惠券金额
        TextView tv_full_amount = viewHolder.getView(R.id.tv_full_amount);//优惠券使用规则（满多少）
        TextView tv_coupon_name = viewHolder.getView(R.id.tv_coupon_name);
        TextView tv_coupon_type = viewHolder.getView(R.id.tv_coupon_type);//优惠券类型
        TextView tv_coupon_date = viewHolder.getView(R.id.tv_coupon_date);//使用日期
        Button btn_use_coupon = viewHolder.getView(R.id.btn_use_coupon);

        CheckBox cb_store_check = viewHolder.getView(R.id.cb_store_check);
        ListView lv_cart_goods = viewHolder.getView(R.id.lv_cart_goods);

        TextView tv_store_name = viewHolder.getView(R.id.tv_store_name);
        TextView tv_store_desc = viewHolder.getView(R.id.tv_store_desc);

        cb_store_check.setChecked(item.isStoreChecked());

        // Data index without headers; only the last store group can show the bottom coupon, and
        // every other row hides the block so a reused view drops it.
        int position = getClickPosition(viewHolder);
        if (position == mData.size() - 1) {
            if (bottomCoupon != null) {//显示底部的优惠券
                ll_coupon.setVisibility(View.VISIBLE);
                tv_coupon_name.setText(bottomCoupon.getCouponName());
                UnitSociax.showCouponInfo(bottomCoupon,tv_full_amount,tv_coupon_amount,tv_coupon_type,tv_renminbi);
                tv_coupon_date.setText(TimeHelper.getYYYYMMddTime(bottomCoupon.getValidStartTime()) + "-" + TimeHelper.getYYYYMMddTime(bottomCoupon.getValidEndTime()));
                // The lambda reads the field when clicked, so it claims whatever bottom coupon is
                // current at that moment.
                btn_use_coupon.setOnClickListener(v -> cartFragment.getCoupon(bottomCoupon,btn_use_coupon));
            }else {
                ll_coupon.setVisibility(View.GONE);
            }
        }else {
            ll_coupon.setVisibility(View.GONE);
        }
        //设置单品券
        for (int i = 0; i < item.getGoodsList().size(); i++) {
            GoodsBean goodsBean = item.getGoodsList().get(i).getProduct();
            // Each product's coupon is cleared first and then set from the list; the inner loop
            // does not stop at a match, so when several coupons share a goods id the last wins,
            // e.g. matches at indices 0 and 2 leave index 2.
            goodsBean.setSingleCoupon(null);
            if (!NullUtil.isListEmpty(couponSingleList)) {
                for (int j = 0; j < couponSingleList.size(); j++) {
                    if (goodsBean.getId().equals(couponSingleList.get(j).getCouponSingleGoodsDTO().getGoodsId())){
                        goodsBean.setSingleCoupon(couponSingleList.get(j));
                    }
                }
            }else {
                goodsBean.setSingleCoupon(null);
            }


        }

        //商品列表
        AdapterCartGoods adapter = new AdapterCartGoods(lv_cart_goods, activity, item.getGoodsList(), cartFragment, onDeleteGoodsListener);
        lv_cart_goods.setAdapter(adapter);

        tv_store_name.setText(item.getCartName());
        tv_store_desc.setText(item.getCartDesc());

        // Flips the store flag and copies it to goods with stock above 0 that are published; other
        // goods keep their own state. The fragment then recounts, and the row is redrawn so its
        // checkbox and nested list match.
        rl_store_check.setOnClickListener(view -> {//店铺选中
            item.setStoreChecked(!item.isStoreChecked());
            for (int i = 0; i < item.getGoodsList().size(); i++) {//该店铺下有库存且已上架的商品跟随店铺选中状态
                CartBean cartBean = item.getGoodsList().get(i);
                if (cartBean.getProduct().getStockTotal() > 0 && cartBean.getProduct().isPublishStatus()) {
                    cartBean.setGoodsChecked(item.isStoreChecked());
                }
            }
            cartFragment.setUIAndCountPrice();
            notifyItemChanged(viewHolder.getAdapterPosition());
        });
    }

    /**
     * 获取去掉头部后的position
     */
    private int getClickPosition(BaseViewHolder viewHolder) {
        // Header rows map to 0; otherwise the result is the layout position minus the header
        // count.
        int position = 0;
        if (viewHolder.getLayoutPosition() >= getHeaderLayoutCount()) {
            position = viewHolder.getLayoutPosition() - getHeaderLayoutCount();
        }

        return position;
    }

}
