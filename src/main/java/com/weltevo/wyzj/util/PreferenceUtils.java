/*
 * Wraps Android SharedPreferences behind typed getters and setters that use three separate stores.
 * Most static methods, and the location accessors, use the default preferences. The *Process
 * methods and remove use "preference_mu". The instance get overloads read "perference.db" through
 * the field set in the constructor. Guarded static methods look up the application context on each
 * call: when it is null, getters return the caller's default and writers do nothing. Location
 * setters write with apply(), while the generic writers use commit(). Because the stores are
 * separate files, a value is found only by a reader of the same store.
 */
package com.weltevo.wyzj.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.weltevo.wyzj.application.MyApplication;

public final class PreferenceUtils {

    /**
     * Backs only the four instance get overloads; it is set once in the constructor and never
     * reassigned.
     */
    private SharedPreferences mPreference;
    private final static String CURRENT_USER_LATITUDE = "current_user_latitude"; // 纬度
    private final static String CURRENT_USER_LONGITUDE = "current_user_longitude"; // 经度
    private final static String CURRENT_USER_CITY = "current_user_city"; // 城市
    private final static String CURRENT_AD_CODE = "current_ad_code"; // 城市代码
    private final static String CURRENT_USER_ADDRESS = "current_user_address"; // 地址
    private final static String CURRENT_USER_DISTRICT = "current_user_district"; // 区县
    private final static String CURRENT_USER_PROVINCE = "current_user_province"; // 省份

    /**
     * Builds an instance from the application's context, so MyApplication.getInstance() must
     * already be set; a null context here fails with a NullPointerException inside the other
     * constructor.
     */
    public PreferenceUtils() {
        this(MyApplication.getInstance().getContext(), "perference.db");
    }

    /**
     * Goes through getApplicationContext so the stored preferences object holds no reference to an
     * activity or other short-lived context.
     */
    public PreferenceUtils(Context context, String name) {
        mPreference = context.getApplicationContext().getSharedPreferences(
                "perference.db", Context.MODE_PRIVATE);
    }

    /**
     * Clears every key in the default preferences with a blocking commit(); "preference_mu" and
     * "perference.db" keep their contents.
     */
    public static void reset(Context context) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Re-reads the application context on every call; before it exists the caller's default comes
     * back unchanged, e.g. getString("token", "") yields "".
     */
    public static String getString(String key, String defValue) {

        if (MyApplication.getInstance().getContext() != null) {
            return PreferenceManager
                    .getDefaultSharedPreferences(
                            MyApplication.getInstance().getContext())
                    .getString(key, defValue);
        }
        return defValue;
    }

    public static long getLong(String key, long defValue) {
        if (MyApplication.getInstance().getContext() != null) {
            return PreferenceManager.getDefaultSharedPreferences(
                    MyApplication.getInstance().getContext()).getLong(
                    key, defValue);
        }
        return defValue;
    }

    public static float getFloat(String key, float defValue) {
        if (MyApplication.getInstance().getContext() != null) {
            return PreferenceManager.getDefaultSharedPreferences(
                    MyApplication.getInstance().getContext()).getFloat(key,
                    defValue);
        } else {
            return defValue;
        }
    }

