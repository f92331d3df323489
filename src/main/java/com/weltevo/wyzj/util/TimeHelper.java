/*
 * Converts Unix timestamps and date strings between display formats, mostly taking seconds but in
 * several methods milliseconds, and building a new SimpleDateFormat per call except where the two
 * per-thread defaults are used. Relative-time helpers such as friendlyTime measure the gap to the
 * current clock, pick a phrase tier, and fall back to the fixed-pattern formatters (HH:mm, MM-dd,
 * yyyy-MM-dd). Parsing runs through getTimeInt, which throws, and getTimeStamp, which returns 0 on
 * failure; several relative-time and reformatting methods build on them. Formatting uses the
 * device default time zone except longToStringTime and stringTimeToLong, which pin GMT+8. The
 * string-to-string converters print the parse error and return null.
 */
package com.weltevo.wyzj.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import me.nereo.multi_image_selector.util.NullUtil;

public class TimeHelper {

    /**
     * Log tag for the gap diagnostics written by friendlyTime and commodityFriendlyTime.
     */
    private static final String TAG = "TimeHelper";

    /**
     * @param time 时间戳
     * @return
     * @throws Exception
     */
    public static String friendlyTime(int time) throws Exception {
        // Picks a phrase from the gap in seconds between now and the timestamp, testing in order:
        // under a minute, minutes, up to six hours, earlier today, one day back, two days back,
        // within yTime, else a full date. A future timestamp gives a negative gap that fails each
        // earlier test but passes gap < yTime (yTime is never negative), so it renders as MM-dd.
        long timeStamp = time;
        String timeStr;
        long timeGap;
        long ts = System.currentTimeMillis() / 1000;
        timeGap = ts - timeStamp;// 与现在时间相差多少秒
        // Now shifted forward 28800 seconds (8 hours); dTime is that shifted clock's seconds past
        // its midnight and anchors the today and day-back tiers, while yTime is its remainder
        // against a 365-day length in seconds.
        long timeEnd = ts + 28800L;
        long dTime = timeEnd % 86400L;
        long yTime = timeEnd % 31536000L;

        Log.d(TAG, "timeGap=" + timeGap);

        if (timeGap >= 0 && timeGap < 60) {// 1分钟内
            timeStr = "刚刚";
        } else if (timeGap >= 60 && timeGap < 60 * 60) {// 60分内
            timeStr = timeGap / 60 + "分钟前";
        } else if (timeGap >= 60 * 60 && timeGap <= 60 * 360) {// 6小时
            timeStr = timeGap / 3600 + "小时前";
        } else if (timeGap > 60 * 360 && timeGap < dTime) {// 今天
            timeStr = getStandardTimeWithHour(timeStamp);
        } else if (timeGap >= dTime && timeGap < dTime + 3600L * 24L) {
            //日期
            timeStr = "1天前 " + getStandardTimeWithHour(timeStamp);
        } else if (timeGap >= dTime + 3600L * 24L && timeGap < dTime + 3600L * 24L * 2) {
            //日期
            timeStr = "2天前 " + getStandardTimeWithHour(timeStamp);
        } else if (timeGap < yTime) {// 今年内显示月日
            timeStr = getStandardTimeWithDate(timeStamp);
        } else {// 更早显示年月日
            timeStr = getStandardTime(timeStamp);
        }

        return timeStr;
    }


