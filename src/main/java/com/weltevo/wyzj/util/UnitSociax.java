/*
 * Static helpers shared by the screens, grouped by task. The paging group turns a load's outcome
 * into adapter calls keyed on the page number: page 1 replaces the rows and configures
 * BaseMyQuickAdapter's empty view, and later pages append rows or end load-more. The cart,
 * goods-dialog and share helpers run network or WeChat calls and report back through toasts and
 * EventBus. Search history is a Gson list kept in the default preferences, and picture picking
 * requests storage permission before it starts the picker activity.
 */
package com.weltevo.wyzj.util;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.GoodsDialog;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.AddCart;
import com.weltevo.wyzj.entity.CertificationBean;
import com.weltevo.wyzj.entity.CommitGoods;
import com.weltevo.wyzj.entity.Coupon;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.ModelAds;
import com.weltevo.wyzj.entity.PhotoModel;
import com.weltevo.wyzj.entity.TagBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * Shared helpers of the screens: the paging glue of BaseMyQuickAdapter lists (page 1 is a
 * refresh, later pages load more), add-to-cart, sharing, picture picking and small view fillers.
 */
public class UnitSociax {

    // ---- paging glue ----

    private static void showEmpty(BaseQuickAdapter adapter, int img, String text, boolean withBg, View.OnClickListener onClick, int btnBg, int btnTextColor) {
        // Only BaseMyQuickAdapter has an empty view to configure. Other adapters skip this step
        // and just get their data set.
        if (adapter instanceof BaseMyQuickAdapter) {
            ((BaseMyQuickAdapter) adapter).showEmpty(img, text, withBg, onClick, btnBg, btnTextColor);
        }
    }

    /** Page 1 replaces the rows, later pages append them. */
    @SuppressWarnings("unchecked")
    public static void dealAdapter(BaseQuickAdapter adapter, int page, List data) {
        // Page 1 configures the empty view before setNewData replaces every row.
        if (page == 1) {
            showEmpty(adapter, 0, null, true, null, 0, 0);
            adapter.setNewData(data);
        } else {
            // addData appends after the current rows. loadMoreComplete then ends this load-more
            // round so the list can ask for the next page.
            adapter.addData(data);
            adapter.loadMoreComplete();
        }
    }

    /** As dealAdapter, leaving the empty view without background. */
    @SuppressWarnings("unchecked")
    public static void dealAdapterNoBgc(BaseQuickAdapter adapter, int page, List data) {
        // Same steps as dealAdapter; only the withBg flag passed to the empty view differs.
        if (page == 1) {
            showEmpty(adapter, 0, null, false, null, 0, 0);
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
            adapter.loadMoreComplete();
        }
    }

    /** No (more) rows: page 1 empties the list and shows the empty view, later pages end loading. */
    public static void dealEnd(BaseQuickAdapter adapter, int page) {
        // Delegates with the background on and with no click listener or button styling.
        end(adapter, page, true, null, 0, 0);
    }

    /** As dealEnd; the empty view (and its button) calls onEmptyClick. */
    public static void dealEnd(BaseQuickAdapter adapter, int page, View.OnClickListener onEmptyClick) {
        end(adapter, page, true, onEmptyClick, 0, 0);
    }

    /**
     * As dealEnd, with the empty view's background off.
     */
    public static void dealEndNoBgc(BaseQuickAdapter adapter, int page) {
        end(adapter, page, false, null, 0, 0);
    }

    /** As dealEnd with the adapter's empty button drawn with btnBg and btnTextColor. */
    public static void dealEndBtn(BaseQuickAdapter adapter, int page, View.OnClickListener onBtnClick, int btnBg, int btnTextColor) {
        end(adapter, page, true, onBtnClick, btnBg, btnTextColor);
    }

    /**
     * Shared by the dealEnd variants. Page 1 configures the empty view and clears the rows with a
     * fresh list. Later pages call loadMoreEnd, which tells the adapter there is nothing more to
     * load while the rows already shown stay.
     */
    private static void end(BaseQuickAdapter adapter, int page, boolean withBg, View.OnClickListener onClick, int btnBg, int btnTextColor) {
        if (page == 1) {
            showEmpty(adapter, 0, null, withBg, onClick, btnBg, btnTextColor);
            adapter.setNewData(new ArrayList<>());
        } else {
            adapter.loadMoreEnd();
        }
    }

    /** Failed load: page 1 empties the list and shows the empty view, later pages fail loading. */
    public static void dealFailure(BaseQuickAdapter adapter, int page) {
        // Passes 0 and null, so no picture or message of its own is handed to the empty view.
        dealFailure(adapter, page, 0, null);
    }

