package app.player3;

/**
 * The activity component, as seen by {@link AuthorizeBaseActivity}: it casts its component to this
 * type on the first context. VPAuthorizeActivity has no injected members, so nothing is called on
 * it.
 */
public interface PlaybackInjector {
}
