package splashinjection

/**
 * The fragment component's view of SplashFragment. The fragment has no injected members, so
 * Hilt_SplashFragment only checks that its component is of this type.
 */
interface SplashFragmentInjector
