/*
 * Pairs a numeric quality value, stored as a float, with a display name; the constructor assigns
 * both through the setters, which can replace them later.
 */
package com.dalrerio.ydxs.player;

public class PlayInfos
{
    public PlayInfos(float quality, String name) {
        setQuality(quality);
        setName(name);


    }

    private float Quality;

    public float getQuality ()
    {
        return Quality;
    }

    public void setQuality (float Quality)
    {
        this.Quality = Quality;
    }

    private String name;

    public String getName ()
    {
        return name;
    }

    public void setName (String name)
    {
        this.name = name;
    }

}
