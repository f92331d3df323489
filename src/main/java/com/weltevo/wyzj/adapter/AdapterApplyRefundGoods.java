/*
 * Binds each order item in a refund-application list in one of two modes fixed at construction.
 * Whole-order refund shows read-only quantities with tags for special goods types. Partial refund
 * shows a selection checkbox and a minus/plus quantity stepper. Stepper clicks write the new
 * quantity to the bean's refund count and to the row text, and a TextWatcher on that text greys
 * minus out at 1 and plus out at the goods count. Because row views are reused, each bind first
 * detaches the watcher that the previous bind left in the view's tag.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.OrderGoods;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

/**
 * Function:退款商品列表 Adapter
 */
public class AdapterApplyRefundGoods extends CShawnAdapter<OrderGoods> {
    /**
     * Fixed for the adapter's lifetime; true switches every row to the read-only whole-order
     * layout, false to the per-item checkbox and quantity stepper.
     */
    private boolean needAllRefund;//是否整单退款（整单退款时不可修改退款商品数量）

    public AdapterApplyRefundGoods(Context context, List<OrderGoods> list, boolean needAllRefund) {
        super(context, list);
        this.needAllRefund = needAllRefund;
    }

    @Override
    protected void initView(CShawnViewHolder viewHolder, int position, final OrderGoods bean) {
        // 1、初始化控件
        RelativeLayout rlCbCheck = viewHolder.getView(R.id.rl_cb_check);
        CheckBox cb_cart = viewHolder.getView(R.id.cb_cart);
        SimpleDraweeView iv_goods_img = viewHolder.getView(R.id.iv_goods_img);
        TextView tv_goods_name = viewHolder.getView(R.id.tv_goods_name);
        TextView tv_goods_spec = viewHolder.getView(R.id.tv_goods_spec);
        TextView tv_goods_price = viewHolder.getView(R.id.tv_goods_price);
        TextView tv_tag_gift = viewHolder.getView(R.id.tv_tag_gift);

        final View v_minus = viewHolder.getView(R.id.v_minus);
        final View v_plus_h = viewHolder.getView(R.id.v_plus_h);
        final View v_plus_v = viewHolder.getView(R.id.v_plus_v);
        final RelativeLayout rl_minus = viewHolder.getView(R.id.rl_minus);
        final RelativeLayout rl_plus = viewHolder.getView(R.id.rl_plus);
        final TextView tv_medicine_num = viewHolder.getView(R.id.tv_medicine_num);

        // The watcher attached by an earlier bind of this view is kept in its tag and detached
        // here, before the text is set below; otherwise it would fire on the new text and compare
        // it against the old bean's goods count.
        if (tv_medicine_num.getTag() instanceof TextWatcher) {
            tv_medicine_num.removeTextChangedListener((TextWatcher) tv_medicine_num.getTag());
        }

        // 2、给控件赋值
        if (needAllRefund) {
            // Whole-order mode hides the stepper and the checkbox, and the quantity text carries a
            // label prefix, so it is never a bare number here.
            rl_minus.setVisibility(View.GONE);
            rl_plus.setVisibility(View.GONE);
            cb_cart.setVisibility(View.INVISIBLE);

            // Goods types 1, 2, 3 and 11 get a gift, prize, activity or prize tag; any other type
            // hides the tag so a reused row does not keep one.
            if (bean.getGoodsType() == 1) {
                tv_tag_gift.setVisibility(View.VISIBLE);
                tv_tag_gift.setText("赠品");
            } else if (bean.getGoodsType() == 2) {
                tv_tag_gift.setVisibility(View.VISIBLE);
                tv_tag_gift.setText("奖品");
            } else if (bean.getGoodsType() == 3) {
                tv_tag_gift.setVisibility(View.VISIBLE);
                tv_tag_gift.setText("活动");
            }else if (bean.getGoodsType() == 11) {
                tv_tag_gift.setVisibility(View.VISIBLE);
                tv_tag_gift.setText("奖品");
            } else {
                tv_tag_gift.setVisibility(View.GONE);
            }

            tv_medicine_num.setText("数量：" + bean.getGoodsCount());
        } else {
            rl_minus.setVisibility(View.VISIBLE);
            rl_plus.setVisibility(View.VISIBLE);
            // Items with isCan 0 keep an invisible checkbox, and the tag is always hidden in this
            // mode.
            cb_cart.setVisibility(bean.getIsCan() == 0 ? View.INVISIBLE : View.VISIBLE);
            tv_tag_gift.setVisibility(View.GONE);
            // Starts at the goods count; once a quantity is chosen (the bean's refund count), a
            // rebind shows that quantity.
            tv_medicine_num.setText(String.valueOf(bean.getRefundCount() == 0 ? bean.getGoodsCount() : bean.getRefundCount()));
        }
        FrescoUtils.getInstance().setImageUri(iv_goods_img, bean.getGoodsPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);

        cb_cart.setChecked(bean.isChecked());
        tv_goods_name.setText(bean.getGoodsName());
        tv_goods_spec.setText(bean.getSpecification());
        tv_goods_price.setText("单价：" + PriceUtils.parsePriceSign(bean.getOriginalPrice()));

        // Plus starts disabled on every bind; only the watcher below re-enables it, after the text
        // changes to a value other than the goods count.
        rl_plus.setEnabled(false);
        // Minus is disabled at quantity 1 or when isCan is 0; in whole-order mode the text starts
        // with the label, so only isCan can disable it, though the stepper is hidden there anyway.
        if (tv_medicine_num.getText().toString().equals("1") || bean.getIsCan() == 0) {
            rl_minus.setEnabled(false);
            rl_minus.setBackgroundResource(R.drawable.stroke_round4dp_gray_ca);
            v_minus.setBackgroundResource(R.color.color_ca);
        } else {
            rl_minus.setEnabled(true);
            rl_minus.setBackgroundResource(R.drawable.stroke_round4dp_red);
            v_minus.setBackgroundResource(R.color.text_red);
        }

        // Runs after every later text change, including those made by the stepper clicks, to keep
        // both buttons within 1 to the goods count. Example with goods count 3: text 2 enables
        // both, 1 greys out minus, 3 greys out plus.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals("1")) {
                    rl_minus.setEnabled(false);
                    rl_minus.setBackgroundResource(R.drawable.stroke_round4dp_gray_ca);
                    v_minus.setBackgroundResource(R.color.color_ca);
                } else {
                    rl_minus.setEnabled(true);
                    rl_minus.setBackgroundResource(R.drawable.stroke_round4dp_red);
                    v_minus.setBackgroundResource(R.color.text_red);
                }
                if (editable.toString().equals(String.valueOf(bean.getGoodsCount()))) {
                    rl_plus.setEnabled(false);
                    rl_plus.setBackgroundResource(R.drawable.stroke_round4dp_gray_ca);
                    v_plus_h.setBackgroundResource(R.color.color_ca);
                    v_plus_v.setBackgroundResource(R.color.color_ca);
                } else {
                    rl_plus.setEnabled(true);
                    rl_plus.setBackgroundResource(R.drawable.round4dp_gradient_red);
                    v_plus_h.setBackgroundResource(R.color.white);
                    v_plus_v.setBackgroundResource(R.color.white);
                }
            }
        };
        // The watcher is also saved in the tag so the next bind of this view can remove it.
        tv_medicine_num.addTextChangedListener(textWatcher);
        tv_medicine_num.setTag(textWatcher);

        rl_minus.setOnClickListener(new View.OnClickListener() {//减少退款数量
            @Override
            public void onClick(View v) {
                // Reads the current number from the text, which the partial-refund branch sets as
                // a bare number. The refund count is stored on the bean before setText, so the
                // watcher and later rebinds see the same value.
                int count = Integer.parseInt(tv_medicine_num.getText().toString()) - 1;
                bean.setRefundCount(count);
                tv_medicine_num.setText(String.valueOf(count));
            }
        });

        rl_plus.setOnClickListener(new View.OnClickListener() {//增加退款数量
            @Override
            public void onClick(View v) {
                // Mirrors minus upward; the watcher disables plus once the text equals the goods
                // count, which is what stops the count from going past it.
                int count = Integer.parseInt(tv_medicine_num.getText().toString()) + 1;
                bean.setRefundCount(count);
                tv_medicine_num.setText(String.valueOf(count));
            }
        });

        rlCbCheck.setOnClickListener(new View.OnClickListener() {//点击多选框布局，多选框被选中
            @Override
            public void onClick(View v) {
                // Both calls read the flag before it is toggled, so the checkbox and the bean end
                // up with the same new value.
                cb_cart.setChecked(!bean.isChecked());
                bean.setChecked(!bean.isChecked());
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.listitem_apply_refund_goods;
    }

}