    /**
     * 订单详情时间
     * 几天之前。。。
     */
    public static String commodityFriendlyTime(int time) throws Exception {
        // Same tiers as friendlyTime, with an extra three-days-back tier before the MM-dd
        // fallback.
        long timeStamp = time;
        String timeStr;
        long timeGap;
        long ts = System.currentTimeMillis() / 1000;
        timeGap = ts - timeStamp;// 与现在时间相差多少秒
        long timeEnd = ts + 28800L;
        long dTime = timeEnd % 86400L;
        long yTime = timeEnd % 31536000L;

        Log.d(TAG, "timeGap=" + timeGap);

        if (timeGap >= 0 && timeGap < 60) {// 1分钟内
            timeStr = "刚刚";
        } else if (timeGap >= 60 && timeGap < 60 * 60) {// 60分内
            timeStr = timeGap / 60 + "分钟前";
        } else if (timeGap >= 60 * 60 && timeGap <= 60 * 360) {// 6小时
            timeStr = timeGap / 3600 + "小时前";
        } else if (timeGap > 60 * 360 && timeGap < dTime) {// 今天
            timeStr = getStandardTimeWithHour(timeStamp);
        } else if (timeGap >= dTime && timeGap < dTime + 3600L * 24L * 1000 / 1000) {
            //日期
            timeStr = "1天前 " + getStandardTimeWithHour(timeStamp);
        } else if (timeGap >= dTime + 3600L * 24L * 1000 / 1000 && timeGap < dTime + 3600L * 24L * 2 * 1000 / 1000) {
            //日期
            timeStr = "2天前 " + getStandardTimeWithHour(timeStamp);
        } else if (timeGap >= dTime + 3600L * 24L * 2 * 1000 / 1000 && timeGap < dTime + 3600L * 24L * 3 * 1000 / 1000) {
            //日期
            timeStr = "3天前 " + getStandardTimeWithHour(timeStamp);
        } else if (timeGap < yTime) {// 今年内显示月日
            // Reached for gaps from dTime plus three days up to yTime, or for a negative (future)
            // gap. In the bounds above, multiplying by 1000 and then dividing by 1000 cancels
            // exactly in long arithmetic, so each day tier spans 86400 seconds.
            timeStr = getStandardTimeWithDate(timeStamp);
        } else {// 更早显示年月日
            timeStr = getStandardTime(timeStamp);

        }

        return timeStr;

    }

    /**
     * yyyy-MM-dd HH:mm:ss 转MM.dd
     */
    public static String strToTimeStr(String sDateTime) {
        // Returns null when parsing fails, printing the trace instead of throwing. The parse
        // ignores text after the pattern and is lenient, so an out-of-range field rolls over
        // rather than failing.
        String str = null;
        try {
            SimpleDateFormat date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat date2 = new SimpleDateFormat("MM.dd");
            str = date2.format(date1.parse(sDateTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * @throws Exception
     */

    public static String friendlyTimeFromeStringTime(String timeStr) throws Exception {
        // The string is parsed by getTimeInt, again inside the chosen branch, and its
        // ParseException propagates to the caller.
        String timeStrOrigin = "";
        long shijiancha;
        long ts = System.currentTimeMillis() / 1000;
        shijiancha = ts - getTimeInt(timeStr);
        // Seconds past midnight UTC, because the epoch remainder ignores the device zone. A gap
        // beyond this or beyond a full day goes to MM-dd.
        long todayForNow = ts % (60 * 60 * 24);// 距离今天0点已过多少秒
        if (shijiancha > 86400 || shijiancha > todayForNow) {
            timeStrOrigin = getStandardTimeWithDate(getTimeInt(timeStr));
        } else if (shijiancha > 60 * 60 && shijiancha < todayForNow) {
            timeStrOrigin = "今天  " + getStandardTimeWithHour(getTimeInt(timeStr));
        } else if (shijiancha > 60 && shijiancha < 60 * 60) {
            timeStrOrigin = shijiancha / 60 + "分钟前";
        } else if (shijiancha > 0 && shijiancha < 60) {
            timeStrOrigin = "刚刚";
        } else {
            // All bounds are strict, so gaps of 0 or less, or of exactly 60 or 3600 seconds, match
            // no branch and throw here; a gap of 90 gives '1分钟前' but 60 throws.
            throw new Exception();
        }
        return timeStrOrigin;
    }

    /**
     * 比较时间 得到YYYY-MM 的比较
     *
     * @param mills
     * @return
     */
    public static String getCompareTimeWithMonth(long mills) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        // Takes seconds, scaled to milliseconds for Date, and formats in the default zone, as do
        // the other seconds-based formatters below.
        return sdf.format(new Date(mills * 1000));
    }

    /**
     * 获取时间（日期）
     *
     * @param mills
     * @return
     */
    public static String getStandardTimeWithYeay(long mills) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(mills * 1000));
    }


    /**
     * 获取时间（日期）
     *
     * @param mills
     * @return
     */
    public static String getStandardTimeWithDate(long mills) {

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        return sdf.format(new Date(mills * 1000));
    }

    /**
     * 获取时间（日期 时间）
     *
     * @param mills
     * @return
     */
    public static String getStandardTimeWithDateHour(long mills) {

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(mills * 1000));
    }

