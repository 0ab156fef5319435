/*
 * A click listener that asks the fragment's host activity to handle a back press.
 */
package app.tvgrid;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class BackClickListener implements View.OnClickListener {
    public final CategorySortingFragment fragment;

    public BackClickListener(CategorySortingFragment categorySortingFragment) {
        this.fragment = categorySortingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ComponentActivity activity = this.fragment.getActivity();
        // getActivity returns null while the fragment is not attached, so a click that arrives
        // then does nothing instead of throwing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
