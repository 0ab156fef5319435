package app.tvgrid;

import android.view.View;

/**
 * Click handler that forwards every tap to the fragment's view model as a select action.
 */
public final class ProgramClickListener implements View.OnClickListener {
    public final RalraVikFragment fragment;

    public ProgramClickListener(RalraVikFragment ralraVikFragment) {
        this.fragment = ralraVikFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Reads the view model at click time, so it follows the fragment's current one.
        this.fragment.getViewModel().onSelectClicked();
    }
}
