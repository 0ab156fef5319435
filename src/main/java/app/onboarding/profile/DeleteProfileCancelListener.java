/*
 * Handles the delete dialog's cancel button by navigating up through the fragment's NavController.
 * It leaves the view model's pending event untouched, unlike DeleteProfileConfirmListener.
 */
package app.onboarding.profile;

import android.content.DialogInterface;

import androidx.navigation.fragment.FragmentKt;

import com.bratebex.android.onboarding.view.profile.DeleteProfileDialogFragment;

public final class DeleteProfileCancelListener implements DialogInterface.OnClickListener {
    public final DeleteProfileDialogFragment fragment;

    public DeleteProfileCancelListener(DeleteProfileDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FragmentKt.findNavController(fragment).navigateUp();
    }
}
