/*
 * Component contract that injects dependencies into a DownloadFragment.
 */
package app.download;

public interface OfflineFragmentInjector {
    void inject(DownloadFragment downloadFragment);
}
