/*
 * Works on file names inside URLs and paths, creates directories, and opens a local file in
 * another app chosen by the MIME type of its extension.
 */
package com.dalrerio.library.commons;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 地址中的文件名: the last path segment without query or fragment
     */
    public static String getUrlFileName(String url) {
        if (url == null) return "";
        // For example, "/d/a.pdf?x=1#p" gives "a.pdf"; a path ending in "/" gives "".
        String path = url.split("[?#]")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 文件名加时间后缀, e.g. a.pdf -> a_20200102030405.pdf
     */
    public static String addTimeExt(String fileName) {
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        return insertBeforeExt(fileName, "_" + time);
    }

    /**
     * 加上签名后缀: the signed copy of a document, e.g. /files/a.pdf -> /files/a_sign.pdf
     */
    public static String addSignExt(String url) {
        return insertBeforeExt(url, "_sign");
    }

    private static String insertBeforeExt(String name, String ext) {
        // A null name returns only the suffix.
        if (name == null) return ext;
        int dot = name.lastIndexOf('.');
        // A dot at or before the last slash means the final segment has no extension: "/a.b/c"
        // gives "/a.b/c_sign", and "a" gives "a_sign".
        if (dot <= name.lastIndexOf('/')) return name + ext;
        // Only the last dot counts, so "a.tar.gz" gives "a.tar_sign.gz".
        return name.substring(0, dot) + ext + name.substring(dot);
    }

    public static void makeDirectory(String dir) {
        File file = new File(dir);
        // mkdirs also creates missing parent directories; its result is not checked.
        if (!file.exists()) file.mkdirs();
    }

    /**
     * 用系统中能打开该类型的应用打开文件
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        // A name with no dot uses the whole name as the extension, so "README" becomes "readme";
        // the extension is lower-cased before the MIME lookup.
        String ext = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // When no app can handle the file, startActivity throws; the exception is caught and a
            // toast is shown instead.
            context.startActivity(intent);
        } catch (Exception e) {
            MessageUtils.showCusToast(context, "没有可以打开该文件的应用");
        }
    }
}
