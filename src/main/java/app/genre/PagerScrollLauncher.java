package app.genre;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/** Moves the pager to a target page by index. */
public final class PagerScrollLauncher implements Function0<Unit> {
    public final CoroutineScope scope;
    public final PagerState pagerState;
    public final int page;

    public PagerScrollLauncher(CoroutineScope scope, PagerState pagerState, int page) {
        this.scope = scope;
        this.pagerState = pagerState;
        this.page = page;
    }

    /**
     * page is fixed at construction, so a different target needs a new launcher. Each call launches
     * a fresh PagerScrollCoroutine.
     */
    @Override
    public final Unit invoke() {
        // launch in scope with default context and start
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> PagerScrollCoroutineKt.PagerScrollCoroutine(this.pagerState, this.page, continuation));
        return Unit.INSTANCE;
    }
}
