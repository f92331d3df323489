package com.weltevo.wyzj.util;

import android.widget.Button;

/** The same countdown as CountDownTimerUtil, for a Button with a countdown text colour. */
public class CountDownTimerUtils extends CountDownTimerUtil {

    public CountDownTimerUtils(Button button, long millisInFuture, long countDownInterval, int textColorRes) {
        super(button, millisInFuture, countDownInterval, textColorRes);
    }
}
