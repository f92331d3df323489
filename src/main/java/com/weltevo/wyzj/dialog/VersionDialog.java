/*
 * Shows an app update prompt with the version name and release notes, and on confirmation
 * downloads the APK into the public Downloads folder while showing progress. onCreate binds the
 * views and starts in the prompt state: buttons visible, progress area hidden. The positive button
 * asks for external-storage write permission and then calls startDownLoad, which swaps the buttons
 * for the progress area and reports the outcome through OnDownloadFinishListener. resetDialog puts
 * the prompt state back. The dialog is never cancelable, and a forced update also hides the
 * dismiss button.
 */
package com.weltevo.wyzj.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.DownloadResponseHandler;
import com.weltevo.wyzj.util.LogUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

import me.nereo.multi_image_selector.util.NullUtil;

public class VersionDialog extends Dialog {


    private TextView tv_apk_progress, tv_apk_size, tv_update_title;
    private ProgressBar pb_download_progress;
    private RelativeLayout rl_download_progress;

    /**
     * Built once when the dialog object is created, by joining the external storage root with the
     * standard Downloads folder name; startDownLoad passes it as the target directory.
     */
    private String pathFir = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS;

    private Activity activity;
    private String apkUrl, content, versionName;
    private LinearLayout ll_update_btns;
    /**
     * Only the value 1 counts as forced; any other value keeps the dismiss button and its divider
     * visible.
     */
    private int is_forced_update;

    /**
     * May stay null; both download callbacks check it before calling, so a dialog without a
     * listener still downloads.
     */
    private OnDownloadFinishListener onDownloadFinishListener;

    public void setOnDownloadFinishListener(OnDownloadFinishListener onDownloadFinishListener) {
        this.onDownloadFinishListener = onDownloadFinishListener;
    }


    /**
     * Only stores the arguments; the views exist only after onCreate runs, which is why
     * resetDialog guards every view against null.
     */
    public VersionDialog(Activity activity, String apkUrl, String versionName, String content, int is_forced_update) {
        super(activity, R.style.Theme_Transparent);
        this.activity = activity;
        this.apkUrl = apkUrl;
        this.content = content;
        this.is_forced_update = is_forced_update;
        this.versionName = versionName;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_about_us_update);
        View line_vertical = findViewById(R.id.line_vertical);
        tv_update_title = (TextView) findViewById(R.id.tv_update_title);
        TextView tv_version_name = findViewById(R.id.tv_version_name);
        TextView tv_content = findViewById(R.id.tv_content);
        tv_apk_progress = findViewById(R.id.tv_apk_progress);
        tv_apk_size = findViewById(R.id.tv_apk_size);
        pb_download_progress = findViewById(R.id.pb_download_progress);
        rl_download_progress = findViewById(R.id.rl_download_progress);
        ll_update_btns = findViewById(R.id.ll_update_btns);
        tv_update_title.setText("发现新版本");
        if (!NullUtil.isStringEmpty(versionName)) {
            tv_version_name.setText("V" + versionName);
        }
        tv_content.setText(content);
        // Same prompt state that resetDialog restores later, so the two must be changed together.
        rl_download_progress.setVisibility(View.GONE);
        ll_update_btns.setVisibility(View.VISIBLE);

        TextView tv_negative = findViewById(R.id.tv_negative);
        TextView tv_positive = findViewById(R.id.tv_positive);
        // Together with setCancelable(false) below, a forced update leaves no way to close the
        // dialog except through the download path.
        if (is_forced_update == 1) {
            tv_negative.setVisibility(View.GONE);
            line_vertical.setVisibility(View.GONE);

        } else {
            tv_negative.setVisibility(View.VISIBLE);
            line_vertical.setVisibility(View.VISIBLE);
        }
        setCancelable(false);
        tv_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty apkUrl makes the button do nothing, and a denied permission also does
                // nothing, so the buttons stay visible and can be pressed again.
                if (!NullUtil.isStringEmpty(apkUrl)) {
                    new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            if (aBoolean) {
                                startDownLoad(apkUrl);
                            }
                        }
                    });
                }

            }
        });

    }


    /**
     * Switches the UI to the progress state before the request starts, so the buttons cannot be
     * pressed twice; the file is always saved as "ybw.apk" under pathFir.
     */
    private void startDownLoad(String url) {
        tv_update_title.setText("正在更新");
        ll_update_btns.setVisibility(View.GONE);
        rl_download_progress.setVisibility(View.VISIBLE);
        OKhttpUtils.getInstance().download(activity, url, pathFir, "ybw.apk", new DownloadResponseHandler() {


            // Only notifies the listener with true; the dialog is neither dismissed nor reset
            // here, so any follow-up is up to the listener.
            @Override
            public void onFinish(File downloadFile) {
                if(onDownloadFinishListener!=null){
                    onDownloadFinishListener.finishDownload(true);
                }
            }

            @Override
            public void onProgress(long progress, long total) {

                // Uses double division and then truncates, so partial megabytes are dropped: with
                // progress 5,767,168 of total 10,485,760 bytes the result is 55%, loading is 5
                // (5.5 MB) and all is 10.
                final int precentShow = (int) ((double) progress / (double) total * 100.0);//下载百分比,例如:50
                final int all = (int) ((double) total / 1024.0 / 1024.0);//总大小,单位M
                final int loading = (int) ((double) progress / 1024.0 / 1024.0);

                LogUtil.print("[onLoading]" + precentShow);
                // The computed values are final so the Runnable can capture them, and the view
                // updates are posted to the UI thread because views may only be changed there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_apk_progress.setText(precentShow + "%");
                        tv_apk_size.setText(loading + "M/" + all + "M");
                        pb_download_progress.setProgress(precentShow);
                    }
                });

            }

            // error_msg is not used; the listener only gets false, and the progress state stays on
            // screen until resetDialog is called.
            @Override
            public void onFailure(String error_msg) {
                if(onDownloadFinishListener!=null){
                    onDownloadFinishListener.finishDownload(false);
                }
            }
        });
    }

    /**
     * Safe to call before onCreate because every view is checked for null; it leaves the progress
     * bar and its texts at their last values.
     */
    public void resetDialog(){
        if(rl_download_progress!=null){
            rl_download_progress.setVisibility(View.GONE);
        }
        if(ll_update_btns!=null){
            ll_update_btns.setVisibility(View.VISIBLE);
        }
        if(tv_update_title!=null){
            tv_update_title.setText("发现新版本");
        }


    }


    /**
     * Gets true from onFinish and false from onFailure, each at most once per download as the
     * handler reports it.
     */
    public interface OnDownloadFinishListener {
        void finishDownload(boolean isSuccess);
    }

}
