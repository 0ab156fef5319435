package app.tvgrid;

import android.view.View;

/**
 * Click handler that ignores taps while the fragment is still handling an earlier one.
 */
public final class ConditionalClickListener implements View.OnClickListener {
    public final RalraVikFragment fragment;

    public ConditionalClickListener(RalraVikFragment ralraVikFragment) {
        this.fragment = ralraVikFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RalraVikFragment fragment = this.fragment;
        // Prevents a second tap from starting a second handleClick before the first finishes.
        if (!fragment.isHandlingClick()) {
            fragment.handleClick();
        }
    }
}
