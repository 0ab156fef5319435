/*
 * Turns a no-argument callback into exactly one GenreAction.BackPressed delivered to the held
 * onAction handler per invoke, returning Unit.
 */
package app.genre;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ActionDispatcher implements Function0<Unit> {
    public final Function1<GenreAction, Unit> onAction;

    public ActionDispatcher(Function1<GenreAction, Unit> onAction) {
        this.onAction = onAction;
    }

    @Override
    public final Unit invoke() {
        this.onAction.invoke(GenreAction.BackPressed.INSTANCE);
        return Unit.INSTANCE;
    }
}
