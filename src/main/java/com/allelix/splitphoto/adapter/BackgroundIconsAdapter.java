/*
 * Shows background icon items in a RecyclerView and reports the id of the tapped item to a
 * listener. setItems replaces the whole list and redraws every row. onBindViewHolder hands each
 * item to its view holder and attaches a click handler that looks the item up again at tap time.
 * The list starts empty, so no rows appear until setItems is called.
 */
package com.allelix.splitphoto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allelix.splitphoto.R;
import com.allelix.splitphoto.interfaces.OnBackgroundIconOptionClick;
import com.allelix.splitphoto.models.BackgroundIconItem;
import com.allelix.splitphoto.viewholder.BackgroundIconItemViewHolder;

import java.util.ArrayList;

public class BackgroundIconsAdapter extends RecyclerView.Adapter<BackgroundIconItemViewHolder> {
    /**
     * Replaced wholesale by setItems and may be null after such a call, which getItemCount reports
     * as zero rows.
     */
    private ArrayList<BackgroundIconItem> items;
    private LayoutInflater inflater;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnBackgroundIconOptionClick clickListener;
    private boolean isSizeSmall = false;

    public BackgroundIconsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    public void setClickListener(OnBackgroundIconOptionClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to it show up on the
     * next refresh.
     */
    public void setItems(ArrayList<BackgroundIconItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSizeSmall(boolean isSizeSmall) {
        this.isSizeSmall = isSizeSmall;
    }

    @Override
    public BackgroundIconItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, since the RecyclerView adds each row itself.
        View itemView = inflater.inflate(R.layout.item_background_icon, parent, false);
        return new BackgroundIconItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BackgroundIconItemViewHolder holder, int position) {
        holder.initUI(items.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time, so it matches the list
                // as it is now, not as it was when the row was bound. A tap before the layout pass
                // that follows a refresh has no position and is ignored.
                if (clickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The listener gets the item's id, not its position.
                    int id = items.get(holder.getAdapterPosition()).getId();
                    clickListener.onBackgroundIconOptionClicked(id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
