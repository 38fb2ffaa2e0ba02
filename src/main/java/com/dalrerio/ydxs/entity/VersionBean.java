/*
 * Holds version numbers as ints plus the display name of the newest Android version. No comparison
 * between versions is done here.
 */
package com.dalrerio.ydxs.entity;

public class VersionBean {

    private int Version;
    private int AndroidVersion;
    /**
     * The newest version is kept both as an int, which can be compared numerically, and as a name
     * string; nothing keeps the two in step.
     */
    private int AndroidNewestVersion;
    private String AndroidNewestVersionName;

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public int getAndroidVersion() {
        return AndroidVersion;
    }

    public void setAndroidVersion(int androidVersion) {
        AndroidVersion = androidVersion;
    }

    public int getAndroidNewestVersion() {
        return AndroidNewestVersion;
    }

    public void setAndroidNewestVersion(int androidNewestVersion) {
        AndroidNewestVersion = androidNewestVersion;
    }

    public String getAndroidNewestVersionName() {
        return AndroidNewestVersionName;
    }

    public void setAndroidNewestVersionName(String androidNewestVersionName) {
        AndroidNewestVersionName = androidNewestVersionName;
    }

}
