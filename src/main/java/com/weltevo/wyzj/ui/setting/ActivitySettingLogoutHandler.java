/*
 * Handles the logout reply for ActivitySetting and always dismisses its progress dialog first.
 * When the server reports success it clears the token, refresh token and current store, starts
 * MainActivity with exitApp set to true, and finishes the settings screen. A failed result or
 * failed request only shows a message, so the local session stays as it was.
 */
package com.weltevo.wyzj.ui.setting;

import android.content.Intent;

import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;

import org.json.JSONObject;

class ActivitySettingLogoutHandler extends JsonResponseHandler {
    final ActivitySetting activity;

    ActivitySettingLogoutHandler(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        activity.smallDialog.dismiss();
        if (JsonUtil.getInstance().isSuccess(response)) {
            // The session is cleared only after the server confirms, so a failed call leaves both
            // tokens and the store in place.
            MyApplication.getInstance().setToken("");
            MyApplication.getInstance().setRefreshToken("");
            MyApplication.getInstance().setCurStore(null);

            Intent intent = new Intent(activity.context, MainActivity.class);
            intent.putExtra("exitApp",true);
            activity.startActivity(intent);
            activity.finish();
        }else {
            ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response,""));
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        activity.smallDialog.dismiss();
        ToastUtil.showShort(error_msg);
    }
}
