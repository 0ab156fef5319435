package app.activity.base;

/**
 * The activity component's entry for {@link WebActivityBase}: the web activity has nothing to
 * inject, so only the type is checked (see {@link WebContextListener}).
 */
public interface WebActivityInjector {
}
