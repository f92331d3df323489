/*
 * Intercepts tel: and mailto: links opened inside a bridge-enabled WebView and hands them to the
 * dialer or to an email chooser instead of loading them. Every other URL is passed to
 * BridgeWebViewClient's own handling.
 */
package com.weltevo.wyzj.ui.basic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebView;

import com.weltevo.wyzj.util.ToastUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class MyBridgeWebViewClient extends BridgeWebViewClient {

    /**
     * Used to start the dialer and mail activities and to show the toast.
     */
    private Activity activity;

    public MyBridgeWebViewClient(Activity activity, BridgeWebView webView) {
        super(webView);
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) { // 如果是打电话的情况
            Intent intent = new Intent();
            // ACTION_DIAL only fills in the number in the dialer, so no call permission is needed.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(url));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // 没有可处理拨号的应用
            }
            // true stops the WebView from loading the tel: URL itself, even when no dialer was
            // found.
            return true;
        } else if (url.startsWith("mailto:")) { // 发送邮件
            MailTo mailTo = MailTo.parse(url);
            String to = mailTo.getTo();
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            // Recipients are split on commas with optional trailing spaces, so "p, q" gives the
            // two entries "p" and "q"; a null or empty recipient gives an empty array.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, to == null || to.isEmpty() ? new String[0] : to.split(",\\s*"));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
            emailIntent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
            try {
                // The chooser lets the user pick a mail app; if none is available, the exception
                // leads to a toast.
                activity.startActivity(Intent.createChooser(emailIntent, "Send mail"));
            } catch (ActivityNotFoundException ex) {
                ToastUtil.showToastWithImg(activity, "您没有安装邮箱！", 20);
            }
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
