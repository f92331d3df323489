/*
 * Checks whether an app with a given package name is installed by listing every package the
 * PackageManager returns and looking for an exact name match. The constants hold the package names
 * that callers pass in.
 */
package com.weltevo.wyzj.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PackageUtils {

    public static final String QQ_PACKAGENAME = "com.tencent.mobileqq";
    public static final String WECHAT_PACKAGENAME = "com.tencent.mm";
    public static final String DINGDING_PACKAGENAME = "com.alibaba.android.rimet";
    public static final String BAIDU_MAP_PACKAGENAME = "com.baidu.BaiduMap";
    public static final String GAODE_MAP_PACKAGENAME = "com.autonavi.minimap";
    public static final String TENCENT_MAP_PACKAGENAME = "com.tencent.map";
    public static final String GOOGLE_MAP_PACKAGENAME = "com.google.android.apps.maps";

    //检查是否安装某个应用
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        //从packageInfo中取出包名
        if (pinfo != null) {
            // Names are copied into a list and searched with contains, so a null or differently
            // cased name returns false. On newer Android versions, packages hidden by
            // package-visibility rules also give false.
            for (int i = 0; i < pinfo.size(); i++) {
                String packName = pinfo.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }
}
