/*
 * Static helpers that parse strings into numbers with fallback values, test for blank strings and
 * mobile numbers, and format money, storage sizes, distances, dates and remaining time. The
 * parsing helpers swallow exceptions and return a default, so callers get a value instead of an
 * error. Several money helpers divide by 100 through BigDecimal and round to two places before
 * converting back to double. isEmpty is the shared idea of blank that filterNull, filterEmptyWord,
 * getLast4Word and isMobile build on.
 */
package com.garvolix.peoplespolice.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串判断类
 */
public class StringUtils {
    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(String input) {
        boolean isEmpty = true;
        // Counts the literal text null, in any case, as empty, along with null and the empty
        // string. Otherwise the string is empty only if every character is a space, tab, CR or LF,
        // so "  \t" is empty and " a " is not.
        if (input == null || "".equals(input) || "null".equalsIgnoreCase(input)) {
            isEmpty = true;
        } else {
            for (int i = 0; i < input.length(); i++) {
                char c = input.charAt(i);
                if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                    isEmpty = false;
                    break;
                }
            }
        }
        return isEmpty;
    }

    /**
     * Turns anything isEmpty treats as blank, including the text null, into the empty string.
     */
    public static String filterNull(String param) {
        return isEmpty(param) ? "" : param;
    }

    /**
     * 过滤字符串中空格
     */
    public static String filterEmptyWord(String str) {
        // Removes only space characters; tabs and line breaks stay.
        return isEmpty(str) ? "" : str.replace(" ", "");
    }

    /**
     * 将字符串转换成整型
     */
    public static int toInt(String str, int defValue) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
        }
        return defValue;
    }

    /**
     * Parses obj.toString(), so an Integer 5 gives 5, but a Double 5.0 gives 0, because "5.0" is
     * not an int.
     */
    public static int toInt(Object obj) {
        if (obj != null) {
            return toInt(obj.toString(), 0);
        } else {
            return 0;
        }
    }

    /**
     * 将字符串转换成长整型
     */
    public static long toLong(String string) {
        // Returns 0 for null or unparseable text, so a result of 0 cannot be told apart from a
        // failure.
        long l = 0;
        try {
            l = Long.parseLong(string);
        } catch (Exception e) {
        }
        return l;
    }

    /**
     * 将字符串转换成双精度双精度
     */
    public static Double toDouble(String str, Double defValue) {
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
        }
        return defValue;
    }


    /**
     * 保留两位小数
     */
    public static Double getTwoDecimalPointDouble(double value) {
        // DecimalFormat rounds half-even by default, so 0.125 becomes 0.12.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Goes through DecimalFormat text and back, with a decimal point whatever the locale, so
        // that the text parses.
        return toDouble(df.format(value), 0.00);
    }

    /**
     * 保留1位小数
     */
    public static Double getOneDecimalPointDouble(double value) {
        // Same half-even rounding, so 0.25 becomes 0.2.
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        return toDouble(df.format(value), 0.00);
    }

    /**
     * 将字符串转换成布尔
     */
    public static Boolean toBoolean(String str, boolean defValue) {
        try {
            return Boolean.parseBoolean(str);
        } catch (Exception e) {
        }
        return defValue;
    }

    /**
     * 将字符串转换成浮点
     */
    public static float toFloat(String str, int defValue) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
        }
        return defValue;
    }


    /**
     * 从输入流读取byte[]
     */
    public static byte[] readBytes(InputStream is) {
        // Reads to the end of the stream in 1024-byte chunks and returns everything read. It
        // returns null if any read fails, and it leaves the stream open for the caller to close.
        byte[] bytes = null;
        try {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            byte[] buffer = new byte[1024];
            while ((ch = is.read(buffer)) != -1) {
                bytestream.write(buffer, 0, ch);
            }
            bytes = bytestream.toByteArray();
        } catch (IOException e) {
            bytes = null;
        }
        return bytes;
    }

    /**
     * 获取原串的长度为4的后缀
     */
    public static String getLast4Word(String spliteStr) {
        String temp = "";
        if (isEmpty(spliteStr)) {
            return "";
        }
        temp = spliteStr;
        // For example, "123456" gives "3456"; strings of four or fewer characters come back whole.
        if (spliteStr.length() > 4) {
            temp = spliteStr.substring(spliteStr.length() - 4,
                    spliteStr.length());
        }
        return temp;
    }

    /**
     * 判断手机号是否是电信移动和联通的手机号
     */
    public static boolean isMobile(String strMobile) {
        // Accepts exactly 11 characters that parse as a long and whose parsed value starts with
        // 13, 14, 15 or 18; anything else, including a parse failure, gives false.
        String prefix = null;
        Long mobile = 0L;
        boolean success = false;
        if ((isEmpty(strMobile)) || (strMobile.length() != 11)) {
            return success;
        }
        try {
            mobile = Long.parseLong(strMobile);
            prefix = String.valueOf(mobile).substring(0, 2);
            if (prefix.equals("13") || prefix.equals("14") || prefix.equals("15") || prefix.equals("18")) {
                success = true;
            }
        } catch (Exception e) {
        }
        return success;
    }

    public static boolean isMobileNumber(String mobiles) {

        // Matches 13x, 15x other than 154, or 18x, each followed by eight digits.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");

        Matcher m = p.matcher(mobiles);

        boolean match = m.matches();

        if (!match) {
            // Any string starting with 00 or +86 is accepted without further checks; mobiles must
            // not be null.
            if (mobiles.indexOf("00") == 0 || mobiles.indexOf("+86") == 0) {
                match = true;
            }
        }

        return match;
    }

    /**
     * 转换存储空间
     */
    public static String convertStorage(long size) {
        // Uses binary units: 1536 gives 1.5 KB, and 150 MiB gives 150 MB, because values over 100
        // drop the decimal; GB always keeps one decimal.
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        if (size >= gb) {
            return String.format("%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            float f = (float) size / mb;
            return String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (size >= kb) {
            float f = (float) size / kb;
            return String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else
            return String.format("%d B", size);
    }

    /**
     * 分转换为元，保留两位小数
     */
    public static String convertFTY(long fty) {
        // Converts cents to yuan. Dividing by 100 always terminates, so divide needs no
        // MathContext. 12345 gives "123.45", but 1000 gives "10.0", because the double drops
        // trailing zeros.
        BigDecimal bg = BigDecimal.valueOf(fty);
        BigDecimal bg2 = new BigDecimal(100);
        bg = bg.divide(bg2);
        bg = bg.setScale(2, BigDecimal.ROUND_HALF_UP);
        return String.valueOf(bg.doubleValue());
    }

    public static String convertFTY(double fty) {
        BigDecimal bg = BigDecimal.valueOf(fty);
        BigDecimal bg2 = new BigDecimal(100);
        bg = bg.divide(bg2);
        bg = bg.setScale(2, BigDecimal.ROUND_HALF_UP);
        return String.valueOf(bg.doubleValue());
    }

    /**
     * Same as convertFTY(double), but the caller chooses the BigDecimal rounding mode for the
     * two-decimal scale.
     */
    public static String convertFTY(double fty, int RoundMode) {
        BigDecimal bg = BigDecimal.valueOf(fty);
        BigDecimal bg2 = new BigDecimal(100);
        bg = bg.divide(bg2);
        bg = bg.setScale(2, RoundMode);
        return String.valueOf(bg.doubleValue());
    }

    /**
     * Also divides by 100 before truncating toward zero, so 12399 gives 123.99 and 1.239 gives
     * 0.01.
     */
    public static double roundDownDouble(double d) {
        BigDecimal bg = BigDecimal.valueOf(d);
        BigDecimal bg2 = new BigDecimal(100);
        bg = bg.divide(bg2);
        bg = bg.setScale(2, BigDecimal.ROUND_DOWN);
        return bg.doubleValue();
    }

    public static String roundDownDouble(double d, int RoundMode) {
        BigDecimal bg = BigDecimal.valueOf(d);
        BigDecimal bg2 = new BigDecimal(100);
        bg = bg.divide(bg2);
        bg = bg.setScale(2, RoundMode);
        return String.valueOf(bg.doubleValue());
    }

    /**
     * Truncates to two decimals without dividing, so 3.14159 gives 3.14 and -1.239 gives -1.23.
     */
    public static double double2Format(double d) {
        BigDecimal bg1 = BigDecimal.valueOf(d);
        bg1 = bg1.setScale(2, BigDecimal.ROUND_DOWN);
        return bg1.doubleValue();
    }

    /**
     * 距离转换
     */
    public static String getKiloMeterFormat(double meterValue) {
        String kiloMeterFormat = "";

        try {
            // Switches to kilometres only above one: 1500 gives 1.50 Km, while exactly 1000 gives
            // 1000.00 m. String.format uses the default locale's decimal separator.
            double kiloMeterValue = meterValue / 1000.0;
            if (kiloMeterValue > 1) {
                kiloMeterFormat = String.format("%.2f Km", kiloMeterValue);
            } else {
                kiloMeterFormat = String.format("%.2f m", meterValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kiloMeterFormat;
    }

    /**
     * 距离指定日期(yyyyMMdd)的剩余时间
     */
    public static String getLastDurationTime(String time) {
        // Returned as it is for empty input, input shorter than eight characters, or input that
        // does not parse.
        String resultDes = "时间错误";
        if (TextUtils.isEmpty(time)) {
            return resultDes;
        } else if (time.length() < 8) {
            return resultDes;
        }
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            Date target = df.parse(time);
            Date now = new Date();
            // Counts to the start of the target day in the default time zone, and each unit
            // subtracts the larger ones. At 2 days, 3 hours and 30 minutes ahead, day is 2, hour
            // is 51 - 48 = 3, and min is 3090 - 2880 - 180 = 30. Past dates give negative values.
            long l = target.getTime() - now.getTime();
            long day = l / (24 * 60 * 60 * 1000);
            long hour = (l / (60 * 60 * 1000) - day * 24);
            long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
            resultDes = "还剩" + day + "天" + hour + "时" + min + "分";
        } catch (ParseException e) {
        }
        return resultDes;
    }

    public static String dateFormat(String orgin) {
        String result = "";
        if (TextUtils.isEmpty(orgin)) {
            return result;
        }
        // Keeps only the date part of a full timestamp. If parsing fails, it falls back to the
        // first ten characters, or the whole string if it is shorter.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            result = sdf2.format(sdf.parse(orgin));
        } catch (ParseException e) {
            e.printStackTrace();
            if (orgin.length() >= 10) {
                result = orgin.substring(0, 10);
            } else {
                result = orgin;
            }
        }
        return result;
    }

    /**
     * Maps member type codes 0 to 4 to labels; any other code gives the empty string.
     */
    public static String memberTypeDesc(int memberType) {
        String result = "";
        switch (memberType) {
            case 0:
                result = "全部";
                break;
            case 1:
                result = "潜在";
                break;
            case 2:
                result = "意向";
                break;
            case 3:
                result = "订单";
                break;
            case 4:
                result = "VIP";
                break;
            default:
                break;
        }
        return result;
    }

}
