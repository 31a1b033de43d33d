/*
 * One grid choice: a display name, the column and row counts that ImageUtils.getPhotoSegments
 * divides a bitmap by, and a locked flag, which is the only field that can change after
 * construction.
 */
package com.allelix.splitphoto.models;

/**
 * A grid of horizontalCount columns and verticalCount rows; "3 X 4" is 3 across and 4 down.
 */
public class GridSize {
    private String name;
    private int horizontalCount;
    private int verticalCount;
    private boolean locked;

    public GridSize(String name, int horizontalCount, int verticalCount, boolean locked) {
        this.name = name;
        this.horizontalCount = horizontalCount;
        this.verticalCount = verticalCount;
        this.locked = locked;
    }

    public String getName() {
        return name;
    }

    public int getHorizontalCount() {
        return horizontalCount;
    }

    public int getVerticalCount() {
        return verticalCount;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
