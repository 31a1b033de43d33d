package com.allelix.splitphoto.interfaces;

public interface OnBottomBarOptionClick {

    /**
     * Receives the index of the clicked bottom bar option.
     */
    void onBottomBarOptionClicked(int position);
}
