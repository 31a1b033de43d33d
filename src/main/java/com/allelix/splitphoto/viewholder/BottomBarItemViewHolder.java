/*
 * Shows one bottom-bar item's icon in a RecyclerView row; ButterKnife binds the ImageView in the
 * constructor, and initUI sets its image from the item.
 */
package com.allelix.splitphoto.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelix.splitphoto.R;
import com.allelix.splitphoto.models.BottomBarItem;

public class BottomBarItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_icon)
    ImageView imgIcon;

    public BottomBarItemViewHolder(final View itemView) {
        super(itemView);
        // Fills imgIcon from the R.id.img_icon view inside itemView; initUI relies on this having
        // run.
        ButterKnife.bind(this, itemView);
    }

    public void initUI(final BottomBarItem bottomBarItem, final boolean isSelected, final boolean shouldColorIcons){
        imgIcon.setImageResource(bottomBarItem.getIconRes());
    }
}
