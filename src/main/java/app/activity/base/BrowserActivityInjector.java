package app.activity.base;

/**
 * The activity component's entry for BrowserActivity (see {@link ActivityContextListener}): it has nothing to inject, so only the type is
 * checked.
 */
public interface BrowserActivityInjector {
}
