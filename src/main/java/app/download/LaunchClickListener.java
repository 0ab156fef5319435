package app.download;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines.CoroutineLauncher;

/**
 * event capture listener
 */
public final class LaunchClickListener implements View.OnClickListener {
    public final StorageInfoFragment fragment;

    public LaunchClickListener(StorageInfoFragment storageInfoFragment) {
        this.fragment = storageInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StorageInfoFragment storageInfoFragment = this.fragment;
        // Each click launches its own coroutine, which is cancelled with the fragment's lifecycle
        // scope.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(storageInfoFragment), null, null, new StorageInfoFragment.StorageInfoCoroutine(storageInfoFragment, null), 3);
    }
}
