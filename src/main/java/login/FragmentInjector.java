package login;

/**
 * Injects the members of a {@link LoginFragment}.
 */
public interface FragmentInjector {

    /**
     * HiltBaseFragment calls this at most once per fragment instance.
     */
    void injectFragment(LoginFragment fragment);
}
