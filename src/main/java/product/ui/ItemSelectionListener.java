/*
 * On a click, marks the clicked row as selected in the bitrate adapter, refreshes the list, and
 * stores the same position as the bottom sheet's bitrate choice.
 */
package product.ui;

import android.view.View;
import android.widget.AdapterView;

import app.episodes.block.BitrateAdapter;

public final class ItemSelectionListener implements AdapterView.OnItemClickListener {
    public final BitrateAdapter adapter;

    public final DownloadQualityBottomSheet selection;

    public ItemSelectionListener(final BitrateAdapter adapter,
                                 final DownloadQualityBottomSheet selection) {
        this.adapter = adapter;
        this.selection = selection;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view,
                            int position, long id) {
        adapter.selectedPosition = position;
        // Refreshing after selectedPosition changes makes the rows redraw with the new selection.
        // The sheet keeps the list position, such as 2 for the third row.
        adapter.notifyDataSetChanged();
        selection.bitrate = position;
    }
}
