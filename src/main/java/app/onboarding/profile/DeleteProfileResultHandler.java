package app.onboarding.profile;

import com.bratebex.android.onboarding.view.profile.EditProfileFragment;

import app.onboarding.tracking.TrackConfirmDeleteProfile;
import app.onboarding.tracking.TrackingScopeHolder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import ym.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import ym.CoroutineScopeKt;
import kotlinx.coroutines.Job;

public final class DeleteProfileResultHandler implements Function1<Boolean, Unit> {
    public final EditProfileFragment fragment;

    public DeleteProfileResultHandler(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Boolean confirmed) {
        // confirmed is unboxed here, so a null Boolean throws NullPointerException.
        if (confirmed) {
            // User confirmed: track it and start the delete, replacing a running one.
            dn.d_2 scope = TrackingScopeHolder.scope;
            TrackConfirmDeleteProfile tracking =
                    new TrackConfirmDeleteProfile("Ja, ta bort profilen", true, null);
            BuildersKt.c(
                    TrackingScopeHolder.scope, null, null, tracking, 3);

            EditProfileFragment fragment = this.fragment;
            // Any earlier delete job is cancelled first, so the fragment keeps only one delete
            // job.
            Job existing = fragment.deleteJob;
            if (existing != null) {
                existing.cancel(null);
            }
            // A new scope is built for each delete from dn.q_2.a alone, not from the fragment's
            // lifecycle.
            CoroutineScope scope2 =
                    CoroutineScopeKt.CoroutineScope(dn.q_2.a);
            // The returned Job is stored, so the next confirmation can cancel it.
            fragment.deleteJob = BuildersKt.c(scope2, null, null,
                    new DeleteProfileCoroutine(fragment, null), 3);
        } else {
            // This branch only tracks the cancel, with false as the confirm flag. No delete work
            // starts.
            dn.d_2 scope = TrackingScopeHolder.scope;
            TrackConfirmDeleteProfile tracking =
                    new TrackConfirmDeleteProfile("Avbryt", false, null);
            BuildersKt.c(
                    TrackingScopeHolder.scope, null, null, tracking, 3);
        }
        return Unit.INSTANCE;
    }
}
