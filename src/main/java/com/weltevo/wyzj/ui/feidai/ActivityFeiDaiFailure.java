/*
 * Shows the result screen for a rejected application: an optional reason line with the next
 * allowed apply time picked out in red, and a reapply button whose state depends on the integer
 * type extra. Everything is set up in onCreate from intent extras. With type 77 the button
 * restarts the application flow and forwards creditInfo.
 */
package com.weltevo.wyzj.ui.feidai;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * des：审核 or 风控审核失败
 */
public class ActivityFeiDaiFailure extends BaseActivity {

    @BindView(R.id.tv_failure_reason)
    TextView tv_failure_reason;
    @BindView(R.id.btn_reapply)
    Button btn_reapply;

    private String reason;
    private int type;
    private String nextApplyTime;
    private String creditInfo;

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feidai_failure;
    }

    /**
     * 顶部中部设置
     */
    @Override
    public String getTitleCenter() {
        return "申请结果";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // type defaults to 0 when the extra is absent, and only 88 and 77 are handled below, so
        // any other value leaves the button as the layout defines it.
        type = getIntent().getIntExtra("type", 0);
        reason = getIntent().getStringExtra("reason");
        nextApplyTime = getIntent().getStringExtra("nextApplyTime");
        creditInfo = getIntent().getStringExtra("creditInfo");

        // The line appears only when both reason and nextApplyTime are non-empty, because the
        // highlight needs the time text to locate it.
        if (!NullUtil.isStringEmpty(reason) && !NullUtil.isStringEmpty(nextApplyTime)) {
            tv_failure_reason.setVisibility(View.VISIBLE);
            String str = reason + getString(R.string.tip_fd_failure) + nextApplyTime;
            tv_failure_reason.setText(str);

            // indexOf returns the first match; for example, a 4-character reason, a 10-character
            // tip and a 10-character time give start 14 and a colored span from 14 to 24.
            int start = str.indexOf(nextApplyTime);
            ToolUtil.setTextDifferentColorClick(tv_failure_reason, start, start + nextApplyTime.length(),
                    Color.parseColor("#F03030"), 1f, null);
        } else {
            tv_failure_reason.setVisibility(View.GONE);
        }

        if (type == 88) {//88 风控失败
            btn_reapply.setEnabled(false);
            btn_reapply.setBackgroundResource(R.drawable.round35dp_gray_ccc);
        } else if (type == 77) {//77 审核失败
            btn_reapply.setEnabled(true);
            btn_reapply.setBackgroundResource(R.drawable.round35dp_gradient_red);
            btn_reapply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish follows startActivity so that pressing back from the new application
                    // does not return to this result screen.
                    Intent intent = new Intent(context, ActivityApplyFeiDai.class);
                    intent.putExtra("type", 77);//重新申请
                    intent.putExtra("creditInfo", creditInfo);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

}
