/*
 * Closes the add-profile fragment by calling its dismiss on every click, whichever view was
 * clicked.
 */
package app.onboarding.profile;

import android.view.View;

import com.bratebex.android.onboarding.view.profile.AddProfileFragment;

public final class AddProfileDismissListener implements View.OnClickListener {
    public final AddProfileFragment fragment;

    public AddProfileDismissListener(AddProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.dismiss();
    }
}