    /** As dealFailure, page 1 showing img and msg in the empty view. */
    public static void dealFailure(BaseQuickAdapter adapter, int page, int img, String msg) {
        // Page 1 has no rows to keep, so it empties the list. Later pages keep what is shown and
        // mark the load-more round as failed.
        if (page == 1) {
            showEmpty(adapter, img, msg, true, null, 0, 0);
            adapter.setNewData(new ArrayList<>());
        } else {
            adapter.loadMoreFail();
        }
    }

    /** Header of MySwipeRefreshLayout: a spinner and a line of text. */
    public static View createHeadView(Context context) {
        // Sizes are given in dp and converted to pixels, so the 12 dp padding and the 22 dp
        // spinner match across screen densities.
        int pad = dp(context, 12);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, pad, 0, pad);
        ProgressBar progressBar = new ProgressBar(context);
        header.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 22), dp(context, 22)));
        TextView text = new TextView(context);
        text.setText("正在刷新...");
        text.setTextColor(Color.parseColor("#999999"));
        text.setPadding(pad, 0, 0, 0);
        header.addView(text);
        return header;
    }

    private static int dp(Context context, float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel. For example, 3 dp at density
        // 2.5 is 7.5, plus 0.5 gives 8.0, so the result is 8 px rather than 7.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- device ----

    /** [0] the serial number ("unknown" where the system withholds it), [1] the Android id. */
    @SuppressWarnings("deprecation")
    public static String[] getTestDeviceInfo(Context context) {
        return new String[]{Build.SERIAL,
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)};
    }

    // ---- goods and cart ----

    /**
     * Coupon face: amount (¥ sign for money off, "折" for a discount), threshold and coupon type.
     */
    public static void showCouponInfo(Coupon coupon, TextView tvFullAmount, TextView tvCouponAmount, TextView tvCouponType, TextView tvRmbSign) {
        // promotionMethod 1 is a discount, shown as a number followed by "折" with the ¥ sign
        // hidden. Any other method is money off, shown with the sign visible.
        boolean discount = coupon.getPromotionMethod() == 1;
        int type = coupon.getCouponType();
        tvRmbSign.setText("¥");
        tvRmbSign.setVisibility(discount ? View.GONE : View.VISIBLE);
        tvCouponAmount.setText(discount ? coupon.getPromotionValue() + "折" : coupon.getPromotionValue());
        // useCondition 1 is a spend threshold in yuan, 2 is a count threshold whose unit depends
        // on the coupon type, and anything else means no threshold. For example, condition 2 on a
        // type 3 coupon with count 2 reads "满2种品类可用".
        if (coupon.getUseCondition() == 1) {
            tvFullAmount.setText("满" + coupon.getUseAmountCondition() + "元可用");
        } else if (coupon.getUseCondition() == 2) {
            String unit = type == 2 ? "SKU" : type == 3 ? "种品类" : type == 4 ? "个未购商品" : "件商品";
            tvFullAmount.setText("满" + coupon.getUseNumCondition() + unit + "可用");
        } else {
            tvFullAmount.setText("无门槛");
        }
        String[] types = {"通用券", "单品券", "多品券", "品类券", "未购券"};
        // Types 0 to 4 index the names; any type outside that range falls back to a generic label.
        tvCouponType.setText(type >= 0 && type < types.length ? types[type] : "优惠券");
    }

    /** Posts the goods to the cart; on success toasts and posts AddCart so the cart reloads. */
    public static void addCart(List<CommitGoods> goods, final Activity activity, final LoadingDialog dialog) {
        // The loading dialog is shown before the request and dismissed in both callbacks, so each
        // outcome closes it.
        dialog.show();
        // The whole goods list goes out as one JSON array body built by Gson.
        OKhttpUtils.getInstance().doPostByJson(activity, "https://api.shop.example/blade-order/ordercart/save", new Gson().toJson(goods), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dialog.dismiss();
                // On success the toast uses the server's msg, falling back to a default text. On
                // failure it shows the server's msg or an empty string.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, "加入购物车成功"), 10);
                    EventBus.getDefault().post(new AddCart());
                } else {
                    ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                dialog.dismiss();
                ToastUtil.showToastWithImg(activity, errorMsg, 30);
            }
        });
    }

    /** Loads the goods, then opens the quantity dialog whose confirm adds them to the cart. */
    public static void showGoodsDialog(final Activity activity, final LoadingDialog dialog, final String goodsId, final int isRecentExpiration) {
        // This same dialog covers the detail fetch here and, later, the cart post started from the
        // goods dialog.
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", goodsId);
        params.put("isRecentExpiration", String.valueOf(isRecentExpiration));
        OKhttpUtils.getInstance().doGet(activity, "https://api.store.example/blade-business/product/detail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dialog.dismiss();
                if (!JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    return;
                }
                // getDataObjectByName gives null when data is missing or malformed, and that value
                // is handed to GoodsDialog as it is.
                final GoodsBean goods = JsonUtil.getInstance().getDataObjectByName(response, "data", GoodsBean.class);
                GoodsDialog goodsDialog = new GoodsDialog(activity, 11, goods);
                goodsDialog.setOnAddCartListener(num -> {
                    // Nothing is added when no current store is selected, since the cart entry
                    // needs the store id.
                    if (MyApplication.getInstance().getCurStore() != null) {
                        List<CommitGoods> list = new ArrayList<>();
                        // The entry carries the quantity num chosen in the dialog, together with
                        // the goods' own count from the detail and the current store's id.
                        list.add(new CommitGoods(isRecentExpiration, goodsId, num, goods.getGoodNum(), MyApplication.getInstance().getCurStore().getId()));
                        addCart(list, activity, dialog);
                    }
                });
                ToolUtil.showDialog(goodsDialog);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                dialog.dismiss();
                ToastUtil.showToastWithImg(activity, errorMsg, 30);
            }
        });
    }

    /** Puts bean into list, in place of an entry of the same type. */
    public static void addApprove(List<CertificationBean> list, CertificationBean bean) {
        // The first entry with the same type is replaced in place and keeps its position. A type
        // not yet in the list is appended at the end.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == bean.getType()) {
                list.set(i, bean);
                return;
            }
        }
        list.add(bean);
    }

    /** One small outlined chip per tag ("OTC" with a grade reads "OTC甲级"). */
    public static void initTagUI(Context context, LinearLayout container, List<TagBean> tags) {
        // Old chips are removed first so that repeated calls don't stack tags. A null list leaves
        // the container empty.
        container.removeAllViews();
        if (tags == null) {
            return;
        }
        for (TagBean tag : tags) {
            TextView chip = new TextView(context);
            // An empty or null grade shows the name alone.
            chip.setText(NullUtil.isStringEmpty(tag.getGrade()) ? tag.getName() : tag.getName() + tag.getGrade());
            chip.setTextSize(10);
            chip.setSingleLine();
            // Rx tags are drawn in red and every other tag in green, with the same colour used for
            // both text and border.
            int color = "Rx".equals(tag.getName()) ? Color.parseColor("#E53935") : Color.parseColor("#2E9D6A");
            chip.setTextColor(color);
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(dp(context, 2));
            // The stroke width is 1 px rather than dp, so it stays a hairline on every density.
            border.setStroke(1, color);
            chip.setBackground(border);
            chip.setPadding(dp(context, 3), 0, dp(context, 3), 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = dp(context, 4);
            container.addView(chip, lp);
        }
    }

    // ---- sharing ----

    /** Shares a web page to WeChat: scene 1 chat, 2 Moments. */
    public static void shareWeb(Activity activity, String url, String title, String description, Bitmap thumb, int scene) {
        // weChat has already shown a toast and returned null when WeChat is not installed, so
        // nothing is sent then.
        IWXAPI api = weChat(activity);
        if (api == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The thumbnail is optional here; without one the message goes out with no preview image.
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        send(api, "webpage", msg, scene);
    }

    /** Shares a picture to WeChat: scene 1 chat, 2 Moments. */
    public static void sharePic(Context context, Bitmap bitmap, int scene) {
        IWXAPI api = weChat(context);
        if (api == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is scaled so its longer side is at most 150 px, and it is never enlarged.
        // A 600×300 picture gives a scale of 0.25 and a 150×75 thumbnail, while a 100×80 picture
        // keeps its size.
        int side = 150;
        float scale = Math.min(1f, (float) side / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Math.max(1, …) keeps each side at least 1 px for very thin pictures, since
        // createScaledBitmap rejects a zero side.
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true));
        send(api, "img", msg, scene);
    }

    private static IWXAPI weChat(Context context) {
        // The app id comes from the wx_app_id string resource, and a new api object is created on
        // each share.
        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShort("您还没有安装微信");
            return null;
        }
        return api;
    }

    private static void send(IWXAPI api, String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the message type followed by the current millisecond time, for
        // example "img" plus the time.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Scene 2 goes to Moments; any other value, not only 1, goes to a chat.
        req.scene = scene == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /** Draws the view into a bitmap and keeps a copy in the picture cache; null when it can't. */
    public static Bitmap saveSharePic(Activity activity, View view) {
        // A view that has not been laid out yet has zero size, and createBitmap would fail on it,
        // so null is returned first.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // White is painted first so transparent areas have a white backdrop, since JPEG keeps
            // no transparency.
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            // The result of the save is ignored, so the bitmap is returned even when the cache
            // write fails or storage is not mounted.
            FileUtil.saveImage("share_" + System.currentTimeMillis() + ".jpg", bitmap);
            return bitmap;
        } catch (RuntimeException | OutOfMemoryError e) {
            LogUtil.print("分享图片生成失败：" + e);
            return null;
        }
    }

    public static void copy(String text, Activity activity) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is always "text", and the copied content replaces whatever was on the
        // clipboard.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.showShort("复制成功");
    }

    // ---- search history (default preferences, key prefKey, newest first) ----

    public static void saveHistory(String keyword, String prefKey, int max) {
        // Empty keywords are not stored. Otherwise the keyword is trimmed, any earlier copy is
        // removed, and it is put first. For example, history [b, a] with keyword " a " and max 2
        // gives [a, b].
        if (NullUtil.isStringEmpty(keyword)) {
            return;
        }
        List<String> history = getHistory(prefKey);
        history.remove(keyword.trim());
        history.add(0, keyword.trim());
        // The oldest entries sit at the end, so trimming from there drops them first; a max of 0
        // leaves an empty list.
        while (history.size() > max) {
            history.remove(history.size() - 1);
        }
        // The whole list is saved as one JSON string under prefKey, and apply writes it
        // asynchronously.
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getContext()).edit()
                .putString(prefKey, new Gson().toJson(history)).apply();
    }

    public static List<String> getHistory(String prefKey) {
        String json = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getContext()).getString(prefKey, null);
        // A missing key or a stored JSON null gives a new empty list, so saveHistory can always
        // edit the result.
        List<String> history = json == null ? null : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return history == null ? new ArrayList<>() : history;
    }

    // ---- pictures ----

    /** Multi-picker with the current pictures preselected; the result comes to requestCode. */
    public static void selectMulPic(final Activity activity, final int maxCount, final ArrayList<PhotoModel> selected, final boolean showGif, final int requestCode) {
        // Videos and models without a path are left out, so only picture paths are preselected.
        final ArrayList<String> paths = new ArrayList<>();
        if (selected != null) {
            for (PhotoModel model : selected) {
                if (!model.isVideo() && !NullUtil.isStringEmpty(model.getPath())) {
                    paths.add(model.getPath());
                }
            }
        }
        // Mode 1 is multi-select, capped at maxCount, with the collected paths passed as the
        // default list.
        pick(activity, showGif, requestCode, intent -> {
            intent.putExtra("select_count_mode", 1);
            intent.putExtra("max_select_count", maxCount);
            intent.putStringArrayListExtra("default_list", paths);
        });
    }

    public static void selectSinglePic(Activity activity, boolean showGif, int requestCode) {
        // Mode 0 asks the picker for a single picture.
        pick(activity, showGif, requestCode, intent -> intent.putExtra("select_count_mode", 0));
    }

    /**
     * Lets each caller add its own extras to the picker Intent before pick starts it.
     */
    private interface IntentFiller {
        void fill(Intent intent);
    }

    /** Asks for storage access, then opens the picker; a denial only tells where to allow it. */
    private static void pick(final Activity activity, final boolean showGif, final int requestCode, final IntentFiller filler) {
        // The permission request is asynchronous. The picker opens from the callback only after
        // WRITE_EXTERNAL_STORAGE is granted, and the result comes to the activity under
        // requestCode.
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
                        filler.fill(intent);
                        // show_gif is set only when wanted; otherwise the extra is absent and the
                        // picker uses its default.
                        if (showGif) {
                            intent.putExtra("show_gif", true);
                        }
                        activity.startActivityForResult(intent, requestCode);
                    } else {
                        ToastUtil.showShort("请到设置中开启" + activity.getResources().getString(R.string.app_name) + "的存储权限~");
                    }
                });
    }

    /** First frame of the video at model's path; null when it can't be read. */
    public static Bitmap getVideoCover(PhotoModel model) {
        // The retriever is released in finally, both on success and when the path can't be read. A
        // failing release is swallowed so that it cannot replace the result.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(model.getPath());
            // With no time argument, the platform picks a frame it considers representative.
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    // ---- ads ----

    /**
     * Opens what an ad points at, as the home activity pictures do: advTarget "0" opens its url
     * in the web page screen; coupon ads ("4") and other targets open nothing.
     */
    public static void adsAndNotificationJump(ModelAds ads, Activity activity) {
        // Only target "0" with a non-empty url starts WebViewActivity, passing the url as the
        // "url" extra; every other ad is silently ignored.
        if ("0".equals(ads.getAdvTarget()) && !NullUtil.isStringEmpty(ads.getUrl())) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", ads.getUrl());
            activity.startActivity(intent);
        }
    }
}
