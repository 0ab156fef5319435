/*
 * Runs one of two deferred actions chosen by kind, with target, argument and extra carrying the
 * inputs. Kind 0 applies season data to a ProductFragment, then pushes its trailer list and block
 * list into its adapter. Every other kind wraps a Runnable in a SearchGridRunnable and submits it
 * to the target's executor.
 */
package product.ui;

import com.bratebex.android.search.ui.SearchGridRunnable;

import java.util.ArrayList;

public final class ActionRunnable implements Runnable {
    public final int kind;

    public final Object target;
    public final Object argument;
    public final Object extra;

    public ActionRunnable(final Object target, final Object argument,
                          final int kind, final Object extra) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ProductFragment fragment = (ProductFragment) target;
                // Seasons are always set first. Each adapter update is guarded by its own null
                // check, so a fragment without an adapter only gets its seasons.
                fragment.setSeasons((ArrayList) argument);
                if (fragment.productAdapter != null) {
                    fragment.productAdapter.setProductBlock(fragment.trailerList);
                }
                if (fragment.productAdapter != null) {
                    fragment.productAdapter
                        .setBlocks((ArrayList) extra);
                }
                break;
            default:
                // target must be an ExecutorOwner and argument a Runnable, or the casts throw
                // ClassCastException. The wrapper is built from the constant 1, the runnable and
                // extra.
                ExecutorOwner executorOwner = (ExecutorOwner) target;
                Runnable runnable = (Runnable) argument;
                SearchGridRunnable searchRunnable = new SearchGridRunnable(1, runnable, extra);
                executorOwner.executor.execute(searchRunnable);
        }
    }
}
