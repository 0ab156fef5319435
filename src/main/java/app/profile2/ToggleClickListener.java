package app.profile2;

import android.view.View;

import app.emptystate.EmptyStateFragment;

public final class ToggleClickListener implements View.OnClickListener {
    public final EmptyStateFragment presenter;
    public final ProfilesAdapter.ProfileAddViewHolder state;

    /**
     * The listener must be an EmptyStateFragment, or this cast throws ClassCastException.
     */
    public ToggleClickListener(ProfilesAdapter.ProfileListener presenter, ProfilesAdapter.ProfileAddViewHolder state) {
        this.presenter = (EmptyStateFragment)presenter;
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        // isAddProfile is read at click time.
        presenter.onAddProfile(state.isAddProfile);
    }
}
