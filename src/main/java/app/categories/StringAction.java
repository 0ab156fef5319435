/*
 * On invoke, reads the genre's title and passes it to the callback, then returns Unit. The title
 * is read at call time and forwarded even when null.
 */
package app.categories;

import app.categories2.GenresUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringAction implements Function0 {

    public StringAction(GenresUiModel item, Function1 callback) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        String title = this.item.getTitle();
        callback.invoke(title);
        return Unit.INSTANCE;
    }

    public final Function1 callback;
    public final GenresUiModel item;
}
