/*
 * Holds one playable stream as a quality label paired with its URL, both assigned through the
 * constructor and replaceable through the setters.
 */
package com.dalrerio.ydxs.player;

public class PlayInfo
{
    public PlayInfo(String quality, String url) {
        setQuality(quality);
        setUrl(url);


    }

    private String Quality;

    public String getQuality ()
    {
        return Quality;
    }

    public void setQuality (String Quality)
    {
        this.Quality = Quality;
    }

    private String Url;

    public String getUrl ()
    {
        return Url;
    }

    public void setUrl (String Url)
    {
        this.Url = Url;
    }

}
