package com.allelix.splitphoto.interfaces;

public interface OnBackgroundIconOptionClick {

    /**
     * Receives the id of the clicked background icon option.
     */
    void onBackgroundIconOptionClicked(int id);
}
