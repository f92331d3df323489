/*
 * Shows a single image explaining how group buying works, stretched to the window width with its
 * height derived from that width.
 */
package com.weltevo.wyzj.ui.group;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import me.nereo.multi_image_selector.util.ToolUtil;

public class ActivityGroupTricks extends BaseActivity {
    /**
     * Assigned by ActivityGroupTricks_ViewBinding, and must be bound by the time super.onCreate
     * returns.
     */
    @BindView(R.id.iv_desc_img)
    ImageView iv_desc_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //调整图片
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_desc_img.getLayoutParams();
        layoutParams.width = ToolUtil.getWindowWidth(this);
        // Height is width times 1.664, truncated. For example, a width of 1080 gives 1797.12,
        // which becomes 1797.
        layoutParams.height = (int) (layoutParams.width * 1.664);
    }

    @Override
    protected CustomTitle setCustomTitle() {
        LeftAndRightTitle title = new LeftAndRightTitle(R.drawable.img_back, this);
        return title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_tricks;
    }

    @Override
    public String getTitleCenter() {
        return "拼团玩法";
    }
}
