/*
 * Shows a rule image stretched to the full window width, with its height set to 1.73 times that
 * width, under a fixed centre title and a back-icon title bar.
 */
package com.weltevo.wyzj.ui.newgroup;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import me.nereo.multi_image_selector.util.ToolUtil;

public class ActivityNewGroupRule extends BaseActivity {

    //规则描述图片
    @BindView(R.id.iv_desc_img)
    ImageView iv_desc_img;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses super.onCreate, unlike the other screens here, which call onCreateNoTitle.
        super.onCreate(savedInstanceState);
        //图片宽高适配
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) iv_desc_img.getLayoutParams();
        layoutParams.width = ToolUtil.getWindowWidth(this);
        // The cast truncates, so a 1080-pixel-wide window gives 1080 × 1.73 = 1868.4 and a height
        // of 1868.
        layoutParams.height = (int) (layoutParams.width * 1.73d);
    }


    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_group_rule;
    }

    @Override
    public String getTitleCenter() {
        return "拼团规则";
    }

}
