/*
 * Shows one background icon in a RecyclerView row: the constructor binds the ImageView through
 * ButterKnife, and initUI then sets its image from the item's icon resource.
 */
package com.allelix.splitphoto.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelix.splitphoto.R;
import com.allelix.splitphoto.models.BackgroundIconItem;

public class BackgroundIconItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_background_icon)
    ImageView imgBackgroundIcon;

    public BackgroundIconItemViewHolder(View itemView) {
        super(itemView);
        // Must run before initUI, which reads the imgBackgroundIcon field this fills.
        ButterKnife.bind(this, itemView);
    }

    public void initUI(BackgroundIconItem backgroundIconItem){
        imgBackgroundIcon.setImageResource(backgroundIconItem.getIconRes());
    }
}
