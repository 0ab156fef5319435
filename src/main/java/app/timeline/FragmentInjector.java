/*
 * Injects dependencies into a WatchedFragment; HiltFragmentBase calls it on first attach.
 */
package app.timeline;

public interface FragmentInjector {
    void inject(WatchedFragment fragment);
}
