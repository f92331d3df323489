// Stand-in for Umeng analytics (an outside analytics service; the served umeng common 9.4.4 jar
// fails bytecode verification under Robolectric's JVM): records nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String event) {
    }

    public static void onEvent(Context context, String event, String label) {
    }

    public static void onEvent(Context context, String event, Map<String, String> values) {
    }
}
