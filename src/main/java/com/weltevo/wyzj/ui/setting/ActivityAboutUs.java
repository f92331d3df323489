/*
 * Shows the app name and installed version, and on a tap of the update row asks the server for the
 * newest release and compares integer version codes. When the server's code is higher, a
 * VersionDialog is shown; its download-finished callback goes to setDownLoadCompleteResult, which
 * dismisses the dialog on the UI thread. A successful download leads to checkInstallPermission and
 * then installApk, which opens the file at apkPath. On Android O and later, a missing
 * unknown-sources permission sends the user to system settings, and onActivityResult resumes the
 * install when they return.
 */
package com.weltevo.wyzj.ui.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.constant.AppConstant;
import com.weltevo.wyzj.dialog.VersionDialog;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import java.io.File;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

//关于我们
public class ActivityAboutUs extends BaseActivity {

    @BindView(R.id.rl_version_update)
    RelativeLayout rl_version_update;
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;

    /**
     * Built once when the activity is constructed: the external storage root plus the standard
     * downloads folder name, e.g. "<root>/Download".
     */
    private String pathFir = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS;
    /**
     * Fixed file name inside the downloads folder; installApk always opens this path, whatever URL
     * the dialog was given.
     */
    private String apkPath = pathFir + "/" + "ybw" + ".apk";
    /**
     * Assigned only when a newer version is found, and dismissed in setDownLoadCompleteResult.
     */
    private VersionDialog versionDialog;
    private String apkUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String versionName = ToolUtil.getVersionName(ActivityAboutUs.this);
        // Label reads the app name, a space, then the installed version name.
        tv_version_name.setText(getResources().getText(R.string.app_name) + " "
                + versionName);

        //获取最新版本apk信息
        rl_version_update.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // GET with no parameters; the handler below reads success, data and versionCode
                // before comparing.
                OKhttpUtils.getInstance().doGet(context, "https://api.app.example/blade-system/app/anNewest", null, new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // A response the server marks as failed shows its message, falling back to
                        // an empty string.
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            if (response.has("data") && !response.isNull("data")) {
                                try {
                                    JSONObject dataObject = response.getJSONObject("data");
                                    // Without a versionCode the tap ends silently, with no toast.
                                    if (dataObject.has("versionCode") && !dataObject.isNull("versionCode")) {
                                        String nowVersion = ToolUtil.getVersionCode(context);
                                        int newVersionInt = ToolUtil.stringParseInt(dataObject.getString("versionCode"));
                                        int nowVersionInt = ToolUtil.stringParseInt(nowVersion);
                                        // Codes are compared as ints: a server "12" against an
                                        // installed "11" opens the dialog, while an equal "11"
                                        // shows the already-latest toast.
                                        if (newVersionInt > nowVersionInt) {
                                            LogUtil.print("有新版本");
                                            // getString throws if downloadUrl or note is missing;
                                            // the catch below only prints it, so no dialog
                                            // appears.
                                            apkUrl = dataObject.getString("downloadUrl");
                                            String versionDesc = dataObject.getString("note");
                                            // Title stays null when versionName is absent or JSON
                                            // null.
                                            String title = null;
                                            if (dataObject.has("versionName") && !dataObject.isNull("versionName")) {
                                                title = dataObject.getString("versionName");
                                            }

                                            versionDialog = new VersionDialog(context, apkUrl, title, versionDesc, 0);
                                            // The download result is routed through
                                            // setDownLoadCompleteResult rather than handled here.
                                            versionDialog.setOnDownloadFinishListener(new VersionDialog.OnDownloadFinishListener() {
                                                @Override
                                                public void finishDownload(boolean success) {
                                                    setDownLoadCompleteResult(success);
                                                }
                                            });
                                            ToolUtil.showDialog(versionDialog);
                                        } else {
                                            ToastUtil.showShort("当前已是最新版本");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String strErrorMsg) {
                        // Network-level failures show the handler's error text.
                        ToastUtil.showToastWithImg(context, strErrorMsg, 30);
                    }

                });
            }
        });
    }

    private void setDownLoadCompleteResult(final boolean success) {
        // Posted to the main thread so the dismiss, the toast and the click run on the UI thread
        // whichever thread reports the download.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                versionDialog.dismiss();
                if (success) {// 下载成功
                    checkInstallPermission();

                } else {// 下载失败
                    ToastUtil.showToastWithImg(context, "安装包下载失败", 30);
                    // Re-runs the whole version request, so the dialog appears again if the server
                    // still reports a newer code.
                    rl_version_update.performClick();
                }
            }
        });
    }

    /**
     * Below Android O no extra permission is checked and the install starts at once. On O and
     * later, the settings screen is opened for this package, and its result comes back in
     * onActivityResult under GET_UNKNOWN_APP_SOURCES.
     */
    private void checkInstallPermission() {
        // 先判断是否有安装未知来源应用的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {
                // 没有权限，去申请权限
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())), AppConstant.GET_UNKNOWN_APP_SOURCES);
            } else {
                installApk();
            }
        } else {
            installApk();
        }
    }

    /**
     * For REQUEST_INSTALL, a grant installs directly; a denial or an empty result opens the
     * general unknown-sources settings screen, whose return also lands in onActivityResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppConstant.REQUEST_INSTALL) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 授权成功，直接安装应用
                installApk();
            } else {
                // 未授权，跳转系统设置
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), AppConstant.GET_UNKNOWN_APP_SOURCES);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstant.GET_UNKNOWN_APP_SOURCES) {
            // After returning from settings, the install starts only if the permission is now
            // granted; otherwise a not-authorised toast is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().canRequestPackageInstalls()) {
                installApk();
            } else {
                ToastUtil.showShort("未授权安装未知来源应用");
            }
        }
    }

    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkPrivateUri = FileProvider.getUriForFile(this, "com.weltevo.wyzj.fileprovider", new File(apkPath));
            intent.setDataAndType(apkPrivateUri, "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    protected CustomTitle setCustomTitle() {
        // Title bar with only a back icon.
        return new LeftAndRightTitle(R.drawable.img_back,ActivityAboutUs.this);
    }

    @Override
    public String getTitleCenter() {
        return "关于我们";
    }

}
