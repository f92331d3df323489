package com.weltevo.wyzj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import com.weltevo.wyzj.ui.login.ActivityPasswordLogin;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import wyzj.server.Server;
import wyzj.server.ServerState;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the account tests: get an SMS code (tap, slide the VerifyDialog's puzzle onto its gap, read the SMS), follow the app to a screen. */
public final class AccountSteps {
    private AccountSteps() {}

    /** Taps the button, solves the captcha and returns the code the server's SMS stand-in sent to the phone. */
    public static String requestCode(Server server, View getCode, String phone, String purpose) {
        passCaptcha(getCode);
        AppTestBase.await(() -> ServerState.smsCode(server, phone, purpose) != null);
        return ServerState.smsCode(server, phone, purpose);
    }

    /** Taps the button and slides the puzzle of the VerifyDialog it opens onto the gap. */
    public static void passCaptcha(View getCode) {
        getCode.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The host lays a wrap-content dialog out at its content's width; a device gives it most of the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ShadowLooper.idleMainLooper();
        ViewGroup captcha = dialog.findViewById(R.id.captCha);
        ViewGroup strip = (ViewGroup) captcha.getChildAt(0);
        View gap = strip.getChildAt(0);
        slide((SeekBar) captcha.getChildAt(1), Math.round(gap.getTranslationX() * 100 / (strip.getWidth() - gap.getWidth())));
    }

    /** Logs in on the password screen, as the user does after launch or logout. */
    public static void passwordLogin(String account, String password) {
        ActivityPasswordLogin login = AppTestBase.start(ActivityPasswordLogin.class);
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_policy)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
    }

    /** Opens the next screen the app starts of the given class, skipping others it started on the way. */
    public static <T extends Activity> T opened(Class<T> cls) {
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    /** The next intent the app starts for the given class, skipping others. */
    public static Intent started(Class<? extends Activity> cls) {
        Intent[] next = new Intent[1];
        AppTestBase.await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return (next[0] = i) != null;
            return false;
        });
        return next[0];
    }

    /** Whether the latest toast shows the text. */
    public static boolean shown(String text) {
        String t = AppTestBase.toastText();
        return t != null && t.contains(text);
    }

    /** Drags the slider from its start to the given progress and lets go. */
    static void slide(SeekBar bar, int progress) {
        float y = bar.getHeight() / 2f;
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * progress / 100f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
    }
}
