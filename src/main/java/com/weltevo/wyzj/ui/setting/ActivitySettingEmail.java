/*
 * Collects an email address, checks it, and sends it to the server as the email parameter of a GET
 * request. ActivitySettingEmailUpdateHandler handles the reply and returns the address to the
 * calling screen on success. The screen uses onCreateNoTitle with its own back image, which just
 * finishes the activity.
 */
package com.weltevo.wyzj.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * @Description: 设置邮箱
 */
public class ActivitySettingEmail extends BaseActivity {
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_email;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        initListener();
    }

    private void initListener() {
        btn_save.setOnClickListener(v -> {
            // Emptiness is checked first and then the format; each failure shows a toast and
            // returns before the progress dialog opens.
            if (NullUtil.isTextEmpty(et_email)) {
                ToastUtil.showShort("请输入您的电子邮箱");
                return;
            }
            if (!ToolUtil.checkEmail(et_email.getText().toString().trim())) {
                ToastUtil.showShort("邮箱格式不正确");
                return;
            }
            // ActivitySettingEmailUpdateHandler dismisses this dialog in both its callbacks.
            smallDialog.show();
            Map<String, String> param = new HashMap<>();
            // The handler reads et_email again on success rather than reusing this value.
            param.put("email", et_email.getText().toString().trim());
            OKhttpUtils.getInstance().doGet(context, "https://api.shop.example/blade-user/memberstore/updateEmail", param, new ActivitySettingEmailUpdateHandler(ActivitySettingEmail.this));
        });
        iv_back.setOnClickListener(v -> finish());
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return "设置邮箱";
    }
}
