/*
 * Lazily reads the arg_from_library flag from the fragment's arguments and returns it boxed;
 * requireArguments throws IllegalStateException if no arguments were set, and a missing key gives
 * false.
 */
package app.download;

import kotlin.jvm.functions.Function0;

public final class LibraryArgProvider implements Function0 {
    public final GroupDownloadFragment fragment;

    public LibraryArgProvider(GroupDownloadFragment groupDownloadFragment) {
        this.fragment = groupDownloadFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Boolean.valueOf(this.fragment.requireArguments().getBoolean("arg_from_library"));
    }
}
