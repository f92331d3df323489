/*
 * Presents a bottom sheet with two image-backed share actions, a copy-link action and a close
 * button. Each share action hides the sheet, shows the loading dialog created in the constructor,
 * and hands imgUrl to a CompressPicThread. The Handler built on the clicking UI thread receives
 * the compressed bytes and rejects anything over 32 KB. Otherwise it decodes them into a Bitmap
 * for UnitSociax.shareWeb, together with a fixed link, the title and a message built from the app
 * name. The two share handlers differ only in the final argument, 1 or 2, and copying the link
 * skips compression entirely.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.util.CompressPicThread;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.UnitSociax;

public class ShareDialog extends Dialog {
    private String imgUrl;
    Activity activity;
    LoadingDialog loadingDialog;
    String title;

    public ShareDialog(Activity activity, String title, String imgUrl) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.title = title;
        this.imgUrl = imgUrl;
        // Created once here so either share action shows the same loading dialog and its Handler
        // can dismiss it later.
        loadingDialog = new LoadingDialog(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null, false));
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_wechat = findViewById(R.id.tv_wechat);
        TextView tv_wechat_moments = findViewById(R.id.tv_wechat_moments);
        TextView tv_copy_url = findViewById(R.id.tv_copy_url);
        tv_wechat.setOnClickListener(view -> {
            dismiss();
            loadingDialog.show();
            // Handler() binds to the looper of the thread running this click listener, so
            // handleMessage runs back on the UI thread where the loading dialog can be dismissed.
            new CompressPicThread(imgUrl, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    byte[] bytes = (byte[]) msg.obj;
                    // the compressed thumbnail must not exceed 32 KB
                    if (bytes.length > 32 * 1024) {
                        // Example: 40,000 bytes exceeds 32 * 1024 = 32,768, so the loading dialog
                        // closes, a log line is written and nothing is shared.
                        loadingDialog.dismiss();
                        LogUtil.print("微信分享压缩的图片尺寸太大");
                        return;
                    }
                    loadingDialog.dismiss();
                    // The bytes are decoded into a Bitmap only after passing the size check; the
                    // final argument 1 is the only difference from the second share handler.
                    UnitSociax.shareWeb(activity, "https://mall.example/#/buyOneYuan?tenant=104704", title, "我在" + activity.getString(R.string.app_name) + "发现1元购，绝对适合你，速来>>", BitmapFactory.decodeByteArray(bytes, 0, bytes.length), 1);
                }
            }).start();
        });
        tv_wechat_moments.setOnClickListener(view -> {
            dismiss();
            loadingDialog.show();
            new CompressPicThread(imgUrl, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    byte[] bytes = (byte[]) msg.obj;
                    // the compressed thumbnail must not exceed 32 KB
                    if (bytes.length > 32 * 1024) {
                        LogUtil.print("微信分享压缩的图片尺寸太大");
                        loadingDialog.dismiss();
                        return;
                    }
                    loadingDialog.dismiss();
                    // Same flow as the first share action, but passes 2 as the final argument to
                    // shareWeb.
                    UnitSociax.shareWeb(activity, "https://mall.example/#/buyOneYuan?tenant=104704", title, "我在" + activity.getString(R.string.app_name) + "发现1元购，绝对适合你，速来>>", BitmapFactory.decodeByteArray(bytes, 0, bytes.length), 2);
                }
            }).start();
        });
        tv_copy_url.setOnClickListener(view -> {
            dismiss();
            // No loading dialog here, because the fixed link is copied directly without any image
            // work.
            UnitSociax.copy("https://mall.example/#/buyOneYuan?tenant=104704", activity);
        });
        iv_close.setOnClickListener(view -> dismiss());
    }
}
