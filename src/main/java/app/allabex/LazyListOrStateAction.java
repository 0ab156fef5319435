/*
 * Runs one of two captured actions chosen by $variant: 0 returns the list state's visible item
 * info, read fresh on each call; any other value runs the state engine's action and returns Unit.
 */
package app.allabex;

import androidx.compose.foundation.lazy.LazyListState;

import com.bratebex.android.player.session.stateengine.StateEngine;

public final class LazyListOrStateAction implements kotlin.jvm.functions.Function0 {
    public final int $variant;
    public final Object $target;

    /**
     * Takes the target first and the variant second, the reverse of ProductCallback's and
     * DispatchAction's argument order.
     */
    public LazyListOrStateAction(Object $target, int $variant) {
        this.$variant = $variant;
        this.$target = $target;
    }
    
    @Override
    public final Object invoke() {
        switch ($variant) {
            case 0: {
                return ((LazyListState) $target).getLayoutInfo().getVisibleItemsInfo();
            }
            default: {
                ((StateEngine) $target).action.invoke();
                 return kotlin.Unit.INSTANCE;
            }
        }
    }
}
