/*
 * Hosts a web page in a JavaScript-bridge WebView, set up from the launching Intent's extras url,
 * title, type, isNeedBack and applyLimit. onCreate wires the header and the optional bottom
 * confirm bar, enables JavaScript and DOM storage, and loads the URL. It then registers named
 * bridge handlers that the page calls to open native screens or dialogs, and calls the page's
 * getToken and getTopicId handlers. When type is "photo", an inner WebChromeClient answers the
 * page's file inputs by launching a file picker, the camera or the video recorder. The pending
 * WebView callback is kept in a field, then answered and cleared in onActivityResult according to
 * the three request codes.
 */
package com.weltevo.wyzj.ui.basic;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.constant.AppConstant;
import com.weltevo.wyzj.dialog.ShareDialog;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.ab.ActivityABHome;
import com.weltevo.wyzj.ui.flashsale.ActivityFlashSaleHome;
import com.weltevo.wyzj.ui.freeshipping.ActivitySmallFreeShipping;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.ui.group.ActivityGroupHome;
import com.weltevo.wyzj.ui.onebuy.ActivityOneRMBBuy;
import com.weltevo.wyzj.ui.pack.ActivityPackHome;
import com.weltevo.wyzj.ui.presale.ActivityPreSaleHome;
import com.weltevo.wyzj.util.GetLocalImagePath;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.SDKUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.bridge_webview)
    BridgeWebView mWebView;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(R.id.ll_btns)
    LinearLayout ll_btns;
    @BindView(R.id.cb_item)
    CheckBox cb_item;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    protected String load_url;
    protected String title;
    /**
     * When true, the left text button is shown, and back navigation steps through the page history
     * before leaving the screen.
     */
    private boolean isNeedBack;
    private String type;
    /**
     * When true, the left text button opens MainActivity with "to" set to 3 instead of finishing
     * this screen.
     */
    private boolean applyLimit;

    /**
     * Single-Uri callback stored by the openFileChooser overloads; it is answered and set to null
     * in onActivityResult.
     */
    public ValueCallback<Uri> mFilePathCallback;
    /**
     * Multi-Uri callback stored by onShowFileChooser; it is answered and set back to null either
     * in onActivityResult or when a permission request is refused.
     */
    public ValueCallback<Uri[]> mFilePathCallbacks;

    /**
     * Only created in "photo" mode; otherwise a plain WebChromeClient is installed and nothing
     * handles file inputs.
     */
    private OpenFileWebChromeClient mOpenFileWebChromeClient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public String getTitleCenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        // Goes through onBackPressed, so with isNeedBack this icon also steps back through the
        // page history.
        iv_return.setOnClickListener(view -> onBackPressed());
        Intent pintent = getIntent();
        isNeedBack = pintent.getBooleanExtra("isNeedBack", false);
        title = pintent.getStringExtra("title");
        load_url = pintent.getStringExtra("url");
        type = pintent.getStringExtra("type");
        applyLimit = pintent.getBooleanExtra("applyLimit", false);
        if (isNeedBack) {
            tv_left.setVisibility(View.VISIBLE);
        } else {
            tv_left.setVisibility(View.GONE);
        }
        // The new MainActivity is started without finishing this one, so it stays on the back
        // stack.
        tv_left.setOnClickListener(view -> {
            if (applyLimit) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("to", 3);
                startActivity(intent);
            } else {
                finish();
            }
        });
        //根据url,获取topicId, 并获取接口获取该网页的title
        if (load_url.indexOf("Id=") != -1){
            // For a URL ending in "?topicId=42", the text after the first "Id=" is "42".
            // Everything after that point is passed on as the id.
            getTopicTitle(load_url.substring(load_url.indexOf("Id=")+3));
        }
        // The bottom bar appears only for "showBottomBtns", and confirm is clickable only while
        // the checkbox is checked.
        if (!NullUtil.isStringEmpty(type) && "showBottomBtns".equals(type)) {
            ll_btns.setVisibility(View.VISIBLE);
            cb_item.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    btn_confirm.setEnabled(true);
                    btn_confirm.setBackgroundColor(getResources().getColor(R.color.text_red));
                } else {
                    btn_confirm.setEnabled(false);
                    btn_confirm.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                }
            });
            btn_confirm.setOnClickListener(view -> {
                // Reports RESULT_OK to a caller that started this screen for a result, so it knows
                // confirm was pressed.
                setResult(RESULT_OK);
                finish();
            });
        }
        WebSettings webSettings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allows an HTTPS page to load HTTP subresources on Lollipop and later, where mixed
            // content is blocked by default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //设置支持DomStorage
        webSettings.setDomStorageEnabled(true);
        // Answers bridge messages sent to a handler name that is not registered below.
        mWebView.setDefaultHandler(new DefaultHandler());

        if (!NullUtil.isStringEmpty(type) && type.equals("photo")) {
            mOpenFileWebChromeClient = new OpenFileWebChromeClient(this);
            mWebView.setWebChromeClient(mOpenFileWebChromeClient);
        } else {
            // The Intent title wins, and the app name is used when it is empty; getTopicTitle may
            // replace it later when its response arrives.
            tv_center.setText((!NullUtil.isStringEmpty(title)) ? title : getResources().getString(R.string.app_name));
            mWebView.setWebChromeClient(new WebChromeClient());
        }
        mWebView.setWebViewClient(new MyBridgeWebViewClient(this, mWebView));
        mWebView.loadUrl(load_url);

        //webview返回数据
        mWebView.registerHandler("addShoppingCart", (data, function) -> {
            // Every handler first echoes the received data back to the page through function and
            // then acts on it. JSON parse errors are only printed, so a malformed payload opens
            // nothing.
            function.onCallBack(data);
            SDKUtil.UMengClickMul(context, "shoppingcart", "优惠活动加入购物车");
            try {
                JSONObject jsonObject = new JSONObject(data);
                String goods_id;
                // A missing or null goods_id becomes "", and a missing isRecentExpiration becomes
                // 0, before the goods dialog is shown.
                if (jsonObject.has("goods_id") && !jsonObject.isNull("goods_id")) {
                    goods_id = jsonObject.getString("goods_id");
                } else {
                    goods_id = "";
                }
                int isRecentExpiration;
                if (jsonObject.has("isRecentExpiration") && !jsonObject.isNull("isRecentExpiration")) {
                    isRecentExpiration = jsonObject.getInt("isRecentExpiration");
                } else {
                    isRecentExpiration = 0;
                }
                UnitSociax.showGoodsDialog(context, smallDialog, goods_id, isRecentExpiration);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.print("webview返回数据：" + data);
        });

        //webview返回数据
        mWebView.registerHandler("jumpList", (data, function) -> {
            LogUtil.print("首页网页跳转url：" + data);
            SDKUtil.UMengClick(context, "activity_id");
            function.onCallBack(data);
            // The payload itself is the URL. The new instance gets no other extras, so isNeedBack
            // is false and no bottom bar or photo mode applies.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", data);
            startActivity(intent);
        });


        //webview返回数据 可以跳转商品详情页
        mWebView.registerHandler("jumpGoodsDetail", (data, function) -> {
            function.onCallBack(data);
            LogUtil.print("webview返回数据：" + data);
            SDKUtil.UMengClickMul(context, "spxq", "优惠活动进入商品详情");
            try {
                JSONObject jsonObject = new JSONObject(data);
                String goods_id;
                if (jsonObject.has("goods_id") && !jsonObject.isNull("goods_id")) {
                    goods_id = jsonObject.getString("goods_id");
                } else {
                    goods_id = "";
                }
                int isRecentExpiration;
                if (jsonObject.has("isRecentExpiration") && !jsonObject.isNull("isRecentExpiration")) {
                    isRecentExpiration = jsonObject.getInt("isRecentExpiration");
                } else {
                    isRecentExpiration = 0;
                }
                // Same defaults as addShoppingCart: "" for goods_id and 0 for isRecentExpiration.
                Intent intent = new Intent(context, ActivityGoodsDetail.class);
                intent.putExtra("goods_id", goods_id);
                intent.putExtra("isRecentExpiration", isRecentExpiration);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        //webview返回数据 分享弹框
        mWebView.registerHandler("jumpShare", (data, function) -> {
            function.onCallBack(data);
            LogUtil.print("webview返回数据：" + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                // This local title shadows the activity's title field; it only feeds the share
                // dialog.
                String title;
                if (jsonObject.has("title") && !jsonObject.isNull("title")) {
                    title = jsonObject.getString("title");
                } else {
                    title = "";
                }
                String bitmapUrl;
                if (jsonObject.has("bitmap") && !jsonObject.isNull("bitmap")) {
                    bitmapUrl = jsonObject.getString("bitmap");
                } else {
                    bitmapUrl = "";
                }
                ToolUtil.showDialog(new ShareDialog(context, title, bitmapUrl));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        //webview返回数据
        mWebView.registerHandler("jumpPurchase", (data, function) -> {
            function.onCallBack(data);
            LogUtil.print("webview返回数据：" + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                String promotionId;
                if (jsonObject.has("promotionId") && !jsonObject.isNull("promotionId")) {
                    promotionId = jsonObject.getString("promotionId");
                } else {
                    promotionId = "";
                }
                String productId;
                if (jsonObject.has("productId") && !jsonObject.isNull("productId")) {
                    productId = jsonObject.getString("productId");
                } else {
                    productId = "";
                }
                // Nothing opens when promotionId is missing or empty, even if productId is
                // present.
                if (!NullUtil.isStringEmpty(promotionId)) {
                    Intent intent = new Intent(context, ActivityOneRMBBuy.class);
                    intent.putExtra("promotionId", promotionId);
                    intent.putExtra("productId", productId);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        //webview返回数据
        mWebView.registerHandler("jumpAaddB", (data, function) -> {
            // This and the following handlers only log the data and open a fixed native screen.
            function.onCallBack(data);
            LogUtil.print("webview返回数据：" + data);
            Intent intent = new Intent(context, ActivityABHome.class);
            startActivity(intent);
        });
        //webview返回数据
        mWebView.registerHandler("jumpSetMeal", (data, function) -> {
            function.onCallBack(data);
            LogUtil.print("webview返回数据：" + data);
            Intent intent = new Intent(context, ActivityPackHome.class);
            startActivity(intent);
        });
        //webview返回数据
        mWebView.registerHandler("jumpSpellGroup", (data, function) -> {
            function.onCallBack(data);
            LogUtil.print("webview返回数据：" + data);
            Intent intent = new Intent(context, ActivityGroupHome.class);
            startActivity(intent);
        });
        //webview返回数据
        mWebView.registerHandler("jumpBeforeSale", (data, function) -> {
            function.onCallBack(data);
            LogUtil.print("webview返回数据：" + data);
            Intent intent = new Intent(context, ActivityPreSaleHome.class);
            startActivity(intent);
        });
        //webview返回数据
        mWebView.registerHandler("jumpTimeLimitSale", (data, function) -> {
            function.onCallBack(data);
            LogUtil.print("webview返回数据：" + data);
            Intent intent = new Intent(context, ActivityFlashSaleHome.class);
            startActivity(intent);
        });
        //webview返回数据
        mWebView.registerHandler("jumpFreeMailGoods", (data, function) -> {
            function.onCallBack(data);
            LogUtil.print("webview返回数据：" + data);
            Intent intent = new Intent(context, ActivitySmallFreeShipping.class);
            startActivity(intent);
        });

        //调用网页的getToken方法，把token传给网页 (only a page of the app's own site gets it)
        if (isOwnSite(load_url)) {
            // Issued right after loadUrl. The token value comes from MyApplication.
            mWebView.callHandler("getToken", MyApplication.getInstance().getToken(), s -> LogUtil.print("webview的getToken====="+s));
        }
        // Uses the same "Id=" substring rule as above and sends "" when the URL has no "Id=". The
        // page's reply is ignored.
        mWebView.callHandler("getTopicId", load_url.indexOf("Id=") != -1 ? load_url.substring(load_url.indexOf("Id=")+3) : "", new CallBackFunction() {
            @Override
            public void onCallBack(String s) {
            }
        });
    }

    /** The API's domain and its subdomains, or the server that the setting wyzj.api points at. */
    private static boolean isOwnSite(String url) {
        // A URL with no host, such as a relative one, gives null and so false.
        String host = Uri.parse(url).getHost();
        String api = Uri.parse(AppConstant.IP).getHost();
        // Drops the first label of the API host. For "api.example.com" the site is "example.com",
        // so "example.com" and "m.example.com" match but "myexample.com" does not. If the host has
        // no dot, indexOf returns -1 and the whole host is kept.
        String site = api.substring(api.indexOf('.') + 1);
        // The third check compares against the host of the system property wyzj.api, which
        // defaults to AppConstant.IP and then is just the API host itself.
        return host != null && (host.equals(site) || host.endsWith("." + site)
                || host.equals(Uri.parse(System.getProperty("wyzj.api", AppConstant.IP)).getHost()));
    }

    //获取网页的title
    private void getTopicTitle(String topicId) {
        // Asynchronous request. tv_center is updated only when the response counts as success and
        // data.topicName exists; otherwise the failure is logged and the earlier title stays.
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-content/topic/" + topicId, null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        String topicName = response.getJSONObject("data").getString("topicName");
                        tv_center.setText(topicName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.print("获取网页标题失败=" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                LogUtil.print("获取网页标题失败=" + msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle so the WebView resumes and pauses along with the screen.
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Cache, including disk files (true), and form data are cleared before destroy,
            // because the WebView must not be used after destroy.
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public View.OnClickListener getLeftListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击后退按钮,让WebView后退一页(也可以覆写Activity的onKeyDown方法)
                if (isNeedBack && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    WebViewActivity.this.finish();
                }
            }

        };
    }


    @Override
    public void onBackPressed() {
        // Same rule as getLeftListener, except that leaving uses the default back handling instead
        // of finish.
        if (isNeedBack && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker path serves both callback styles, since either the openFileChooser overloads
        // or onShowFileChooser may have stored one.
        if (requestCode == REQUEST_FILE_PICKER) {
            if (mFilePathCallback != null) {
                // A cancelled pick or a missing Intent gives null, which is passed to the page as
                // "no file".
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

                if (result != null) {
                    String path = GetLocalImagePath.getPath(getApplicationContext(), result);
                    if (path != null) {
                        result = Uri.fromFile(new File(path));
                    }
                    mFilePathCallback.onReceiveValue(result);
                } else {
                    mFilePathCallback.onReceiveValue(null);
                }
            }

            if (mFilePathCallbacks != null) {
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

                if (result != null) {
                    String path = GetLocalImagePath.getPath(getApplicationContext(), result);
                    if (path != null) {
                        result = Uri.fromFile(new File(path));
                    }
                    // The multi-file callback gets a one-element array.
                    mFilePathCallbacks.onReceiveValue(new Uri[] {result});
                } else {
                    mFilePathCallbacks.onReceiveValue(null);
                }
            }

            // Both are cleared so the next file input starts with no stale callback.
            mFilePathCallback = null;
            mFilePathCallbacks = null;
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            // Only onShowFileChooser leads here, so only the multi-Uri callback is checked.
            if (null == mFilePathCallbacks) {
                return;
            }
            Uri[] results = null;
            // obtain the resulting Uri from Camera if the user selected Camera option
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    // Camera apps given EXTRA_OUTPUT may return no Intent; the photo then sits at
                    // imageUri, which takePhoto prepared.
                    results = new Uri[]{imageUri};
                } else {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                    if (results == null) {
                        results = new Uri[]{imageUri};
                    }
                }
            }

            // On cancel, results is still null, which tells the page that no file was chosen.
            mFilePathCallbacks.onReceiveValue(results);
            mFilePathCallbacks = null;
        } else if (requestCode == REQUEST_VIDEO) {
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

            if (mFilePathCallbacks != null) {
                // The multi callback wins if both are set. A cancel sends an empty array here and
                // Uri.EMPTY to the single callback below.
                if (resultCode == RESULT_OK) {
                    //设置返回值
                    mFilePathCallbacks.onReceiveValue(new Uri[]{result});
                    mFilePathCallbacks = null;
                } else {
                    //设置空
                    mFilePathCallbacks.onReceiveValue(new Uri[]{});
                    mFilePathCallbacks = null;
                }
            } else if (mFilePathCallback != null) {
                if (resultCode == RESULT_OK) {
                    //设置返回值
                    mFilePathCallback.onReceiveValue(result);
                    mFilePathCallback = null;
                } else {
                    //设置空
                    mFilePathCallback.onReceiveValue(Uri.EMPTY);
                    mFilePathCallback = null;
                }
            }
        }
    }

    /**
     * Set by takePhoto before launching the camera and read back when the REQUEST_TAKE_PHOTO
     * result arrives.
     */
    private Uri imageUri;
    /**
     * Request codes that onActivityResult uses to tell the file picker, camera photo and video
     * recorder results apart.
     */
    public static final int REQUEST_FILE_PICKER = 1;  //html  input标签如果没有capture，会弹出对话框
    public static final int REQUEST_TAKE_PHOTO = 2;  //拍照
    public static final int REQUEST_VIDEO = 3;  //录像

    private void takePhoto() {
        RxPermissions rxPermissions_photo = new RxPermissions(this);
        rxPermissions_photo
                .request(android.Manifest.permission.CAMERA,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // The single Boolean is true only when both CAMERA and WRITE_EXTERNAL_STORAGE
                    // are granted.
                    if (granted) { // 权限开启
                        //激活相机
                        File photoFile = new File(Environment.getExternalStorageDirectory().getPath()
                                + "/" + System.currentTimeMillis() + ".jpg");
                        imageUri = Uri.fromFile(photoFile);
                        // 兼容7.0
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", photoFile);
                        }
                        Intent captureIntent = new Intent();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 添加这一句表示对目标应用临时授权该Uri所代表的文件
                        }
                        captureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(captureIntent, REQUEST_TAKE_PHOTO);
                    } else if (mFilePathCallbacks != null) {
                        mFilePathCallbacks.onReceiveValue(null);
                        mFilePathCallbacks = null;
                    }
                });
    }

    /**
     * Set by onShowFileChooser when an accept type contains "video", and reset right after
     * recordVideo is called.
     */
    private boolean videoFlag = false;

    private void recordVideo() {
        RxPermissions rxPermissions_photo = new RxPermissions(this);
        rxPermissions_photo
                .request(android.Manifest.permission.CAMERA,
                        android.Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) { // 权限开启
                            //激活相机
                            Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            // Quality 1 asks for high quality, and the duration limit is given in
                            // seconds, so clips stop at 10 seconds.
                            captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                            captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);//秒
                            startActivityForResult(captureIntent, REQUEST_VIDEO);
                        } else if (mFilePathCallbacks != null) {
                            mFilePathCallbacks.onReceiveValue(null);
                            mFilePathCallbacks = null;
                        }
                    }
                });
    }

    private void pickPhoto() {
        RxPermissions rxPermissions_photo = new RxPermissions(this);
        rxPermissions_photo
                .request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) { // 权限开启
                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.addCategory(Intent.CATEGORY_OPENABLE);
                            i.setType("*/*");
                            startActivityForResult(
                                    Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
                        } else if (mFilePathCallbacks != null) {
                            mFilePathCallbacks.onReceiveValue(null);
                            mFilePathCallbacks = null;
                        }
                    }
                });
    }

    /**
     * Inner class, so it writes the activity's callback fields and tv_center directly. mContext is
     * the activity, so chooser results arrive in its onActivityResult.
     */
    public class OpenFileWebChromeClient extends WebChromeClient {
        Activity mContext;

        public OpenFileWebChromeClient(Activity activity) {
            super();
            mContext = activity;
        }

        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // In photo mode the header shows the page's own title instead of the Intent title.
            tv_center.setText(title);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mFilePathCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            mContext.startActivityForResult(
                    Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mFilePathCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            mContext.startActivityForResult(
                    Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mFilePathCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            mContext.startActivityForResult(
                    Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
        }

        public boolean onShowFileChooser(
                final WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            // Stored first so that whichever launcher runs next, or its denial branch, can answer
            // it.
            mFilePathCallbacks = filePathCallback;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // With capture enabled, the camera or recorder is used; otherwise the generic file
                // picker opens.
                if (fileChooserParams.isCaptureEnabled()) {
                    String[] acceptTypes = fileChooserParams.getAcceptTypes();//acceptTypes=[video/*]说明是用input标签获取视频文件的
                    LogUtil.d("BaseActivity", "acceptTypes=" + acceptTypes);
                    for (int i = 0; i < acceptTypes.length; i++) {
                        if (acceptTypes[i].contains("video")) {//判断webview调用录屏功能--》调用系统相机的录屏
                            videoFlag = true;
                            break;
                        }
                    }
                    if (videoFlag) {
                        recordVideo();
                        videoFlag = false;
                    } else {
                        takePhoto();
                    }
                } else {
                    pickPhoto();//选择文件
                }
            }
            // Returning true tells the WebView that this client handles the chooser and will
            // answer filePathCallback itself.
            return true;
        }
    }
}
