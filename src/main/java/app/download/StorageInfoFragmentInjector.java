package app.download;

/**
 * The fragment component, as seen by {@link InjectedLibraryFragment}: it casts its component to
 * this type on the first attach. StorageInfoFragment has no injected members, so nothing is called
 * on it.
 */
public interface StorageInfoFragmentInjector {
}
