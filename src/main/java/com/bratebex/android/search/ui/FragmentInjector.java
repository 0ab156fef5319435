/*
 * Injects dependencies into a SearchFragment. SearchBaseFragment calls it at most once, on the
 * first attach.
 */
package com.bratebex.android.search.ui;

public interface FragmentInjector {
    void inject(SearchFragment fragment);
}
