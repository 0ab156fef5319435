/*
 * Passes a genre's URL to a callback when invoked and skips the callback entirely when getGenreUrl
 * returns null; the result is Unit either way.
 */
package app.categories;

import app.categories2.GenresUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NullableStringAction implements Function0 {

    public NullableStringAction(GenresUiModel item, Function1 callback) {
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        String genreUrl = this.item.getGenreUrl();
        // The URL is read at invoke time, not at construction.
        if(genreUrl != null) {
            callback.invoke(genreUrl);
        }

        return Unit.INSTANCE;
    }

    public final GenresUiModel item;
    public final Function1 callback;
}
