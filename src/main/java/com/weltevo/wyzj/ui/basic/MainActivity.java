/*
 * Hosts the app's five bottom tabs and keeps one instance of each tab fragment inside rl_content,
 * switching between them by hiding and showing rather than replacing. onCreate registers with
 * EventBus, builds or recovers the fragments, wires the tab bar and opens the tab named by the
 * launch intent's "to" extra. It then sends two requests: one stores a picture-quality setting in
 * the application, and one checks for a newer release. An update flows through VersionDialog's
 * download callback, an unknown-sources permission check and the system installer, then back
 * through onActivityResult, where a forced update reopens the dialog. EventBus events update the
 * cart badge or close the activity.
 */
package com.weltevo.wyzj.ui.basic;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.constant.AppConstant;
import com.weltevo.wyzj.dialog.VersionDialog;
import com.weltevo.wyzj.entity.FinishSetting;
import com.weltevo.wyzj.entity.RefreshCartNum;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.fragment.CategoryFragment;
import com.weltevo.wyzj.ui.fragment.FindFragment;
import com.weltevo.wyzj.ui.fragment.FragmentSociax;
import com.weltevo.wyzj.ui.fragment.HomeFragment;
import com.weltevo.wyzj.ui.fragment.MyFragment;
import com.weltevo.wyzj.ui.fragment.ShoppingCartFragment;
import com.weltevo.wyzj.ui.login.ActivityPasswordLogin;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.SDKUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    /**
     * Badge over the cart tab, filled and shown or hidden by setCartNum.
     */
    @BindView(R.id.tv_cart_num)
    TextView tv_cart_num;

    @BindView(R.id.iv_bottom_home)
    ImageView iv_bottom_home;

    @BindView(R.id.iv_bottom_category)
    ImageView iv_bottom_category;

    @BindView(R.id.iv_bottom_find)
    ImageView iv_bottom_find;

    @BindView(R.id.iv_bottom_shopping_cart)
    ImageView iv_bottom_shopping_cart;

    @BindView(R.id.iv_bottom_my)
    ImageView iv_bottom_my;

    @BindView(R.id.tv_bottom_home)
    TextView tv_bottom_home;

    @BindView(R.id.tv_bottom_category)
    TextView tv_bottom_category;

    @BindView(R.id.tv_bottom_find)
    TextView tv_bottom_find;

    @BindView(R.id.tv_bottom_shopping_cart)
    TextView tv_bottom_shopping_cart;

    @BindView(R.id.tv_bottom_my)
    TextView tv_bottom_my;

    @BindView(R.id.ll_bottom_home)
    LinearLayout ll_bottom_home;

    @BindView(R.id.ll_bottom_category)
    LinearLayout ll_bottom_category;

    @BindView(R.id.ll_bottom_find)
    LinearLayout ll_bottom_find;

    @BindView(R.id.rl_bottom_shopping_cart)
    RelativeLayout rl_bottom_shopping_cart;

    @BindView(R.id.ll_bottom_my)
    LinearLayout ll_bottom_my;

    /**
     * Cached tab fragments that showFragment uses to hide every tab but the chosen one;
     * initFragment fills them from restored fragments or new instances. homeFragment is typed
     * FragmentSociax, but the only values this class ever assigns to it are HomeFragment
     * instances.
     */
    private FragmentSociax homeFragment;
    private CategoryFragment categoryFragment;
    private FindFragment findFragment;
    private ShoppingCartFragment shoppingcartFragment;
    private MyFragment myFragment;

    /**
     * Tab index from the latest intent, 0 to 4. showFragment resets it to -1 after every switch,
     * so a value above 0 seen there means the switch came from an intent rather than a tap.
     */
    private int to; // 打开相应的页面
    /**
     * When an intent sets this, the next display of the home tab discards the existing home
     * fragment and adds a fresh one; only that branch clears it again.
     */
    private boolean isSwitch = false;

    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
     * press always only warn.
     */
    private long firstTime = 0;

    private VersionDialog versionDialog; // 版本更新弹窗
    /**
     * Set from versionType in checkVersion, then read after a failed download and after the
     * installer returns.
     */
    private int is_forced_update; // 是否强制更新  0：非，1：是
    /**
     * Public Downloads directory on external storage; installApk opens whatever package file sits
     * at apkPath below it.
     */
    private String pathFir = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS;
    private String apkPath = pathFir + "/ybw.apk";

    @Override
    public String getTitleCenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        // 注册该类用来接收事件
        EventBus.getDefault().register(this);
        // initFragment must run before toFragment so that every fragment field is set when a tab
        // is picked from the intent.
        initFragment();
        initListener();
        toFragment(getIntent());
        getPicQuality();
        // With false the dialog is only prepared, not shown; see checkVersion.
        checkVersion(false); // 查询是否有新版本
    }

    /**
     * Reuses the fragments that the FragmentManager restored after the activity was recreated, so
     * none is added to rl_content twice, and creates any that are missing in one transaction. Only
     * a newly added home fragment is shown and has its tab selected; the other new fragments start
     * hidden.
     */
    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getFragments() != null) {
            for (Fragment f : fm.getFragments()) {
                if (f instanceof HomeFragment) homeFragment = (FragmentSociax) f;
                else if (f instanceof CategoryFragment) categoryFragment = (CategoryFragment) f;
                else if (f instanceof FindFragment) findFragment = (FindFragment) f;
                else if (f instanceof ShoppingCartFragment) shoppingcartFragment = (ShoppingCartFragment) f;
                else if (f instanceof MyFragment) myFragment = (MyFragment) f;
            }
        }
        FragmentTransaction transaction = fm.beginTransaction();
        if (homeFragment == null) {
            initHome();
            transaction.add(R.id.rl_content, homeFragment);
            transaction.show(homeFragment);

            setButtomUI(iv_bottom_home);
        }
        if (categoryFragment == null) {
            categoryFragment = new CategoryFragment();
            transaction.add(R.id.rl_content, categoryFragment);
            transaction.hide(categoryFragment);
        }
        if (findFragment == null) {
            findFragment = new FindFragment();
            transaction.add(R.id.rl_content, findFragment);
            transaction.hide(findFragment);
        }
        if (shoppingcartFragment == null) {
            shoppingcartFragment = new ShoppingCartFragment();
            transaction.add(R.id.rl_content, shoppingcartFragment);
            transaction.hide(shoppingcartFragment);
        }
        if (myFragment == null) {
            myFragment = new MyFragment();
            transaction.add(R.id.rl_content, myFragment);
            transaction.hide(myFragment);
        }
        transaction.commit();
    }

    /**
     * Tap targets map to tab indexes 0 home, 1 category, 2 find, 3 cart and 4 my; the "to" intent
     * extra uses the same indexes.
     */
    private void initListener() {
        ll_bottom_home.setOnClickListener(v -> showFragment(0));
        ll_bottom_category.setOnClickListener(v -> showFragment(1));
        ll_bottom_find.setOnClickListener(v -> {
            SDKUtil.UMengClick(context, "find");
            showFragment(2);
        });
        rl_bottom_shopping_cart.setOnClickListener(v -> showFragment(3));
        ll_bottom_my.setOnClickListener(v -> showFragment(4));
    }

    /**
     * A new intent delivered to this existing instance can switch tabs just like the launch
     * intent. With exitApp set to true, it also opens the password login screen and closes this
     * activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            toFragment(intent);
            boolean isExitApp = intent.getBooleanExtra("exitApp", false);
            if (isExitApp) {
                startActivity(new Intent(context, ActivityPasswordLogin.class));
                finish();
            }
        }
    }

    // 跳转到相应的页面
    private void toFragment(Intent intent) {
        // Missing extras give -1 and false, so a plain launch switches nothing; values outside 0
        // to 4 are ignored. Example: to=3 opens the cart tab, and because to stays 3 until
        // showFragment ends, the cart is also reset with showDefaultView.
        to = intent.getIntExtra("to", -1);
        isSwitch = intent.getBooleanExtra("isSwitch", false);
        if (to >= 0 && to <= 4) {
            showFragment(to);
        }
    }

    /**
     * Builds one transaction that hides the other four tabs and shows the chosen one, first
     * creating and adding it if its field is null, then updates the tab highlight. Any position
     * outside 0 to 4 commits an empty transaction and only resets to.
     */
    private void showFragment(int position) {
        FragmentManager supFrManager = getSupportFragmentManager();
        FragmentTransaction transaction = supFrManager.beginTransaction();
        if (position == 0) {
            if (findFragment != null)
                transaction.hide(findFragment);
            if (categoryFragment != null)
                transaction.hide(categoryFragment);
            if (shoppingcartFragment != null)
                transaction.hide(shoppingcartFragment);
            if (myFragment != null)
                transaction.hide(myFragment);
            if (homeFragment == null) {
                initHome();
                transaction.add(R.id.rl_content, homeFragment);
            } else {
                // Set by the last intent: a brand-new home fragment replaces the old one instead
                // of the old one being shown.
                if (isSwitch) {
                    transaction.remove(homeFragment);
                    initHome();
                    transaction.add(R.id.rl_content, homeFragment);
                    isSwitch = false;
                } else {
                    transaction.show(homeFragment);
                }
            }
            setButtomUI(iv_bottom_home);
        } else if (position == 1) {

            if (homeFragment != null) {
                transaction.hide(homeFragment);
            }

            if (findFragment != null)
                transaction.hide(findFragment);
            if (shoppingcartFragment != null)
                transaction.hide(shoppingcartFragment);
            if (myFragment != null)
                transaction.hide(myFragment);
            if (categoryFragment == null) {
                categoryFragment = new CategoryFragment();
                transaction.add(R.id.rl_content, categoryFragment);
            } else {
                transaction.show(categoryFragment);
            }
            setButtomUI(iv_bottom_category);
        } else if (position == 2) {
            if (homeFragment != null) {
                transaction.hide(homeFragment);
            }
            if (categoryFragment != null)
                transaction.hide(categoryFragment);
            if (shoppingcartFragment != null)
                transaction.hide(shoppingcartFragment);
            if (myFragment != null)
                transaction.hide(myFragment);
            if (findFragment == null) {
                findFragment = new FindFragment();
                transaction.add(R.id.rl_content, findFragment);
            } else {
                transaction.show(findFragment);
            }
            setButtomUI(iv_bottom_find);
        } else if (position == 3) {
            if (homeFragment != null) {
                transaction.hide(homeFragment);
            }
            if (categoryFragment != null) {
                transaction.hide(categoryFragment);
            }
            if (findFragment != null) {
                transaction.hide(findFragment);
            }
            if (myFragment != null)
                transaction.hide(myFragment);
            if (shoppingcartFragment == null) {
                shoppingcartFragment = new ShoppingCartFragment();
                transaction.add(R.id.rl_content, shoppingcartFragment);
            } else {
                // to is above 0 only while handling an intent's request, so the cart resets to its
                // default view when opened that way, but not on a tab tap.
                if(to > 0) {
                    shoppingcartFragment.showDefaultView();
                }
                transaction.show(shoppingcartFragment);
            }
            setButtomUI(iv_bottom_shopping_cart);
        } else if (position == 4) {
            if (homeFragment != null) {
                transaction.hide(homeFragment);
            }
            if (categoryFragment != null)
                transaction.hide(categoryFragment);
            if (shoppingcartFragment != null)
                transaction.hide(shoppingcartFragment);
            if (findFragment != null)
                transaction.hide(findFragment);

            if (myFragment == null) {
                myFragment = new MyFragment();
                transaction.add(R.id.rl_content, myFragment);
            } else {
                transaction.show(myFragment);
            }
            setButtomUI(iv_bottom_my);
        }
        transaction.commit();
        // Clearing to after every switch keeps a later tap from being treated as an intent
        // request.
        to = -1;
    }

    // 设置底部切换栏UI
    private void setButtomUI(ImageView view) {
        // Both arrays share the tab order, so index i pairs an icon with its label. Matching is by
        // view ID: the one match is selected and the other four are deselected.
        ImageView[] array = {iv_bottom_home, iv_bottom_category, iv_bottom_find, iv_bottom_shopping_cart, iv_bottom_my};
        TextView[] array_tv = {tv_bottom_home, tv_bottom_category, tv_bottom_find, tv_bottom_shopping_cart, tv_bottom_my};
        for (int i = 0; i < 5; i++) {
            if (array[i].getId() == view.getId()) {
                array[i].setSelected(true);
                array_tv[i].setSelected(true);
            } else {
                array[i].setSelected(false);
                array_tv[i].setSelected(false);
            }
        }
    }

    // 设置购物车数量显示
    public void setCartNum(int num) {
        // Zero or negative hides the badge; 1 to 99 shows the number and anything larger shows
        // "...". For example, 5 gives "5" and 120 gives "...".
        if (num > 0) {
            tv_cart_num.setVisibility(View.VISIBLE);
            tv_cart_num.setText(num > 99 ? "..." : String.valueOf(num));
        } else {
            tv_cart_num.setVisibility(View.GONE);
        }
    }

    /**
     * Always creates a new HomeFragment; callers add it to their transaction themselves.
     */
    private void initHome() {
        homeFragment = new HomeFragment();
    }

    /**
     * 检查版本号
     */
    private void checkVersion(final boolean isShow) {
        // Fetches the newest release and compares its versionCode with this app's, both converted
        // through ToolUtil.stringParseInt; only a strictly larger remote code builds a
        // VersionDialog. With isShow false, as from onCreate, the dialog is kept in versionDialog
        // but not displayed; with true, as after a failed forced download, it is shown at once.
        OKhttpUtils.getInstance().doGet(context, "https://api.shop.example/blade-system/app/anNewest", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject jsonObject = response.getJSONObject("data");
                            if (jsonObject.has("versionCode") && !jsonObject.isNull("versionCode")) {
                                int anVersionCode = ToolUtil.stringParseInt(jsonObject.getString("versionCode")); // 安卓最新版本号
                                int currentVersionCode = ToolUtil.stringParseInt(ToolUtil.getVersionCode(context)); // 当前版本号
                                if (anVersionCode > currentVersionCode) {
                                    LogUtil.print("有新版本");
                                    // downloadUrl, note and versionType are required, because
                                    // getString and getInt throw JSONException when a key is
                                    // absent, which skips the dialog through the catch below; only
                                    // versionName is optional and may stay null.
                                    String downloadUrl = jsonObject.getString("downloadUrl");
                                    String note = jsonObject.getString("note");
                                    is_forced_update = jsonObject.getInt("versionType");
                                    String versionName = null;
                                    if (jsonObject.has("versionName") && !jsonObject.isNull("versionName")) {
                                        versionName = jsonObject.getString("versionName");
                                    }
                                    versionDialog = new VersionDialog(context, downloadUrl, versionName,
                                            note, is_forced_update); // 是否强制更新
                                    // The download result is routed to setDownLoadCompleteResult,
                                    // which posts its work to the UI thread.
                                    versionDialog.setOnDownloadFinishListener(new VersionDialog.OnDownloadFinishListener() {
                                        @Override
                                        public void finishDownload(boolean b) {
                                            setDownLoadCompleteResult(b);
                                        }
                                    });
                                    if (isShow)
                                        ToolUtil.showDialog(versionDialog);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    LogUtil.print("版本更新接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                LogUtil.print("版本更新接口错误：" + responseString);
            }
        });
    }

    /**
     * 下载完成后返回的结果
     *
     * @param bool
     */
    private void setDownLoadCompleteResult(boolean bool) {
        // Runs on the UI thread because it dismisses the dialog and may show a toast or start
        // activities. Success continues to the install-permission check. Failure shows a toast
        // and, only for a forced update, fetches the version again with isShow true so the dialog
        // reappears.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                versionDialog.dismiss();
                if (bool) { // 下载成功
                    checkInstallPermission();
                } else { // 下载失败
                    ToastUtil.showToastWithImg(context, "安装包下载失败", 30);
                    if (is_forced_update == 1) { // 强制更新
                        checkVersion(true);
                    }
                }
            }
        });
    }

    // 检查安装权限
    private void checkInstallPermission() {
        // On API 26 and above, the per-app unknown-sources permission is required; without it, the
        // settings page for this package opens, and onActivityResult resumes the install when it
        // returns. Older versions install directly.
        if (Build.VERSION.SDK_INT >= 26) {
            //先获取是否有安装未知来源应用的权限
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                //没有安装未知来源应用权限
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())), AppConstant.GET_UNKNOWN_APP_SOURCES);
            } else {
                //已经有安装未知来源应用权限，执行安装操作
                installApk();
            }
        } else {
            installApk();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For REQUEST_INSTALL, a grant in the first result installs the package; a denial or an
        // empty result opens the general unknown-sources settings page, whose return is handled in
        // onActivityResult.
        if (requestCode == AppConstant.REQUEST_INSTALL) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                installApk();
            } else {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), AppConstant.GET_UNKNOWN_APP_SOURCES);
            }
        }
    }

    //安装应用
    private void installApk() {
        // The installer is started for a result so that onActivityResult can react when it closes.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24，使用FileProvider兼容安装apk
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.weltevo.wyzj.fileprovider", new File(apkPath));
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
        }
        startActivityForResult(intent, AppConstant.INSTALL_APK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // canRequestPackageInstalls is checked again because the user may leave the settings page
        // without granting; below API 26 this branch always shows the toast.
        if (requestCode == AppConstant.GET_UNKNOWN_APP_SOURCES) { //获取安装权限返回结果
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().canRequestPackageInstalls()) {
                installApk();
            } else {
                ToastUtil.showShort("未授权安装未知来源应用");
            }
        } else if (requestCode == AppConstant.INSTALL_APK) { //安装应用返回结果
            // Whatever result code the installer returns, a forced update reopens the dialog.
            if (is_forced_update == 1) { // 强制更新，重新显示弹窗
                showVersionDialog();
            }
        }
    }

    // 重新显示弹窗
    public void showVersionDialog() {
        // Does nothing until checkVersion has built a dialog.
        if (versionDialog != null) {
            ToolUtil.showDialog(versionDialog);
            versionDialog.resetDialog(); // 重置弹窗为默认
        }
    }

    // 获取图片质量
    private void getPicQuality() {
        // Asks the server for the picture specification named "APP" and stores the returned data
        // string in MyApplication; failures are only logged.
        Map<String, String> params = new HashMap<>();
        params.put("name", "APP");
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-system/picturespecs/byName", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // smallDialog comes from the base class and is dismissed on both success and
                // failure.
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // getString throws if data is missing, and then nothing is stored.
                        String picQuality = response.getString("data");
                        MyApplication.getInstance().setPicQuality(picQuality);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.print("获取图片质量：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                smallDialog.dismiss();
                LogUtil.print("获取图片质量：" + responseString);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // A first press, or one more than 2000 ms after the last warning, only warns and restarts
        // the window. A second press within it, for example at 1500 ms, finishes this activity and
        // calls MyApplication's exit.
        if (System.currentTimeMillis() - firstTime > 2000) {
            firstTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        } else {
            finish();
            MyApplication.getInstance().exit();
        }
    }

    /**
     * Delivered on the main thread because it updates the badge view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCartNum(RefreshCartNum cartNum) {
        setCartNum(cartNum.getNum());
    }

    /**
     * Any FinishSetting event posted while this activity is registered closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThis(FinishSetting finishSetting) {
        finish();
    }

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register call in onCreate, so no events reach this
        // activity after it is destroyed.
        super.onDestroy();
        // 解绑
        EventBus.getDefault().unregister(this);
    }

}
