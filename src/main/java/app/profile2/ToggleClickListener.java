/*
 * Forwards a click to onAddProfile with the view holder's isAddProfile value, read when the click
 * happens rather than when the listener is built.
 */
package app.profile2;

import android.view.View;


public final class ToggleClickListener implements View.OnClickListener {
    public final ProfilesAdapter.ProfileListener presenter;
    public final ProfilesAdapter.ProfileAddViewHolder state;

    public ToggleClickListener(ProfilesAdapter.ProfileListener presenter, ProfilesAdapter.ProfileAddViewHolder state) {
        this.presenter = presenter;
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        presenter.onAddProfile(state.isAddProfile());
    }
}
