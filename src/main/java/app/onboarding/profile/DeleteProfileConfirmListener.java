package app.onboarding.profile;

import android.content.DialogInterface;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.bratebex.android.onboarding.view.profile.DeleteProfileDialogFragment;

import app.cast.provider.VPUserProfileViewModel;

public final class DeleteProfileConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteProfileDialogFragment fragment;

    public DeleteProfileConfirmListener(DeleteProfileDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Signal the caller that the delete was confirmed, then navigate up.
        DeleteProfileDialogFragment frag = fragment;
        VPUserProfileViewModel vm = frag.getViewModel();
        // pendingEvent is set before navigateUp, so the value is already in place when the dialog
        // leaves.
        vm.getPendingEvent().setValue(Boolean.TRUE);
        NavController nav = FragmentKt.findNavController(frag);
        nav.navigateUp();
    }
}
