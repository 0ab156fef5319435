package app.profile.select;

/**
 * One of the fragment injectors the fragment component implements (see
 * app.injection.ActivityComponentBase); nothing calls a member of it.
 */
public interface ProfileSelectCallback {
}
