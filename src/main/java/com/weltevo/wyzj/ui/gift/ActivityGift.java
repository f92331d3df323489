/*
 * Lists the member's free gifts from one server request and lets the user delete all of them after
 * a confirmation dialog. initView wires up the list and the back, tip and delete-all buttons, then
 * initData loads the list. After a successful delete, deleteAllGift calls initData again, so the
 * list shown is what the server returns after the delete. mAdapter is the state both requests'
 * handlers share. An unsuccessful response or a network error from either request closes the
 * screen.
 */
package com.weltevo.wyzj.ui.gift;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGiftGoods;
import com.weltevo.wyzj.dialog.GiftTipDialog;
import com.weltevo.wyzj.dialog.PopUpWindowAlertDialog;
import com.weltevo.wyzj.entity.GiftBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.RecyclerViewDivider;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/**
 * 免费赠品页
 */
public class ActivityGift extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_gift_tip)
    TextView tv_gift_tip;

    @BindView(R.id.tv_delete_all)
    TextView tv_delete_all;

    @BindView(R.id.rv_gift_list)
    RecyclerView rv_gift_list;

    private AdapterGiftGoods mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mAdapter = new AdapterGiftGoods(this, new ArrayList<GiftBean>());
        // The cast assumes the RecyclerView's animator is a SimpleItemAnimator, which holds for
        // the default one; turning off change animations stops rows from cross-fading when an item
        // is updated in place.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rv_gift_list.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        rv_gift_list.setLayoutManager(new WrapContentLinearLayoutManager(ActivityGift.this));
        // Adds spacing between rows, built from a 12 dp value converted by DensityUtil and the
        // bg_ios colour.
        rv_gift_list.addItemDecoration(new RecyclerViewDivider(this, 0, DensityUtil.dip2px(this, 12), getResources().getColor(R.color.bg_ios)));
        rv_gift_list.setAdapter(mAdapter);

        iv_back.setOnClickListener(view -> finish());

        tv_delete_all.setOnClickListener(view -> {
            PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(ActivityGift.this);
            builder.setMessage("正在进行删除赠品操作，赠品将永久删除，请谨慎操作，是否确认删除", 16);
            builder.setCanCancelable(true);
            // Only the positive button sends the delete request; the dialog can also be cancelled
            // or dismissed with the negative button.
            builder.setPositiveButton("确认", (dialog, which) -> {
                deleteAllGift();
            });

            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
            builder.create();
        });

        tv_gift_tip.setOnClickListener(view -> ToolUtil.showDialog(new GiftTipDialog(ActivityGift.this.context)));
    }

    private void initData() {
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-promotion/promotionMemberCharge/memberGiftList", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<GiftBean> list = JsonUtil.getInstance().getDataArrayByName(response, "data", GiftBean.class);
                    // An empty or missing data array takes the end branch instead of loading rows.
                    if (!NullUtil.isListEmpty(list)) {
                        UnitSociax.dealAdapter(mAdapter, 1, list);
                    } else {
                        UnitSociax.dealEnd(mAdapter, 1);
                    }
                } else {
                    // Unlike the free-shipping screen, this branch finishes without touching the
                    // adapter.
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String response) {
                ToastUtil.showToastWithImg(context, response, 30);
                finish();
            }
        });
    }

    private void deleteAllGift() {
        // The delete is a GET with no parameters; on success a toast confirms it and initData
        // reloads the list from the server.
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-promotion/promotionMemberCharge/memberDelGift", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, "删除成功", 10);
                    initData();
                } else {
                    // A delete the server marks unsuccessful closes the screen without reloading.
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String response) {
                ToastUtil.showToastWithImg(context, response, 30);
                finish();
            }
        });
    }
}
