package app.schedule;

/**
 * One of the fragment injectors the fragment component implements (see
 * app.injection.ActivityComponentBase); nothing calls a member of it.
 */
public interface ContentInjector {
}
