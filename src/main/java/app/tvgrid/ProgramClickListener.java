package app.tvgrid;

import android.view.View;

/**
 * Click handler of the channel pager: every tap toggles the channel list and player controls.
 */
public final class ProgramClickListener implements View.OnClickListener {
    public final RalraVikFragment fragment;

    public ProgramClickListener(RalraVikFragment ralraVikFragment) {
        this.fragment = ralraVikFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Reads the view model at click time, so it follows the fragment's current one.
        this.fragment.getCellViewModel().toggleUiState();
    }
}
