/*
 * Makes relative addresses absolute on the shared HttpUtils.WebUrl base and decodes UTF-8 percent
 * escapes; already absolute and undecodable input come back unchanged.
 */
package com.dalrerio.library.commons;

import com.dalrerio.library.networks.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

/**
 * 地址处理: relative paths are joined to HttpUtils.WebUrl, addresses with a scheme stay as they are.
 */
public class UrlUtils {
    private static final Pattern SCHEME = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://");

    public static String combineUrl(String url) {
        if (url == null || SCHEME.matcher(url).find()) {
            return url;
        }
        String base = HttpUtils.WebUrl == null ? "" : HttpUtils.WebUrl;
        // Trailing slashes are stripped and one is put before the path, so a base ending in '/'
        // plus 'img/a.png' yields a single slash between them.
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + (url.startsWith("/") ? url : "/" + url);
    }

    public static String urlDecoder(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return url;
        }
    }
}
