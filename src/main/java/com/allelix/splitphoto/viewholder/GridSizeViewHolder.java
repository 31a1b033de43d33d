/*
 * Renders one grid-size choice in a RecyclerView row: the constructor binds the container, label
 * and lock icon, and initUI restyles them for the given size each time the row is bound.
 */
package com.allelix.splitphoto.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelix.splitphoto.R;
import com.allelix.splitphoto.models.GridSize;

public class GridSizeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.lin_grid_size)
    LinearLayout linGridSize;

    @BindView(R.id.txt_grid_size)
    TextView txtGridSize;

    @BindView(R.id.img_locked)
    ImageView imgLocked;


    public GridSizeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void initUI(GridSize gridSize, boolean isSelected){
        // Both branches set a background, so a recycled row never keeps an earlier item's selected
        // look.
        linGridSize.setBackgroundResource(isSelected ? R.mipmap.grid_size_selected : R.mipmap.grid_size_normal);
        txtGridSize.setText(gridSize.getName());
        // GONE, not INVISIBLE, so an unlocked size leaves no space for the icon.
        imgLocked.setVisibility(gridSize.isLocked() ? View.VISIBLE : View.GONE);
    }
}
