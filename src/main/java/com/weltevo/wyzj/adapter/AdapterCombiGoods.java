/*
 * Shows the parts of a combination product as rows with image, name, manufacturer, spec,
 * shelf-life text, price and a buy quantity the user changes in steps of the minimum order
 * quantity. Each row's plus and minus buttons and the quantity dialog write the new amount
 * straight into that row's GoodsBean, then call notifyDataSetChanged so every row is rebound, then
 * call the optional CountPriceListener so the host can recompute the total. The enabled state and
 * grey or dark colour of the buttons are recomputed from stock, minimum order and current buy
 * count on every bind.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.UpdateNumDialog;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * 组合商品明细
 */

public class AdapterCombiGoods extends CShawnAdapter<GoodsBean> {
    /**
     * Optional callback run after any quantity change; null means changes only redraw the list.
     */
    private CountPriceListener countPriceListener;

    /**
     * Can be set at any time, because the click handlers read the field when they fire, not when
     * they are bound.
     */
    public void setCountPriceListener(CountPriceListener countPriceListener) {
        this.countPriceListener = countPriceListener;
    }

    public AdapterCombiGoods(Activity context, List<GoodsBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_combi_list;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, final GoodsBean goods) {
        SimpleDraweeView iv_goods_img = holder.getView(R.id.iv_goods_img);
        TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
        TextView tv_goods_spec = holder.getView(R.id.tv_goods_spec);
        TextView tv_goods_pd = holder.getView(R.id.tv_goods_pd);
        TextView tv_goods_factory = holder.getView(R.id.tv_goods_factory);
        TextView tv_goods_price = holder.getView(R.id.tv_goods_price);
        TextView tv_minus = holder.getView(R.id.tv_minus);
        TextView tv_plus_h = holder.getView(R.id.tv_plus_h);
        TextView tv_plus_v = holder.getView(R.id.tv_plus_v);
        RelativeLayout rl_minus = holder.getView(R.id.rl_minus);
        RelativeLayout rl_plus = holder.getView(R.id.rl_plus);
        final TextView tv_goods_num = holder.getView(R.id.tv_goods_num);
        // The picture-quality suffix from MyApplication is appended to the raw picture URL before
        // Fresco loads it, with default_image as the placeholder.
        FrescoUtils.getInstance().setImageUri(iv_goods_img, goods.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tv_goods_name.setText(goods.getName());
        tv_goods_factory.setText("厂家：" + goods.getManufacturerName());
        tv_goods_spec.setText("规格：" + goods.getSpecification());
        String validDateFromat = goods.getValidDateFromat();
        // An empty valid-date string is shown as "暂无" instead of a blank after the label.
        tv_goods_pd.setText("效期优于：" + (NullUtil.isStringEmpty(validDateFromat) ? "暂无" : validDateFromat));
        tv_goods_price.setText(PriceUtils.parsePriceSign(goods.getPrice()));

        // Captured as finals so the click handlers below use this row's values, not those of
        // whatever item the reused view shows later.
        final long minOrderNum = goods.getMinOrderNum();
        final long stockNum = goods.getRealQuantity();
        // When stock cannot cover even one minimum order, both buttons are disabled and greyed,
        // whatever the current buy count.
        if (stockNum < minOrderNum) {
            rl_plus.setEnabled(false);
            rl_minus.setEnabled(false);
            tv_plus_h.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));
            tv_plus_v.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));
            tv_minus.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));
        } else {
            rl_plus.setEnabled(true);
            // Minus is only usable while something is bought; at zero or below it is greyed and
            // disabled.
            if (goods.getBuyNum() <= 0) {
                tv_minus.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));
                rl_minus.setEnabled(false);
            } else {
                tv_minus.setBackgroundColor(mContext.getResources().getColor(R.color.text_333));
                rl_minus.setEnabled(true);
            }
            // Plus stays enabled only if one more step still fits in stock, e.g. min 10, stock 35:
            // at buy 20, 20+10=30 ≤ 35 keeps it on; at buy 30, 40 > 35 turns it off.
            if (goods.getBuyNum() + minOrderNum > stockNum) {
                tv_plus_h.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));
                tv_plus_v.setBackgroundColor(mContext.getResources().getColor(R.color.color_d8));
                rl_plus.setEnabled(false);
            } else {
                tv_plus_h.setBackgroundColor(mContext.getResources().getColor(R.color.text_333));
                tv_plus_v.setBackgroundColor(mContext.getResources().getColor(R.color.text_333));
                rl_plus.setEnabled(true);
            }
        }
        rl_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new amount is read from the displayed number rather than the bean, so it
                // relies on the text set further down matching getBuyNum; e.g. shown "20" with min
                // 10 gives 10.
                long value = Long.parseLong(tv_goods_num.getText().toString()) - minOrderNum;
                goods.setBuyNum(value);
                // Rebinding all rows recomputes the button states above for the new buy count
                // before the total is recalculated.
                notifyDataSetChanged();
                if (countPriceListener != null) {
                    countPriceListener.countPrice();
                }
            }
        });
        rl_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as minus but adds one minimum-order step, e.g. "20" with min 10 gives 30.
                long value = Long.parseLong(tv_goods_num.getText().toString()) + minOrderNum;
                goods.setBuyNum(value);
                notifyDataSetChanged();
                if (countPriceListener != null) {
                    countPriceListener.countPrice();
                }
            }
        });
        tv_goods_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog receives this row's minimum order and stock; only the number it
                // returns through editGoodsNum is written back to the bean.
                UpdateNumDialog mDialog = new UpdateNumDialog(mActivity, minOrderNum, stockNum);
                mDialog.setOnEditGoodsNumListener(new UpdateNumDialog.OnEditGoodsNumListener() {
                    @Override
                    public void editGoodsNum(long num) {
                        goods.setBuyNum(num);
                        notifyDataSetChanged();
                        if (countPriceListener != null) {
                            countPriceListener.countPrice();
                        }
                    }
                });
                ToolUtil.showDialog(mDialog);
            }
        });
        // Zero and negative buy counts are both shown as "0", which is what the plus and minus
        // handlers then parse.
        tv_goods_num.setText(goods.getBuyNum() <= 0 ? "0" : String.valueOf(goods.getBuyNum()));
        iv_goods_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the image opens the product detail screen, passing the id under the
                // "goods_id" key.
                Intent intent = new Intent(mContext, ActivityGoodsDetail.class);
                intent.putExtra("goods_id", goods.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Implemented by the host screen to recompute prices after any quantity change in this list.
     */
    public interface CountPriceListener {
        void countPrice();
    }
}
