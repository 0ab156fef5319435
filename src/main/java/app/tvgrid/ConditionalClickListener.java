package app.tvgrid;

import android.view.View;

/**
 * Click handler of the go-to-grid button: it goes back to the grid unless the screen is locked.
 */
public final class ConditionalClickListener implements View.OnClickListener {
    public final RalraVikFragment fragment;

    public ConditionalClickListener(RalraVikFragment ralraVikFragment) {
        this.fragment = ralraVikFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // While locked, the tap only shows the locked toast.
        if (!fragment.isLockedWithToast()) {
            fragment.goBack();
        }
    }
}
