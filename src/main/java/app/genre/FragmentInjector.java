package app.genre;

/** Hilt entry point bridging this fragment's DI component. */
public interface FragmentInjector {
    /**
     * The base fragment casts its generated component to this type. If the component lacks it, the
     * cast throws.
     */
    void inject(SingleGenreFragment fragment);
}
