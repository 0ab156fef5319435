/*
 * Click callback that dismisses the TemporaryCodeFragment fixed at construction and returns Unit.
 */
package household;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissDialogAction implements Function0 {
    public final TemporaryCodeFragment dialog;

    public DismissDialogAction(TemporaryCodeFragment dialog) {
        this.dialog = dialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
