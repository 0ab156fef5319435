/*
 * Runs the TVOD header adapter's header-click action on a click and ignores the clicked view.
 */
package app.blocks;

import android.view.View;

// Click Listener
public final class NoArgActionClickListener implements View.OnClickListener {
    public final TVODHeaderAdapter holder;

    public NoArgActionClickListener(TVODHeaderAdapter tVODHeaderAdapter) {
        this.holder = tVODHeaderAdapter;
    }

    @Override
    public void onClick(View view) {
        // The action is read from the adapter field at click time.
        this.holder.onHeaderClick.invoke();
    }
}
