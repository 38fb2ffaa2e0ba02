/*
 * Same shape as ImageEditEvent: two paths set in the constructor, with setters that allow
 * replacing either and no checks on their values.
 */
package com.dalrerio.library.events;

/**
 * 图片未编辑: Tag 为交给编辑页的图片路径, Path 为要上传的图片路径
 */
public class ImageNoEditEvent {
    private String Tag;
    private String Path;

    public ImageNoEditEvent(String tag, String path) {
        Tag = tag;
        Path = path;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }
}
