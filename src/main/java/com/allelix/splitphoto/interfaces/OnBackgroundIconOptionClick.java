package com.allelix.splitphoto.interfaces;

public interface OnBackgroundIconOptionClick {

    /**
     * Receives the index of the clicked background icon option.
     */
    void onBackgroundIconOptionClicked(int position);
}
