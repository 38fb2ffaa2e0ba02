/*
 * Checks trimmed input against an email pattern and an eleven-digit mobile number starting with 1;
 * null never passes.
 */
package com.dalrerio.library.commons;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class ValidateUtils {
    /**
     * The domain needs at least one dot, so a@host fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isEmail(String value) {
        return value != null && EMAIL.matcher(value.trim()).matches();
    }

    public static boolean isMobile(String value) {
        return value != null && MOBILE.matcher(value.trim()).matches();
    }
}
