/*
 * Callback that starts offline playback of one downloaded item by launching a coroutine in the
 * fragment's lifecycle scope and returning at once.
 */
package app.download;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeferredLaunchAction implements Function0<Unit> {
    /**
     * Identifier of the downloaded item to play.
     */
    public final String guid;
    public final DownloadFragment fragment;

    public DeferredLaunchAction(DownloadFragment downloadFragment, String guid) {
        this.fragment = downloadFragment;
        this.guid = guid;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        DownloadFragment downloadFragment = this.fragment;
        // getClass only dereferences the fragment, so a null fragment fails here with
        // NullPointerException and not inside the coroutine.
        downloadFragment.getClass();
        // The guid goes to the playback coroutine unchanged. The coroutine is cancelled with
        // the fragment's lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(downloadFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> DtgPlaybackCoroutineKt.startDtgPlayback(downloadFragment, this.guid, continuation));
        return Unit.INSTANCE;
    }
}
