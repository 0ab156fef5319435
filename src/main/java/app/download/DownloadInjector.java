package app.download;

/**
 * The fragment component's side for GroupDownloadFragment: the fragment has no injected members,
 * so InjectedLibraryFragment only checks that its component is of this type.
 */
public interface DownloadInjector {
}
