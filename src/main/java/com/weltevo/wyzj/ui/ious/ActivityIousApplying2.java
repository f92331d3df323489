package com.weltevo.wyzj.ui.ious;

import android.os.Bundle;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

/**
 * 白条 state isCan 0 (MyFragment.XYDCredit): the store cannot apply now, so there is nothing to
 * open; the page only says so and goes back.
 */
public class ActivityIousApplying2 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ious_applying2;
    }

    @Override
    public String getTitleCenter() {
        return "白条";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }
}
