/*
 * Lists grid sizes in a RecyclerView, marks one as selected and lets some be locked. A tap only
 * notifies an ItemSelectedListener with the position and size. The caller decides whether to move
 * the mark by calling selectItem. unlockGridSize clears the lock flag on an item in the shared
 * list and redraws.
 */
package com.allelix.splitphoto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allelix.splitphoto.R;
import com.allelix.splitphoto.interfaces.ItemSelectedListener;
import com.allelix.splitphoto.models.GridSize;
import com.allelix.splitphoto.viewholder.GridSizeViewHolder;

import java.util.ArrayList;

public class GridSizeAdapter extends RecyclerView.Adapter<GridSizeViewHolder> {
    private ArrayList<GridSize> gridSizes;
    /**
     * Position drawn as selected, starting at 2 (the third row) before any selectItem call. With
     * fewer than three rows, nothing is marked.
     */
    private int selectedIndex = 2;
    private Context context;
    private ItemSelectedListener listener;

    public GridSizeAdapter(Context context, ArrayList<GridSize> gridSizes) {
        this.context = context;
        this.gridSizes = gridSizes;
    }

    @Override
    public GridSizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_grid_size, parent, false);
        return new GridSizeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GridSizeViewHolder holder, int position) {
        holder.initUI(gridSizes.get(position), position == selectedIndex);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only reports the position and the size. The highlight moves only through
                // selectItem. A tap before the layout pass that follows a refresh has no position
                // and is ignored.
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemSelected(holder.getAdapterPosition(), gridSizes.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return gridSizes == null ? 0 : gridSizes.size();
    }

    public void setItemSelectedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Takes any position without a range check, and a value outside the list leaves every row
     * unmarked.
     */
    public void selectItem(int position) {
        selectedIndex = position;
        notifyDataSetChanged();
    }

    /**
     * An index at or past the end only triggers the redraw. A negative index reaches
     * ArrayList.get, which throws for it.
     */
    public void unlockGridSize(int gridSizeToUnlock) {
        if (gridSizeToUnlock < gridSizes.size()) {
            // Acts on the object held in the list passed to the constructor, so the caller's list
            // sees the change too.
            gridSizes.get(gridSizeToUnlock).setLocked(false);
        }
        notifyDataSetChanged();
    }
}
