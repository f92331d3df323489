/*
 * Shows an evaluation tutorial as a series of tap-driven images, then marks it as seen and opens
 * the order list. The default_check extra is read at creation and passed unchanged to
 * ActivityOrderList, and the guide finishes itself so it is removed from the back stack.
 */
package com.weltevo.wyzj.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.PreferenceUtils;
import com.gyf.barlibrary.ImmersionBar;

public class ActivityEvaluateGuide extends BaseActivity {

    /**
     * Page counter starting at 1: the first tap switches to evaluate_guide2, and the fourth tap,
     * made while evaluate_guide4 shows, leaves the guide; no branch moves it past 4.
     */
    private int current = 1;
    private int default_check;

    ImageView image_guide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        default_check = getIntent().getIntExtra("default_check", 0);
        // Each tap shows the next guide page; after the last one the order list opens
        image_guide.setOnClickListener(view -> {
            if (current == 1) {
                image_guide.setImageResource(R.drawable.evaluate_guide2);
                current = 2;
            } else if (current == 2) {
                image_guide.setImageResource(R.drawable.evaluate_guide3);
                current = 3;
            } else if (current == 3) {
                image_guide.setImageResource(R.drawable.evaluate_guide4);
                current = 4;
            } else if (current == 4) {
                // This is written only on the fourth tap, so leaving the guide any other way does
                // not change first_evaluate here.
                PreferenceUtils.putBoolean("first_evaluate", false);
                Intent mIntent = new Intent(context, ActivityOrderList.class);
                mIntent.putExtra("default_check", default_check);
                startActivity(mIntent);
                finish();
            }
        });
    }

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_guide;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }
}
