package backgroundinjection

/**
 * The fragment component's view of BackgroundFragment. The fragment has no injected members, so
 * Hilt_BackgroundFragment only checks that its component is of this type.
 */
interface BackgroundFragmentInjector
