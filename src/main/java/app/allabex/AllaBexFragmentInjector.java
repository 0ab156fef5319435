package app.allabex;

/**
 * The fragment component, as seen by {@link AllaBexFragmentBase}: it casts its component to this
 * type on the first attach. AllaBexFragment has no injected members, so nothing is called on it.
 */
public interface AllaBexFragmentInjector {
}
