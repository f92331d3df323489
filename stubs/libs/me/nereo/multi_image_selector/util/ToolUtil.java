// Stand-in for the image-selector fork's ToolUtil (the maker's helper; the fork is not published).
// Members are the ones the app calls, doing their work as their names and callers say.
package me.nereo.multi_image_selector.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Locale;

public class ToolUtil {

    public static void showDialog(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) return;
        Context c = dialog.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        if (c instanceof Activity && (((Activity) c).isFinishing() || ((Activity) c).isDestroyed())) return;
        dialog.show();
    }

    public static double stringParseDouble(String s) {
        try {
            return NullUtil.isStringEmpty(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int stringParseInt(String s) {
        try {
            return NullUtil.isStringEmpty(s) ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return (int) stringParseDouble(s);
        }
    }

    public static String stringFormat(String num) {
        return String.format(Locale.US, "%.2f", stringParseDouble(num));
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getWindowWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static int systemDimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    public static int getScreenOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getToday() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonthDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String[] getPicList(String pics) {
        return (pics == null ? "" : pics).split(",");
    }

    private static PackageInfo packageInfo(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    public static boolean isWeixinAvailable(Context context) {
        return packageInfo(context, "com.tencent.mm") != null;
    }

    public static boolean checkAliPayInstalled(Context context) {
        return packageInfo(context, "com.eg.android.AlipayGphone") != null;
    }

    public static void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Where a popup holding contentView goes next to anchor: below it, or above it when the room below is too small. */
    public static int[] calculatePopWindowPos(View anchor, View contentView) {
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int screenH = getWindowHeight(anchor.getContext());
        int screenW = getWindowWidth(anchor.getContext());
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int h = contentView.getMeasuredHeight();
        boolean above = screenH - loc[1] - anchor.getHeight() < h;
        return new int[]{screenW - contentView.getMeasuredWidth(), above ? loc[1] - h : loc[1] + anchor.getHeight()};
    }

    public static String pickUpNum(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    public static Uri pathToUri(Context context, String path) {
        try (Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (c != null && c.moveToFirst())
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(c.getLong(0)));
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    /** A count in 万 (ten thousands) once it reaches 10000, e.g. 12345 gives "1.2万". */
    public static String getWanString(long n) {
        if (n < 10000) return String.valueOf(n);
        return new BigDecimal(n).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "万";
    }

    public static String getWanString(String n) {
        return getWanString((long) stringParseDouble(n));
    }

    public static int getResId(Context context, String name, String defType) {
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    public static void setTextDifferentColor2(TextView tv, int start, int end) {
        setTextDifferentColorClick(tv, start, end, Color.parseColor("#FF3333"), 1f, null);
    }

    public static void setTextDifferentColorClick(TextView tv, int start, int end, int color, float size, View.OnClickListener l) {
        CharSequence text = tv.getText();
        if (start < 0 || end > text.length() || start >= end) return;
        SpannableString span = new SpannableString(text);
        if (l != null) span.setSpan(new Clickable(l), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new RelativeSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
        if (l != null) {
            tv.setHighlightColor(Color.TRANSPARENT);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static boolean checkEmail(String s) {
        return s != null && s.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    }

    /** Mainland plate: province character, letter, then 5 (or 6 for new-energy) letters/digits. */
    public static boolean checkCarNumber(String s) {
        return s != null && s.matches("^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-Z0-9]{4,5}[A-Z0-9挂学警港澳]$");
    }

    public static class Clickable extends ClickableSpan {
        private final View.OnClickListener listener;

        public Clickable(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }
    }
}
