package com.weltevo.wyzj.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * UMengClick and UMengClickMul log the event through LogUtil before reporting it; UMengProperty
 * reports without logging.
 */
public class SDKUtil {

    /**
     * UMeng计数点击
     *
     * @param context
     * @param eventId
     */
    public static void UMengClick(Context context, String eventId) {
        LogUtil.e("SDKUtil", eventId);
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * @param context
     * @param eventId 事件ID
     * @param label   事件详情
     */
    public static void UMengClickMul(Context context, String eventId,
                                     String label) {
        LogUtil.e("SDKUtil", "eventID=" + eventId + "，label=" + label);
        MobclickAgent.onEvent(context, eventId, label);
    }

    /**
     * @param context
     * @param eventId 事件ID
     * @param map   事件详情
     */
    public static void UMengProperty(Context context, String eventId,Map<String,String> map){
        MobclickAgent.onEvent(context,eventId,map);
    }
}
