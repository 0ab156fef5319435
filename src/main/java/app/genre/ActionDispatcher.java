package app.genre;

import mm.Function0;
import mm.Function1;
import xl.Unit;

/**
 * Every invoke sends GenreAction.BackPressed to onAction. It may fire any number of times.
 */
public final class ActionDispatcher implements Function0<Unit> {
    public final Function1<GenreAction, Unit> onAction;

    public ActionDispatcher(Function1<GenreAction, Unit> onAction) {
        this.onAction = onAction;
    }

    @Override
    public final Unit invoke() {
        GenreAction action = GenreAction.BackPressed.INSTANCE;
        this.onAction.invoke(action);
        return Unit.INSTANCE;
    }
}
