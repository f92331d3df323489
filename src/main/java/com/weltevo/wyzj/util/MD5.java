/*
 * Produces lowercase hex MD5 digests of UTF-8 text, and builds invitation codes from phone numbers
 * by writing number chunks in base 35 with a fixed 35-character digit alphabet. encode and
 * encryptMD5 return the same 32-character string for the same input. They differ only in how they
 * turn signed bytes into two hex digits.
 */
package com.weltevo.wyzj.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    public static String summationEncryption = "YOUR_SUMMATION_KEY";
    /**
     * This is the digit alphabet for createCode: the character at index n stands for digit value
     * n. Its length matches the base 35 used there.
     */
    public static String phoneEncryption ="M4IWH6NTLZV5K9G1AJX7RESO82BYUDF3PCQ";
    public static String paramEncryption ="4O37DGCVK6ZIYBMRAFHENQUPXW5J2S189TL";



    /**
     * @param source    要加密的字符串
     * @return
     */
    public static String encode(final String source) {
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            byte[] bytes = md.digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a signed byte into 0-255. For example, -1 becomes 255
                // and prints "ff", while 10 prints "a" and gets a leading '0'.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    result.append('0').append(temp);
                } else {
                    result.append(temp);
                }
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            LogUtil.print("MD5加密异常："+e);
        }
        // This line is only reached when the digest algorithm is missing. LogUtil.print is empty,
        // so callers see just the empty string.
        return "";
    }

    /**
     * MD5的32位加密
     *
     * @param text
     *            要加密的文本
     * @return
     */
    public static String encryptMD5(String text) {
        MessageDigest md;
        String result = "";
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(text.getBytes(StandardCharsets.UTF_8));
            byte[] b = md.digest();
            int i;
            StringBuilder sb = new StringBuilder();
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Adding 256 does the same job as the 0xff mask in encode. For example, -16
                // becomes 240, which prints "f0".
                if (i < 0)
                    i += 256;
                if (i < 16)
                    sb.append('0');
                sb.append(Integer.toHexString(i));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            LogUtil.print("MD5的32位加密异常："+e);
        }
        return result;
    }


    /**
     * @Description:  将手机号生成邀请码
     * @param: phone
     * @Return: String
     */
    public static String createPhoneCode(String phone) {
        // A phone shorter than three chars throws StringIndexOutOfBoundsException here. A prefix
        // or remainder that isn't a number throws NumberFormatException later in createCode.
        String prefix = phone.substring(0, 3);
        System.out.println(prefix);
        String prefixCode = createCode(prefix);
        phone = phone.substring(3);
        // parseInt would drop a leading zero, so a '9' is put in front to keep it. The remainder
        // "00138000" becomes "900138000", which still fits in an int for an 11-digit phone.
        if (phone.substring(0, 1).equals("0")) {
            phone = "9" + phone;
        }
        String phoneCode = createCode(phone);
        String invitationCode = prefixCode + phoneCode;
        return invitationCode;
    }

    /**
     * 将数字转换为35进制编码，不足3位时补零至4位
     */
    public static String createCode(String phone) {
        char[] ary = phoneEncryption.toCharArray();
        int length = 35;
        int decade = Integer.parseInt(phone);
        String resultString = "";
        int mode;

        // Repeated division by 35 builds the digits from the right. For example, 35 gives ary[0]
        // first and then ary[1] is prepended, producing two characters.
        while (decade > 0) {
            mode = decade % length;
            decade = (decade - mode) / length;
            resultString = ary[mode] + resultString;
        }

        // Codes shorter than three chars are left-padded to four. The two-character code for 35
        // gets "00" in front, and 0, which never enters the loop, becomes "0000". A
        // three-character code is not padded.
        if (resultString.length() < 3) {
            for (int i = resultString.length(); i < 4; i++) {
                resultString = "0" + resultString;
            }
        }
        return resultString;
    }

}
