package com.weltevo.wyzj.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

public class FullScreenUtils {

    /** True when the window reports a display cutout (notch); always false before Android 9. */
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
