package com.allelix.splitphoto.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelix.splitphoto.R;
import com.allelix.splitphoto.models.PhotoSegment;
import com.allelix.splitphoto.widget.SquareImageView;

public class PhotoSegmentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_photo_segment)
    SquareImageView imgPhotoSegment;
    @BindView(R.id.txt_index)
    TextView txtIndex;


    public PhotoSegmentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void initUI(PhotoSegment photoSegment){
        // Green background marks a posted segment, and red one not yet posted.
        txtIndex.setBackgroundResource(photoSegment.isPosted() ? R.mipmap.text_bg_green : R.mipmap.text_bg_red);
        txtIndex.setText(String.valueOf(photoSegment.getIndex()));
        // With a null bitmap the image is cleared, so a recycled holder does not keep the bitmap of
        // the segment it showed before.
        if (photoSegment.getBitmap()!=null) {
            imgPhotoSegment.setImageBitmap(photoSegment.getBitmap());
        } else {
            imgPhotoSegment.setImageDrawable(null);
        }
    }
}
