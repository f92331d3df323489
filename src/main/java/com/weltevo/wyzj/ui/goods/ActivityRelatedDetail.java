/*
 * Shows one related-medication entry, whose id arrives as the "related_id" intent extra. onCreate
 * reads that id, wires the add-all-to-cart button, then calls initData, which fetches the entry
 * and fills the text views. The entry's recommended products are appended to goodsList, and both
 * the list adapter and the cart button read that list. Tapping a row opens ActivityGoodsDetail.
 * The view fields must already be set when super.onCreate returns, because btn_all_add_cart is
 * used right after it.
 */
package com.weltevo.wyzj.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGoods;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.CommitGoods;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.RelatedBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.SDKUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityRelatedDetail extends BaseActivity {

    TextView tv_title;
    TextView tv_time_and_read;
    TextView tv_content;
    TextView tv_reason;
    TextView tv_zhengzhuang;
    TextView tv_tip;
    TextView tv_zhiliao_item;
    TextView tv_changjian_drug;
    ListView lv_goods; // 推荐商品
    LinearLayout ll_recommend_goods; // 商品列表布局
    Button btn_all_add_cart; // 全部加入购物车

    /**
     * Shared state: it is filled only by a successful response and read by both the adapter and
     * the cart button. A button press before the response arrives, with a store selected, builds
     * an empty list and passes it to UnitSociax.addCart.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();
    private String related_id; // 关联id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_related_detail;
    }

    @Override
    public String getTitleCenter() {
        return "详情";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sent unchanged as the "id" request parameter, so a missing extra means the request
        // carries a null id.
        related_id = getIntent().getStringExtra("related_id");
        btn_all_add_cart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SDKUtil.UMengClickMul(context, "shoppingcart", "发现里关联用药加入购物车");
                List<CommitGoods> commitGoodsList;
                // With no current store selected, the click builds nothing and adds nothing to the
                // cart.
                if (MyApplication.getInstance().getCurStore() != null) {
                    commitGoodsList = new ArrayList<>(goodsList.size());
                    for (GoodsBean goodsBean : goodsList) {
                        commitGoodsList.add(new CommitGoods(goodsBean.getIsRecentExpiration(), goodsBean.getId(),
                                String.valueOf(goodsBean.getMinOrderNum()), goodsBean.getGoodNum(),
                                MyApplication.getInstance().getCurStore().getId()));
                    }
                    // Every entry uses the same current store id, read once per product. Each
                    // quantity is the product's minimum order number converted to a string.
                    UnitSociax.addCart(commitGoodsList, context, smallDialog);
                }
            }
        });
        initData();
    }

    private void initData() {
        // The dialog is shown before the request and dismissed in both onSuccess and onFailure, so
        // every finished request hides it.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", related_id);
        OKhttpUtils.getInstance().doGet(this, "https://api.pharmacy.example/blade-content/correlationdrug/detail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                // When the server reports no success, the dialog still closes but every view keeps
                // its empty layout text.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    final RelatedBean relatedBean = (RelatedBean) JsonUtil.getInstance().getDataObjectByName(response, "data", RelatedBean.class);
                    tv_title.setText(relatedBean.getTitle());
                    // Creation time and view count are separated by four spaces;
                    // ToolUtil.getWanString formats the count.
                    tv_time_and_read.setText(relatedBean.getCreateTime() + "    阅读" + ToolUtil.getWanString(relatedBean.getPviews()));
                    tv_content.setText(relatedBean.getDescription());
                    tv_reason.setText(relatedBean.getPathogeny());
                    tv_zhengzhuang.setText(relatedBean.getSymptom());
                    tv_tip.setText(relatedBean.getPrompt());
                    tv_zhiliao_item.setText(relatedBean.getTherapyPrinciple());
                    tv_changjian_drug.setText(relatedBean.getCommonUse());
                    if (!NullUtil.isListEmpty(relatedBean.getProducts())) {
                        ll_recommend_goods.setVisibility(View.VISIBLE);
                        // addAll appends rather than replaces. The list only ever holds one
                        // response's products because initData runs once, from onCreate.
                        goodsList.addAll(relatedBean.getProducts());
                        // The adapter wraps the same goodsList instance, so the cart button
                        // submits exactly the rows being shown.
                        final AdapterGoods goodsAdapter = new AdapterGoods(context, goodsList);
                        lv_goods.setAdapter(goodsAdapter);
                        lv_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                SDKUtil.UMengClickMul(context, "spxq", "发现里关联用药进入商品详情");
                                Intent intent = new Intent(context, ActivityGoodsDetail.class);
                                // The row is looked up by position in the adapter. Both its id and
                                // its isRecentExpiration flag are needed by ActivityGoodsDetail.
                                intent.putExtra("goods_id", ((GoodsBean) goodsAdapter.getItem(position)).getId());
                                intent.putExtra("isRecentExpiration", ((GoodsBean) goodsAdapter.getItem(position)).getIsRecentExpiration());
                                startActivity(intent);
                            }
                        });
                    } else {
                        ll_recommend_goods.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                smallDialog.dismiss();
            }
        });
    }
}
