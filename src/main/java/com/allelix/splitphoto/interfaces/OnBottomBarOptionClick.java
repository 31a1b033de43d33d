package com.allelix.splitphoto.interfaces;

public interface OnBottomBarOptionClick {

    /**
     * Receives the id of the clicked bottom bar option.
     */
    void onBottomBarOptionClicked(int id);
}
