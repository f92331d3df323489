/*
 * Shows an animated loading image, loaded with Glide, in a dialog using the toastDialog style by
 * default; the app logo appears if loading fails. show walks the context wrapper chain to find a
 * hosting Activity and does nothing if that Activity is finishing or destroyed. Otherwise it shows
 * the dialog, then applies the cancelable flag and centers the window. dismiss acts only while the
 * dialog is showing, and skips when its direct context is a finishing or destroyed Activity.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.weltevo.wyzj.R;

public class LoadingDialog extends Dialog {
    /**
     * Used in show for both back-key cancel and outside-touch cancel; it defaults to true, and
     * only the boolean constructor changes it.
     */
    private boolean cancelable=true;

    public LoadingDialog(Context context) {
        super(context, R.style.toastDialog);
    }
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }
    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.toastDialog);
        this.cancelable = cancelable;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        initView();
    }

   private void initView(){
       ImageView gifImage = this.findViewById(R.id.gifView);
       RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).error(R.mipmap.app_logo);
       Glide.with(getContext()).load(R.mipmap.loading).apply(options).into(gifImage);
   }
    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity turns up; returns
     * null when the chain ends without one, for example with an application context.
     */
    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void show() {
        Activity activity = findActivity();
        if (activity != null) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            super.show();
            setCancelable(cancelable);
            setLayoutParams();
        } else {
            super.show();
            setCancelable(cancelable);
            setLayoutParams();
        }
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            // Checks only the direct context, not the unwrapped chain used by show, so a wrapped
            // Activity context goes straight to the plain dismiss.
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                super.dismiss();
            } else {
                super.dismiss();
            }
        }
    }
    public void setLayoutParams() {
            getWindow().setGravity(Gravity.CENTER);
            setCanceledOnTouchOutside(cancelable);
    }
}
