/*
 * Bottom-sheet style dialog that lets the user pick a purchase quantity for one product and
 * confirm adding it to the cart. onCreate reads the product, derives a stock figure from the
 * numeric type, fills the name, image, price, stock and limit labels, then wires the minus, plus,
 * edit and confirm controls. Every quantity change goes through tv_goods_num, whose text is the
 * single source of the chosen count; UiChage recomputes the total and the free-shipping hint from
 * it. setViewUI toggles which of the two quantity rows is active according to isCheckPart, and
 * confirm reads whichever row is active before calling the listener.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.AreaBean;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.util.Arith;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.KeyboardUtil;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class PreGoodsDialog extends Dialog {
    /**
     * Kept for resource lookups and for hiding the soft keyboard on dismiss.
     */
    private Activity activity;
    /**
     * Selects which stock field counts as available stock and whether pre-sale limit rules apply;
     * see the branches in onCreate.
     */
    private int type;
    /**
     * Product shown; when null, onCreate stops after wiring the close button.
     */
    private GoodsBean goods;
    /**
     * Passed unchanged as the second argument of confirmAdd.
     */
    private List<GoodsBean> resultList = new ArrayList<>();
    /**
     * Filled by the constructor through addAll, so later changes to the caller's list do not
     * change this one.
     */
    private List<GoodsBean> allRelatedList = new ArrayList<>();
    private TextView tv_num, tv_limited_numb;
    private TextView v_plus_h, v_plus_v;
    private TextView v_part_plus_h, v_part_plus_v;
    private TextView tv_goods_num, tv_part_num, tv_pre_tip;
    private RelativeLayout rl_plus, rl_part_plus, rl_minus, rl_part_minus;
    private TextView tv_part_minus, tv_minus;
    private ImageView iv_check_part_num;
    private LinearLayout ll_part_num;
    /**
     * False selects the whole-quantity row (tv_goods_num), true the part-quantity row
     * (tv_part_num); setViewUI and the confirm handler both read it.
     */
    private boolean isCheckPart;
    private OnAddCartListener onAddCartListener;
    private long partNum;

    public PreGoodsDialog(Activity activity, int type, GoodsBean goods, List<GoodsBean> allRelatedList) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.type = type;
        this.goods = goods;
        this.allRelatedList.addAll(allRelatedList);
    }

    public void setOnAddCartListener(OnAddCartListener onAddCartListener) {
        this.onAddCartListener = onAddCartListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pre_sale_detail, null, false);
        setContentView(view);
        // Negative horizontal padding on the decor view widens the dialog content past the
        // window's default inset.
        getWindow().getDecorView().setPadding(-1, 0, -1, 0);
        RelativeLayout rl_dialog_related = findViewById(R.id.rl_dialog_related);
        ImageView iv_close = findViewById(R.id.iv_close);
        SimpleDraweeView iv_goods_img = findViewById(R.id.iv_goods_img);
        ListView lv_related_drug = findViewById(R.id.lv_related_drug);
        TextView tv_num_text = findViewById(R.id.tv_num_text);
        tv_num = (TextView) findViewById(R.id.tv_num);
        TextView tv_part_text = findViewById(R.id.tv_part_text);;
        TextView tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_pre_tip = (TextView) findViewById(R.id.tv_pre_tip);
        TextView tv_goods_price = findViewById(R.id.tv_goods_price);
        TextView tv_market_price = findViewById(R.id.tv_market_price);
        TextView tv_make_money_rate = findViewById(R.id.tv_make_money_rate);
        TextView tv_goods_storage = findViewById(R.id.tv_goods_storage);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        rl_minus = (RelativeLayout) findViewById(R.id.rl_minus);
        tv_minus = (TextView) findViewById(R.id.tv_minus);
        v_plus_h = (TextView) findViewById(R.id.v_plus_h);
        v_plus_v = (TextView) findViewById(R.id.v_plus_v);
        tv_goods_num = (TextView) findViewById(R.id.tv_goods_num);
        rl_plus = (RelativeLayout) findViewById(R.id.rl_plus);
        ll_part_num = (LinearLayout) findViewById(R.id.ll_part_num);
        rl_part_minus = (RelativeLayout) findViewById(R.id.rl_part_minus);
        rl_part_plus = (RelativeLayout) findViewById(R.id.rl_part_plus);
        iv_check_part_num = (ImageView) findViewById(R.id.iv_check_part_num);
        tv_limited_numb = (TextView) findViewById(R.id.tv_limited_numb);
        tv_part_minus = (TextView) findViewById(R.id.tv_part_minus);
        v_part_plus_h = (TextView) findViewById(R.id.v_part_plus_h);
        v_part_plus_v = (TextView) findViewById(R.id.v_part_plus_v);
        tv_part_num = (TextView) findViewById(R.id.tv_part_num);
        // Wired before the null check on goods, so the dialog can always be closed.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                KeyboardUtil.hideSoftKeyboard(activity);
            }
        });
        // Without a product nothing below can be filled, so only the empty layout and the close
        // button remain.
        if (goods == null) return;
        // Assigned once in exactly one branch, which keeps it effectively final; the click lambdas
        // below capture it, so adding a second assignment would stop them compiling.
        long stockNum;
        if (type == 22 || type == 44) {
            stockNum = goods.getNoExpirationStock();
        } else if (type == 33) {
            // Pre-sale stock is what remains of the pre-sale total, e.g. total 100 with 40 used
            // gives 60.
            stockNum = goods.getPresellTotal() - goods.getPresellUsage();
        } else if (type == 55) {
            stockNum = goods.getFpQuantity();
        } else {
            stockNum = goods.getQuantity();
        }
        // Zero or negative stock hides the label; above 999 a fixed "plenty" text replaces the
        // number, e.g. 1000 shows the text while 12 shows "12" plus the unit.
        if (stockNum > 0) {
            tv_goods_storage.setVisibility(View.VISIBLE);
            if (stockNum > 999) {
                tv_goods_storage.setText("库存充足");
            } else {
                tv_goods_storage.setText(stockNum + goods.getUnit());
            }
        } else {
            tv_goods_storage.setVisibility(View.GONE);
        }
        //商品限购问题
        if (goods.getTimes() == -1) {
            tv_limited_numb.setText("单次限购" + goods.getCountRestrict() + goods.getUnit());
        } else {
            tv_limited_numb.setText("单次限购" + goods.getCountRestrict() + goods.getUnit() + ",商品限购" + goods.getTimes() + "次");
        }
        //记录购买数量
        tv_goods_num.setText(String.valueOf(goods.getMinOrderNum()));
        UiChage(String.valueOf(goods.getMinOrderNum()), goods.getPrice());
        FrescoUtils.getInstance().setImageUri(iv_goods_img, goods.getPic() + MyApplication.getInstance().getPicQuality()
                , R.drawable.default_image);
        tv_goods_name.setText(goods.getName());
        // With tiered prices, the last tier's price is shown with a "from" suffix; a parsed list
        // with no entry falls back to the plain price.
        if (goods.getNumPrice() != null && !goods.getNumPrice().isEmpty()) {
            List<AreaBean> areaBeans = JsonUtil.GsonToList(goods.getNumPrice(), AreaBean.class);
            tv_goods_price.setText(areaBeans.isEmpty() ? PriceUtils.parsePriceSign(goods.getPrice()) : PriceUtils.parsePriceSign(String.valueOf(areaBeans.get(areaBeans.size() - 1).getPrice())) + "起");
        } else {
            tv_goods_price.setText(PriceUtils.parsePriceSign(goods.getPrice()));
        }
        tv_market_price.setPaintFlags(tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_market_price.setText(PriceUtils.parsePriceSign(goods.getMemberPrice()));
        rl_dialog_related.setVisibility(View.GONE);
        // Steps down by one minimum-order unit but never below that minimum: with a minimum of 5,
        // 10 becomes 5 and 5 stays 5.
        rl_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long num = Long.parseLong(tv_goods_num.getText().toString().trim());
                if (num > goods.getMinOrderNum()) {
                    num -= goods.getMinOrderNum();
                }
                tv_goods_num.setText(String.valueOf(num));
                UiChage(String.valueOf(num), goods.getPrice());
            }
        });
        // Opens a numeric input dialog bounded by the minimum order and the derived stock; the
        // value entered is then checked with the same rules as the plus button.
        tv_goods_num.setOnClickListener((View v) -> {
            UpdateNumDialog goodsDialog = new UpdateNumDialog(activity, goods.getMinOrderNum(), stockNum);
            goodsDialog.setOnEditGoodsNumListener(num -> {
                // Pre-sale rules: a per-order cap of zero or less means no cap, and a pre-sale
                // total of zero or less means stock is not checked; a rejected value leaves the
                // count unchanged and shows a toast.
                if (type == 33) {
                    if (goods.getCountRestrict() <= 0) {
                        if (goods.getPresellTotal() > 0) {
                            if (num <= stockNum) {
                                tv_goods_num.setText(String.valueOf(num));
                            } else {
                                ToastUtil.showShort("超出商品库存");
                            }
                        } else {
                            tv_goods_num.setText(String.valueOf(num));
                        }
                    } else {
                        if (goods.getPresellTotal() > 0) {
                            if (num <= goods.getCountRestrict() && num <= stockNum) {
                                tv_goods_num.setText(String.valueOf(num));
                            } else if (num > goods.getCountRestrict()) {
                                ToastUtil.showShort("超出用户单次限购数量");
                            } else if (num > stockNum) {
                                ToastUtil.showShort("超出商品库存");
                            }
                        } else {
                            if (num <= goods.getCountRestrict()) {
                                tv_goods_num.setText(String.valueOf(num));
                            } else if (num > goods.getCountRestrict()) {
                                ToastUtil.showShort("超出用户单次限购数量");
                            }
                        }
                    }
                } else if (goods.getIsLimit() == 1) {
                    if (num <= stockNum && num <= goods.getPurchaseLimitationNum()) {
                        tv_goods_num.setText(String.valueOf(num));
                    }
                } else {
                    if (num <= stockNum) {
                        tv_goods_num.setText(String.valueOf(num));
                        UiChage(String.valueOf(num), goods.getPrice());
                    }
                }
            });
            ToolUtil.showDialog(goodsDialog);
        });
        tv_goods_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Greys the plus sign when the count equals the purchase limit and darkens it
            // otherwise; the text is parsed as an integer, which holds because every write in this
            // class comes from a number.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim() != null) {
                    if (Integer.valueOf(s.toString().trim()) == goods.getPurchaseLimitationNum()) {
                        v_plus_v.setBackgroundColor(activity.getResources().getColor(R.color.color_ccc));
                        v_plus_h.setBackgroundColor(activity.getResources().getColor(R.color.color_ccc));
                    } else {
                        v_plus_v.setBackgroundColor(activity.getResources().getColor(R.color.text_666));
                        v_plus_h.setBackgroundColor(activity.getResources().getColor(R.color.text_666));
                    }
                }
            }
        });
        rl_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps up by one minimum-order unit, e.g. minimum 5 and current 10 gives 15, then
                // applies the same rules as the edit dialog.
                long num = Long.parseLong(tv_goods_num.getText().toString().trim()) + goods.getMinOrderNum();
                if (type == 33) {
                    if (goods.getCountRestrict() <= 0) {
                        if (goods.getPresellTotal() > 0) {
                            if (num <= stockNum) {
                                tv_goods_num.setText(String.valueOf(num));
                                UiChage(String.valueOf(num), goods.getPrice());
                            } else {
                                ToastUtil.showShort("超出商品库存");
                            }
                        } else {
                            tv_goods_num.setText(String.valueOf(num));
                            UiChage(String.valueOf(num), goods.getPrice());
                        }
                    } else {
                        if (goods.getPresellTotal() > 0) {
                            if (num <= goods.getCountRestrict() && num <= stockNum) {
                                tv_goods_num.setText(String.valueOf(num));
                                UiChage(String.valueOf(num), goods.getPrice());
                            } else if (num > goods.getCountRestrict()) {
                                ToastUtil.showShort("超出用户单次限购数量");
                            } else if (num > stockNum) {
                                ToastUtil.showShort("超出商品库存");
                            }
                        } else {
                            if (num <= goods.getCountRestrict()) {
                                tv_goods_num.setText(String.valueOf(num));
                                UiChage(String.valueOf(num), goods.getPrice());
                            } else if (num > goods.getCountRestrict()) {
                                ToastUtil.showShort("超出用户单次限购数量");
                            }
                        }
                    }
                } else if (goods.getIsLimit() == 1) {
                    if (num <= stockNum && num <= goods.getPurchaseLimitationNum()) {
                        tv_goods_num.setText(String.valueOf(num));
                    }
                } else {
                    if (num <= stockNum) {
                        tv_goods_num.setText(String.valueOf(num));
                        UiChage(String.valueOf(num), goods.getPrice());
                    }
                }
            }
        });
        // The double-click guard stops one tap from adding the item twice.
        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Reads whichever quantity row is active, so the confirmed count matches the
                // enabled controls.
                TextView tv = (TextView) (isCheckPart ? tv_part_num : tv_goods_num);
                //为0不允许进行加购
                if (NullUtil.isTextEmpty(tv)) {
                    ToastUtil.showShort("请输入商品数量");
                    return;
                }
                long num = Long.parseLong(tv.getText().toString().trim());
                // Checks run in order and the first failure shows its toast and stops; only when
                // all pass is the dialog closed and the listener called.
                if (stockNum == 0) {
                    ToastUtil.showShort("商品暂无库存");
                    return;
                } else {
                    if (type == 33 && num > stockNum) {
                        ToastUtil.showShort("超出商品库存数量");
                    } else if (num <= 0) {
                        ToastUtil.showShort("商品数量必须大于0");
                    } else if (type == 33 && num > goods.getCountRestrict()) {
                        ToastUtil.showShort("超出商品限购数量");
                    } else if (goods.getTimes() != -1 && goods.getTimes() - goods.getCumsum() <= 0) {
                        ToastUtil.showShort("超出商品限购次数");
                    } else {
                        dismiss();
                        KeyboardUtil.hideSoftKeyboard(activity);
                        // The first argument is the confirmed quantity text from the active row.
                        if (onAddCartListener != null)
                            onAddCartListener.confirmAdd(tv.getText().toString().trim(), resultList);
                    }
                }
            }
        });
        // Tapping the whole-quantity label makes that row active again.
        tv_num_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheckPart = false;
                setViewUI();
            }
        });
    }

    /**
     * Enables the steppers and count field of the active row and disables the other row; active
     * parts use text_666 and inactive parts use color_ccc.
     */
    private void setViewUI() {
        rl_part_minus.setEnabled((isCheckPart));
        rl_part_plus.setEnabled((isCheckPart));
        rl_minus.setEnabled(!isCheckPart);
        rl_plus.setEnabled(!isCheckPart);
        tv_part_minus.setBackgroundColor(activity.getResources().getColor(isCheckPart?R.color.text_666:R.color.color_ccc));
        tv_minus.setBackgroundColor(activity.getResources().getColor(isCheckPart?R.color.color_ccc:R.color.text_666));
        v_plus_h.setBackgroundColor(activity.getResources().getColor(isCheckPart?R.color.color_ccc:R.color.text_666));
        v_plus_v.setBackgroundColor(activity.getResources().getColor(isCheckPart?R.color.color_ccc:R.color.text_666));
        tv_goods_num.setTextColor(activity.getResources().getColor(isCheckPart?R.color.color_ccc:R.color.text_666));
        tv_part_num.setTextColor(activity.getResources().getColor(isCheckPart?R.color.text_666:R.color.color_ccc));
        tv_goods_num.setEnabled(!isCheckPart);
        tv_part_num.setEnabled(isCheckPart);
    }

    /**
     * Computes the total as price times quantity with Arith on decimal strings, shows it, and
     * shows how far the total is below 300, e.g. price 12.5 and quantity 10 give 125, leaving 175,
     * so the tip is shown; at 300 or more it is hidden.
     */
    public void UiChage(String n, String price) {
        tv_num.setText("¥" + Arith.mul(price, n));
        String s = Arith.sub("300", Arith.mul(price, n));
        if (Double.valueOf(s) > 0) {
            tv_pre_tip.setVisibility(View.VISIBLE);
            tv_pre_tip.setText("距满300.00元包邮还差" + s + "元");
        } else {
            tv_pre_tip.setVisibility(View.GONE);
        }

    }

    /**
     * Receives the confirmed choice; called only after all confirm checks pass and the dialog has
     * been dismissed.
     */
    public interface OnAddCartListener {
        void confirmAdd(String price, List<GoodsBean> list);
    }

}
