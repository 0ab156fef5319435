/*
 * Click handler that starts a coroutine in the fragment's lifecycle scope to collect storage
 * information, so the work stops when the fragment's lifecycle ends.
 */
package app.download;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines.CoroutineLauncher;

/**
 * event capture listener
 */
public final class LaunchClickListener implements View.OnClickListener {
    public final GroupDownloadFragment fragment;

    public LaunchClickListener(GroupDownloadFragment groupDownloadFragment) {
        this.fragment = groupDownloadFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GroupDownloadFragment groupDownloadFragment = this.fragment;
        // Each click launches its own coroutine, with a new StorageInfoCoroutine built for this
        // fragment.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(groupDownloadFragment), null, null, new GroupDownloadFragment.StorageInfoCoroutine(groupDownloadFragment, null), 3);
    }
}
