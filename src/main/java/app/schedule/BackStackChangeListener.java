/*
 * Whenever the observed back stack changes, re-reads the section fragment's scroll alpha through
 * scrollAlpha() and applies it again with applyScrollAlpha.
 */
package app.schedule;

import androidx.fragment.app.FragmentManager;

public final class BackStackChangeListener
        implements FragmentManager.OnBackStackChangedListener {

    public final SectionFragment fragment;

    public BackStackChangeListener(final SectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackStackChanged() {
        fragment.applyScrollAlpha(fragment.scrollAlpha());
    }
}
