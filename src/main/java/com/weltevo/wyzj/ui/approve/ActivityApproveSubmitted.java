package com.weltevo.wyzj.ui.approve;

import android.os.Bundle;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

/**
 * 资质审核提交: shown after ActivityApproveExpire has sent a renewed certificate.
 */
public class ActivityApproveSubmitted extends BaseActivity {
    /**
     * Assigned by ActivityApproveSubmitted_ViewBinding, so the field must not be private.
     */
    TextView tv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_back.setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve_submitted;
    }

    @Override
    public String getTitleCenter() {
        return "提交成功";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }
}