    /**
     * Each put overload forwards to the matching typed method, so all of them write to the default
     * preferences. There is no long overload: put("k", 5L) widens to float and is stored with
     * putFloat, so it must be read back with getFloat, not getLong.
     */
    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, int value) {
        putInt(key, value);
    }

    public static void put(String key, float value) {
        putFloat(key, value);
    }

    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    /**
     * commit() blocks the caller until the file is written; with a null context the value is
     * dropped without any signal.
     */
    public static void putFloat(String key, float value) {
        if (MyApplication.getInstance().getContext() != null) {
            SharedPreferences.Editor editor = PreferenceManager
                    .getDefaultSharedPreferences(
                            MyApplication.getInstance().getContext()).edit();
            editor.putFloat(key, value);
            editor.commit();
        }

    }

    /**
     * Unlike the guarded methods, this passes the context straight through, so it has no fallback
     * when the context is null.
     */
    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getContext());
    }

    public static int getInt(String key, int defValue) {
        if (MyApplication.getInstance().getContext() != null) {
            return PreferenceManager
                    .getDefaultSharedPreferences(
                            MyApplication.getInstance().getContext()).getInt(
                    key, defValue);
        }
        return defValue;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        if (MyApplication.getInstance().getContext() != null) {
            return PreferenceManager.getDefaultSharedPreferences(
                    MyApplication.getInstance().getContext()).getBoolean(
                    key, defValue);
        }
        return defValue;
    }

    /**
     * Context.MODE_MULTI_PROCESS: writes from other processes are picked up when the file is
     * opened again. All *Process methods and remove share "preference_mu".
     */
    public static void putStringProcess(String key,
                                        String value) {
        if (MyApplication.getInstance().getContext() != null) {
            SharedPreferences.Editor edit = MyApplication.getInstance()
                    .getContext()
                    .getSharedPreferences("preference_mu", Context.MODE_MULTI_PROCESS).edit();
            edit.putString(key, value);
            edit.commit();
        }
    }

    /**
     * Writes to "preference_mu", not the default preferences, so the value is read back only by
     * getIntProcess, never by getInt.
     */
    public static void putIntProcess(String key, int val) {
        if (MyApplication.getInstance().getContext() != null) {
            SharedPreferences.Editor edit = MyApplication.getInstance()
                    .getContext()
                    .getSharedPreferences("preference_mu", Context.MODE_MULTI_PROCESS).edit();
            edit.putInt(key, val);
            edit.commit();
        }

    }

    public static int getIntProcess(String key, int defValue) {
        if (MyApplication.getInstance().getContext() != null) {
            return MyApplication.getInstance().getContext()
                    .getSharedPreferences("preference_mu", Context.MODE_MULTI_PROCESS).getInt(key, defValue);
        }
        return defValue;
    }

    public static void putLongProcess(String key, long val) {
        if (MyApplication.getInstance().getContext() != null) {
            SharedPreferences.Editor edit = MyApplication.getInstance().getContext()
                    .getSharedPreferences("preference_mu", Context.MODE_MULTI_PROCESS).edit();
            edit.putLong(key, val);
            edit.commit();
        }
    }

    public static long getLongProcess(String key, long defValue) {
        if (MyApplication.getInstance().getContext() != null) {
            return MyApplication.getInstance().getContext()
                    .getSharedPreferences("preference_mu", Context.MODE_MULTI_PROCESS).getLong(key, defValue);
        }
        return defValue;
    }

    public static String getStringProcess(String key,
                                          String defValue) {
        if (MyApplication.getInstance().getContext() != null) {
            return MyApplication.getInstance().getContext()
                    .getSharedPreferences("preference_mu", Context.MODE_MULTI_PROCESS).getString(key, defValue);
        }
        return defValue;
    }

    /**
     * True when the key exists in the default preferences whatever its stored type, so a stored
     * int also counts; false when the context is null.
     */
    public static boolean hasString(String key) {
        if (MyApplication.getInstance().getContext() != null) {
            return PreferenceManager.getDefaultSharedPreferences(
                    MyApplication.getInstance().getContext())
                    .contains(key);
        }
        return false;
    }

    /**
     * Android's Editor treats a null value passed to putString as removing the key.
     */
    public static void putString(String key, String value) {
        if (MyApplication.getInstance().getContext() != null) {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(
                    MyApplication.getInstance().getContext())
                    .edit();
            edit.putString(key, value);
            edit.commit();
        }
    }

    public static void putLong(String key, long value) {
        if (MyApplication.getInstance().getContext() != null) {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(
                    MyApplication.getInstance().getContext())
                    .edit();
            edit.putLong(key, value);
            edit.commit();
        }
    }

    public static void putBoolean(String key, boolean value) {
        if (MyApplication.getInstance().getContext() != null) {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(
                    MyApplication.getInstance().getContext())
                    .edit();
            edit.putBoolean(key, value);
            edit.commit();
        }
    }

    public static void putInt(String key, int value) {
        if (MyApplication.getInstance().getContext() != null) {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(
                    MyApplication.getInstance().getContext())
                    .edit();
            edit.putInt(key, value);
            edit.commit();
        }
    }

    /**
     * Removes keys only from "preference_mu", all in one commit; keys in the default preferences
     * are cleared by removeHistory or reset instead. A null array is ignored.
     */
    public static void remove(String... keys) {
        if (keys != null && MyApplication.getInstance().getContext() != null) {
            SharedPreferences.Editor editor = MyApplication.getInstance().getContext()
                    .getSharedPreferences("preference_mu", Context.MODE_MULTI_PROCESS).edit();
            for (String key : keys) {
                editor.remove(key);
            }
            editor.commit();
        }
    }

    /**
     * Removes one key from the default preferences; a null key or null context makes this a no-op.
     */
    public static void removeHistory(String key) {
        if (key != null && MyApplication.getInstance().getContext() != null) {
            SharedPreferences.Editor edit = PreferenceManager
                    .getDefaultSharedPreferences(
                            MyApplication.getInstance().getContext()).edit();
            edit.remove(key);
            edit.commit();
        }
    }
    /**
     * The location accessors pass MyApplication.getInstance() itself as the Context, with no null
     * check, and return "" when nothing was stored.
     */
    public static String getCurrentLatitude() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).getString(CURRENT_USER_LATITUDE, "");
    }
    /**
     * apply() updates the in-memory value at once, so the next getter sees it, but writes to disk
     * in the background, unlike the blocking commit() of the generic put methods.
     */
    public static void setCurrentLatitude(String latitude) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).edit().putString(CURRENT_USER_LATITUDE, latitude).apply();
    }
    public static String getCurrentLongitude() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).getString(CURRENT_USER_LONGITUDE, "");
    }
    public static void setCurrentLongitude(String longitude) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).edit().putString(CURRENT_USER_LONGITUDE, longitude).apply();
    }
    public static String getCurrentCity() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).getString(CURRENT_USER_CITY, "");
    }
    public static void setCurrentCity(String city) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).edit().putString(CURRENT_USER_CITY, city).apply();
    }
    public static String getCurrentDistrict() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).getString(CURRENT_USER_DISTRICT, "");
    }
    public static void setCurrentDistrict(String district) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).edit().putString(CURRENT_USER_DISTRICT, district).apply();
    }
    public static String getCurrentAddress() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).getString(CURRENT_USER_ADDRESS, "");
    }
    public static void setCurrentAddress(String address) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).edit().putString(CURRENT_USER_ADDRESS, address).apply();
    }
    public static String getAdCode() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).getString(CURRENT_AD_CODE, "");
    }
    public static void setAdCode(String adCode) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).edit().putString(CURRENT_AD_CODE, adCode).apply();
    }
    public static String getCurrentProvince() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).getString(CURRENT_USER_PROVINCE, "");
    }
    public static void setCurrentProvince(String province) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).edit().putString(CURRENT_USER_PROVINCE, province).apply();
    }

    /**
     * Reads "perference.db", a different file from the default preferences that the static put
     * methods write, so a value saved with putString is not found here.
     */
    public String get(String key, String defValue) {
        return mPreference.getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return mPreference.getBoolean(key, defValue);
    }

    public int get(String key, int defValue) {
        return mPreference.getInt(key, defValue);
    }

    public float get(String key, float defValue) {
        return mPreference.getFloat(key, defValue);
    }
}
