/*
 * Shows one points-redeemable product, fetched by the id passed in the "goods_id" intent extra,
 * and lets the user open an exchange dialog for it. onCreate wires the listeners and puts the
 * empty layout into its loading state. onResume then requests the detail every time the screen
 * comes to the front, so stock, sale count and the user's affordability are re-evaluated after
 * leaving and returning. A successful response fills the views and stores the product in goods,
 * which the exchange button reads. A rejected response or a network failure shows a toast and
 * closes the screen.
 */
package com.weltevo.wyzj.ui.score;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.dialog.ScoreGoodsDialog;
import com.weltevo.wyzj.entity.ScoreGoods;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.EmptyLayout;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityScoreGoodsDetail extends BaseActivity {



    EmptyLayout empty_goods_detail;
    ImageView iv_back;
    SimpleDraweeView iv_goods_img;
    TextView tv_goods_name;
    TextView tv_exchanged_num;
    TextView tv_stock;
    TextView tv_need_score;
    TextView tv_category_name;
    TextView tv_bottom_tip;
    TextView tv_shortage_tip;
    TextView tv_exchange;
    WebView wv_imgs;


    /**
     * Null until the first successful detail response; the exchange button does nothing while it
     * is null.
     */
    private ScoreGoods goods;
    private String goods_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_goods_detail;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the base class's no-title setup; this screen's own iv_back view closes it instead.
        super.onCreateNoTitle(savedInstanceState);

        goods_id = getIntent().getStringExtra("goods_id");

        smallDialog = new LoadingDialog(this, false);
        empty_goods_detail.setErrorType(EmptyLayout.NETWORK_LOADING);

        iv_back.setOnClickListener(view -> finish());

        tv_exchange.setOnClickListener(view -> {
            if (goods != null)
                ToolUtil.showDialog(new ScoreGoodsDialog((ActivityScoreGoodsDetail) context, goods));
        });

    }


    @Override
    protected void onResume() {
        super.onResume();

        getGoodsDetail();
    }

    private void getGoodsDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", goods_id);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-business/pointsredeemproduct/detail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    empty_goods_detail.setErrorType(EmptyLayout.HIDE_LAYOUT);

                    goods = (ScoreGoods) JsonUtil.getInstance().getDataObjectByName(response, "data", ScoreGoods.class);
                    FrescoUtils.getInstance().setImageUri(iv_goods_img, goods.getPic(), R.drawable.default_image);
                    tv_goods_name.setText(goods.getName());
                    tv_category_name.setText(goods.getBusinessTypeName());
                    // The exchanged count is only written when sale is positive, so with zero
                    // sales the view keeps whatever text it already has.
                    if (goods.getSale() > 0)
                        tv_exchanged_num.setText("已有" + goods.getSale() + "个兑换");
                    // Stock is shown only for type 1: stock 12 gives 剩余数量：12, and any other type
                    // clears the text.
                    tv_stock.setText(goods.getType() == 1 ? "剩余数量：" + goods.getStock() : "");

                    // Pay type 1 asks for points alone and 2 for points plus cash, e.g. points 300
                    // and money 9.9 give 需要:300药豆+9.9元现金; any other pay type leaves the previous
                    // text.
                    if (goods.getPayType() == 1) {
                        tv_need_score.setText( "需要:" + goods.getPoints() + "药豆");
                    } else if (goods.getPayType() == 2) {
                        tv_need_score.setText("需要:" + goods.getPoints() + "药豆+" + goods.getMoney() + "元现金");
                    }

                    if (!NullUtil.isStringEmpty(goods.getDescription())) {
                        // The description is HTML wrapped by getHtmlData to fit the screen; with a
                        // null base URL, relative resource paths in it have no site to resolve
                        // against.
                        wv_imgs.loadDataWithBaseURL(null, getHtmlData(goods.getDescription()), "text/html", "utf-8", null);
                        wv_imgs.setVisibility(View.VISIBLE);
                    } else {
                        wv_imgs.setVisibility(View.GONE);
                    }



                    // Only points are compared, not the cash part: with a score of 150 and a price
                    // of 200 points the button is disabled, greyed and the shortage tip is shown;
                    // at 200 or more it is enabled and red.
                    if (MyApplication.getInstance().getUserScore() < goods.getPoints()) {
                        tv_exchange.setEnabled(false);
                        tv_exchange.setBackgroundColor(getResources().getColor(R.color.color_d8));
                        tv_shortage_tip.setVisibility(View.VISIBLE);
                    } else {
                        tv_exchange.setEnabled(true);
                        tv_exchange.setBackgroundColor(getResources().getColor(R.color.text_red));
                        tv_shortage_tip.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    // An unsuccessful response closes the screen, since there is no product to
                    // show.
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                finish();
            }
        });
    }

    /**
     * 显示或隐藏底部提示
     */
    public void showRangeTip(boolean isShow) {
        tv_bottom_tip.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 使webview加载的html内容适应手机屏幕
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style>" +
                "</head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }


}