    /**
     * 获取时间（时分）
     *
     * @param mills
     * @return
     */
    public static String getStandardTimeWithHour(long mills) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // Gives the clock part used by the relative-time methods for today and day-back labels.
        return sdf.format(new Date(mills * 1000));
    }

    /**
     * 获取当前年月
     */
    public static String getCurYM() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取当前年月
     */
    public static String getCurYM2() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 将yyyy-MM-dd HH:mm:ss格式的时间转化成yyyy.MM.dd这种形式
     *
     * @param time
     * @return
     */
    public static String getYYYYMMddTime(String time) {
        // getTimeStamp already returns milliseconds, so there is no scaling here. A parse failure
        // yields 0, which formats as the epoch instant's date in the default zone.
        long mills = getTimeStamp(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(new Date(mills));
    }

    /**
     * 将毫秒值转化成yyyyMMdd这种形式
     *
     * @param time
     * @return
     */
    public static String getDateTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Takes milliseconds directly, unlike the seconds-based formatters above.
        return sdf.format(new Date(time));
    }

    /**
     * 将毫秒值转化成yyyy.MM这种形式
     *
     * @param time
     * @return
     */
    public static String getMonthTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
        // Also takes milliseconds.
        return sdf.format(new Date(time));
    }

    public static String getCompletedTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Milliseconds in, full date and time out.
        return sdf.format(new Date(time));
    }

    /**
     * yyyy年MM月dd日HH时 到yyyy.MM.dd HH:mm（没有秒的）
     *
     * @param sDateTime
     * @return
     */
    public static String strToNoSecondStr(String sDateTime) {
        String str = null;
        try {
            // The input has no minute field, so the output minutes are always 00. Returns null if
            // parsing fails.
            SimpleDateFormat date1 = new SimpleDateFormat("yyyy年MM月dd日HH时");
            SimpleDateFormat date2 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            str = date2.format(date1.parse(sDateTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * strMinuteToNoSecondStr
     *
     * @param startTime
     * @return
     */
    public static String strMinuteToNoSecondStr(String startTime) {
        String str = null;
        try {
            // Like strToNoSecondStr, but the input carries minutes, which are kept.
            SimpleDateFormat date1 = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
            SimpleDateFormat date2 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            str = date2.format(date1.parse(startTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * strsToDateStr
     *
     * @param startTime
     * @return
     */
    public static String strsToDateStr(String startTime) {
        String str = null;
        try {
            SimpleDateFormat date1 = new SimpleDateFormat("yyyy年MM月dd日");
            SimpleDateFormat date2 = new SimpleDateFormat("yyyy-MM-dd");
            str = date2.format(date1.parse(startTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * yyyyMMdd 转 yyyy-MM-dd
     *
     * @param startTime
     * @return
     */
    public static String strToDateStr(String startTime) {
        String str = null;
        try {
            // The input has no separators. Returns null on parse failure.
            SimpleDateFormat date1 = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat date2 = new SimpleDateFormat("yyyy-MM-dd");
            str = date2.format(date1.parse(startTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 把“yyyy年MM月dd日HH时”转换为“yyyy-MM-dd HH:mm:ss”
     *
     * @param sDateTime
     * @return
     */
    public static String strToCompletedStr(String sDateTime) {
        String str = null;
        try {
            // Minutes and seconds in the output are always 00 because the input stops at the hour.
            SimpleDateFormat date1 = new SimpleDateFormat("yyyy年MM月dd日HH时");
            SimpleDateFormat date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            str = date2.format(date1.parse(sDateTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 获取年月日 HH:mm:ss
     *
     * @param sDateTime
     * @return
     */
    public static String strToDateStrMinute(String sDateTime) {
        String str = null;
        try {
            // Seconds in the output are always 00 because the input stops at minutes.
            SimpleDateFormat date1 = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
            SimpleDateFormat date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            str = date2.format(date1.parse(sDateTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 将秒值转化成yyyy.MM.dd HH:mm:ss这种形式
     *
     * @param time
     * @return
     */
    public static String getBalanceTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        return format.format(new Date(time * 1000));
    }

    /**
     * 将秒值转化成指定的String
     *
     * @param time
     * @param formatStr eg: yyyy-MM-dd
     * @return
     */
    public static String getTimeWithFormat(long time, String formatStr) {
        // formatStr goes straight to SimpleDateFormat, so an invalid pattern throws
        // IllegalArgumentException to the caller.
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return format.format(new Date(time * 1000));
    }

    /**
     * 将秒值转化成yyyy年MM月dd日 HH:mm:ss这种形式
     *
     * @param time
     * @return
     */
    public static String getChinesTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        return format.format(new Date(time * 1000));
    }

    /**
     * 订单详情时间
     * secondsLeft   开始到结束间的秒数
     * 几天几时几分
     *
     * @throws Exception 时间不能相等 相等：为结束
     */
    public static String getOrderStandardTime(String timeStr) throws Exception {
        String timeStrOrigin = "";
        // Counts down from now to the parsed time, building days, hours and minutes and leaving
        // out zero parts. Example: 90061 seconds left gives dtime 1, htime 1, mtime 1 and
        // '1天1时1分'.
        long timeStamp = getTimeInt(timeStr);
        long ts = System.currentTimeMillis() / 1000;
        long secondsLeft = timeStamp - ts;     //与现在时间相差多少秒
        int dtime = (int) (secondsLeft / 24 / 60 / 60);
        int htime = (int) (secondsLeft % (60 * 60 * 24) / 60 / 60);
        int mtime = (int) (secondsLeft % (60 * 60 * 24) % (60 * 60) / 60);
        if (dtime > 0) {
            timeStrOrigin = dtime + "天";
        }
        if (htime > 0) {
            timeStrOrigin = timeStrOrigin + htime + "时";
        }
        // A zero minute count throws even when days or hours are set, so exactly 3600 seconds left
        // throws, as does any time under 60 seconds left. A past time gives non-positive parts
        // from Java's signed remainder and always throws here.
        if (mtime > 0) {
            timeStrOrigin = timeStrOrigin + mtime + "分";
        } else {
            throw new Exception();
        }
        return timeStrOrigin;
    }

    /**
     * 获取几天
     *
     * @param seconds
     * @return
     */
    public static String getDays(long seconds) {
        // Rounds seconds up to whole days: 1 and 86400 give '1天', and 86401 gives '2天'. An input
        // of 0 also gives '1天', because -1 / 86400 truncates to 0.
        int dtime = (int) ((seconds - 1) / 24 / 60 / 60) + 1;
        return dtime + "天";
    }

    /**
     * yyyy-MM-dd HH:mm 到秒
     *
     * @param strInfo
     * @return
     */
    public static long getTimeInt(String strInfo) throws Exception {
        // Parses in the default zone and returns whole seconds. Seconds are not in the pattern; a
        // string with trailing ':ss' still parses because the extra text is ignored.
        // ParseException propagates to getOrderStandardTime and friendlyTimeFromeStringTime.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = df.parse(strInfo);
        long millisTime = date.getTime();
        long time = (millisTime / 1000);
        return time;
    }

    /**
     * 时间转换 yyyy-MM-dd HH:mm
     *
     * @param mills
     * @return
     */
    public static String getTimeNoYear(long mills) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(mills * 1000));
    }

    /**
     * 获取时间(只有分钟秒)
     *
     * @param mills
     * @return
     */
    public static String getStandardTimeWithSen(long mills) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        return sdf.format(new Date(mills * 1000));
    }

    /**
     * 获取当前日期
     *
     * @param format
     * @return
     */
    public static String getCurrentTime(String format) {
        Date date = new Date();
        // Formats with the default locale set explicitly. An invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 把时间转化为毫秒
     *
     * @param timeString
     * @return
     */
    public static long getTimeStamp(String timeString) {
        // Returns milliseconds, not seconds. A parse failure returns 0, which callers cannot tell
        // apart from the epoch.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(timeString);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getCurrentTime() {
        return getCurrentTime("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 时间转换
     *
     * @param mills
     * @return
     */
    public static String getCustomerTime(long mills) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(new Date(mills * 1000));
    }

    /**
     * 时间转换
     *
     * @param mills
     * @return
     */
    public static String getCustomerTime1(long mills) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // Takes milliseconds, unlike getCustomerTime.
        return sdf.format(new Date(mills));
    }

    /**
     * 时间转换,用于拼团
     */
    public static String getCustomerTimeGroupBuy(long mills) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        return sdf.format(new Date(mills * 1000));
    }

    /**
     * 获取时间
     *
     * @param timeStamp
     * @return
     */
    public static String getTimeHms(long timeStamp) {
        String timeStr = null;
        // Treats the seconds as a duration. Whole hours come from division and minutes:seconds
        // from the formatter, so 3725 gives h 1 and '01:02:05'; hours past 99 print unpadded. The
        // mm:ss part is read in the default zone and equals the duration's only when the zone
        // offset is a whole number of hours.
        long timeStamp1 = timeStamp * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        timeStr = sdf.format(new Date(timeStamp1));
        long h = timeStamp1 / (60 * 60 * 1000);
        if (h < 10) {
            timeStr = "0" + h + ":" + timeStr;
        } else {
            timeStr = h + ":" + timeStr;
        }
        return timeStr;
    }

    public static String getTimeHm(long timeStamp) {
        String timeStr = null;
        // Same as getTimeHms without the seconds: 3725 gives '01:02'.
        long timeStamp1 = timeStamp * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("mm");
        timeStr = sdf.format(new Date(timeStamp1));
        long h = timeStamp1 / (60 * 60 * 1000);
        if (h < 10) {
            timeStr = "0" + h + ":" + timeStr;
        } else {
            timeStr = h + ":" + timeStr;
        }
        return timeStr;
    }

    /**
     * 获取时间（日期）
     *
     * @param timeStamp
     * @return
     */
    public static String getStandardTime(long timeStamp) {
        // Also builds today's midnight string for getLiveTrailerTime and getDayTime.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(timeStamp * 1000));
    }

    /**
     * 返回直播预告时间说法
     *
     * @param time
     * @return
     */
    public static String getLiveTrailerTime(long time) {
        // Today's local midnight, found by formatting now's date and parsing it back with a
        // 00:00:00 time.
        String timeStr = getStandardTime(System.currentTimeMillis() / 1000) + " 00:00:00";  //今天零点零分零秒
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(timeStr);
            long myTime = time * 1000 - date.getTime();
            // Whole days past midnight, truncated toward zero, so any past time gives 0 or less
            // and reads as today. Example: tomorrow at 10:00 is 34 hours past midnight, curTime is
            // 1, and the result is '明天 10:00'. Three or more days ahead falls through to MM-dd
            // HH:mm.
            long curTime = myTime / (1000 * 60 * 60 * 24);
            if (curTime <= 0) {
                return "今天 " + getStandardTimeWithHour(time);
            } else if (curTime == 1) {
                return "明天 " + getStandardTimeWithHour(time);
            } else if (curTime == 2) {
                return "后天 " + getStandardTimeWithHour(time);
            } else {
                return getStandardTimeWithDateHour(time);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * @param timeStamp
     * @return
     */
    public static String getTimems(long timeStamp) {
        // Takes milliseconds: 125000 formats to '02:05' and returns '02分05秒'. Minutes wrap at 60,
        // and both fields are read in the default zone.
        String timeStr = null;
        long timeStamp1 = timeStamp;
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        timeStr = sdf.format(new Date(timeStamp1));
        String[] split = timeStr.split(":");

        return split[0] + "分" + split[1] + "秒";
    }

    /**
     * 特价抢购
     */
    public static String[] formatSecKillTime(Long ms) {
        // Splits a millisecond duration into zero-padded hours, minutes and seconds, so 3723000
        // gives {"01","02","03"}; hours past 99 are unpadded. ms must not be null because it is
        // unboxed, and the Integer units promote to long in the arithmetic.
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Long hour = ms / hh;
        Long minute = (ms - hour * hh) / mi;
        Long second = (ms - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - hour * hh - minute * mi - second * ss;

        String strHour = hour < 10 ? "0" + hour : "" + hour;//小时
        String strMinute = minute < 10 ? "0" + minute : "" + minute;//分钟
        String strSecond = second < 10 ? "0" + second : "" + second;//秒
        return new String[]{strHour, strMinute, strSecond};
    }

    /**
     * 计算时间点
     *
     * @param timestamp 秒值
     * @return 今天返回时分，昨天返回“昨天”，今年内返回月日，其余返回年月日
     */
    public static String getTimeStr(long timestamp) {
        // Zero gives an empty string; any other value is read as seconds.
        if (timestamp == 0) return "";

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp * 1000);
        Date date = calendar.getTime();

        Calendar now = Calendar.getInstance();

        // Today at 23:59 with the current seconds kept. Anything strictly after this shows as a
        // full date.
        now.set(Calendar.HOUR_OF_DAY, 23);
        now.set(Calendar.MINUTE, 59);
        if (now.before(calendar)) {
            return new SimpleDateFormat("yyyy年MM月dd日").format(date);
        }
        // Moves to today's midnight. Only times strictly after it give HH:mm, so exactly
        // 00:00:00.000 today falls through to the yesterday test.
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        if (now.before(calendar)) {
            return new SimpleDateFormat("HH:mm").format(date);
        }
        // Midnight one day earlier; add carries across month and year boundaries.
        now.add(Calendar.DAY_OF_MONTH, -1);
        if (now.before(calendar)) {
            return "昨天";
        }

        //今年内显示月日
        now.set(Calendar.DAY_OF_MONTH, 1);
        // Midnight on January 1 of the current year. Anything at or before it gets the full date.
        now.set(Calendar.MONTH, 0);
        if (now.before(calendar)) {
            return new SimpleDateFormat("M月d日").format(date);
        }
        return new SimpleDateFormat("yyyy年MM月dd日").format(date);
    }

    public static String getChatTimeStr(long timestamp) {
        // Past timestamps get tiered labels that include the clock time: today, yesterday, this
        // year, earlier. A timestamp at or after now skips the tiers and shows only the full date,
        // because after is strict.
        if (timestamp == 0) return "";

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp * 1000);
        Date date = calendar.getTime();

        Calendar now = Calendar.getInstance();
        if (now.after(calendar)) {
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);
            if (now.before(calendar)) {
                return new SimpleDateFormat("HH:mm").format(date);
            }
            now.add(Calendar.DAY_OF_MONTH, -1);
            if (now.before(calendar)) {
                return "昨天 " + new SimpleDateFormat("HH:mm").format(date);
            }
            //今年内显示月日
            now.set(Calendar.DAY_OF_MONTH, 1);
            now.set(Calendar.MONTH, 0);
            if (now.before(calendar)) {
                return new SimpleDateFormat("M月d日 HH:mm").format(date);
            }
            return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(date);
        }
        return new SimpleDateFormat("yyyy年MM月dd日").format(date);
    }

    /**
     * 将时间戳转换成时间
     *
     * @param time
     * @return
     */
    public static String getDayTime(long time) {
        // Builds today's local midnight the same way getLiveTrailerTime does.
        String timeStr = getStandardTime(System.currentTimeMillis() / 1000) + " 00:00:00";  //今天零点零分零秒
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(timeStr);
            // Both terms are day counts since the epoch, taken by truncating millisecond division,
            // so they index UTC days. The difference plus one maps 0 to today, 1 to yesterday, -1
            // to tomorrow, -2 to the day after, and any other value to getChinesTime's full
            // date-time.
            long myTime = (date.getTime() / 24 / 60 / 60 / 1000) - time * 1000 / 24 / 60 / 60 / 1000 + 1;
            if (myTime == 0) {
                return "今天";
            } else if (myTime == 1) {
                return "昨天";
            } else if (myTime == -1) {
                return "明天";
            } else if (myTime == -2) {
                return "后天";
            } else {
                return getChinesTime(time);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断两个时间是否在同一天
     *
     * @param time1 毫秒
     * @param time2 毫秒
     * @return
     */
    public static boolean isSameDayOfMillis(final long time1, final long time2) {
        // Rejects any gap of a full day or more first, then compares local day numbers. Each
        // instant gets the default zone's offset at that instant, so daylight saving is honored,
        // before division by 86400000. Example in UTC+8: 23:00 and 01:00 on the next local day are
        // two hours apart but have different day numbers, so the result is false.
        final long interval = time1 - time2;
        return interval < 86400000 && interval > -86400000
                && (time1 + TimeZone.getDefault().getOffset(time1)) / 86400000 == (time2 + TimeZone.getDefault().getOffset(time2)) / 86400000;
    }

    /**
     * long ---> string    "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
     */
    public static String longToStringTime(String dateFormat, long dateLong) {
        // Zero gives an empty string. Formatting is pinned to GMT+8 whatever the device zone.
        if (dateLong == 0)
            return "";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return simpleDateFormat.format(new Date(dateLong));
    }

    /**
     * "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
     * "yyyy-MM-dd HH:mm"
     * string ---> long
     */
    public static long stringTimeToLong(String format, String strDate) {
        // Empty input, as NullUtil judges it, and a failed parse both return 0. The GMT+8 zone
        // applies unless the pattern parses its own offset, as with Z.
        if (NullUtil.isStringEmpty(strDate))
            return 0;

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        long result = 0L;
        try {
            Date dt = sdf.parse(strDate);
            result = dt.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取 几天前或几天后的日期
     */
    public static String getOtherDay(int count) {
        // The current time moved by count days (a negative count goes back), formatted as
        // yyyy-MM-dd through the per-thread default.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, count);
        Date date = calendar.getTime();
        return getDateFormat(date);
    }

    /**
     * 默认日期格式化
     *
     * @param src 时间
     * @return 格式化封装时间
     */
    public static String getDateFormat(Date src) {
        return dateSimpleFormat(src, defaultDateFormat.get());
    }

    /**
     * SimpleDateFormat instances must not be shared across threads without synchronization, so
     * each thread lazily gets its own. DEFAULT_DATE_TIME_FORMAT is a compile-time constant, so its
     * later declaration is already inlined here.
     */
    public static final ThreadLocal<SimpleDateFormat> defaultDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(DEFAULT_DATE_TIME_FORMAT);
        }
    };

    /**
     * Per-thread yyyy-MM-dd formatter used by getDateFormat.
     */
    public static final ThreadLocal<SimpleDateFormat> defaultDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(DEFAULT_FORMAT_DATE);
        }

    };

    /**
     * 时间格式化
     *
     * @param src    源时间
     * @param format 时间格式常数
     * @return 格式化封装时间
     */
    public static String dateSimpleFormat(Date src, SimpleDateFormat format) {
        SimpleDateFormat dataFormat;
        // A null format falls back to the per-thread yyyy-MM-dd HH:mm:ss formatter. A null date
        // gives an empty string even when a format is passed.
        dataFormat = format == null ? defaultDateTimeFormat.get() : format;

        if (src == null) return "";

        return dataFormat.format(src);
    }


    public static final String DEFAULT_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final String DEFAULT_FORMAT_DATE = "yyyy-MM-dd";

    /**
     * A null date makes format throw inside the try, so this returns null instead of failing. The
     * four methods below handle errors the same way.
     */
    public static String getTimeText(Date date) {
        String timeText;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
            timeText =  sdf.format(date);

        } catch (Exception e) {
            e.printStackTrace();
            timeText = null;
        }
        return timeText;
    }

    public static String getWholeTimeText(Date date) {
        String timeText;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            timeText =  sdf.format(date);

        } catch (Exception e) {
            e.printStackTrace();
            timeText = null;
        }
        return timeText;
    }

    /**
     * Chinese year, month and day; null on failure, as in getTimeText.
     */
    public static String getWholeTimeTextC (Date date) {
        String timeText;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            timeText =  sdf.format(date);

        } catch (Exception e) {
            e.printStackTrace();
            timeText = null;
        }
        return timeText;
    }

    public static String getTime(Date date) {
        String timeText;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            timeText =  sdf.format(date);

        } catch (Exception e) {
            e.printStackTrace();
            timeText = null;
        }
        return timeText;
    }

    public static  String getDateText(Date date) {
        String timeText;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM");
            timeText =  sdf.format(date);

        } catch (Exception e) {
            e.printStackTrace();
            timeText = null;
        }
        return timeText;
    }


    /**
     * 根据时间画出时分秒01:40:55
     *
     * @return
     */
    public static String getCountTimeByLong(long time) {
        // Converts a millisecond duration to zero-padded HH:mm:ss, with hours uncapped. Example:
        // 6055000 gives temp 6055, hour 1, minute 40, second 55 and '01:40:55'. A negative input
        // leaves hour and minute at 0 and clamps seconds to 0, giving '00:00:00'.
        long temp = time / 1000;
        int hh = 3600;

        int mm = 60;

        int hour = 0;
        int minute = 0;
        int second = 0;

        if (hh <= temp) {
            hour = (int) temp / hh;
            temp = temp - hour * hh;
        }

        if (mm <= temp) {
            minute = (int) temp / mm;
            temp = temp - minute * mm;
        }

        if (temp < 0) {
            second = 0;
        } else {
            second = (int) temp;
        }

        StringBuilder stringBuilder = new StringBuilder();
        if (hour < 10) {
            stringBuilder.append("0").append(hour).append(":");
        } else {
            stringBuilder.append(hour).append(":");
        }
        if (minute < 10) {
            stringBuilder.append("0").append(minute).append(":");
        } else {
            stringBuilder.append(minute).append(":");
        }

        if (second < 10) {
            stringBuilder.append("0").append(second);
        } else {
            stringBuilder.append(second);
        }

        return stringBuilder.toString();
    }


    /**
     * 将多少s转换成时分秒类型的字符串
     *
     * @param timeLong 多少秒
     * @return 返回
     */
    public static String formatLongToTimeStr(Long timeLong) {
        // Converts seconds to unpadded hours, minutes and seconds joined by full-width colons, so
        // 3725 gives '1：2：5'. intValue truncates values beyond int range, and a null argument
        // throws when unboxed.
        int hour = 0;
        int minute = 0;
        int second = timeLong.intValue();

        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }

        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        return hour + "：" + minute + "：" + second;
    }

    public static String completedStrToDateStr(String sDateTime) {
        // Drops the time part of a yyyy-MM-dd HH:mm:ss string. Returns null on parse failure.
        String str = null;
        try {
            SimpleDateFormat date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat date2 = new SimpleDateFormat("yyyy-MM-dd");
            str = date2.format(date1.parse(sDateTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
