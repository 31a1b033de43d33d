/*
 * Shows a dialog that lists font names and passes the chosen one to a listener. setItems and
 * setListener must be called before the view is created, because onCreateView hands both to a new
 * FontsListAdapter only once. Later calls don't reach the adapter already showing. The cancel text
 * closes the dialog.
 */
package com.allelix.splitphoto.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelix.splitphoto.R;
import com.allelix.splitphoto.utils.FontSelectedListener;

import java.util.List;

public class FontsListDialog extends DialogFragment {

    @BindView(R.id.rv_fonts_list)
    RecyclerView rvFontsList;
    private List<String> items;
    /**
     * Read only in onCreateView, where it is given to the adapter as is.
     */
    private FontSelectedListener listener;

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setListener(FontSelectedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fonts_list, container);
        // Must run before the list is set up, since rvFontsList stays null until the bind.
        ButterKnife.bind(this, view);

        rvFontsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        FontsListAdapter fontsListAdapter = new FontsListAdapter(getContext());
        fontsListAdapter.setItems(items);
        fontsListAdapter.setListener(listener);
        rvFontsList.setAdapter(fontsListAdapter);

        return view;
    }

    @OnClick(R.id.txt_cancel)
    public void onTextCancel() {
        dismiss();
    }
}
