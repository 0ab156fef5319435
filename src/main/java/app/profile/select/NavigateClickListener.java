/*
 * On click, navigates from the profile selection fragment to profile management, passing true to
 * the navigation action; the nav controller is looked up from the fragment on each click.
 */
package app.profile.select;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.bratebex.android.userprofile.view.VPSelectProfileFragment;

public final class NavigateClickListener implements View.OnClickListener {
    public final VPSelectProfileFragment fragment;

    public NavigateClickListener(final VPSelectProfileFragment vpSelectProfileFragment) {
        this.fragment = vpSelectProfileFragment;
    }

    @Override
    public final void onClick(final View view) {
        FragmentKt.findNavController(this.fragment).navigate(new SelectProfileToManageProfilesAction(true));
    }
}
