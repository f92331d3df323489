/*
 * Shows the user's rebate card, meaning whether it is active and its expiry date, plus the
 * interest sum collected so far. onCreate wires the three click targets and fetches the card
 * status once. onResume fetches the interest sum each time the screen comes back, so the figure
 * refreshes after returning from ActivityPickXifei. The last loaded sum is kept in rateSum and
 * forwarded to that screen as an extra. Both requests use OKhttpUtils.doGet with a
 * JsonResponseHandler, and an unsuccessful reply or a transport failure only shows a toast,
 * leaving the views as they were.
 */
package com.weltevo.wyzj.ui.feidai;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMyFLK extends BaseActivity {
    /**
     * Text of the data field from the last successful sum request; it is null until then, in which
     * case the pick button forwards null.
     */
    private String rateSum;


    @BindView(R.id.tv_valid_date)
    TextView tv_valid_date;
    @BindView(R.id.tv_card_status)
    TextView tv_card_status;
    @BindView(R.id.tv_xifei_amount)
    TextView tv_xifei_amount;
    @BindView(R.id.rl_xifei)
    RelativeLayout rl_xifei;
    @BindView(R.id.rl_intro)
    RelativeLayout rl_intro;
    @BindView(R.id.btn_pick_xifei)
    Button btn_pick_xifei;

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_flk;
    }

    @Override
    public String getTitleCenter() {
        return "我的返利卡";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The card status is loaded only here, so it is not refreshed on resume.
        getMyFLK();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getRateSum();
    }

    private void initView() {
        rl_xifei.setOnClickListener(v -> startActivity(new Intent(context, ActivityXifeiList.class)));
        rl_intro.setOnClickListener(v -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://html5.rebate.example/#/RebateDes");
            startActivity(intent);
        });
        // Reads rateSum at tap time, so it sends the most recent value loaded by getRateSum.
        btn_pick_xifei.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivityPickXifei.class);
            intent.putExtra("rateSum", rateSum);
            startActivity(intent);
        });

    }

    private void getRateSum() {
        String url = "https://api.rebate.example/blade-credit-fd/creditUserInfo/getCurrentMemberStoreInterest";
        OKhttpUtils.getInstance().doGet(this, url, null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response != null && response.has("data")) {
                        try {
                            // getString turns a numeric data value into text, so a reply with data
                            // 12.5 shows 12.5元 and stores the string 12.5.
                            rateSum = response.getString("data");
                            tv_xifei_amount.setText(rateSum + "元");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                ToastUtil.showToastWithImg(context, content, 30);
            }
        });
    }

    private void getMyFLK() {
        String url = "https://api.rebate.example/blade-coupon/fd/interest/checkCurrentCardStatus";
        OKhttpUtils.getInstance().doGet(this, url, null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // A missing, JSON-null or empty data field means there is no active card,
                        // and the status label then acts as an activate link that opens
                        // MainActivity with extra to set to 3. isNull comes first because
                        // getString throws on a missing key.
                        if (response.isNull("data") || NullUtil.isStringEmpty(response.getString("data"))) {
                            tv_card_status.setText("立即激活");
                            tv_valid_date.setText("激活后可将息费生成优惠券");
                            tv_card_status.setOnClickListener(v -> {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("to", 3);
                                startActivity(intent);
                            });
                        } else {
                            if (!NullUtil.isStringEmpty(response.getString("data"))) {
                                // Otherwise data holds the expiry date, which is shown after the
                                // label text.
                                tv_card_status.setText("使用中");
                                String d = response.getString("data");
                                tv_valid_date.setText("有效期至：" + d);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }

            }

            @Override
            public void onFailure(int statusCode, String content) {
                ToastUtil.showToastWithImg(context, content, 30);
            }
        });
    }
}
