package welcome;

/**
 * The fragment component, as seen by {@link HiltDialogFragmentBase}: it casts its component to
 * this type on the first attach. VPWelcomeFragment has no injected members, so nothing is called
 * on it.
 */
public interface ComponentInjector {
}
