/*
 * Sets up the UMConfigure SDK in two steps. preInit registers the app key and channel "Umeng", and
 * init completes setup with the phone device type and message secret. preInit calls init itself
 * only outside the main process, as judged by UMUtils.isMainProgress, so in the main process init
 * has to be called separately.
 */
package com.weltevo.wyzj.util;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

public class PushHelper {

    private static final String TAG = PushHelper.class.getSimpleName();
    public static void preInit(Context context) {
        /**
         * 预初始化
         */
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "Umeng");

        // Non-main processes finish initialisation here; the main process returns right after
        // preInit.
        if (!isMainProcess(context)) {
            init(context);
        }
    }

    public static void init(final Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY",
                "Umeng", UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_MESSAGE_SECRET");
    }

    public static boolean isMainProcess(Context context) {
        /**
         * 工具方法
         * 判断当前进程是否为主进程
         */
        return UMUtils.isMainProgress(context);
    }

    private static void registerDeviceChannel(Context context) {
    }
}
