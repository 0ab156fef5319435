package app.genre;

import androidx.compose.foundation.pager.PagerState;

import ym.BuildersKt;
import ym.CoroutineScope;
import mm.Function0;
import xl.Unit;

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
     * page is fixed at construction, so a different target needs a new launcher. Each call builds
     * a fresh PagerScrollCoroutine.
     */
    @Override
    public final Unit invoke() {
        PagerScrollCoroutine body =
                new PagerScrollCoroutine(this.pagerState, this.page, null);
        // launch in scope with default context and start
        BuildersKt.c(this.scope, null, null, body, 3);
        return Unit.INSTANCE;
    }
}
