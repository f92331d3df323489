/*
 * Shows the paid order's id, formatted amount and time from the starting intent. The finish button
 * opens an order list and closes this screen.
 */
package com.weltevo.wyzj.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.group.ActivityGroupOrderList;
import com.weltevo.wyzj.util.PriceUtils;

/**
 *支付成功界面
 * */
public class ActivityPaySuccess extends BaseActivity{

    /**
     * Filled by ActivityPaySuccess_ViewBinding. They are read right after the super call in
     * onCreate, so binding must already have happened there.
     */
    @BindView(R.id.tv_order_id) TextView tv_order_id;
    @BindView(R.id.tv_order_amount) TextView tv_order_amount;
    @BindView(R.id.tv_order_time) TextView tv_order_time;
    @BindView(R.id.btn_finish) Button btn_finish;

    String order_id;
    String amount;
    String order_time;
    int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        // A missing order_type gives 0, which takes the ordinary order list branch below.
        orderType=getIntent().getIntExtra("order_type",0);
        order_id = getIntent().getStringExtra("order_id");
        amount = getIntent().getStringExtra("amount");
        order_time = getIntent().getStringExtra("order_time");
        tv_order_amount.setText(PriceUtils.parsePriceSign(amount));
        tv_order_time.setText(order_time);
        tv_order_id.setText(order_id);

        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order type 6 opens the group order list on tab 0. Any other type opens
                // ActivityOrderList on tab 2, its 待发货 tab. In both cases finish() removes this
                // screen, so Back does not return to it.
                if(orderType==6){
                    Intent intent=new Intent(context,ActivityGroupOrderList.class);
                    intent.putExtra("default_check",0);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent=new Intent(context,ActivityOrderList.class);
                    intent.putExtra("default_check",2);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }



}
