package app.onboarding.profile;

import android.content.DialogInterface;

import androidx.navigation.fragment.FragmentKt;

import com.bratebex.android.onboarding.view.profile.DeleteProfileDialogFragment;


public final class DeleteProfileConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteProfileDialogFragment fragment;

    public DeleteProfileConfirmListener(DeleteProfileDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Signal the caller that the delete was confirmed, then navigate up.
        // pendingEvent is set before navigateUp, so the value is already in place when the dialog
        // leaves.
        fragment.getViewModel().getPendingEvent().setValue(Boolean.TRUE);
        FragmentKt.findNavController(fragment).navigateUp();
    }
}
