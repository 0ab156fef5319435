package app.profile.select;

/**
 * One of the activity injectors the activity component implements (see
 * app.injection.ActivityRetainedComponentBase); nothing calls a member of it.
 */
public interface ProfileSelectFragmentInjector {
}
