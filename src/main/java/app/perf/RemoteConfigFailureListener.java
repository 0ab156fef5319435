/*
 * Passes each task failure, together with the stored manager, to RemoteConfigManager.a. The
 * manager is held as Object and is cast only when a failure arrives.
 */
package app.perf;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigFailureListener implements OnFailureListener {
    public final Object manager;

    public RemoteConfigFailureListener(Object manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Exception exc) {
        RemoteConfigManager.a((RemoteConfigManager) this.manager, exc);
    }
}
