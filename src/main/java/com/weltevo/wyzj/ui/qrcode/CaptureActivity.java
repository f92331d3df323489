package com.weltevo.wyzj.ui.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * Stand-in for the camera QR/barcode scanner (a device the host lacks): a plain screen where the
 * code is typed, or handed in by the host as extra "result", and returned as "result" with
 * RESULT_OK to HomeFragment / ActivityCategoryGoods (request 589).
 */
public class CaptureActivity extends BaseActivity {

    private EditText et_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        et_code = (EditText) findViewById(R.id.et_code);
        et_code.setText(getIntent().getStringExtra("result"));
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (NullUtil.isTextEmpty(et_code)) {
                ToastUtil.showToastWithImg(context, "请输入条形码", 20);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("result", et_code.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public String getTitleCenter() {
        return "扫一扫";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }
}
