/*
 * Lists today's discounted goods under a header image and opens a matching detail screen when one
 * is tapped. initView builds the list, its header and the tap routing. initData then fetches the
 * promotion list once, takes the goods of the first entry, masks prices for an unvalidated user
 * and gives each item an item type by promotion type. The same five promotion type strings drive
 * both the item type set in initData and the screen chosen on tap, so a new type needs handling in
 * both places.
 */
package com.weltevo.wyzj.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterSaveGoodsList;
import com.weltevo.wyzj.entity.SaveGoodsBean;
import com.weltevo.wyzj.entity.TodaySave;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.ui.flashsale.ActivityFlashSaleGoodsDetail;
import com.weltevo.wyzj.ui.newgroup.ActivityNewGroupGoodsDetail;
import com.weltevo.wyzj.ui.pack.ActivityPackGoodsDetail;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.RecyclerViewDivider;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityTodaySave extends BaseActivity {
    /**
     * Created empty in initView and filled only by initData's reply.
     */
    private AdapterSaveGoodsList mAdapter;
    private RecyclerView rv_save_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    public void initView() {
        mAdapter = new AdapterSaveGoodsList(new ArrayList<SaveGoodsBean>());
        rv_save_list = (RecyclerView) findViewById(R.id.rv_save_list);
        ((SimpleItemAnimator)rv_save_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_save_list.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this, 10),
                getResources().getColor(R.color.red_f43)));
        rv_save_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_save_list.setAdapter(mAdapter);

        // Routing by promotion type: SPECIALOFFER opens the product detail with its product id and
        // expiry flag. FLASH_SALE, FLASH_GROUP and COMBO open their own detail screens with the
        // promotion id, and ONE_BUY opens a web page. Any other type does nothing on tap.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SaveGoodsBean goodsBean= mAdapter.getItem(position);

            if ("SPECIALOFFER".equals(goodsBean.getPromotionType())){
                Intent storeIntent = new Intent(context, ActivityGoodsDetail.class);
                storeIntent.putExtra("goods_id", goodsBean.getProductId());
                storeIntent.putExtra("isRecentExpiration", goodsBean.getIsRecentExpiration());
                startActivity(storeIntent);
            }else if ("FLASH_SALE".equals(goodsBean.getPromotionType())){
                Intent flashIntent = new Intent(context, ActivityFlashSaleGoodsDetail.class);
                flashIntent.putExtra("promotion_id", goodsBean.getPromotionId());
                startActivity(flashIntent);
            }else if ("ONE_BUY".equals(goodsBean.getPromotionType())){
                Intent buyOneIntent = new Intent(context, WebViewActivity.class);
                buyOneIntent.putExtra("url", "https://html5.shop.example/#/buyOneYuan");
                buyOneIntent.putExtra("title", "天天一元购");
                startActivity(buyOneIntent);
            }else if ("FLASH_GROUP".equals(goodsBean.getPromotionType())){
                Intent groupIntent = new Intent(context, ActivityNewGroupGoodsDetail.class);
                groupIntent.putExtra("promotion_id", goodsBean.getPromotionId());
                startActivity(groupIntent);
            }else if ("COMBO".equals(goodsBean.getPromotionType())){
                Intent packIntent = new Intent(context, ActivityPackGoodsDetail.class);
                packIntent.putExtra("promotion_id", goodsBean.getPromotionId());
                startActivity(packIntent);
            }
        });

        View headerView = LayoutInflater.from(this).inflate(R.layout.header_today_save, null);
        ImageView iv_top = headerView.findViewById(R.id.iv_today_save);
        // Keeps the header image at a fixed ratio of window width over 1.43. For example, a 1080
        // px wide window gives a height of (int)(1080 / 1.43) = 755 px.
        iv_top.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (ToolUtil.getWindowWidth(this) / 1.43)));
        mAdapter.addHeaderView(headerView);
    }

    public void initData() {
        // The loading dialog is shown before the request and dismissed first in both callbacks, so
        // it closes whether the call succeeds or fails.
        smallDialog.show();
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-promotion/promotiontag/page", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<TodaySave> saveList = JsonUtil.getInstance().getDataArrayByName(response, "data", TodaySave.class);
                    // Only the first TodaySave entry is used. A null or empty result list gives a
                    // null goods list, which skips the loop and takes the setNewData(null) branch
                    // below.
                    List<SaveGoodsBean> goodsList=NullUtil.isListEmpty(saveList) ? null : saveList.get(0).getPromotionFrontVOList();
                    if (goodsList != null) for (SaveGoodsBean saveGoodsBean:goodsList){
                        // The first entry's flag masks both prices of every item with ****.
                        if (saveList.get(0).isUserUnvalidated()){
                            saveGoodsBean.setPrice("****");
                            saveGoodsBean.setOriginalPrice("****");
                        }

                        // These numbers are the item types handed to the adapter with each item.
                        // An item with an unlisted promotion type keeps whatever item type it
                        // already had.
                        if ("SPECIALOFFER".equals(saveGoodsBean.getPromotionType())){
                            saveGoodsBean.setItemType(88);
                        }else if ("FLASH_SALE".equals(saveGoodsBean.getPromotionType())){
                            saveGoodsBean.setItemType(77);
                        }else if ("ONE_BUY".equals(saveGoodsBean.getPromotionType())){
                            saveGoodsBean.setItemType(66);
                        }else if ("FLASH_GROUP".equals(saveGoodsBean.getPromotionType())){
                            saveGoodsBean.setItemType(0);
                        }else if ("COMBO".equals(saveGoodsBean.getPromotionType())){
                            saveGoodsBean.setItemType(99);
                        }

                    }

                    // A non-empty list replaces the adapter data and ends the adapter's load-more
                    // state.
                    if (!NullUtil.isListEmpty(goodsList)) {
                        mAdapter.setNewData(goodsList);
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.setNewData(null);
                    }
                } else {
                    // Page 1 is passed because this screen makes a single request with no paging.
                    UnitSociax.dealFailure(mAdapter, 1);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                UnitSociax.dealFailure(mAdapter, 1);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });

    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_today_save;
    }

    @Override
    public String getTitleCenter() {
        return "今日省钱";
    }
}
