/*
 * Reads the "url" string from the fragment's argument bundle when invoked. It yields null when the
 * fragment has no arguments or the key is absent.
 */
package app.genre;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class ArgumentUrlProvider implements Function0<String> {
    public final SingleGenreFragment fragment;

    public ArgumentUrlProvider(SingleGenreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String invoke() {
        BaseBundle args = fragment.getArguments();
        if (args != null) {
            return args.getString("url");
        }
        return null;
    }
}
