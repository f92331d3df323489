/*
 * Shows one group-buy product's header (image, group price, struck-through original price, join
 * counts) from a PackBean passed in the intent, then pages through its purchase records into a
 * RecyclerView. onCreate fills the header and wires the adapter. Both the first load and every
 * load-more call initData. mPage is the shared cursor: it is sent as "current" with a page size of
 * 20 and is advanced only after a non-empty page arrives. A failure on the first page closes the
 * screen, while a failure on a later page only marks load-more as failed, so the rows already
 * shown stay.
 */
package com.weltevo.wyzj.ui.group;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGroupInfoList;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.GroupInfo;
import com.weltevo.wyzj.entity.PackBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.RecyclerViewDivider;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有拼团
 *
 */

public class ActivityAllGroup extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_goods_img)
    SimpleDraweeView iv_goods_img;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_group_price)
    TextView tv_group_price;
    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;
    @BindView(R.id.tv_group_info)
    TextView tv_group_info;
    @BindView(R.id.rv_group_list)
    RecyclerView rv_group_list;
    /**
     * Read from the intent extra "promotionId" and sent unchanged with every page request; it is
     * null if the extra is absent.
     */
    private String promotionId;
    private PackBean groupDetail;
    /**
     * 1-based page cursor shared by the first load and every load-more. It always names the page
     * to fetch next, so after an empty or failed page it stays put and a later load-more asks for
     * the same page again.
     */
    private int mPage = 1;
    private AdapterGroupInfoList mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_group;

    }

    @Override
    public String getTitleCenter() {
        // Empty centre title; this screen has its own back button, iv_back.
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        promotionId = getIntent().getStringExtra("promotionId");
        groupDetail = (PackBean) getIntent().getSerializableExtra("groupDetail");
        // Without the serialized product there is nothing to show, so the method stops before
        // filling the header, setting up the list or sending any request.
        if (groupDetail==null){
            return;
        }
        // Only the first image of the parsed list is shown. The app's picture-quality string is
        // appended to its URL, and default_image is the placeholder.
        String[] picList = ToolUtil.getPicList(groupDetail.getImages());
        FrescoUtils.getInstance().setImageUri(iv_goods_img,picList[0]+
                        MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
        tv_goods_name.setText(groupDetail.getName());
        tv_group_price.setText(PriceUtils.parsePriceSign(groupDetail.getGroupPrice()));
        //设置中划线
        tv_origin_price.setPaintFlags(tv_origin_price.getPaintFlags() |
                Paint.STRIKE_THRU_TEXT_FLAG);
        tv_origin_price.setText(PriceUtils.parsePriceSign(groupDetail.getOriginalGroupPrice()));
        // The string resource is a format with two arguments, the joined-store count and the
        // paid-order count, and the result is parsed as HTML so markup in the resource is rendered
        // as styling.
        tv_group_info.setText(Html.fromHtml(getString(R.string.text_group_info,
                groupDetail.getStoreJoinedNum(),groupDetail.getPaidOrderNum())));
        iv_back.setOnClickListener(v ->finish());
        //有拼团列表
        rv_group_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_group_list.addItemDecoration(new RecyclerViewDivider(this,
                LinearLayout.HORIZONTAL, R.drawable.divider_marginleft_12));
        // Starts empty; rows arrive only through initData's responses.
        mAdapter = new AdapterGroupInfoList(context, new ArrayList<>());
        rv_group_list.setAdapter(mAdapter);
        // Each load-more reuses initData, so it fetches whatever page mPage points at right now.
        mAdapter.setOnLoadMoreListener(()->{
            initData();
        }, rv_group_list);
        // First fetch, with mPage still 1.
        initData();
    }

    /**请求购买记录**/
    private void initData(){
        Map<String, String> params = new HashMap<>();
        params.put("promotionId", promotionId);
        params.put("current",mPage+"");
        // Example: the first call sends current=1, size=20. If 20 records come back, mPage becomes
        // 2, so the next load-more sends current=2.
        params.put("size", "20");
        OKhttpUtils.getInstance().doGet(this,
                "https://api.shop.example/blade-promotion/promotion/group/productPurchaseRecord", params, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            try {
                                JSONObject data = response.getJSONObject("data");
                                List<GroupInfo> groupInfos = JsonUtil.getInstance().getDataArrayByName(data, "records", GroupInfo.class);
                                // An empty or missing records list ends paging, and mPage is not
                                // advanced.
                                if (NullUtil.isListEmpty(groupInfos)){
                                    UnitSociax.dealEnd(mAdapter,mPage);
                                }else {
                                    UnitSociax.dealAdapter(mAdapter,mPage,groupInfos);
                                    mPage++;
                                }
                            } catch (JSONException e) {
                                // A malformed data object is logged; on a later page load-more is
                                // marked failed.
                                e.printStackTrace();
                                // On the first page a parse error only leaves the list empty;
                                // unlike a rejected response, it does not close the screen.
                                if (mPage != 1) {
                                    mAdapter.loadMoreFail();
                                }
                            }
                        } else {
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance()
                                    .getMsgFromResponse(response, ""), 20);
                            // A rejected first page leaves nothing to show, so the screen closes
                            // after the toast; on later pages the rows already loaded are kept.
                            if (mPage==1){
                                finish();
                            } else {
                                mAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showToastWithImg(context, error_msg, 30);
                        // Same rule as a rejected response: a transport failure closes the screen
                        // only when it happens on the first page.
                        if (mPage==1){
                            finish();
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }


    @Override
    protected ImmersionBar initStateBar() {
        // Returns the inherited bar field as is, with no customisation added here.
        return mImmersionBar;
    }


    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}
