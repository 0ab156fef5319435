package app.di.fragment;

/**
 * Interface for injecting dependencies into fragments using Hilt.
 */
public interface FragmentInjector {
    /**
     * Injects dependencies into the given fragment.
     *
     * @param fragment The fragment to inject dependencies into.
     */
    void inject(StreamingQualityFragment fragment);
}
