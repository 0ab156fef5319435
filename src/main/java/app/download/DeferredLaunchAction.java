package app.download;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines.CoroutineLauncher;
import app.functions.Function0;
import app.kotlin.Unit;

public final class DeferredLaunchAction implements Function0 {
    public final String argument;
    public final DownloadFragment fragment;

    public DeferredLaunchAction(DownloadFragment downloadFragment, String str) {
        this.fragment = downloadFragment;
        this.argument = str;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        DownloadFragment downloadFragment = this.fragment;
        // Acts as a null check, so a null fragment throws before anything is launched.
        downloadFragment.getClass();
        // The argument goes to the playback coroutine unchanged. The coroutine is cancelled with
        // the fragment's lifecycle scope.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(downloadFragment), null, null, new DtgPlaybackCoroutine(downloadFragment, this.argument, null), 3);
        return Unit.INSTANCE;
    }
}
