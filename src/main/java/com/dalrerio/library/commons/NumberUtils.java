/*
 * Static conversions between numbers and text. They cover lenient parsing that returns 0 or false
 * instead of throwing, flooring, fixed-pattern decimal formatting, hex encoding and decoding, and
 * generation of random 16-character order numbers. In the hex helpers, bytesToHex2 builds on
 * byteToHex2, and hex2ReverseToInt reorders byte pairs before handing off to hex2toInt.
 */
package com.dalrerio.library.commons;

import java.text.DecimalFormat;
import java.util.UUID;

/**
 * 对数字进行处理的类
 */
public class NumberUtils {
    /**
     * 转换一个数字字符串为整数，如果转换失败则返回0
     *
     * @param value 数字字符串
     * @return 返回一个整数
     */
    public static int convertToInt(String value) {
        // Any failure yields 0, including null, a decimal such as "12.5" or a value outside int
        // range, so a real "0" looks the same as bad input.
        try {
            return Integer.parseInt(value);
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * 对一个浮点数做向下取整处理
     *
     * @param value 浮点数
     * @return 返回一个整数
     */
    public static int floorInt(double value) {
        // Math.floor rounds toward negative infinity, so -1.5 gives -2. The int cast clamps values
        // outside int range and turns NaN into 0.
        return (int) Math.floor(value);
    }

    /**
     * 对一个浮点数做向下取整处理
     *
     * @param value 浮点数
     * @return 返回一个浮点数
     */
    public static float floorFloat(double value) {
        return (float) Math.floor(value);
    }

    /**
     * 对一个浮点数保留小数1位
     *
     * @param d 浮点数
     * @return
     */
    public static String formatNumber1(double d) {
        // '#' drops trailing zeros, so 2.0 gives "2" and 2.56 gives "2.6". Rounding is
        // DecimalFormat's default half-even, and the decimal separator follows the default locale.
        DecimalFormat formater = new DecimalFormat("0.#");
        return formater.format(d);
    }

    /**
     * 对一个浮点数保留小数2位
     *
     * @param d
     * @return
     */
    public static String formatNumber2(double d) {
        DecimalFormat formater = new DecimalFormat("0.##");
        return formater.format(d);
    }

    /**
     * 对一个浮点数保留小数1位
     *
     * @param d
     * @return
     */
    public static String formatNumber3(double d) {
        // '0' always keeps the digit, so 2.0 gives "2.0", unlike formatNumber1's "2".
        DecimalFormat formater = new DecimalFormat("0.0");
        return formater.format(d);
    }

    /**
     * 对一个浮点数保留小数2位
     *
     * @param d
     * @return
     */
    public static String formatNumber4(double d) {
        DecimalFormat formater = new DecimalFormat("0.00");
        return formater.format(d);
    }

    /**
     * 判断一个字符串是否是浮点数
     *
     * @param source
     * @return
     */
    public static boolean isDouble(String source) {
        try {
            // Accepts anything Double.parseDouble accepts, such as "1e3", "NaN" or surrounding
            // whitespace; null throws and so returns false.
            Double.parseDouble(source);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static String byteToHex2(byte bt) {
        // Masking with 0xff stops sign extension, so byte -1 becomes "ff" rather than "ffffffff".
        // Single-digit results get a leading zero, so 10 becomes "0a", and output is lowercase.
        String hex = Integer.toHexString(bt & 0xff);
        return (hex.length() < 2 ? "0" : "") + hex;
    }

    /**
     * bytes转换为16进制字符串(2位)
     *
     * @param bytes
     * @return
     */
    public static String bytesToHex2(byte bytes[]) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(byteToHex2(bytes[i]));
        }
        return sb.toString();
    }

    /**
     * 16进制转换为10进制
     *
     * @param hex
     * @return
     */
    public static int hex2toInt(String hex) {
        // Unlike convertToInt, this throws NumberFormatException on malformed text or on values
        // above 0x7fffffff such as "ffffffff".
        return Integer.parseInt(hex, 16);
    }

    /**
     * 16进制(每一个数据要倒序插入)转换为10进制
     *
     * @param hex
     * @return
     */
    public static int hex2ReverseToInt(String hex) {
        StringBuilder sb = new StringBuilder();
        // Copies two-character pairs from the end backwards: "3412" becomes "1234", which parses
        // to 4660. With an odd length, the first character is skipped.
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            sb.append(hex.charAt(i));
            sb.append(hex.charAt(i + 1));
        }
        return hex2toInt(sb.toString());
    }

    /**
     * 随机生成一个16位的订单号
     *
     * @return
     */
    public static String getOrderIdByUUId() {
        UUID uuid = UUID.randomUUID();
        int hashCode = uuid.toString().hashCode();
        if (hashCode < 0) {
            hashCode = -hashCode;
        }
        // After the sign flip at most ten digits remain, so %015d pads to 15 and the leading "1"
        // makes 16 characters. For example, hash 123456789 gives "1000000123456789".
        return "1" + String.format("%015d", hashCode);
    }
}
