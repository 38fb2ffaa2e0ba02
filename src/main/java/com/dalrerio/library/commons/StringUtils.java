/*
 * Null-tolerant string checks and conversions, where "blank" means null or only whitespace and
 * "empty" means null or zero length.
 */
package com.dalrerio.library.commons;

import java.util.List;

/**
 * 字符串工具, all methods accept null
 */
public class StringUtils {

    public static boolean isEqual(String a, String b) {
        // Two nulls count as equal.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isNullOrWhiteSpace(String value) {
        // trim removes every character at or below a space, so tabs and newlines also count as
        // blank.
        return value == null || value.trim().length() == 0;
    }

    public static boolean isEmpty(String value) {
        // "  " is not empty, but it is blank.
        return value == null || value.length() == 0;
    }

    public static boolean isBlank(String value) {
        return isNullOrWhiteSpace(value);
    }

    public static String emptyOrDefault(String value, String defaultValue) {
        // For example, ("  ", "x") gives "x", while (" a ", "x") keeps " a " untrimmed.
        return isNullOrWhiteSpace(value) ? defaultValue : value;
    }

    /**
     * 显示用: null 显示为空串
     */
    public static String isEmptyValue(String value) {
        return value == null ? "" : value;
    }

    public static String output(String value) {
        return isEmptyValue(value);
    }

    public static String replace(String src, String target, String replacement) {
        // A null source gives "" rather than null.
        return src == null ? "" : src.replace(target, replacement);
    }

    /**
     * 逗号分隔的值转数组, 空值得到空数组
     */
    public static String[] toArray(String value) {
        // For example, "a,,b" gives ["a", "", "b"]; split drops trailing empty parts, so "a,b,"
        // gives ["a", "b"].
        return isNullOrWhiteSpace(value) ? new String[0] : value.split(",");
    }

    public static boolean isContain(String[] array, String value) {
        if (array != null) {
            for (String item : array) {
                // A null value matches a null element; a null array gives false.
                if (isEqual(item, value)) return true;
            }
        }
        return false;
    }

    public static String join(String separator, List<String> values) {
        StringBuilder builder = new StringBuilder();
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                if (i > 0) builder.append(separator);
                // A null element is appended as "null"; for example, (", ", [a, b]) gives "a, b".
                builder.append(values.get(i));
            }
        }
        return builder.toString();
    }
}
