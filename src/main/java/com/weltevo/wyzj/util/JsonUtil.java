/*
 * Pulls typed values out of org.json responses through a lazily made singleton that holds one
 * Gson. The checks read the JSONObject directly, while objects and lists are turned back into JSON
 * text and handed to Gson. Each parse path catches runtime exceptions and falls back to null, an
 * empty list or an empty BaseResponse.
 */
package com.weltevo.wyzj.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltevo.wyzj.entity.BaseResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the server's envelope {code, success, msg, data}. Missing or malformed members give null
 * (objects, strings) or an empty list; nothing here throws.
 */
public class JsonUtil {
    private static JsonUtil instance;
    private final Gson gson = new Gson();

    public static synchronized JsonUtil getInstance() {
        if (instance == null) {
            instance = new JsonUtil();
        }
        return instance;
    }

    public boolean isSuccess(JSONObject response) {
        // An explicit "success" flag wins. Without one, code 200 counts as success, so
        // {"code":200} is true and {"code":500} is false.
        return response != null && response.optBoolean("success", response.optInt("code") == 200);
    }

    public String getMsgFromResponse(JSONObject response, String fallback) {
        // A msg that is present but JSON null yields the fallback rather than the text "null".
        if (response == null || !response.has("msg") || response.isNull("msg")) {
            return fallback;
        }
        return response.optString("msg", fallback);
    }

    public <T> List<T> getDataArrayByName(JSONObject obj, String name, Class<T> cls) {
        JSONArray array = obj == null ? null : obj.optJSONArray(name);
        // The found array is serialised back to text so that GsonToList can map each element to
        // cls.
        return array == null ? new ArrayList<T>() : GsonToList(array.toString(), cls);
    }

    public <T> T getDataObjectByName(JSONObject obj, String name, Class<T> cls) {
        Object value = obj == null ? null : obj.opt(name);
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        try {
            // A string value is re-quoted so that Gson reads it as a JSON string literal instead
            // of bare text.
            return gson.fromJson(value instanceof String ? JSONObject.quote((String) value) : value.toString(), cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public <T> BaseResponse<T> getDataArray(JSONObject response, Class<T> cls) {
        try {
            // The whole response is mapped at once, with TypeToken supplying BaseResponse<cls> so
            // the data member gets the right element type.
            return gson.fromJson(response.toString(), TypeToken.getParameterized(BaseResponse.class, cls).getType());
        } catch (RuntimeException e) {
            return new BaseResponse<T>();
        }
    }

    public String getStrFromResponse(JSONObject response, String name) {
        // isNull also covers a missing key, and the null default keeps optString from returning an
        // empty string.
        return response == null || response.isNull(name) ? null : response.optString(name, null);
    }

    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        try {
            List<T> list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
            return list == null ? new ArrayList<T>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<T>();
        }
    }
}
