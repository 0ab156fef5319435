/*
 * Wraps onEvent as a no-argument function that always sends LogoutDeviceErrorDisplayed.
 */
package app.managedevices

class EventLambdaAction(
    private val onEvent: (ScreenEvent) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onEvent(ScreenEvent.LogoutDeviceErrorDisplayed)
    }
}
