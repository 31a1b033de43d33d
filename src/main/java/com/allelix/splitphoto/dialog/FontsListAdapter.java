/*
 * Shows font file names as rows built from item_font through FontItemViewHolder.initUI, and passes
 * the name of a tapped row to the FontSelectedListener. setItems swaps the whole list and redraws
 * every row. Until it is first called, or after it is given null, the adapter reports no rows.
 */
package com.allelix.splitphoto.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allelix.splitphoto.R;
import com.allelix.splitphoto.utils.FontSelectedListener;

import java.util.List;

/**
 * Lists the font files, each row in its own font, and hands the tapped file name to the listener.
 */
public class FontsListAdapter extends RecyclerView.Adapter<FontItemViewHolder> {
    private List<String> items;
    private LayoutInflater inflater;
    private FontSelectedListener listener;

    /**
     * The inflater is made once from the context and reused for every row that onCreateViewHolder
     * creates.
     */
    public FontsListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(FontSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public FontItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontItemViewHolder(inflater.inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(final FontItemViewHolder holder, int position) {
        holder.initUI(items.get(position));

        // A new listener is set on each bind. It looks the item up by the holder's adapter
        // position at tap time rather than the bound position, so a row that has moved since
        // binding still reports its own font.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setListener is called are ignored.
                if (listener != null) {
                    listener.onFontSelected(items.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
