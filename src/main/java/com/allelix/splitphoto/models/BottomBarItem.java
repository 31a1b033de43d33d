/*
 * Holds an id and an icon resource, both fixed at construction; Utils gives sticker items ids of
 * category times 100 plus position.
 */
package com.allelix.splitphoto.models;

public class BottomBarItem {
    private int id;
    private int iconRes;

    public BottomBarItem(int id, int iconRes) {
        this.id = id;
        this.iconRes = iconRes;
    }

    public int getId() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }
}
