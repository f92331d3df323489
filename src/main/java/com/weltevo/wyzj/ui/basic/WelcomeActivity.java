/*
 * Runs the app's launch flow. On first start it shows a privacy-policy dialog that must be
 * accepted. After that it shows either a one-time three-page guide or a token refresh. The refresh
 * response picks, by its empower status, one of several verification screens or the advert step.
 * getAds loads one advert image into the launcher view and starts a three-second skippable
 * countdown that ends in MainActivity; network, empty-list and image-load failures on that path
 * open MainActivity at once. Two preference flags, the privacy flag and the first-launch flag,
 * choose which branch runs.
 */
package com.weltevo.wyzj.ui.basic;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterFirstGuide;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.ModelAds;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.login.ActivityApplyEmpower;
import com.weltevo.wyzj.ui.login.ActivityEmpowerVerifying;
import com.weltevo.wyzj.ui.login.ActivityNoticeVerifying;
import com.weltevo.wyzj.ui.login.ActivityPasswordLogin;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.PreferenceUtils;
import com.weltevo.wyzj.util.PushHelper;
import com.weltevo.wyzj.util.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launch screen whose state sits in fields set across asynchronous callbacks. Views are looked up
 * in onCreate, so methods that touch iv_launcher or tv_skip rely on onCreate having passed the
 * task-root check.
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * One guide page is built per entry, so adding a drawable here adds a page; the last entry's
     * page is the one that continues to the token refresh.
     */
    private int[] imageGuide = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
    private ArrayList<ImageView> listImg;
    private AdapterFirstGuide adapterFirstGuide;
    private ViewGroup guideNew;
    /**
     * Overwritten from preferences in onCreate; the default holds only before that read.
     */
    private boolean is_first_into = true;
    private ViewPager pag;
    private TextView tv_skip;
    /**
     * Null until countDown runs, which is why onDestroy checks it before cancelling.
     */
    private CountDownTimer downTimer;
    private ImageView iv_launcher;
    private Dialog privacyDialog;

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public String getTitleCenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        // When the task already exists and a launcher intent puts this activity on top of it,
        // finishing here leaves the existing task as it was instead of running the launch flow
        // again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        iv_launcher = (ImageView) findViewById(R.id.iv_launcher);
        tv_skip = (TextView) findViewById(R.id.tv_skip);
        // The launcher image is sized from the screen width: a 1080-pixel-wide window gives a
        // height of 1080 × 1.75 = 1890 pixels.
        double webWindowWidth = ToolUtil.getWindowWidth(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_launcher.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = (int) (webWindowWidth * 1.75);
        // Both flags are read before branching. The privacy dialog comes first, and only its agree
        // button leads on to initJump.
        is_first_into = PreferenceUtils.getBoolean("is_first_into_app", true);
        boolean hasReadPrivacyPolicy = PreferenceUtils.getBoolean("has_read_privacy_policy", false);
        if (!hasReadPrivacyPolicy) {
            showPrivacyPolicyDialog();
        } else {
            initJump();
        }
    }

    private void initJump() {
        // The flag is cleared before the guide appears, so the guide shows only once even if the
        // user leaves partway through; the guide's last page then calls getToken itself.
        if (is_first_into) {
            PreferenceUtils.putBoolean("is_first_into_app", false);
            showGuideNew();
        } else {
            // Posting defers the token request until the current main-thread message, this
            // onCreate call, has finished.
            new Handler().post(() -> getToken());
        }
    }

    /**
     * Without a stored refresh token there is nothing to exchange, so password login opens at
     * once. Otherwise the refresh token is sent to the token endpoint with grant_type
     * refresh_token.
     */
    private void getToken() {
        String refreshToken = MyApplication.getInstance().getRefreshToken();
        if (NullUtil.isStringEmpty(refreshToken)) {
            startActivity(new Intent(this, ActivityPasswordLogin.class));
            finish();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("grant_type", "refresh_token");
            params.put("scope", "all");
            params.put("refresh_token", MyApplication.getInstance().getRefreshToken());
            OKhttpUtils.getInstance().login(this, "https://api.shop.example/blade-auth/oauth/token", "CLIENT_AUTH_PLACEHOLDER", params, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    // The new access and refresh tokens, nickname and avatar are all stored on the
                    // application object before routing, so whichever screen opens next sees the
                    // refreshed session.
                    if (response.has("access_token") && (!response.isNull("access_token"))) {
                        try {
                            String access_token = response.getString("access_token");
                            MyApplication.getInstance().setToken(access_token);
                            String refresh_token = response.getString("refresh_token");
                            MyApplication.getInstance().setRefreshToken(refresh_token);
                            String nick_name = response.getString("nick_name");
                            MyApplication.getInstance().setUname(nick_name);
                            String avatar = response.getString("avatar");
                            MyApplication.getInstance().setAvatar(avatar);
                            // Routes on empower_status: 1 or 5 go on to the advert, 0 or 3 open
                            // the verifying screen, 4 the apply screen and 2 the notice screen; a
                            // missing or null status is treated like 1.
                            if (response.has("empower_status") && (!response.isNull("empower_status"))) {
                                int empowerType = response.getInt("empower_status");
                                if (empowerType == 1 || empowerType == 5) {
                                    getAds();
                                } else if (empowerType == 0 || empowerType == 3) {
                                    startActivity(new Intent(context, ActivityEmpowerVerifying.class));
                                    finish();
                                } else if (empowerType == 4) {
                                    startActivity(new Intent(context, ActivityApplyEmpower.class));
                                    finish();
                                } else if (empowerType == 2) {
                                    startActivity(new Intent(context, ActivityNoticeVerifying.class));
                                    finish();
                                }
                            } else {
                                getAds();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String response) {
                    // A 400 shows the toast and opens password login. A 404 closes the activity
                    // after 2 seconds, so the toast can be read first. Other status codes open
                    // password login.
                    if (statusCode == 400) {
                        ToastUtil.showToastWithImg(context, response, 30);
                        startActivity(new Intent(context, ActivityPasswordLogin.class));
                        finish();
                    } else if (statusCode == 404) {
                        ToastUtil.showToastWithImg(context, response, 30);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2000);
                    } else {
                        startActivity(new Intent(context, ActivityPasswordLogin.class));
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Only the first record's image is used. The countdown starts from the Glide callback, so the
     * skip timer never runs before the image is on screen.
     */
    private void getAds() {
        Map<String, String> params = new HashMap<>();
        params.put("advLocation", "4");
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-content/banner/list", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A response the server marks as unsuccessful is logged with its message and goes
                // straight to MainActivity.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        List<ModelAds> records = JsonUtil.getInstance().getDataArrayByName(data, "records", ModelAds.class);
                        if (!NullUtil.isListEmpty(records)) {
                            // A SimpleTarget is used instead of loading into the view directly, so
                            // success and failure can each decide the next step.
                            Glide.with(context).load(records.get(0).getAdvImg()).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    iv_launcher.setImageDrawable(resource);
                                    countDown(3 * 1000);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    startActivity(new Intent(context, MainActivity.class));
                                    finish();
                                }
                            });
                        } else {
                            startActivity(new Intent(context, MainActivity.class));
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String message = JsonUtil.getInstance().getMsgFromResponse(response, "");
                    LogUtil.print("获取启动图失败=" + message);
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                LogUtil.print("获取启动图失败=" + content);
                startActivity(new Intent(context, MainActivity.class));
                finish();
            }
        });
    }

    /**
     * Ticks once a second with the remaining seconds shown. The natural finish and the skip button
     * both cancel the timer and open MainActivity, and onDestroy cancels it if the activity goes
     * away first.
     */
    private void countDown(long time) {
        downTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_skip.setVisibility(View.VISIBLE);
                // Adding one rounds the label up: a tick with 2999 ms left gives 2 + 1 = 3, and
                // the later ticks show 2 and then 1.
                tv_skip.setText("跳过 " + (millisUntilFinished / 1000 + 1) + "s");
            }

            @Override
            public void onFinish() {
                tv_skip.setText("跳过");
                downTimer.cancel();
                startActivity(new Intent(context, MainActivity.class));
                finish();
            }
        };
        downTimer.start();
        // The skip listener is attached only once the countdown exists, so tv_skip does nothing
        // before an advert image has loaded.
        tv_skip.setOnClickListener((view) -> {
            downTimer.cancel();
            startActivity(new Intent(context, MainActivity.class));
            finish();
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Makes later getIntent calls return the newest intent rather than the one that created
        // this activity.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and the onFinish that would otherwise start MainActivity
        // after this activity is gone.
        if (downTimer != null) {
            downTimer.cancel();
        }
        super.onDestroy();
    }

    private void showPrivacyPolicyDialog() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_policy, null);
        // The dialog's content fills its window, and the decor view is padded 20 dp at each side
        // and 50 dp at the bottom.
        privacyDialog = new Dialog(this, R.style.my_dialog);
        privacyDialog.addContentView(rootView, new ViewGroup.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT));
        privacyDialog.getWindow().getDecorView().setPadding(DensityUtil.dip2px(this, 20), 0,
                DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 50));
        TextView tv_content1 = rootView.findViewById(R.id.tv_content1);
        TextView tv_content3 = rootView.findViewById(R.id.tv_content3);
        TextView tv_disagree = rootView.findViewById(R.id.tv_disagree);
        TextView tv_agree = rootView.findViewById(R.id.tv_agree);
        // Not cancelable, so back presses and outside touches cannot dismiss it; the user must
        // press agree or disagree.
        privacyDialog.setCancelable(false);
        //init tv_content1
        String privacy1 = getString(R.string.text_policy_content1);
        // The clickable span covers the nine characters of the bracketed title found by indexOf,
        // so the string resource must contain that exact title.
        int lemmon_protocol = privacy1.indexOf("《药百万用户协议》");
        tv_content1.setText(privacy1);
        ToolUtil.setTextDifferentColorClick(tv_content1, lemmon_protocol, lemmon_protocol + 9, Color.parseColor("#FF3333"), 1, v -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://html5.shop.example/#/wyMyExplain");
            startActivity(intent);
        });
        //init tv_content3
        String privacy3 = getString(R.string.text_policy_content3);
        // Same rule as the first paragraph: the span runs from the title's index to index + 9 and
        // depends on the title appearing verbatim in the resource.
        int lemmon_privacy = privacy3.indexOf("《药百万隐私政策》");
        tv_content3.setText(privacy3);
        ToolUtil.setTextDifferentColorClick(tv_content3, lemmon_privacy, lemmon_privacy + 9, Color.parseColor("#FF3333"), 1, v -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://html5.shop.example/#/wyexplain");
            startActivity(intent);
        });
        // Disagreeing finishes the activity without storing the flag, so the dialog appears again
        // on the next launch.
        tv_disagree.setOnClickListener(view -> {
            privacyDialog.dismiss();
            finish();
        });
        // Agreeing stores the flag first so the dialog is not shown again. It then starts push
        // initialisation on a background thread, only in the main process, and continues with the
        // same jump logic as a launch where the policy was already accepted.
        tv_agree.setOnClickListener(view -> {
            privacyDialog.dismiss();
            PreferenceUtils.put("has_read_privacy_policy", true);
            if (PushHelper.isMainProcess(getApplicationContext())) {
                //启动推送sdk
                new Thread(() -> PushHelper.init(getApplicationContext())).start();
            }
            initJump();
        });
        privacyDialog.show();
    }

    /**
     * Builds one centre-cropped ImageView per guide drawable and replaces the activity's whole
     * content with the pager, so the launcher layout is no longer shown.
     */
    private void showGuideNew() {
        guideNew = (ViewGroup) getLayoutInflater().inflate(R.layout.guide_new, null);
        pag = (ViewPager) guideNew.findViewById(R.id.pag);
        listImg = new ArrayList<>();
        for (int i = 0; i < imageGuide.length; i++) {
            ImageView img = new ImageView(this);
            img.setBackgroundResource(imageGuide[i]);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            listImg.add(img);
        }
        // Only the last page gets a click listener, and tapping it is the guide's route into the
        // token refresh.
        listImg.get(listImg.size() - 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getToken();
            }
        });
        adapterFirstGuide = new AdapterFirstGuide(listImg);
        pag.setAdapter(adapterFirstGuide);
        setContentView(guideNew);
    }
}
