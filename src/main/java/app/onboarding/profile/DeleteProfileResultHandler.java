/*
 * Handles the delete-profile dialog's answer. Every call records a TrackConfirmDeleteProfile event
 * in the shared tracking scope, with its label and flag set by the answer. A confirmed answer also
 * cancels any running delete job and starts deleteProfileCoroutine in a new main-dispatcher scope,
 * storing the resulting Job on the fragment.
 */
package app.onboarding.profile;

import com.bratebex.android.onboarding.view.profile.EditProfileFragment;

import app.onboarding.tracking.TrackConfirmDeleteProfile;
import app.onboarding.tracking.TrackingScopeHolder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class DeleteProfileResultHandler implements Function1<Boolean, Unit> {
    public final EditProfileFragment fragment;

    public DeleteProfileResultHandler(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Boolean confirmed) {
        // Unboxing confirmed throws NullPointerException if the result is null.
        if (confirmed) {
            // User confirmed: track it and start the delete, replacing a running one.
            TrackConfirmDeleteProfile tracking =
                    new TrackConfirmDeleteProfile("Ja, ta bort profilen", true);
            CoroutineLauncher.launch(
                    TrackingScopeHolder.scope, null, null, (scope, continuation) -> {
                        tracking.track();
                        return Unit.INSTANCE;
                    }, 3);

            EditProfileFragment fragment = this.fragment;
            // The earlier delete is cancelled before its Job is overwritten below; after the
            // overwrite, it could no longer be reached to cancel.
            Job existing = fragment.deleteJob;
            if (existing != null) {
                existing.cancel(null);
            }
            // A new scope is built for each delete from the main dispatcher alone, not from the
            // fragment's lifecycle.
            CoroutineScope deleteScope =
                    CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
            // Storing this Job lets a later confirmation cancel this delete before starting its
            // own.
            fragment.deleteJob = CoroutineLauncher.launch(deleteScope, null, null,
                    (scope, continuation) -> DeleteProfileCoroutineKt.deleteProfileCoroutine(fragment, continuation), 3);
        } else {
            // A declined answer only tracks, with the flag false, and leaves deleteJob untouched.
            TrackConfirmDeleteProfile tracking =
                    new TrackConfirmDeleteProfile("Avbryt", false);
            CoroutineLauncher.launch(
                    TrackingScopeHolder.scope, null, null, (scope, continuation) -> {
                        tracking.track();
                        return Unit.INSTANCE;
                    }, 3);
        }
        return Unit.INSTANCE;
    }
}
