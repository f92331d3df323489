/*
 * Shows the repayment account: the number comes from the "accountNo" extra and the name from the
 * layout. Each has a copy label that passes the text currently shown to ToolUtil.copy. The
 * activity starts through onCreateNoTitle and closes through its own iv_back icon.
 */
package com.weltevo.wyzj.ui.ious;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

import me.nereo.multi_image_selector.util.ToolUtil;

public class ActivityRepayAccount extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_account_name)
    TextView tv_account_name;
    @BindView(R.id.tv_bank_no)
    TextView tv_bank_no;
    @BindView(R.id.tv_copy_name)
    TextView tv_copy_name;
    @BindView(R.id.tv_copy_num)
    TextView tv_copy_num;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repay_account;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected ImmersionBar initStateBar() {
        // Returns the base class's mImmersionBar field unchanged.
        return mImmersionBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calls onCreateNoTitle instead of onCreate, so this screen's own iv_back is what finishes
        // it.
        super.onCreateNoTitle(savedInstanceState);
        initView();
    }

    private void initView() {
        tv_bank_no.setText(getIntent().getStringExtra("accountNo"));
        iv_back.setOnClickListener(view -> finish());
        // Text is read at click time, so whatever the label shows at that moment is copied,
        // including an empty number when the extra is absent.
        tv_copy_name.setOnClickListener(view -> {
            ToolUtil.copy(tv_account_name.getText().toString(), context);
        });
        tv_copy_num.setOnClickListener(view -> {
            ToolUtil.copy(tv_bank_no.getText().toString(), context);
        });
    }
}
