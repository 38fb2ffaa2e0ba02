// Stands in for UMeng's shared web link: url, title and description.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title, description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
