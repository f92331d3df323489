/*
 * Shows a notice screen with two texts, each with one span recoloured, and a button that logs the
 * user out and returns to password login. Each span is found with indexOf on a loaded string
 * resource, so the searched text must stay in that resource exactly as written here.
 */
package com.weltevo.wyzj.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import me.nereo.multi_image_selector.util.ToolUtil;

public class ActivityNoticeVerifying extends BaseActivity {

    Button btn_contact_cs;
    TextView tv_content, tv_content_bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);

        String textNotices = getString(R.string.text_notice_items);
        tv_content.setText(textNotices);
        int github_start_index = textNotices.indexOf("https://www.shop.example");
        // highlight a fixed span of 19 characters from the link's start
        ToolUtil.setTextDifferentColor2(tv_content, github_start_index, github_start_index + 19);

        String textLogin= getString(R.string.text_login_tip);
        int tip_start_index = textLogin.indexOf("届时余额、优惠券将会转移到3A账户(详情请咨询专属客服或区域经理)");
        tv_content_bt.setText(textLogin);
        // highlight the tip text up to, but not including, the closing bracket
        ToolUtil.setTextDifferentColor2(tv_content_bt, tip_start_index, tip_start_index + 32);

        // Clears the access token, the refresh token and the current store before opening login,
        // so the next screen starts without the old session, and finish removes this screen from
        // the back stack.
        btn_contact_cs.setOnClickListener(v -> {
            MyApplication.getInstance().setToken("");
            MyApplication.getInstance().setRefreshToken("");
            MyApplication.getInstance().setCurStore(null);

            Intent intent = new Intent(context, ActivityPasswordLogin.class);
            startActivity(intent);
            finish();
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_verifying;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }
}
