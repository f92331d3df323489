/*
 * Turns mixed Chinese and ASCII text into lowercase pinyin, either as one initial per character or
 * as full syllables, using pinyin4j with a toneless lowercase format. Both methods walk the string
 * char by char. Chars above 128 go through PinyinHelper, and only the first listed reading is
 * kept. All other chars are copied unchanged. Strings that start with two city names skip the loop
 * result and return fixed spellings.
 */
package com.weltevo.wyzj.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class FunctionPinYin {

    /**
     * 获取汉字字符串汉语拼音首字母,英文字符不变
     *
     * @param chinese 汉字字符串
     * @return 汉语拼音首字母, 英文字符不变
     */
    public static String sortFirstLetters(String chinese) {
        StringBuilder esStrBuilder = new StringBuilder();
        char[] chars = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < chars.length; i++) {
            // Char 128 and below is copied as is. Any higher char that pinyin4j cannot map returns
            // null and is dropped, so a full-width comma adds nothing.
            if (chars[i] > 128) {
                try {
                    String[] engSortArray = PinyinHelper.toHanyuPinyinStringArray(chars[i], defaultFormat);
                    if (engSortArray != null) {
                        esStrBuilder.append(engSortArray[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                esStrBuilder.append(chars[i]);
            }
        }
        // This whole-string override is checked after the loop, so "重庆大学" still yields "cq", not
        // the initials of all four characters.
        if (chinese.startsWith("重庆")) {
            return "cq";
        } else if (chinese.startsWith("长沙")) {
            return "cs";
        } else {
            // \W removes everything except letters, digits and underscore, so "Ab-1 中" first
            // becomes "Ab-1 z" and then "ab1z".
            return esStrBuilder.toString().replaceAll("\\W", "").toLowerCase().trim();
        }
    }

    /**
     * 获取汉字字符串的汉语拼音
     *
     * @param chinese 汉字字符串
     * @return 汉语拼音, 英文字符不变
     */
    public static String getPingYingString(String chinese) {
        StringBuilder pinyinStrBuilder = new StringBuilder();
        char[] chars = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] > 128) {
                try {
                    String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(chars[i], defaultFormat);

                    // Syllables are joined with no separator and only the first reading is used,
                    // so "中国" gives "zhongguo". Unlike sortFirstLetters, punctuation and spaces
                    // are kept.
                    if (pinyinArray != null && pinyinArray.length > 0) {
                        pinyinStrBuilder.append(pinyinArray[0]);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyinStrBuilder.append(chars[i]);
            }
        }
        if (chinese.startsWith("重庆")) {
            return "chongqing";
        } else if (chinese.startsWith("长沙")) {
            return "changsha";
        } else {
            return pinyinStrBuilder.toString().toLowerCase();
        }
    }
}
