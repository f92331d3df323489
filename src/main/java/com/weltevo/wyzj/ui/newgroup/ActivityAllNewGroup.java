/*
 * Shows one group-buy product and the groups already formed for it, using only a PackBean passed
 * in the launching Intent under "groupDetail". onCreate reads that bean and its nested GoodsBean.
 * If either is missing it returns before touching any view. Otherwise it fills the image, name,
 * both prices and a summary line, and gives the bean's group-message list to an
 * AdapterGroupInfoList. initData holds a separate request keyed by promotionId that appends
 * GroupInfo records to that same adapter through UnitSociax and counts pages in mPage.
 */
package com.weltevo.wyzj.ui.newgroup;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGroupInfoList;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.GoodsBean;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAllNewGroup extends BaseActivity {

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
     * Page counter for initData. It starts at 1 and rises only after a non-empty page arrives. The
     * failure branches read the value 1 as "nothing loaded yet" and close the screen in that case.
     */
    private int mPage = 1;
    /**
     * Taken from the "promotionId" extra and sent as the only request parameter in initData. It is
     * null when the extra is absent.
     */
    private String promotionId;
    /**
     * Source of everything onCreate displays. It stays null when the Intent carries no
     * "groupDetail" extra.
     */
    private PackBean groupDetail;
    /**
     * Created only after both null checks in onCreate pass, so it stays null when onCreate returns
     * early.
     */
    private AdapterGroupInfoList mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        promotionId = getIntent().getStringExtra("promotionId");
        groupDetail = (PackBean) getIntent().getSerializableExtra("groupDetail");
        // Without the bean no field below can be read, so the method returns before filling any
        // view, creating the adapter or setting the back listener.
        if (groupDetail == null) {
            return;
        }
        GoodsBean goodsDetail = groupDetail.getPromotionProductRelationVO();
        if (goodsDetail == null) {
            return;
        }
        //商品信息
        FrescoUtils.getInstance().setImageUri(iv_goods_img, groupDetail.getImages() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        // The name comes from the outer PackBean, while both prices below come from the nested
        // GoodsBean.
        tv_goods_name.setText(groupDetail.getName());
        // An audit status of 0 shows a fixed text instead of the price. Any other value formats
        // getPrice through PriceUtils.
        String activityPrice = groupDetail.getAuditUserStatus() == 0
                ? "会员可见" : PriceUtils.parsePrice(goodsDetail.getPrice());
        tv_group_price.setText(activityPrice);
        // OR-ing keeps the view's existing paint flags and adds strike-through.
        tv_origin_price.setPaintFlags(tv_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Same status rule as the activity price, written as != 0, so both prices are hidden or
        // shown together. Only this one uses parsePriceSign.
        tv_origin_price.setText(groupDetail.getAuditUserStatus() != 0 ? PriceUtils.parsePriceSign(goodsDetail.getOriginalPrice()) : "会员可见");
        //拼团信息
        tv_group_info.setText(Html.fromHtml(
                getString(R.string.text_grouped_info, goodsDetail.getOrderPromotionMsg().size(), goodsDetail.getRealQuantity())));
        rv_group_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        RecyclerViewDivider dividerItemDecoration = new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_marginleft_12);
        rv_group_list.addItemDecoration(dividerItemDecoration);
        // The adapter receives the same list whose size feeds the summary text above, so the count
        // and the rows start from one source.
        mAdapter = new AdapterGroupInfoList(context, goodsDetail.getOrderPromotionMsg());
        rv_group_list.setAdapter(mAdapter);
        //页面监听
        iv_back.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Sends promotionId and, on a successful response, reads data.records as GroupInfo objects
     * into the adapter. mPage is not part of the request; it only tracks how many non-empty pages
     * have arrived.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("promotionId", promotionId);
        OKhttpUtils.getInstance().doGet(this,
                "https://api.example/blade-order/order/selectOrderPromotionMessage",
                params,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            try {
                                JSONObject dataObject = response.getJSONObject("data");
                                List<GroupInfo> groupList = JsonUtil.getInstance().getDataArrayByName(dataObject, "records", GroupInfo.class);
                                if (!NullUtil.isListEmpty(groupList)) {
                                    // dealAdapter is given the page number before it is advanced,
                                    // so the first batch is passed with 1 and the next with 2.
                                    UnitSociax.dealAdapter(mAdapter, mPage, groupList);
                                    mPage++;
                                } else {
                                    // An empty record list leaves mPage unchanged and tells the
                                    // adapter it has reached the end.
                                    UnitSociax.dealEnd(mAdapter, mPage);
                                }
                            } catch (JSONException e) {
                                // A malformed body is only logged. Neither the adapter nor mPage
                                // changes, and the screen stays open.
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                            // Closes the screen only when no page has been loaded. Later errors
                            // just show the toast.
                            if (mPage == 1) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showToastWithImg(context, error_msg, 30);
                        if (mPage == 1) {
                            finish();
                        }
                    }
                });
    }


    @Override
    protected ImmersionBar initStateBar() {
        // Hands back the inherited mImmersionBar field unchanged.
        return mImmersionBar;
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        // An empty string, so the centre title shows no text.
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_group;
    }

}
