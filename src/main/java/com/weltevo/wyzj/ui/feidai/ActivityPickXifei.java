/*
 * Lets the user extract an amount from their interest balance. The balance arrives as the rateSum
 * string extra and is shown in the label. A tap on the button checks that the trimmed input is
 * non-empty and not above that balance, then pickXifei sends it. A successful reply shows the
 * server message and finishes, returning to the calling screen.
 */
package com.weltevo.wyzj.ui.feidai;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityPickXifei extends BaseActivity {
    private String rateSum;


    @BindView(R.id.et_xifei_amount)
    EditText et_xifei_amount;
    @BindView(R.id.tv_left_amount)
    TextView tv_left_amount;
    @BindView(R.id.btn_pick_xifei)
    Button btn_pick_xifei;

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_xifei;
    }

    @Override
    public String getTitleCenter() {
        return "提取息费";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rateSum = getIntent().getStringExtra("rateSum");
        tv_left_amount.setText("当前息费余额" + rateSum + "元，最大提取金额100元。");
        btn_pick_xifei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String amount = et_xifei_amount.getText().toString().trim();
                if (NullUtil.isStringEmpty(amount)) {
                    ToastUtil.showToastWithImg(context, "请输入提取金额", 20);
                } else {
                    // Both strings go through ToolUtil.stringParseDouble, so the test is numeric:
                    // with a balance of 50, an entry of 60 is refused while 50 is allowed.
                    if (ToolUtil.stringParseDouble(amount) > ToolUtil.stringParseDouble(rateSum)) {
                        ToastUtil.showToastWithImg(context, "不可超过当前息费总额！", 20);
                    } else {
                        pickXifei();
                    }
                }
            }
        });
    }

    private void pickXifei() {
        // The progress dialog shown here is dismissed in both callbacks, so every outcome of the
        // request closes it.
        smallDialog.show();
        String url = "https://api.rebate.example/blade-coupon/fd/interest/interestExtract";
        Map<String, String> map = new HashMap<>();
        // The input is read again here; the click handler has just validated the same trimmed
        // text, so the value sent is the one that was checked.
        map.put("interestExtract", et_xifei_amount.getText().toString().trim());

        OKhttpUtils.getInstance().doGet(this, url, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, "操作成功"), 10);
                    finish();
                } else {
                    // On a rejected extraction the screen stays open so the amount can be
                    // corrected.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, "操作失败"), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                ToastUtil.showToastWithImg(context, content, 30);
                smallDialog.dismiss();
            }
        });
    }
}
