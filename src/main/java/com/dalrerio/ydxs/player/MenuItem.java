package com.dalrerio.ydxs.player;

/**
 * One row of a MenuDialog: a quality label with its stream URL, or a speed with its label.
 */
public class MenuItem {
    private String menuName;
    private String menuID;
    private float menuIcons;

    public MenuItem(String menuName, String menuID) {
        this.menuName = menuName;
        this.menuID = menuID;
    }

    public MenuItem(float menuIcons, String menuName) {
        this.menuIcons = menuIcons;
        this.menuName = menuName;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuID() {
        return menuID;
    }

    public float getMenuIcons() {
        return menuIcons;
    }
}
