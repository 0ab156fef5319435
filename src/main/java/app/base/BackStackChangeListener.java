package app.base;

import androidx.fragment.app.FragmentManager;

/**
 * event capture listener
 */
public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    /**
     * Holds the activity for as long as this listener stays registered.
     */
    public final CastBaseActivity activity;

    public BackStackChangeListener(CastBaseActivity castBaseActivity) {
        this.activity = castBaseActivity;
    }

    @Override
    public final void onBackStackChanged() {
        // Nothing is done when the back stack changes.
    }
}
