/*
 * Shows the current store's profile fields and lets the user change the avatar and e-mail through
 * other screens started for a result. Avatar selection returns a list of paths; the first is
 * turned into a content URI and passed on for cropping, and the ZOOM_IMAGE result is decoded into
 * the header view. The e-mail screen returns the new address to display. The cancellation button
 * shows an information dialog whose only button dismisses it, without sending anything from this
 * screen.
 */
package com.weltevo.wyzj.ui.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.constant.AppConstant;
import com.weltevo.wyzj.dialog.PopUpWindowAlertDialog;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import java.io.File;
import java.util.List;

import butterknife.BindView;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class ActivityUserInfo extends BaseActivity {

    @BindView(R.id.rl_user_head)
    RelativeLayout rl_user_head;
    @BindView(R.id.iv_user_head)
    SimpleDraweeView iv_user_head;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.rl_email)
    RelativeLayout rl_email;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.btn_logout_account)
    Button btn_logout_account;

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public String getTitleCenter() {
        return "个人资料";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // With no cached store the four text views keep whatever the layout gives them.
        StoreBean curStore = MyApplication.getInstance().getCurStore();
        if (curStore != null) {
            tv_store_name.setText(curStore.getEnterpriseName());
            tv_user_name.setText(curStore.getLinkman());
            tv_phone.setText(curStore.getMobile());
            tv_email.setText(curStore.getEmail());
        }

        rl_user_head.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The request code LOCAL_IMAGE routes the picker's result to the first branch of
                // onActivityResult.
                UnitSociax.selectSinglePic(ActivityUserInfo.this, false, AppConstant.LOCAL_IMAGE);
            }
        });

        rl_email.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivitySettingEmail.class);
            // 666 must match the case in onActivityResult that reads the "email" extra.
            startActivityForResult(intent, 666);
        });

        // 注销操作
        btn_logout_account.setOnClickListener(v -> {
            PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
            builder.setMessage("您的申请已提交，我们将在10个工作日内审核您的账户信息和资质信息后完成注销，请耐心等待！如有问题请联系您的专属客服！", 16);
            builder.setCanCancelable(true);
            builder.setPositiveButton("确定", (di, i) -> {
                di.dismiss();
            });

            builder.create();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AppConstant.LOCAL_IMAGE:
                    // 取得图片选择返回的数据
                    if (data != null) {
                        List<String> mSelectPath = data.getStringArrayListExtra("select_result");

                        // An empty selection ends handling here without cropping.
                        if (NullUtil.isListEmpty(mSelectPath)) {
                            return;
                        }
                        String img_path = mSelectPath.get(0);

                        Uri localUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(img_path))
                                : ToolUtil.pathToUri(this, img_path);
                        // If the chosen path yields no URI, a plain file URI is the fallback.
                        if (localUri == null) {
                            localUri = Uri.fromFile(new File(img_path));
                        }

                        cropRawPhoto(localUri, 1, 1, "small");
                    }

                    break;
                case AppConstant.ZOOM_IMAGE:
                    if (data != null) {
                        // Decodes the image at img_path into the avatar view; with null data only
                        // a log line is written.
                        Bitmap bmp = BitmapFactory.decodeFile(img_path);

                        iv_user_head.setImageBitmap(bmp);


                    } else {
                        LogUtil.print("data is null  .... ");
                    }
                    break;

                case 666: {
                    if (data != null) {
                        // A missing "email" extra gives null, which setText shows as empty text.
                        String email = data.getStringExtra("email");
                        tv_email.setText(email);
                    }
                }
                break;
                default:
                    break;
            }


        }
    }
}
