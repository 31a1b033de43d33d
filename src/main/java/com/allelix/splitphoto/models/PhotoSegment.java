package com.allelix.splitphoto.models;

import android.graphics.Bitmap;

/**
 * One tile of the split photo. index is its number in posting order, 1 being posted first.
 */
public class PhotoSegment {
    private Bitmap bitmap;
    private int index;
    private boolean posted;

    public PhotoSegment(Bitmap bitmap, int index) {
        this.bitmap = bitmap;
        this.index = index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getIndex() {
        return index;
    }

    public boolean isPosted() {
        return posted;
    }

    public void setPosted(boolean posted) {
        this.posted = posted;
    }
}
