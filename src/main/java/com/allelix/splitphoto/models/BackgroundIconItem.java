package com.allelix.splitphoto.models;

public class BackgroundIconItem {
    private int id;
    private int iconRes;

    public BackgroundIconItem(int id, int iconRes) {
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
