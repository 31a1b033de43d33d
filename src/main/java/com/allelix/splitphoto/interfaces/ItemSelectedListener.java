/*
 * Callback reporting a selected position together with its GridSize.
 */
package com.allelix.splitphoto.interfaces;

import com.allelix.splitphoto.models.GridSize;

public interface ItemSelectedListener {

    void onItemSelected(int position, GridSize gridSize);
}
