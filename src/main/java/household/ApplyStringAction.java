/*
 * Runs buildStreamUrl on the captured input, passes the result to the view model's
 * sendTemporaryCodeEmail, and returns Unit.
 */
package household;

import com.bratebex.android.vc2.player.AuthorizeFragment;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ApplyStringAction implements Function0 {
    public final HouseholdViewModel store;
    public final String input;

    public ApplyStringAction(HouseholdViewModel store, String input) {
        this.store = store;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        try {
            String temporaryCode = AuthorizeFragment.StreamUrlBuilder.INSTANCE.buildStreamUrl(this.input);
            this.store.sendTemporaryCodeEmail(temporaryCode);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, is rethrown unchanged through sneakyThrow,
            // which never returns. The throw keyword here only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows undeclared checked exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
