/*
 * Application singleton: onCreate stores the instance, opens the "user" preferences and starts
 * tracking activities through lifecycle callbacks. Session values are read from and written
 * straight to those preferences. The current store is the exception: it is also cached in memory
 * as an object parsed from JSON. exit() finishes every tracked activity, then kills the process.
 */
package com.weltevo.wyzj.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;

import com.google.gson.Gson;
import com.weltevo.wyzj.constant.AppConstant;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.util.PushHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the session (tokens, current store, user values) in the "user" preferences, so that it
 * survives a restart, and keeps the open activities for exit().
 */
public class MyApplication extends Application {
    /**
     * Set only in onCreate, so getInstance returns null until the application has been created.
     */
    private static MyApplication instance;
    private SharedPreferences sp;
    private StoreBean curStore;
    /**
     * Activities that are created but not yet destroyed, in creation order.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sp = getSharedPreferences("user", MODE_PRIVATE);
        PushHelper.preInit(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { activities.add(a); }
            public void onActivityDestroyed(Activity a) { activities.remove(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
    }

    public Context getContext() {
        return getApplicationContext();
    }

    private void put(String key, String value) {
        // apply writes to disk asynchronously, but the in-memory values change at once, so a read
        // right after sees the new value.
        sp.edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as an empty string.
     */
    public String getToken() { return sp.getString("token", ""); }
    public void setToken(String token) { put("token", token); }
    public String getRefreshToken() { return sp.getString("refresh_token", ""); }
    public void setRefreshToken(String refreshToken) { put("refresh_token", refreshToken); }
    public String getPicQuality() { return sp.getString("pic_quality", ""); }
    public void setPicQuality(String picQuality) { put("pic_quality", picQuality); }
    /**
     * Not stored; it always returns the constant.
     */
    public String getTenantId() { return AppConstant.TENANT_ID; }
    public void setUname(String uname) { put("uname", uname); }
    public void setAvatar(String avatar) { put("avatar", avatar); }
    public void setCompanyType(String companyType) { put("company_type", companyType); }
    public String getUserId_2() { return sp.getString("user_id", ""); }
    public void setUserId(String userId) { put("user_id", userId); }
    /**
     * Returns 0 when no score was ever set.
     */
    public long getUserScore() { return sp.getLong("user_score", 0); }
    public void setUserScore(long score) { sp.edit().putLong("user_score", score).apply(); }

    public StoreBean getCurStore() {
        // Parsed once and then cached; when nothing is stored, Gson returns null, so the lookup
        // repeats on each call.
        if (curStore == null) {
            curStore = new Gson().fromJson(sp.getString("cur_store", null), StoreBean.class);
        }
        return curStore;
    }

    public void setCurStore(StoreBean store) {
        curStore = store;
        // A null store writes a null string, which SharedPreferences treats as removing the key.
        put("cur_store", store == null ? null : new Gson().toJson(store));
    }

    public void exit() {
        // Loops over a copy, so the destroyed callback removing activities cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // The process ends right after finish is called, without waiting for the activities to be
        // destroyed.
        Process.killProcess(Process.myPid());
    }
}
