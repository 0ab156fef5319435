package app.managedevices;

public final class DeviceToggleAction implements mm.a_2 {
    public final mm.l_2 onToggle;
    public final mm.l_2 onEvent;

    /**
     * Constructor for DeviceToggleAction class
     *
     * @param onToggle Callback to handle the toggle state change
     * @param onEvent Callback to handle screen events
     */
    public DeviceToggleAction(mm.l_2 onToggle, mm.l_2 onEvent) {
        this.onToggle = onToggle;
        this.onEvent = onEvent;
    }

    /**
     * Passes true to the toggle callback and then sends the Logout all view event.
     */
    @Override
    public final Object invoke() {
        Boolean enabled = Boolean.TRUE;
        // The toggle runs before the event, so if it throws, the LogoutAllViewDisplayed event is
        // not sent.
        onToggle.invoke(enabled);

        ScreenEvent.LogoutAllViewDisplayed event =
                ScreenEvent.LogoutAllViewDisplayed.INSTANCE;
        onEvent.invoke(event);

        return xl.d0_2.a;
    }
}
