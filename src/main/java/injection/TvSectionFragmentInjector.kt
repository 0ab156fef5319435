package injection

/**
 * The fragment component's view of TvSectionFragment. The fragment has no injected members, so
 * Hilt_TvSectionFragment only checks that its component is of this type.
 */
interface TvSectionFragmentInjector
