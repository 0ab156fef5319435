package app.activity.base;

/**
 * The activity component's entry for VPDeeplinkActivity (see {@link DeeplinkContextListener}): it has nothing to inject, so only the type is
 * checked.
 */
public interface DeepLinkActivityInjector {
}
