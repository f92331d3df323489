package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.PackBean;
import com.weltevo.wyzj.entity.PriceBean;
import com.weltevo.wyzj.util.Arith;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.KeyboardUtil;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.ToastUtil;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * A bottom-aligned dialog for choosing how many units of one product to buy from a promotional
 * pack. It selects the product and the quantity limits according to the pack type. Every quantity
 * change, whether from the minus button, the plus button or the edit dialog, goes through
 * showTotalPrice, which rewrites the unit price and the total using the pack's quantity price
 * tiers. On confirm it passes the displayed unit price and the quantity to the listener.
 */
public class NewGroupGoodsDialog extends Dialog {
    private OnConfirmListener onConfirmListener;
    private Activity activity;
    /**
     * May be null. In that case onCreate returns before filling any views or attaching any click
     * handlers.
     */
    private PackBean pack;
    /**
     * These are fields because showTotalPrice and the click handlers read and rewrite them after
     * onCreate.
     */
    private TextView tv_goods_num, tv_goods_price, tv_total_price;

    public NewGroupGoodsDialog(Activity context, PackBean pack) {
        super(context, R.style.my_dialog);
        this.activity = context;
        this.pack = pack;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void confirm(String price, String num);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_new_group_goods, null, false));
        getWindow().getDecorView().setPadding(-1, 0, -1, 0);
        // Sets full width, bottom gravity and wrapped height on the window's attributes.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageView ivClose = findViewById(R.id.iv_close);
        SimpleDraweeView iv_goods_img = findViewById(R.id.iv_goods_img);
        TextView tv_goods_name = findViewById(R.id.tv_goods_name);
        TextView tv_goods_spec = findViewById(R.id.tv_goods_spec);
        TextView tv_goods_pd = findViewById(R.id.tv_goods_pd);
        TextView tv_goods_factory = findViewById(R.id.tv_goods_factory);
        tv_goods_price = findViewById(R.id.tv_goods_price);
        TextView tv_goods_origin_price = findViewById(R.id.tv_goods_origin_price);
        tv_total_price = findViewById(R.id.tv_total_price);
        TextView tv_confirm = findViewById(R.id.tv_confirm);

        RelativeLayout rl_step_price = findViewById(R.id.rl_step_price);
        TextView tv_step_price = findViewById(R.id.tv_step_price);
        RelativeLayout rl_minus = findViewById(R.id.rl_minus);
        RelativeLayout rl_plus = findViewById(R.id.rl_plus);
        tv_goods_num = findViewById(R.id.tv_goods_num);
        if (pack == null) {
            return;
        }

        GoodsBean productBean;
        // Flash-sale packs take the first entry of their product list, and other packs use the
        // promotion product relation.
        if ("FLASH_SALE".equals(pack.getType())){
            productBean = pack.getProductList().get(0);
        }else {
            productBean = pack.getPromotionProductRelationVO();
        }
        if (productBean == null){
            return;
        }
        // step used by the minus/plus buttons
        long offset = productBean.getMinOrderQuantity();
        long min;
        long max;
        // For a flash sale, the maximum is the smaller of the user's remaining allowance and the
        // pack's remaining stock. For example, user total 10 with 2 used leaves 8, and combo total
        // 100 with 95 used leaves 5. Since 8 − 5 = 3 > 0, the maximum is 5. If the difference is
        // zero or less, the user's remainder is used.
        if ("FLASH_SALE".equals(pack.getType())){
            min = productBean.getPerQuantity();
            if (pack.getComboUserTotal() - pack.getUserUsage() - (pack.getComboTotal() - pack.getComboUsage()) > 0){
                max = pack.getComboTotal() - pack.getComboUsage();
            }else {
                max = pack.getComboUserTotal() - pack.getUserUsage();
            }

        }else {
            min = productBean.getMinOrderNum();
            // Other pack types have no cap beyond Integer.MAX_VALUE.
            max = Integer.MAX_VALUE;
        }
        FrescoUtils.getInstance().setImageUri(iv_goods_img, productBean.getPic()
                + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);

        tv_goods_name.setText(productBean.getName());
        // When the audit status is 0, a members-only text replaces both prices.
        tv_goods_price.setText(pack.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePriceSign(productBean.getPrice()));
        tv_goods_origin_price.setText(pack.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePriceSign(productBean.getOriginalPrice()));
        tv_goods_origin_price.setPaintFlags(tv_goods_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_goods_spec.setText("规格：" + productBean.getSpecification());
        String validDateFromat = productBean.getValidDateFromat();
        tv_goods_pd.setText("效期优于：" + (NullUtil.isStringEmpty(validDateFromat) ? "暂无" : validDateFromat));
        tv_goods_factory.setText("厂家：" + productBean.getManufacturerName());
        // The quantity starts at the minimum, and the price is computed for it right away.
        tv_goods_num.setText(String.valueOf(min));
        showTotalPrice(productBean);
        if (!NullUtil.isListEmpty(pack.getNumPriceDetailVOList())) {
            rl_step_price.setVisibility(View.VISIBLE);
            // Builds one tier phrase per entry, each followed by a comma. The substring then drops
            // the last comma, so two tiers render as "A,B".
            StringBuilder stringBuilder = new StringBuilder();
            for (PriceBean priceBean : pack.getNumPriceDetailVOList()) {
                String s = "满" + priceBean.getNum() + "盒享" + priceBean.getPrice() + "元/盒";
                stringBuilder.append(s);
                stringBuilder.append(',');
            }
            tv_step_price.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));


        } else
            rl_step_price.setVisibility(View.GONE);

        ivClose.setOnClickListener(v -> {
            dismiss();
            KeyboardUtil.hideSoftKeyboard(activity);
        });

        long finalOffset = offset;
        GoodsBean finalProductBean = productBean;
        rl_minus.setOnClickListener(view -> {
            // Steps by the minimum order quantity. For example, with min 10, step 5 and current
            // 15, minus gives 10, and a second press would give 5, which is below min and is
            // rejected.
            long currentNum = Long.parseLong(tv_goods_num.getText().toString());
            long curNum = currentNum - finalOffset;
            if (curNum < min) {
                ToastUtil.showShort("不能再少了");
            } else {
                tv_goods_num.setText(String.valueOf(curNum));
                showTotalPrice(finalProductBean);
            }

        });

        rl_plus.setOnClickListener(view -> {
            long currentNum = Long.parseLong(tv_goods_num.getText().toString());
            long curNum = currentNum + finalOffset;
            // The plus button refuses any step that would pass max, so button steps never leave
            // the [min, max] range.
            if (curNum > max) {
                ToastUtil.showShort("超出最大购买量");
            } else {
                tv_goods_num.setText(String.valueOf(curNum));
                showTotalPrice(finalProductBean);
            }
        });
        tv_goods_num.setOnClickListener(view -> {
            // The edit dialog receives the same min, step and max, and the number it returns is
            // written back and repriced.
            UpdateNumDialog updateNumDialog = new UpdateNumDialog(activity, min, offset, max);
            updateNumDialog.setOnEditGoodsNumListener(num -> {
                tv_goods_num.setText(String.valueOf(num));
                showTotalPrice(finalProductBean);
            });
            ToolUtil.showDialog(updateNumDialog);

        });
        // NoDoubleClickListener keeps rapid repeated taps from triggering the confirm action more
        // than once.
        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onConfirmListener != null) {
                    String priceStr = tv_goods_price.getText().toString();
                    // Drops the first character of the displayed unit price and passes the
                    // quantity text as shown.
                    onConfirmListener.confirm(priceStr.substring(1), tv_goods_num.getText().toString());
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });
    }

    /**
     * Finds the tier where tier.num ≤ quantity < next.num, which assumes tiers are ascending by
     * num. With tiers 10 and 20, a quantity of 15 picks tier 10 and 25 picks tier 20. A quantity
     * of 5 matches none, so the total and the unit price text use the base price.
     */
    private void showTotalPrice(GoodsBean finalProductBean) {
        boolean isFind = false;
        for (int i = 0; pack.getNumPriceDetailVOList() != null && i < pack.getNumPriceDetailVOList().size(); i++) {
            PriceBean priceBean = pack.getNumPriceDetailVOList().get(i);
            PriceBean nextBean = null;
            if (i + 1 < pack.getNumPriceDetailVOList().size()) {
                nextBean = pack.getNumPriceDetailVOList().get(i + 1);
            }
            // The quantity is re-read from the label and parsed as an int for each tier
            // comparison. The last tier has no upper bound.
            if (Integer.parseInt(tv_goods_num.getText().toString()) >= priceBean.getNum() && (nextBean == null || (nextBean != null && Integer.parseInt(tv_goods_num.getText().toString()) < nextBean.getNum()))) {
                tv_goods_price.setText(pack.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePriceSign(priceBean.getPrice()));
                // The total is quantity × tier price, computed by Arith.mul on the string
                // quantity. For example, 12 units at 3.5 gives ¥42.0.
                String totalPrice = pack.getAuditUserStatus() == 0 ? "会员可见" : "¥" + Arith.mul(tv_goods_num.getText().toString(), priceBean.getPrice());
                tv_total_price.setText(totalPrice);
                isFind = true;
                break;
            }
        }
        // No tier matched, or the pack has no tier list, so the unit price and total fall back to
        // the product's base price.
        if (!isFind) {
            tv_goods_price.setText(pack.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePriceSign(finalProductBean.getPrice()));
            String totalPrice = pack.getAuditUserStatus() == 0 ? "会员可见" : "¥" + Arith.mul(tv_goods_num.getText().toString(), finalProductBean.getPrice());
            tv_total_price.setText(totalPrice);
        }
    }


}
