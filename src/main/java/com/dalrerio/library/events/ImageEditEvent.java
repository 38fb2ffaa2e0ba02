/*
 * Value object pairing the image path given to editing with the path it produced; both are set in
 * the constructor and either can be replaced later.
 */
package com.dalrerio.library.events;

/**
 * 图片编辑完成: Tag 为编辑前的图片路径, Path 为编辑后的图片路径
 */
public class ImageEditEvent {
    private String Tag;
    private String Path;

    public ImageEditEvent(String tag, String path) {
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
