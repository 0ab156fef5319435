package app.dialog;

/**
 * One of the dialog injectors the activity component implements (see
 * app.injection.ActivityRetainedComponentBase); nothing calls a member of it.
 */
public interface ConfirmDialogInjector {
}
