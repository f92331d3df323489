/*
 * Second step of the application: a single button opens a disclaimer page in WebViewActivity for a
 * result, and an OK result moves on to the application form. onActivityResult matches request code
 * 777 to that launch, starts ActivityApplyFeiDai with type 66, and closes this step so that Back
 * does not return to it.
 */
package com.weltevo.wyzj.ui.feidai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

public class ActivityFeiDaiStep2 extends BaseActivity {

    @BindView(R.id.btn_apply_fd)
    Button btn_apply_fd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feidai_step2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btn_apply_fd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("type", "showBottomBtns");
                intent.putExtra("title", "飞贷免责声明");
                intent.putExtra("url", "https://h5.app.example/#/wydisclaimer");
                // 777 is the request code that onActivityResult checks; changing one requires
                // changing the other.
                startActivityForResult(intent, 777);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the user on this step to try
        // again.
        if (requestCode == 777 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(context, ActivityApplyFeiDai.class);
            intent.putExtra("type", 66);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return "飞贷申请";
    }
}
