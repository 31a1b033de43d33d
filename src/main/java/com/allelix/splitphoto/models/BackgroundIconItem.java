package com.allelix.splitphoto.models;

/**
 * A background icon option: an id and its icon, as a bottom bar item has.
 */
public class BackgroundIconItem extends BottomBarItem {

    public BackgroundIconItem(int id, int iconRes) {
        super(id, iconRes);
    }
}
