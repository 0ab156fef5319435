package household;

/**
 * The fragment component, as seen by {@link InjectableBottomSheetFragment}: it casts its component
 * to this type on the first attach. TemporaryCodeFragment has no injected members, so nothing is
 * called on it.
 */
public interface InjectedFragmentComponent {
}
