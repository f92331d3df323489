/*
 * Shows each cart entry as a row where the user can select it, change its quantity or open its
 * detail page. convert gives each row one of three states from its product: unpublished, short of
 * stock (stock below one minimum order), or orderable. Only the orderable state can enable the
 * select box and the plus and minus buttons. A quantity changes by one minimum-order step or
 * through UpdateNumDialog. Each change writes into the CartBean, reports to the owning
 * ShoppingCartFragment through updateNum, and rebinds the row with notifyItemChanged. Cart type 1
 * rows open the package detail page, and type 2 rows are shown as pre-sale.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.UpdateNumDialog;
import com.weltevo.wyzj.entity.CartBean;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.ui.fragment.ShoppingCartFragment;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.ui.pack.ActivityPackGoodsDetail;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * @description: 购物车列表
 */
public class AdapterShoppingCartList extends BaseMyQuickAdapter<CartBean, BaseViewHolder> {

    /**
     * Owning fragment; the select and quantity handlers call back into it so it can recompute the
     * cart figures.
     */
    private ShoppingCartFragment cartFragment;

    public AdapterShoppingCartList(Activity context, @Nullable List<CartBean> goodsBeanList, ShoppingCartFragment fragment) {
        // Passes the row layout plus an empty-cart drawable and message to the base adapter.
        super(context, R.layout.item_cart_goods_list, goodsBeanList, R.drawable.img_no_cart, "购物车无商品");
        this.cartFragment = fragment;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CartBean cart) {
        final SimpleDraweeView ivMedicineImg = helper.getView(R.id.iv_medicine_img);
        final ImageView ivSelledOut = helper.getView(R.id.iv_selled_out);//售罄
        final RelativeLayout rlGoodsCheck = helper.getView(R.id.rl_goods_check);
        final CheckBox cbGoodsCheck = helper.getView(R.id.cb_goods_check);//商品选中
        final TextView tvPreSaleTag = helper.getView(R.id.tv_pre_sale_tag);//预售标签
        final TextView tvSendDate = helper.getView(R.id.tv_send_date);//发货日期
        final TextView tvMedicineName = helper.getView(R.id.tv_medicine_name);//商品名称
        final TextView tvMedicineSpec = helper.getView(R.id.tv_medicine_spec);//规格
        final TextView tvMedicinePartSpec = helper.getView(R.id.tv_medicine_part_spec);//件装规格
        final TextView tvMedicinePd = helper.getView(R.id.tv_medicine_pd);//有效期
        final TextView tvReplenishDate = helper.getView(R.id.tv_replenish_date);//补货日期
        final TextView tvMedicinePrice = helper.getView(R.id.tv_medicine_price);//商品价格
        final TextView tvLeftNum = helper.getView(R.id.tv_left_num);//剩余数量
        final TextView vMinus = helper.getView(R.id.v_minus);
        final TextView vPlusH = helper.getView(R.id.v_plus_h);
        final TextView vPlusV = helper.getView(R.id.v_plus_v);
        final RelativeLayout rlMinus = helper.getView(R.id.rl_minus);
        final RelativeLayout rlPlus = helper.getView(R.id.rl_plus);
        final TextView tv_medicine_num = helper.getView(R.id.tv_medicine_num);
        // Type 1 hides specification, piece-pack spec and validity with INVISIBLE rather than
        // GONE, so the row keeps its height; other types set them visible again, which a recycled
        // row needs.
        if (cart.getCartType() == 1) {
            tvMedicineSpec.setVisibility(View.INVISIBLE);
            tvMedicinePartSpec.setVisibility(View.INVISIBLE);
            tvMedicinePd.setVisibility(View.INVISIBLE);
        } else {
            tvMedicineSpec.setVisibility(View.VISIBLE);
            tvMedicinePartSpec.setVisibility(View.VISIBLE);
            tvMedicinePd.setVisibility(View.VISIBLE);
        }
        // convert reads product fields with no null check, so every bound cart must carry a
        // product; both limits are final so the click listeners below can capture them.
        final GoodsBean product = cart.getProduct();
        final long minOrderNum = product.getMinOrderNum();
        final long stockTotal = product.getStockTotal();
        //预售商品
        if (cart.getCartType() == 2) {
            tvPreSaleTag.setVisibility(View.VISIBLE);
            tvSendDate.setVisibility(View.VISIBLE);
            tvSendDate.setText("商品为预售商品，预计" + cart.getDeliveryTime() + "前发货");
            // 前三个字符透明，为预售标签留出位置
            String name = "预售A" + product.getName();
            // The literal prefix is exactly three characters, matching span end 3; changing the
            // prefix means changing the span range too.
            SpannableStringBuilder style = new SpannableStringBuilder(name);
            style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.transparent)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMedicineName.setText(style);
        } else {
            // Hiding the tag and date matters because rows are recycled and may have shown a
            // pre-sale item before.
            tvMedicineName.setText(product.getName());
            tvPreSaleTag.setVisibility(View.GONE);
            tvSendDate.setVisibility(View.GONE);
        }
        tvMedicineSpec.setText("规格：" + product.getSpecification());
        tvMedicinePartSpec.setText("件装规格：" + product.getPartSpecification());
        String validDateFromat = product.getValidDateFromat();
        // An empty validity string shows 暂无 instead.
        tvMedicinePd.setText("效期优于："+(NullUtil.isStringEmpty(validDateFromat) ? "暂无" : validDateFromat));
        tvMedicinePrice.setText(product.getPrice());

