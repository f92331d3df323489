/*
 * Builds a product quantity picker dialog that shows a goods item's image, name, price and stock,
 * lets the user step or type a count, and reports the chosen count through OnAddCartListener when
 * confirmed. onCreate first works out a stock ceiling from the goods fields according to type. It
 * then wires the minus and plus buttons, the tap-to-edit UpdateNumDialog and an optional second
 * counter driven by partSpecification; every handler reads and writes its count as text in
 * tv_goods_num or tv_part_num. isCheckPart picks the active counter, setViewUI enables and
 * recolors the two rows to match, and the confirm handler validates the active counter before
 * dismissing. The count reaches the caller only if setOnAddCartListener was called before confirm
 * is tapped.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.AreaBean;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.KeyboardUtil;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.ToastUtil;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class GoodsDialog extends Dialog {
private Activity activity;
private GoodsBean goods;
/**
 * Decides how stock is computed and which limit rules the plus and edit handlers apply; onCreate
 * compares it with 22, 44, 33, 55 and 11.
 */
private int type;
    private OnAddCartListener onAddCartListener;
    private TextView v_plus_v;
    private TextView v_plus_h;
    private TextView tv_minus;
    private TextView tv_goods_num;
    private TextView tv_part_num;
    private TextView v_part_plus_v;
    private TextView v_part_plus_h;
    private TextView tv_part_minus;
    private ImageView iv_check_part_num;
    private ImageView iv_check_num;
    /**
     * Step size and starting value of the second counter, parsed from the part specification; it
     * stays 0 when there is no specification.
     */
    private long partNum;
    /**
     * True while the second counter is active; the confirm handler reads it to choose which text
     * view to validate and send.
     */
    private boolean isCheckPart=false;
    private RelativeLayout rl_part_plus;
    private RelativeLayout rl_part_minus;
    private RelativeLayout rl_plus;
    private RelativeLayout rl_minus;
    private LinearLayout ll_part_num;


    public GoodsDialog(Activity context, int type, GoodsBean goods) {
        super(context, R.style.my_dialog);
        this.activity = context;
        this.type=type;
        this.goods=goods;
    }
    public void setOnAddCartListener(OnAddCartListener onAddCartListener) {
        this.onAddCartListener = onAddCartListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View layout = inflater.inflate(R.layout.dialog_goods_detail, null, false);
        setContentView(layout);

        getWindow().getDecorView().setPadding(-1, 0, -1, 0);
        ImageView iv_close = layout.findViewById(R.id.iv_close);
          SimpleDraweeView iv_goods_img = layout.findViewById(R.id.iv_goods_img);
          TextView tv_num_text = layout.findViewById(R.id.tv_num_text);
          TextView tv_part_text = layout.findViewById(R.id.tv_part_text);
          TextView tv_goods_name = layout.findViewById(R.id.tv_goods_name);
          TextView tv_goods_price = layout.findViewById(R.id.tv_goods_price);
          TextView tv_goods_storage = layout.findViewById(R.id.tv_goods_storage);
          TextView tv_confirm = layout.findViewById(R.id.tv_confirm);
        iv_check_num = layout.findViewById(R.id.iv_check_num);
        rl_minus = layout.findViewById(R.id.rl_minus);
        tv_minus = layout.findViewById(R.id.tv_minus);
        v_plus_h = layout.findViewById(R.id.v_plus_h);
        v_plus_v = layout.findViewById(R.id.v_plus_v);
        tv_goods_num = layout.findViewById(R.id.tv_goods_num);
        rl_plus = layout.findViewById(R.id.rl_plus);
        ll_part_num = layout.findViewById(R.id.ll_part_num);
        rl_part_minus = layout.findViewById(R.id.rl_part_minus);
        rl_part_plus = layout.findViewById(R.id.rl_part_plus);
        iv_check_part_num = layout.findViewById(R.id.iv_check_part_num);
        tv_part_minus = layout.findViewById(R.id.tv_part_minus);
        v_part_plus_h = layout.findViewById(R.id.v_part_plus_h);
        v_part_plus_v = layout.findViewById(R.id.v_part_plus_v);
        tv_part_num = layout.findViewById(R.id.tv_part_num);
        TextView tv_xg = layout.findViewById(R.id.tv_xg);
        // Closing also hides the soft keyboard, which the edit dialog opened from the number may
        // have left up.
        iv_close.setOnClickListener(v -> {
            dismiss();
            KeyboardUtil.hideSoftKeyboard(activity);
        });
        long stock=0;
        // With no goods only the close handler is wired: nothing else is filled in, confirm has no
        // listener and setViewUI never runs.
        if (goods==null){
            return;
        }
        // Stock ceiling by type: 22 and 44 use the non-expiration stock, 33 uses remaining presale
        // stock (for example presellTotal 100 minus presellUsage 30 gives 70), 55 uses fpQuantity
        // and every other type uses quantity.
        if (type==22||type==44){
            stock = goods.getNoExpirationStock();
        }else if(type==33){
            stock=goods.getPresellTotal() - goods.getPresellUsage();
        }else if (type==55){
            stock=goods.getFpQuantity();
        }else {
            stock=goods.getQuantity();
        }
        tv_goods_storage.setText("库存："+stock+goods.getUnit());
        // The limit note shows for any nonzero isLimit. Only isLimit exactly 1 also hides the
        // second counter row, greys its label and fills in the end time and the allowed amount.
        tv_xg.setVisibility(goods.getIsLimit()==0?View.GONE:View.VISIBLE);
        if (goods.getIsLimit()==1){
            ll_part_num.setVisibility(View.GONE);
           tv_part_text.setTextColor(activity.getResources().getColor(R.color.color_ccc));
           tv_xg.setText("*截止"+ TimeHelper.strToTimeStr(goods.getPurchaseLimitationEndTime())+"之前，您可以购买"+goods.getPurchaseLimitationNum()+"盒");
        }
        // The main counter starts at one order step, minOrderNum.
        tv_goods_num.setText(String.valueOf(goods.getMinOrderNum()));
        FrescoUtils.getInstance().setImageUri(iv_goods_img,goods.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tv_goods_name.setText(goods.getName());
        tv_goods_price.setText(PriceUtils.parsePriceSign(goods.getPrice()));
        // When a tiered price JSON is present, the price shows the last tier's price with the 起
        // suffix; otherwise the plain price is written again.
        if (goods.getNumPrice() != null && !goods.getNumPrice().isEmpty()) {
         List<AreaBean> areaBeanList = JsonUtil.GsonToList(goods.getNumPrice(), AreaBean.class);
            if (areaBeanList != null && !areaBeanList.isEmpty()) {
                int maxIndex = areaBeanList.size() - 1;
                AreaBean areaBean = areaBeanList.get(maxIndex);
                tv_goods_price.setText(PriceUtils.parsePriceSign(String.valueOf(areaBean.getPrice())) + "起");
            }
        } else {
            tv_goods_price.setText(PriceUtils.parsePriceSign(goods.getPrice()));
        }
        // The effectively final copy lets the click lambdas below compare against the stock
        // ceiling.
        final long finalStock = stock;
        // Subtracts one minOrderNum step only while the count is above it, so the count stops at
        // minOrderNum; with a step of 5 it goes 15 to 10 to 5 and then stays at 5.
        rl_minus.setOnClickListener(view -> {
            long countNum = Long.parseLong(tv_goods_num.getText().toString().trim());
            if (countNum > goods.getMinOrderNum()) {
                countNum -= goods.getMinOrderNum();
            }
            tv_goods_num.setText(String.valueOf(countNum));
        });
        // Adds one minOrderNum step and writes the new value only if it passes the limits below; a
        // rejected value leaves the old count on screen.
        rl_plus.setOnClickListener(view -> {
            long countNum = Long.parseLong(tv_goods_num.getText().toString().trim());
            countNum = countNum + goods.getMinOrderNum();
            // For type 33, a countRestrict of 0 or less means no per-order cap and a presellTotal
            // of 0 or less skips the stock check. For example, with cap 10, stock 70 and step 5,
            // going from 8 to 13 breaks the cap and shows the cap toast instead.
            if (type==33) {
                if (goods.getCountRestrict() <= 0) {//单次限购数量
                    if (goods.getPresellTotal() > 0) {//商品库存大于0
                        if (countNum <= finalStock) {//商品数量小于等于库存数量
                            tv_goods_num.setText(String.valueOf(countNum));
                        } else {
                            ToastUtil.showShort("超出商品库存");
                        }
                    } else {
                        tv_goods_num.setText(String.valueOf(countNum));
                    }
                } else {
                    if (goods.getPresellTotal() > 0) {//商品库存大于0
                        if (countNum <= goods.getCountRestrict() && countNum <= finalStock) {//商品数量小于等于单次限购数量和库存
                            tv_goods_num.setText(String.valueOf(countNum));
                        } else if (countNum > goods.getCountRestrict()) {
                            ToastUtil.showShort("超出用户单次限购数量");
                        } else if (countNum > finalStock) {
                            ToastUtil.showShort("超出商品库存");
                        }
                    } else {
                        if (countNum <= goods.getCountRestrict()) {//商品数量小于等于单次限购数量
                            tv_goods_num.setText(String.valueOf(countNum));
                        } else if (countNum > goods.getCountRestrict()) {
                            ToastUtil.showShort("超出用户单次限购数量");
                        }
                    }
                }
            }else {
                // For other types the count must fit within stock and, when isLimit is 1, also
                // within purchaseLimitationNum; a rejected step gets no toast.
                if (goods.getIsLimit()==1){
                    if (countNum <=finalStock&& countNum <=goods.getPurchaseLimitationNum()){
                        tv_goods_num.setText(String.valueOf(countNum));
                    }
                }else {
                    if (countNum <=finalStock){
                        tv_goods_num.setText(String.valueOf(countNum));
                    }
                }
            }
        });

        // Tapping the number opens UpdateNumDialog with the step and stock ceiling; the count it
        // returns goes through the same checks as the plus button before it is shown.
        tv_goods_num.setOnClickListener(view -> {
            UpdateNumDialog editDialog = new UpdateNumDialog(activity, goods.getMinOrderNum(), finalStock);
            editDialog.setOnEditGoodsNumListener(editCount -> {
                if (type==33) {
                    if (goods.getCountRestrict() <= 0) {//单次限购数量
                        if (goods.getPresellTotal() > 0) {//商品库存大于0
                            if (editCount <= finalStock) {//商品数量小于等于库存数量
                                tv_goods_num.setText(String.valueOf(editCount));
                            } else {
                                ToastUtil.showShort("超出商品库存");
                            }
                        } else {
                            tv_goods_num.setText(String.valueOf(editCount));
                        }

                    } else {
                        if (goods.getPresellTotal() > 0) {//商品库存大于0
                            if (editCount <= goods.getCountRestrict() && editCount <= finalStock) {//商品数量小于等于单次限购数量和库存
                                tv_goods_num.setText(String.valueOf(editCount));
                            } else if (editCount > goods.getCountRestrict()) {
                                ToastUtil.showShort("超出用户单次限购数量");
                            } else if (editCount > finalStock) {
                                ToastUtil.showShort("超出商品库存");
                            }
                        } else {
                            if (editCount <= goods.getCountRestrict()) {//商品数量小于等于单次限购数量
                                tv_goods_num.setText(String.valueOf(editCount));
                            } else if (editCount > goods.getCountRestrict()) {
                                ToastUtil.showShort("超出用户单次限购数量");
                            }
                        }
                    }
                } else {
                    if (goods.getIsLimit()==1){
                        if (editCount <=finalStock&& editCount <=goods.getPurchaseLimitationNum()){
                            tv_goods_num.setText(String.valueOf(editCount));
                        }
                    }else {
                        if (editCount <=finalStock){
                            tv_goods_num.setText(String.valueOf(editCount));
                        }
                    }

                }
            });
            ToolUtil.showDialog(editDialog);
        });
        // The second counter exists only when partSpecification is non-empty. Its row shows for
        // types 11 and 55, except when isLimit is 1, where it stays hidden as set above.
        if (!NullUtil.isStringEmpty(goods.getPartSpecification())) {
            if (goods.getIsLimit() != 1) {
                ll_part_num.setVisibility((type == 11 || type == 55) ? View.VISIBLE : View.GONE);
            }
            // The number taken from the specification is both the start value and the step, so a
            // result of "10" starts at 10 and steps by 10; parseLong throws NumberFormatException
            // if the text is not a plain integer.
            String s = ToolUtil.pickUpNum(goods.getPartSpecification());
            partNum = Long.parseLong(s);
            tv_part_num.setText(s);
            // Same floor rule as the main minus button: the count never falls below one partNum
            // step.
            rl_part_minus.setOnClickListener(view -> {
                long countNum = Long.parseLong(tv_part_num.getText().toString().trim());
                if (countNum > partNum) {
                    countNum -= partNum;
                }
                tv_part_num.setText(String.valueOf(countNum));
            });
            // Adds one partNum step and keeps it only while it is within the stock ceiling; there
            // is no toast when it is not.
            rl_part_plus.setOnClickListener(view -> {
                long countNum = Long.parseLong(tv_part_num.getText().toString().trim());
                countNum = countNum + partNum;
                if (countNum <= finalStock) {
                    tv_part_num.setText(String.valueOf(countNum));
                }
            });
        } else {
            ll_part_num.setVisibility(View.GONE);
        }

        // Checks the active counter in order: within stock (skipped for type 33), above zero, a
        // multiple of minOrderNum for the main counter (skipped for type 33), and a multiple of
        // partNum for the second counter. The first failure shows a toast and keeps the dialog
        // open; for example minOrderNum 5 with a count of 12 fails because 12 % 5 is 2.
        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                TextView textView;
                if (isCheckPart) {
                    textView = tv_part_num;
                } else {
                    textView = tv_goods_num;
                }
                if (NullUtil.isTextEmpty(textView)) {
                    ToastUtil.showShort("请输入商品数量");
                    return;
                }
                long goodsNum = Long.parseLong(textView.getText().toString().trim());
                if ((type!=33&&goodsNum > finalStock)){
                    ToastUtil.showShort("超出商品库存");
                }else if (goodsNum<=0){
                    ToastUtil.showShort("商品数量必须大于0");
                }
                else if (type!=33&&!isCheckPart&&goodsNum % goods.getMinOrderNum() != 0) {
                    ToastUtil.showShort("商品数量必须为" + goods.getMinOrderNum() + "的倍数");
                }
                else if (isCheckPart&&(goodsNum % partNum)!= 0){
                    ToastUtil.showShort("商品数量必须为" + partNum + "的倍数");
                }
                else {
                    // On success the count is passed on as its trimmed text, not as a parsed
                    // number.
                    dismiss();
                    KeyboardUtil.hideSoftKeyboard(activity);
                    if (onAddCartListener != null) {
                        onAddCartListener.confirmAdd(textView.getText().toString().trim());
                    }
                }
            }
        });

        // Either main-row control always makes the main counter active.
        iv_check_num.setOnClickListener(view -> {
           isCheckPart=false;
           setViewUI();
        });
        tv_num_text.setOnClickListener(view -> {
            isCheckPart=false;
            setViewUI();
        });
        // The second counter can be chosen only while its row is visible, which keeps a hidden or
        // unconfigured counter from becoming the confirmed value.
        iv_check_part_num.setOnClickListener(v -> {
            if (ll_part_num.getVisibility() != View.VISIBLE) {
                return;
            }
            isCheckPart=true;
            setViewUI();
        });
        tv_part_text.setOnClickListener(view -> {
            if (ll_part_num.getVisibility() != View.VISIBLE) {
                return;
            }
            isCheckPart=true;
            setViewUI();
        });
        // Simulated tap that runs setViewUI once, so the dialog opens with the main counter active
        // and the second row disabled.
        iv_check_num.performClick();
    }

    /**
     * Mirrors isCheckPart onto both rows: the active row's buttons and number are enabled, drawn
     * in text_666 and marked with ic_check, while the other row is disabled and greyed with
     * color_ccc. Disabling a number view also blocks its click, so tap-to-edit works only while
     * the main counter is active.
     */
    private void setViewUI() {
        rl_part_minus.setEnabled(isCheckPart);
        rl_part_plus.setEnabled(isCheckPart);
        rl_minus.setEnabled(!isCheckPart);
        rl_plus.setEnabled(!isCheckPart);
        iv_check_part_num.setImageResource(isCheckPart?R.drawable.ic_check:R.drawable.circle_border_gray);
        iv_check_num.setImageResource(isCheckPart?R.drawable.circle_border_gray:R.drawable.ic_check);
        tv_part_minus.setBackgroundColor(activity.getResources().getColor(isCheckPart?R.color.text_666:R.color.color_ccc));
        v_part_plus_h.setBackgroundColor(activity.getResources().getColor(isCheckPart?R.color.text_666:R.color.color_ccc));
        v_part_plus_v.setBackgroundColor(activity.getResources().getColor(isCheckPart?R.color.text_666:R.color.color_ccc));
        tv_minus.setBackgroundColor(activity.getResources().getColor(isCheckPart?R.color.color_ccc:R.color.text_666));
        v_plus_h.setBackgroundColor(activity.getResources().getColor(isCheckPart?R.color.color_ccc:R.color.text_666));
        v_plus_v.setBackgroundColor(activity.getResources().getColor(isCheckPart?R.color.color_ccc:R.color.text_666));
        tv_goods_num.setTextColor(activity.getResources().getColor(isCheckPart?R.color.color_ccc:R.color.text_666));
        tv_part_num.setTextColor(activity.getResources().getColor(isCheckPart?R.color.text_666:R.color.color_ccc));
        tv_goods_num.setEnabled(!isCheckPart);
        tv_part_num.setEnabled(isCheckPart);
    }
    /**
     * Receives the validated count as a decimal string.
     */
    public interface OnAddCartListener {
        void confirmAdd(String goodsNum);
    }
}
