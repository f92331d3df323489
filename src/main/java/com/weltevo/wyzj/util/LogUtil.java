/*
 * Provides logging entry points whose bodies are all empty, so every call through this class is a
 * no-op and produces no output.
 */
package com.weltevo.wyzj.util;

public class LogUtil {

    public static void print(Object msg) {
    }

    public static void d(String tag, Object msg) {
    }

    public static void e(String tag, Object msg) {
    }

    public static void i(String tag, Object msg) {
    }

    public static void log(String TAG, String msg) {
    }

    public static void w(String tag, Object msg) {
    }
}