        //如果商品是下架状态,直接显示暂不可售
        if (!product.isPublishStatus()) {
            cbGoodsCheck.setBackgroundResource(R.drawable.ic_check_disable);//设置checkbox样式为不可选中
            ivSelledOut.setImageResource(R.drawable.bg_goods_under);
            ivSelledOut.setVisibility(View.VISIBLE);
            tvReplenishDate.setVisibility(View.GONE);
            tvLeftNum.setVisibility(View.GONE);
            rlGoodsCheck.setEnabled(false);
            rlPlus.setEnabled(false);
            rlMinus.setEnabled(false);
            vPlusH.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));
            vPlusV.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));
            vMinus.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));
        } else if (stockTotal < minOrderNum) {
            cbGoodsCheck.setBackgroundResource(R.drawable.ic_check_disable);//设置checkbox样式为不可选中
            String deliveryTimeFormat = product.getDeliveryTimeFormat();
            tvReplenishDate.setVisibility(NullUtil.isStringEmpty(deliveryTimeFormat) ? View.GONE : View.VISIBLE);
            tvReplenishDate.setText("到货日期："+deliveryTimeFormat);//补货日期
            ivSelledOut.setImageResource(R.drawable.bg_selled_out);
            ivSelledOut.setVisibility(View.VISIBLE);
            tvLeftNum.setVisibility(View.GONE);
            rlGoodsCheck.setEnabled(false);
            rlPlus.setEnabled(false);
            rlMinus.setEnabled(false);
            vPlusH.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));
            vPlusV.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));
            vMinus.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));
        } else {
            // Only this orderable branch applies the cart's checked state to the box.
            cbGoodsCheck.setChecked(cart.isGoodsChecked());//设置checkbox选中状态
            cbGoodsCheck.setBackgroundResource(R.drawable.selector_circle_cb);
            ivSelledOut.setVisibility(View.GONE);
            tvReplenishDate.setVisibility(View.GONE);
            tvLeftNum.setVisibility(View.GONE);
            tvLeftNum.setText("剩余" + stockTotal + (cart.getCartType() == 1 ? "个" : product.getUnit()));//剩余
            rlGoodsCheck.setEnabled(true);
            rlPlus.setEnabled(true);
            // With minimum 10, quantity 10 disables minus, while quantity 20 enables it and one
            // tap lowers it to 10, so stepping down never goes below one minimum order.
            if (cart.getQuantity() <= minOrderNum) {
                //当前购买数量不大于最小订货量，减号不可点击
                vMinus.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));
                rlMinus.setEnabled(false);
            } else {
                vMinus.setBackgroundColor(mContext.getResources().getColor(R.color.text_333));
                rlMinus.setEnabled(true);
            }
            // Plus stays enabled only if one more step fits in stock: with minimum 10 and stock
            // 25, quantity 20 gives 30 > 25 and disables plus, while quantity 10 gives 20 and
            // keeps it enabled.
            if (cart.getQuantity() + minOrderNum > stockTotal) {
                //当前购买数量+最小订货量大于库存
                vPlusH.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));//加号按钮横杠
                vPlusV.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));//+竖杠
                rlPlus.setEnabled(false);
            } else {
                vPlusH.setBackgroundColor(mContext.getResources().getColor(R.color.text_333));//加号按钮横杠
                vPlusV.setBackgroundColor(mContext.getResources().getColor(R.color.text_333));
                rlPlus.setEnabled(true);
            }
        }
        // The app's picture-quality suffix is appended to the product image URL, with
        // default_image as the default drawable.
        FrescoUtils.getInstance().setImageUri(ivMedicineImg, product.getPic() + MyApplication.getInstance().getPicQuality(),  R.drawable.default_image);
        //商品选中
        rlGoodsCheck.setOnClickListener(new View.OnClickListener() {
            // Selection changes report through setUIAndCountPrice rather than updateNum;
            // getAdapterPosition is read at click time, so the rebind hits the row's current
            // position.
            @Override
            public void onClick(View v) {
                //更换商品的checkbox选中状态
                cart.setGoodsChecked(!cart.isGoodsChecked());
                //刷新统计信息界面
                cartFragment.setUIAndCountPrice();
                //刷新当前条目的UI显示
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
        //减少商品数量
        rlMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity comes from the displayed text, not the CartBean, so a stored
                // quantity of 0 or less counts as the shown 1; with minimum 10 and display 30 the
                // new quantity is 20.
                long num = Long.parseLong(tv_medicine_num.getText().toString());
                long newNum = num - minOrderNum;
                cart.setQuantity(newNum);
                //刷新界面上的商品总的价格
                cartFragment.updateNum(cart);
                //刷新当前条目的UI显示
                notifyItemChanged(helper.getAdapterPosition());
            }
        });

        //增加商品数量
        rlPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same step upward: display 10 with minimum 10 becomes 20; the plus check above
                // keeps the result within stock.
                long num = Long.parseLong(tv_medicine_num.getText().toString());
                long newNum = num + minOrderNum;
                cart.setQuantity(newNum);
                //刷新界面上的商品总的价格
                cartFragment.updateNum(cart);
                //刷新当前条目的UI显示
                notifyItemChanged(helper.getAdapterPosition());
            }
        });

        //编辑商品数量弹窗
        View.OnClickListener updateNum = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is given the minimum order and stock; its callback applies the chosen
                // number the same way the plus and minus handlers do.
                final UpdateNumDialog dialog = new UpdateNumDialog(activity, minOrderNum, stockTotal);
                dialog.setOnEditGoodsNumListener(new UpdateNumDialog.OnEditGoodsNumListener() {
                    @Override
                    public void editGoodsNum(long num) {
                        cart.setQuantity(num);
                        //刷新界面上的商品总的价格
                        cartFragment.updateNum(cart);
                        //刷新当前条目的UI显示
                        notifyItemChanged(helper.getAdapterPosition());
                    }
                });
                ToolUtil.showDialog(dialog);
            }
        };
        tv_medicine_num.setOnClickListener(updateNum);
        // Quantities of 0 or less display as 1; the plus and minus handlers read this text back
        // when clicked.
        tv_medicine_num.setText(String.valueOf(cart.getQuantity() > 0 ? cart.getQuantity() : 1));
        // Both the name and the image open the detail page.
        tvMedicineName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGoodsDetail(cart);
            }
        });
        ivMedicineImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGoodsDetail(cart);
            }
        });
    }

    /**
     * 跳转到商品详情，套餐跳转到套餐详情
     */
    private void toGoodsDetail(CartBean bean) {
        // Does nothing when the product or its id is missing.
        if (bean.getProduct() == null || NullUtil.isStringEmpty(bean.getProduct().getId())) {
            return;
        }
        // Type 1 opens the package detail with the cart's productId as promotion_id; other types
        // open the goods detail with the product's own id and its recent-expiration flag.
        if (bean.getCartType() == 1) {
            Intent intent = new Intent(mContext, ActivityPackGoodsDetail.class);
            intent.putExtra("promotion_id", bean.getProductId());
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, ActivityGoodsDetail.class);
            intent.putExtra("goods_id", bean.getProduct().getId());
            intent.putExtra("isRecentExpiration", bean.getProduct().getIsRecentExpiration());
            mContext.startActivity(intent);
        }
    }
}
