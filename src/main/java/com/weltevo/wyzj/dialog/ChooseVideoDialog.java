/*
 * Bottom sheet that offers two ways to get a video, recording or a local pick, plus a cancel
 * button. onCreate inflates the layout and wires the three buttons, and show() then pins the
 * window full width to the bottom edge. Each source button dismisses the dialog and asks for its
 * runtime permissions through RxPermissions, which is bound to the hosting activity. It then calls
 * the matching MyOnClick method only when the grant result is true. The listener must be set with
 * setMyOnClick before the user taps, or every button does nothing, cancel included.
 */
package com.weltevo.wyzj.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class ChooseVideoDialog extends Dialog {
    private TextView tv_recording;
    private TextView tv_local;
    private TextView tv_cancel;
    /**
     * Kept apart from the dialog context because RxPermissions is built from an Activity.
     */
    private Activity activity;
    private MyOnClick myOnClick;

    public ChooseVideoDialog(Activity context, int theme) {
        super(context, theme);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_choose_video);
        initView();
    }

    private void initView() {
        tv_recording = findViewById(R.id.tv_dialog_recording);
        tv_local = findViewById(R.id.tv_dialog_local_choose);
        tv_cancel = findViewById(R.id.tv_dialog_cancel);
        tv_local.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Without a listener the tap is ignored and the dialog stays open.
                if (myOnClick != null) {
                    // Dismissal comes first; the permission request that follows is bound to the
                    // activity, so it still completes after this dialog has closed.
                    dismiss();
                    RxPermissions rxPermissions = new RxPermissions(activity);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean permission) {
                                    // A denial emits false and nothing further happens.
                                    if (permission) {
                                        myOnClick.onLocal();
                                    }
                                }
                            });
                }
            }
        });
        tv_recording.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (myOnClick != null) {
                    dismiss();
                    RxPermissions rxPermissions = new RxPermissions(activity);
                    // With two permissions RxPermissions emits a single true only when both camera
                    // and microphone are granted; one denial gives false and onRecording is
                    // skipped.
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean permission) {
                                    if (permission) {
                                        myOnClick.onRecording();
                                    }
                                }
                            });
                }
            }
        });

        tv_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Cancel also depends on the listener being set, like the other two buttons.
                if (myOnClick != null) {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(), so they are applied again on every
        // show.
        super.show();
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        WindowManager.LayoutParams lp;
        lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        // Clearing the decor view padding lets the MATCH_PARENT width reach the screen edges.
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(lp);
        // Outside taps never close the sheet; only its buttons or the back key do.
        this.setCanceledOnTouchOutside(false);
    }

    public void setMyOnClick(MyOnClick myOnClick) {
        this.myOnClick = myOnClick;
    }

    /**
     * Each callback runs after its permissions are granted: onRecording after camera plus audio,
     * onLocal after storage write.
     */
    public interface MyOnClick {
        void onRecording();

        void onLocal();
    }
}
