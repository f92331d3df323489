/*
 * Shows a bottom-sheet style dialog where a product's order quantity is chosen, priced by quantity
 * tier and confirmed for adding to the cart. The constructor copies the related goods and the
 * price tiers, and onCreate reverses the tiers, fills the views and wires the minus, plus, edit,
 * related-item and confirm handlers. Every quantity change goes through UiChangeAndList, which
 * first runs selectListNum to set the shared index and price fields and then runs UiChage to
 * redraw the totals and the tier highlight. The confirm handler validates the chosen number and
 * passes it, with the ticked related goods, to OnAddCartListener.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterRelatedDrugWithCheck;
import com.weltevo.wyzj.adapter.AdapterSpecialPrice;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.AreaBean;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.util.Arith;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.KeyboardUtil;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * 商品详情 - 规格对话框
 */

public class PriceDialog extends Dialog {

    /**
     * Related goods the user has ticked; they are handed to confirmAdd together with the quantity.
     */
    private List<GoodsBean> resultList = new ArrayList<>();
    /**
     * Dialog-owned copy of the related goods list, so setChecked toggles and list edits stay in
     * this instance's list rather than the caller's list object.
     */
    private List<GoodsBean> allRelatedList = new ArrayList<>();
    private Activity activity;
    /**
     * type picks which stock field counts as real stock and whether the presell rules apply (33);
     * tyoe == 1 hides the limit text and the free-shipping tip.
     */
    private int type, tyoe;
    private GoodsBean goods;
    TextView tv_num, tv_goods_price, tv_limited_numb, tv_subtractable;
    LinearLayout ll_subtractable;
    private OnAddCartListener onAddCartListener;
    AdapterSpecialPrice specialPrice;
    /**
     * Price tiers, reversed in onCreate so that selectListNum meets the highest threshold first.
     */
    private List<AreaBean> gsonToList = new ArrayList<>();
    /**
     * index and price hold the tier chosen by the latest selectListNum call; an empty price means
     * no tier applies and member price is used.
     */
    private int index = 0;
    private String price = "";
    private TextView tv_goods_num;
    private RelativeLayout rl_plus;
    private TextView tv_pre_tip;
    private RelativeLayout rl_part_minus, rl_part_plus;
    private RelativeLayout rl_minus;
    private TextView tv_minus;
    private TextView v_plus_h;
    private TextView v_plus_v;
    private ImageView iv_check_part_num;
    private TextView tv_title;
    /**
     * When true, the confirm handler reads tv_part_num and checks it against partNum instead of
     * the minimum order number.
     */
    private boolean isCheckPart;
    private TextView tv_part_minus;
    private TextView tv_part_num;
    private long partNum;

