/*
 * Callback receiving the chosen font's name as a plain string.
 */
package com.allelix.splitphoto.utils;

public interface FontSelectedListener {

    void onFontSelected(String fontName);
}
