/*
 * Lets the user pick at most one coupon for an order from a list passed in by the calling screen,
 * and returns the choice as the activity result. The coupon list and any earlier choice arrive as
 * Serializable intent extras "couponList" and "checkedCoupon". The earlier choice is shown as
 * checked again. The field checkCoupon holds the current choice: list taps change it, the
 * reduce-amount label shows it, and the confirm button sends it back.
 */
package com.weltevo.wyzj.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterOrderCoupon;
import com.weltevo.wyzj.entity.Coupon;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.EmptyLayout;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * Describe: 优惠卷列表
 */

public class ActivitySelectOrderCoupon extends BaseActivity{
    @BindView(R.id.empty_coupon)
    EmptyLayout empty_coupon;
    @BindView(R.id.lv_coupon)
    ListView lv_coupon;
    @BindView(R.id.btn_use_coupon)
    Button btn_use_coupon;
    @BindView(R.id.tv_reduce_amount)
    TextView tv_reduce_amount;
    private AdapterOrderCoupon mAdapter;
    private List<Coupon> couponList = new ArrayList<>();
    /**
     * Current selection, or null when nothing is chosen; it starts as the coupon passed in by the
     * caller.
     */
    private Coupon checkCoupon;

    @Override
    public String getTitleCenter() {
        return "我的优惠券";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkCoupon  = (Coupon) getIntent().getSerializableExtra("checkedCoupon");//传递过来的选中的coupon对象
       couponList= (List<Coupon>) getIntent().getSerializableExtra("couponList");
       //将保留之前选中的coupon对象的选中状态
        if (!NullUtil.isListEmpty(couponList)&&checkCoupon!=null&&couponList.contains(checkCoupon)){
            couponList.get(couponList.indexOf(checkCoupon)).setChecked(true);
        }
        // A null or empty list sets no adapter or click listener and shows the no-coupon empty
        // layout instead.
        if (!NullUtil.isListEmpty(couponList)) {
            mAdapter = new AdapterOrderCoupon(ActivitySelectOrderCoupon.this, couponList);
            lv_coupon.setAdapter(mAdapter);
            lv_coupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Coupon item = (Coupon) mAdapter.getItem((int) id);
                    // Tapping the coupon whose id matches the current choice deselects it, so a
                    // second tap on the same row toggles it off.
                    if (checkCoupon!=null&&item.getId().equals(checkCoupon.getId())){
                        item.setChecked(false);
                        checkCoupon=null;
                    }else{
                        // All flags are cleared before the new item is checked, so at most one
                        // coupon is marked checked at a time.
                        for (Coupon coupon : couponList) {
                            coupon.setChecked(false);
                        }
                        item.setChecked(true);
                        checkCoupon=item;
                    }
                    if (checkCoupon!=null) {
                        // The label uses the text_reduce_amount resource filled with the chosen
                        // coupon's promotion value and is rendered as HTML.
                        tv_reduce_amount.setText(Html.fromHtml(getResources().getString(R.string.text_reduce_amount,checkCoupon.getPromotionValue())));
                    }else{
                        tv_reduce_amount.setText("");
                    }
                    // The adapter is refreshed so every row redraws its checked state after the
                    // flags change.
                    mAdapter.notifyDataSetChanged();
                }
            });
        }else{
            empty_coupon.setErrorType(EmptyLayout.NODATA);
            empty_coupon.showTvNoData("暂无优惠券");
            empty_coupon.setErrorImag(R.drawable.img_no_coupon);
        }
        btn_use_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // With no selection, the intent has no "checkedCoupon" extra, but the caller still
                // gets RESULT_OK.
                if (checkCoupon != null)
                    intent.putExtra("checkedCoupon",checkCoupon);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

}
