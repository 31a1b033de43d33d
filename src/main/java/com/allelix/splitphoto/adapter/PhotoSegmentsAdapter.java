/*
 * Shows photo segments in a RecyclerView and tracks how many have been posted, counting from the
 * end of the list. currentIndex is that count. incrementIndex advances it and redraws so binding
 * can mark rows posted. getCurrentBitmap returns the bitmap of the next segment, and isLastSegment
 * tells when the index maps to the first row. resetIndex sets the count back to zero without
 * redrawing.
 */
package com.allelix.splitphoto.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allelix.splitphoto.R;
import com.allelix.splitphoto.models.PhotoSegment;
import com.allelix.splitphoto.viewholder.PhotoSegmentViewHolder;

import java.util.ArrayList;

public class PhotoSegmentsAdapter extends RecyclerView.Adapter<PhotoSegmentViewHolder> {
    private ArrayList<PhotoSegment> photoSegments;
    private Context context;
    /**
     * Starts at zero and counts segments from the end of the list.
     */
    private int currentIndex;

    public PhotoSegmentsAdapter(Context context, ArrayList<PhotoSegment> photoSegments) {
        this.context = context;
        this.photoSegments = photoSegments;
    }

    @Override
    public PhotoSegmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_photo_segment, parent, false);
        return new PhotoSegmentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PhotoSegmentViewHolder holder, int position) {
        // A row counts as posted once its distance from the end is below currentIndex. With 9
        // segments and currentIndex 2, positions 7 and 8 are posted.
        photoSegments.get(position).setPosted((photoSegments.size() - position - 1) < currentIndex);
        holder.initUI(photoSegments.get(position));
    }

    @Override
    public int getItemCount() {
        return photoSegments == null ? 0 : photoSegments.size();
    }

    /**
     * Copies into the list held since construction rather than replacing it, and does not redraw
     * by itself.
     */
    public void setData(ArrayList<PhotoSegment> photoSegments) {
        this.photoSegments.clear();
        this.photoSegments.addAll(photoSegments);
    }

    public void incrementIndex() {
        currentIndex++;
        notifyDataSetChanged();
    }

    public boolean isLastSegment() {
        // With 9 segments this becomes true once currentIndex reaches 8, the index that maps to
        // position 0.
        return currentIndex == photoSegments.size() - 1;
    }

    public void resetIndex() {
        currentIndex = 0;
    }

    public Bitmap getCurrentBitmap() {
        // Index 0 maps to the last position. With 9 segments and currentIndex 2 it returns the
        // bitmap at position 6, the row just before the posted ones. An index past the list gives
        // null.
        return (currentIndex >= 0 && photoSegments.size() > currentIndex)
                ? photoSegments.get(photoSegments.size() - currentIndex - 1).getBitmap() : null;
    }
}
