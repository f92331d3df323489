// Stand-in for the Aliyun short-video SDK's DensityUtil (vendor SDK, not on the registries here).
package com.aliyun.common.utils;

import android.content.res.Resources;

public class DensityUtil {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
