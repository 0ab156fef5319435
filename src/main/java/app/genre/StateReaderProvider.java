package app.genre;

import androidx.compose.foundation.pager.PagerState;
import androidx.lifecycle.ViewModelKt;

import app.compose.theme.PlayerSessionViewModel;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;

/**
 * kind picks the lambda: 0 reads the pager, 1 wraps source in a one-element list, and any other value uses
 * the ViewModel scope. source must have the matching type.
 */
public final class StateReaderProvider implements Function0<Object> {
    public final Object source;
    public final int kind;

    public StateReaderProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {  // lambda: current page of PagerState
                // The page is read when invoke runs, not at construction, so each call sees the
                // current value.
                return ((PagerState) source).getCurrentPage();
            }
            case 1: {
                return kotlin.collections.CollectionsKt.listOf(source);
            }
            default: {// lambda: CoroutineScope from ViewModel
                PlayerSessionViewModel model = (PlayerSessionViewModel) source;
                CoroutineScope scope = ViewModelKt.getViewModelScope(model);
                return kotlin.LazyKt.lazyOf(scope);
            }
        }
    }
}