    /**
     * relatedList and areaBeans must be non-null because addAll is called on both.
     */
    public PriceDialog(Activity activity, int type, GoodsBean goods, List<GoodsBean> relatedList, List<AreaBean> areaBeans, int tyoe) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.type = type;
        this.tyoe = tyoe;
        this.goods = goods;
        allRelatedList.addAll(relatedList);
        gsonToList.clear();
        gsonToList.addAll(areaBeans);
    }

    public void setOnAddCartListener(OnAddCartListener onAddCartListener) {
        this.onAddCartListener = onAddCartListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent and attachToRoot false hands the whole layout to
        // setContentView as the dialog content.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_price_detail, null, false));
        getWindow().getDecorView().setPadding(-1, 0, -1, 0);

        // 相关药品
        RelativeLayout rlDialogRelated = findViewById(R.id.rl_dialog_related);

        ImageView ivClose = findViewById(R.id.iv_close);
        SimpleDraweeView ivGoodsImg = findViewById(R.id.iv_goods_img);

        ListView lvRelatedDrug = findViewById(R.id.lv_related_drug);

        TextView tvNumText = findViewById(R.id.tv_num_text);
        TextView tvGoodsName = findViewById(R.id.tv_goods_name);
        tv_goods_price = findViewById(R.id.tv_goods_price);
        TextView tvMarketPrice = findViewById(R.id.tv_market_price);
        TextView tvMakeMoneyRate = findViewById(R.id.tv_make_money_rate);
        TextView tvGoodsStorage = findViewById(R.id.tv_goods_storage);
        TextView tvConfirm = findViewById(R.id.tv_confirm);

        ll_subtractable = findViewById(R.id.ll_subtractable);
        tv_num = findViewById(R.id.tv_num);
        tv_subtractable = findViewById(R.id.tv_subtractable);
        RecyclerView rvDefPrice = findViewById(R.id.rv_def_price);
        rl_minus = findViewById(R.id.rl_minus);
        tv_minus = findViewById(R.id.tv_minus);
        tv_title = findViewById(R.id.tv_title);
        v_plus_h = findViewById(R.id.v_plus_h);
        v_plus_v = findViewById(R.id.v_plus_v);
        tv_goods_num = findViewById(R.id.tv_goods_num);
        rl_plus = findViewById(R.id.rl_plus);
        tv_pre_tip = findViewById(R.id.tv_pre_tip);
        tv_limited_numb = findViewById(R.id.tv_limited_numb);
        rl_part_minus = findViewById(R.id.rl_part_minus);
        rl_part_plus = findViewById(R.id.rl_part_plus);
        iv_check_part_num = findViewById(R.id.iv_check_part_num);
        tv_part_minus = findViewById(R.id.tv_part_minus);
        tv_part_num = findViewById(R.id.tv_part_num);
        // With tyoe 1 the limit text is hidden; otherwise a getTimes() of -1 drops the "times"
        // part and shows only the per-order limit.
        if (tyoe == 1) {
            tv_pre_tip.setVisibility(View.GONE);
            tv_limited_numb.setVisibility(View.GONE);
        } else {
            if (goods.getTimes() != -1) {
                tv_limited_numb.setText("单次限购" + goods.getCountRestrict() + goods.getUnit() +",商品限购" + goods.getTimes() + "次");
            } else {
                tv_limited_numb.setText("单次限购" + goods.getCountRestrict() + goods.getUnit());
            }
        }

        // Closing also hides the soft keyboard, since the quantity may have been edited through
        // the keyboard.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                KeyboardUtil.hideSoftKeyboard(activity);
            }
        });

        if (goods == null) return;

        // 真实库存
        long stock;
        // Real stock depends on type: 22 and 44 read getNoExpirationStock, 33 uses getPresellTotal
        // minus getPresellUsage (for example 100 minus 40 gives 60), 55 reads getFpQuantity and
        // any other type reads getQuantity.
        if (type == 22 || type == 44) {
            stock = goods.getNoExpirationStock();
        } else if (type == 33) {
            stock = goods.getPresellTotal() - goods.getPresellUsage();
        } else if (type == 55) {
            stock = goods.getFpQuantity();
        } else
            stock = goods.getQuantity();

        // Stock of 0 or below hides the label; 1200 shows "库存充足" and 35 shows "35" followed by the
        // unit.
        if (stock > 0) {
            tvGoodsStorage.setVisibility(View.VISIBLE);
            if (stock > 999) {
                tvGoodsStorage.setText("库存充足");
            } else {
                tvGoodsStorage.setText(stock + goods.getUnit());
            }
        } else {
            tvGoodsStorage.setVisibility(View.GONE);
        }

        // The starting quantity is the minimum order number, which the plus and minus buttons also
        // use as their step.
        tv_goods_num.setText(String.valueOf(goods.getMinOrderNum()));
        FrescoUtils.getInstance()
                .setImageUri(ivGoodsImg, goods.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tvGoodsName.setText(goods.getName());
        tvMarketPrice.setText("¥" + goods.getMemberPrice());

        // 设置划线
        tvMarketPrice.setPaintFlags(tvMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // If tiers arrive with thresholds 1, 10, 50, reversing gives 50, 10, 1, so the first tier
        // that a quantity reaches in selectListNum is the largest one it qualifies for.
        Collections.reverse(gsonToList);
        if (!NullUtil.isListEmpty(gsonToList)) {
            tv_goods_price.setText(PriceUtils.parsePriceSign(String.valueOf(gsonToList.get(0).getPrice())));
            // Setting every animation duration to 0 and turning off change animations makes the
            // tier highlight switch at once when notifyDataSetChanged runs.
            rvDefPrice.getItemAnimator().setAddDuration(0);
            rvDefPrice.getItemAnimator().setChangeDuration(0);
            rvDefPrice.getItemAnimator().setMoveDuration(0);
            rvDefPrice.getItemAnimator().setRemoveDuration(0);
            rvDefPrice.setHasFixedSize(true);
            ((SimpleItemAnimator) rvDefPrice.getItemAnimator()).setSupportsChangeAnimations(false);
            final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvDefPrice.setLayoutManager(layoutManager);
            specialPrice = new AdapterSpecialPrice(activity, gsonToList);
            rvDefPrice.setAdapter(specialPrice);
            // Picks the tier for the starting quantity so that totals and highlight are right
            // before any user input.
            UiChangeAndList(String.valueOf(goods.getMinOrderNum()));
            // Tapping a tier sets the quantity to that tier's threshold and recomputes, so the
            // tapped tier becomes the selected one.
            specialPrice.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    tv_goods_num.setText(gsonToList.get(position).getNum());
                    UiChangeAndList(gsonToList.get(position).getNum());
                }
            });
        } else {
            // Without tiers the unit price is simply the member price, and UiChangeAndList is not
            // called here.
            tv_goods_price.setText(PriceUtils.parsePriceSign(goods.getMemberPrice()));
        }

        //设置相关药品
        if (!NullUtil.isListEmpty(allRelatedList)) {
            rlDialogRelated.setVisibility(View.VISIBLE);
            AdapterRelatedDrugWithCheck adapterDrug = new AdapterRelatedDrugWithCheck(getContext(), allRelatedList);
            lvRelatedDrug.setAdapter(adapterDrug);

            // Each tap looks up the item by row id and toggles it: present in resultList means
            // untick and remove, absent means tick and add; the adapter is refreshed so the check
            // mark follows.
            lvRelatedDrug.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GoodsBean item = allRelatedList.get((int) id);
                    if (item != null) {
                        boolean contains = resultList.contains(item);
                        if (contains) {
                            allRelatedList.get(allRelatedList.indexOf(item)).setChecked(false);
                            resultList.remove(item);
                        } else {
                            allRelatedList.get(allRelatedList.indexOf(item)).setChecked(true);
                            resultList.add(item);
                        }
                        adapterDrug.notifyDataSetChanged();
                    }
                }
            });
        } else {
            rlDialogRelated.setVisibility(View.GONE);
        }

        // Minus lowers the quantity by the minimum order number only while it is above that
        // number; for a minimum of 5, quantity 15 becomes 10 and quantity 5 stays 5.
        rl_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long subtract = Long.parseLong(tv_goods_num.getText().toString().trim()) > goods.getMinOrderNum() ?
                        Long.parseLong(tv_goods_num.getText().toString().trim()) - goods.getMinOrderNum() :
                        Long.parseLong(tv_goods_num.getText().toString().trim());
                // UiChangeAndList runs before the TextView is updated, using the new value passed
                // as a string.
                UiChangeAndList(String.valueOf(subtract));
                tv_goods_num.setText(String.valueOf(subtract));
            }
        });

        // Copied into an effectively final local so the lambdas and anonymous listeners below can
        // read the stock.
        final long stockNum = stock;
        tv_goods_num.setOnClickListener(v -> {
            // UpdateNumDialog gets the minimum order number and stock; the callback below applies
            // the same limits as the plus button to the typed number.
            UpdateNumDialog dialog = new UpdateNumDialog(activity, goods.getMinOrderNum(), stockNum);
            // 商品数量编辑后的回调
            dialog.setOnEditGoodsNumListener(num -> {
                // For type 33, a getCountRestrict() of 0 or below means no per-order limit, and a
                // getPresellTotal() of 0 or below means stock is not checked.
                if (type == 33) {
                    if (goods.getCountRestrict() <= 0) {
                        if (goods.getPresellTotal() > 0) {
                            if (num <= stockNum) {
                                UiChangeAndList(String.valueOf(num));
                                tv_goods_num.setText(String.valueOf(num));
                            } else {
                                ToastUtil.showShort("超出商品库存");
                            }
                        } else {
                            UiChangeAndList(String.valueOf(num));
                            tv_goods_num.setText(String.valueOf(num));
                        }
                    } else {
                        if (goods.getPresellTotal() > 0) {
                            // With both limits, the per-order limit message wins when both are
                            // exceeded; with a limit of 20 and stock 15, 18 passes the limit but
                            // fails stock and shows the stock message.
                            if (num <= goods.getCountRestrict() && num <= stockNum) {
                                UiChangeAndList(String.valueOf(num));
                                tv_goods_num.setText(String.valueOf(num));
                            } else if (num > goods.getCountRestrict()) {
                                ToastUtil.showShort("超出用户单次限购数量");
                            } else if (num > stockNum) {
                                ToastUtil.showShort("超出商品库存");
                            }
                        } else {
                            if (num <= goods.getCountRestrict()) {
                                UiChangeAndList(String.valueOf(num));
                                tv_goods_num.setText(String.valueOf(num));
                            } else if (num > goods.getCountRestrict()) {
                                ToastUtil.showShort("超出用户单次限购数量");
                            }
                        }
                    }
                } else {
                    // For other types only stock is checked, and a number above stock is ignored
                    // without a message.
                    if (num <= stockNum) {
                        UiChangeAndList(String.valueOf(num));
                        tv_goods_num.setText(String.valueOf(num));
                    }
                }
            });
            ToolUtil.showDialog(dialog);
        });
        rl_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus adds one minimum order step to the current quantity, so 10 with a minimum
                // of 5 becomes 15, then checks it with the same rules as the edit callback.
                long add = Long.parseLong(tv_goods_num.getText().toString().trim()) +
                        goods.getMinOrderNum();
                if (type == 33) {
                    if (goods.getCountRestrict() <= 0) {
                        if (goods.getPresellTotal() > 0) {
                            if (add <= stockNum) {
                                UiChangeAndList(String.valueOf(add));
                                tv_goods_num.setText(String.valueOf(add));
                            } else {
                                ToastUtil.showShort("超出商品库存");
                            }
                        } else {
                            UiChangeAndList(String.valueOf(add));
                            tv_goods_num.setText(String.valueOf(add));
                        }
                    } else {
                        if (goods.getPresellTotal() > 0) {
                            if (add <= goods.getCountRestrict() && add <= stockNum) {
                                UiChangeAndList(String.valueOf(add));
                                tv_goods_num.setText(String.valueOf(add));
                            } else if (add > goods.getCountRestrict()) {
                                ToastUtil.showShort("超出用户单次限购数量");
                            } else if (add > stockNum) {
                                ToastUtil.showShort("超出商品库存");
                            }
                        } else {
                            if (add <= goods.getCountRestrict()) {
                                UiChangeAndList(String.valueOf(add));
                                tv_goods_num.setText(String.valueOf(add));
                            } else if (add > goods.getCountRestrict()) {
                                ToastUtil.showShort("超出用户单次限购数量");
                            }
                        }
                    }
                } else {
                    if (add <= stockNum) {
                        UiChangeAndList(String.valueOf(add));
                        tv_goods_num.setText(String.valueOf(add));
                    }
                }
            }
        });

        // NoDoubleClickListener keeps rapid double taps from confirming twice.
        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                TextView textView;
                // The part-quantity field is read in part mode, the normal quantity field
                // otherwise.
                if (isCheckPart) {
                    textView = tv_part_num;
                } else {
                    textView = tv_goods_num;
                }
                if (NullUtil.isTextEmpty(textView)) {
                    ToastUtil.showShort("请输入商品数量");
                    return;
                }

                // Checks run in order: stock (skipped for type 33), greater than zero, multiple of
                // the minimum order number (skipped for type 33 and part mode), then multiple of
                // partNum in part mode; the first failure shows a toast and returns.
                long goodsNum = Long.parseLong(textView.getText().toString().trim());
                if (type != 33) {
                    if (goodsNum > stockNum) {
                        ToastUtil.showShort("超出商品库存");
                        return;
                    }
                }
                if (goodsNum <= 0) {
                    ToastUtil.showShort("商品数量必须大于0");
                    return;
                }
                if (type != 33 && !isCheckPart) {
                    // With a minimum of 5, quantity 12 leaves remainder 2 and is rejected, while
                    // 15 passes.
                    if (goodsNum % goods.getMinOrderNum() != 0) {
                        ToastUtil.showShort("商品数量必须为" + goods.getMinOrderNum() + "的倍数");
                        return;
                    }
                }
                if (isCheckPart) {
                    if (goodsNum%partNum != 0) {
                        ToastUtil.showShort("商品数量必须为" + partNum + "的倍数");
                        return;
                    }
                }

                // The dialog closes before the callback, and the callback gets the trimmed text,
                // not the parsed number.
                dismiss();
                KeyboardUtil.hideSoftKeyboard(activity);
                if (onAddCartListener != null) {
                    onAddCartListener.confirmAdd(textView.getText().toString().trim(), resultList);
                }
            }
        });

        // Tapping the quantity label switches back to normal mode and repaints both steppers.
        tvNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheckPart = false;
                setViewUI();
            }
        });

    }

    /**
     * Enables one stepper and greys out the other according to isCheckPart: in part mode the part
     * controls get the dark color and the normal controls get the light grey, and the reverse
     * outside it.
     */
    private void setViewUI() {
        rl_part_minus.setEnabled(isCheckPart);
        rl_part_plus.setEnabled(isCheckPart);
        rl_minus.setEnabled(!isCheckPart);
        rl_plus.setEnabled(!isCheckPart);
        tv_part_minus.setBackgroundColor(activity.getResources().getColor(isCheckPart? R.color.text_666:R.color.color_ccc));
        tv_minus.setBackgroundColor(activity.getResources().getColor(isCheckPart? R.color.color_ccc:R.color.text_666));
        v_plus_h.setBackgroundColor(activity.getResources().getColor(isCheckPart? R.color.color_ccc:R.color.text_666));
        v_plus_v.setBackgroundColor(activity.getResources().getColor(isCheckPart? R.color.color_ccc:R.color.text_666));
        tv_goods_num.setTextColor(activity.getResources().getColor(isCheckPart? R.color.color_ccc:R.color.text_666));
        tv_part_num.setTextColor(activity.getResources().getColor(isCheckPart? R.color.text_666:R.color.color_ccc));
        tv_goods_num.setEnabled(!isCheckPart);
        tv_part_num.setEnabled(isCheckPart);

    }

    /**
     * The call order matters: selectListNum sets index and price, which UiChage then reads.
     */
    public void UiChangeAndList(String iQty) {
        selectListNum(iQty);
        UiChage(iQty);
    }

    /**
     * iQty and every tier's getNum() must parse as int, since Integer.valueOf is applied to both.
     */
    public void selectListNum(String iQty) {
        // Resetting index and price first means a quantity below every threshold leaves price
        // empty, which sends UiChage into its member-price branch.
        index = 0;
        price = "";
        for (AreaBean data : gsonToList) {
            data.setSelect(false);
        }
        // 取第一个满足数量的价格区间
        for (int i = 0; i < gsonToList.size(); i++) {
            // With reversed thresholds 50, 10, 1 and a quantity of 12, 12 is below 50 but reaches
            // 10, so index becomes 1 and that tier's price is kept.
            if (Integer.valueOf(iQty) >= Integer.valueOf(gsonToList.get(i).getNum())) {
                index = i;
                price = gsonToList.get(i).getPrice();
                return;
            }
        }
    }

    /**
     * Redraws the total, the saving, the free-shipping tip and the tier highlight from the price
     * chosen by selectListNum.
     */
    public void UiChage(String iQty) {
        if (!price.equals("")) {
            // Arith works on decimal strings; a tier price of "12.5" and a quantity of "10" give a
            // total of 125.
            tv_num.setText(PriceUtils.parsePriceSign(Arith.mul(price, iQty)));
            // The tip shows the amount still missing to 300; a total of 125 gives 175, while a
            // total of 300 or more hides it.
            String sub = Arith.sub("300", Arith.mul(price, iQty));
            if (tyoe != 1 && Double.valueOf(sub) > 0) {
                tv_pre_tip.setVisibility(View.VISIBLE);
                tv_pre_tip.setText("距满300.00元包邮还差" + sub + "元");
            } else {
                tv_pre_tip.setVisibility(View.GONE);
            }
            tv_goods_price.setText(PriceUtils.parsePriceSign(price));
            ll_subtractable.setVisibility(View.VISIBLE);
            // The saving is member price times quantity minus tier price times quantity; member
            // price 15 and tier price 12.5 at quantity 10 give 150 minus 125, which is 25.
            tv_subtractable.setText(Arith.sub(Arith.mul(goods.getMemberPrice(), iQty), Arith.mul(price, iQty)));
            // Marks the tier at index in the adapter's data; selectListNum has already cleared
            // every select flag in gsonToList.
            specialPrice.getData().get(index).setSelect(true);
            specialPrice.notifyDataSetChanged();
        } else {
            // specialPrice is null when there are no tiers, so clearing the highlight is skipped
            // in that case.
            if (specialPrice != null) {
                for (AreaBean data : specialPrice.getData()) {
                    data.setSelect(false);
                }
                specialPrice.notifyDataSetChanged();
            }

            // With no matching tier the total uses the member price and the saving row is hidden.
            tv_num.setText(PriceUtils.parsePriceSign(Arith.mul(goods.getMemberPrice(), iQty)));
            String sub = Arith.sub("300", Arith.mul(goods.getMemberPrice(), iQty));
            if (tyoe != 1 && Double.valueOf(sub) > 0) {
                tv_pre_tip.setVisibility(View.VISIBLE);
                tv_pre_tip.setText("距满300.00元包邮还差" + sub + "元");
            } else {
                tv_pre_tip.setVisibility(View.GONE);
            }

            ll_subtractable.setVisibility(View.GONE);
            // The unit price label falls back to the first tier's price, which after the reversal
            // is the highest threshold, or to the member price when there are no tiers.
            tv_goods_price.setText(PriceUtils.parsePriceSign(NullUtil.isListEmpty(gsonToList) ?
                    goods.getMemberPrice() : String.valueOf(gsonToList.get(0).getPrice())));
        }
    }

    /**
     * Receives the confirmed quantity text and the ticked related goods once all checks pass.
     */
    public interface OnAddCartListener {
        void confirmAdd(String iQty, List<GoodsBean> goodsBeans);
    }

}
