package app.managedevices;

public final class DeviceToggleAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final kotlin.jvm.functions.Function1 onToggle;
    public final kotlin.jvm.functions.Function1 onEvent;

    /**
     * Constructor for DeviceToggleAction class
     *
     * @param onToggle Callback to handle the toggle state change
     * @param onEvent Callback to handle screen events
     */
    public DeviceToggleAction(kotlin.jvm.functions.Function1 onToggle, kotlin.jvm.functions.Function1 onEvent) {
        this.onToggle = onToggle;
        this.onEvent = onEvent;
    }

    /**
     * Passes true to the toggle callback and then sends the Logout all view event.
     */
    @Override
    public final kotlin.Unit invoke() {
        // The toggle runs before the event, so if it throws, the LogoutAllViewDisplayed event is
        // not sent.
        onToggle.invoke(Boolean.TRUE);

        onEvent.invoke(ScreenEvent.LogoutAllViewDisplayed.INSTANCE);

        return kotlin.Unit.INSTANCE;
    }
}
