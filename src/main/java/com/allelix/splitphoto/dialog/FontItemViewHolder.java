/*
 * Holds one font row: it binds its text view, then shows the font's display name drawn in that
 * same font, loaded from the app's assets.
 */
package com.allelix.splitphoto.dialog;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelix.splitphoto.R;
import com.allelix.splitphoto.utils.Utils;

public class FontItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txt_font_name)
    TextView txtFontName;

    public FontItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void initUI(String fontPath) {
        txtFontName.setText(Utils.getFontName(fontPath));

        // fontPath is a name relative to the fonts folder in assets, and a new Typeface is made on
        // every bind.
        Typeface tf = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/" + fontPath);
        txtFontName.setTypeface(tf);
    }
}
