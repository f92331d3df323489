/*
 * Handles the email-update reply for ActivitySettingEmail and always dismisses its progress dialog
 * first. On a success result it stores the trimmed field text on the cached current store, returns
 * it as the "email" extra with RESULT_OK and finishes the screen. A failed result shows the server
 * message, and a failed request shows the error text, leaving the screen open.
 */
package com.weltevo.wyzj.ui.setting;

import android.app.Activity;
import android.content.Intent;

import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;

import org.json.JSONObject;

class ActivitySettingEmailUpdateHandler extends JsonResponseHandler {
    final ActivitySettingEmail activity;

    ActivitySettingEmailUpdateHandler(ActivitySettingEmail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        activity.smallDialog.dismiss();
        if (JsonUtil.getInstance().isSuccess(response)) {
            // When no store is cached the update is skipped, but the result is still returned to
            // the caller.
            if(MyApplication.getInstance().getCurStore() != null)
                MyApplication.getInstance().getCurStore().setEmail(activity.et_email.getText().toString().trim());

            Intent intent = new Intent();
            intent.putExtra("email",activity.et_email.getText().toString().trim());
            activity.setResult(Activity.RESULT_OK,intent);
            activity.finish();
        } else {
            ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        activity.smallDialog.dismiss();
        ToastUtil.showShort(error_msg);
    }
}
