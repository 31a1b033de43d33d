/*
 * Shows a bar of options in a RecyclerView, highlights the last tapped one and passes its id to a
 * listener. selectedItem holds the highlighted position and is shared between binding and the
 * click handler. setItems replaces the list, chooses whether icons are colored and clears the
 * highlight.
 */
package com.allelix.splitphoto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allelix.splitphoto.R;
import com.allelix.splitphoto.interfaces.OnBottomBarOptionClick;
import com.allelix.splitphoto.models.BottomBarItem;
import com.allelix.splitphoto.viewholder.BottomBarItemViewHolder;

import java.util.ArrayList;

public class BottomBarAdapter extends RecyclerView.Adapter<BottomBarItemViewHolder> {
    private ArrayList<BottomBarItem> items;
    /**
     * Passed to every holder on bind, and true until setItems says otherwise.
     */
    private boolean shouldColorIcons;
    /**
     * Position of the highlighted row, with -1 meaning none. setItems resets it so an old position
     * never points into a new list.
     */
    private int selectedItem;
    private LayoutInflater inflater;
    private OnBottomBarOptionClick clickListener;

    public BottomBarAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        shouldColorIcons = true;
        selectedItem = -1;
    }

    public void setClickListener(OnBottomBarOptionClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Stores the given list reference, and a null list shows no rows.
     */
    public void setItems(ArrayList<BottomBarItem> items, boolean shouldColorIcons) {
        this.items = items;
        this.shouldColorIcons = shouldColorIcons;
        this.selectedItem = -1;
        notifyDataSetChanged();
    }

    @Override
    public BottomBarItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_bottom_bar, parent, false);
        return new BottomBarItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BottomBarItemViewHolder holder, int position) {
        // The second argument is true for exactly the highlighted row, so with selectedItem at -1
        // every row is drawn unselected.
        holder.initUI(items.get(position), selectedItem == position, shouldColorIcons);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight follows the tap. The full refresh redraws both the old and the new
                // highlighted rows before the listener gets the id. A tap before the layout pass
                // that follows a refresh has no position and is ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedItem = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (clickListener != null) {
                    // The listener gets the item's id rather than its position.
                    clickListener.onBottomBarOptionClicked(items.get(selectedItem).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
