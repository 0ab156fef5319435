package app.player3;

/**
 * The activity component's injector for the authorization activity. VPAuthorizeActivity has no
 * injected members, so there is nothing to call: AuthorizeBaseActivity only checks that its
 * component is this injector.
 */
public interface PlaybackInjector {
}
