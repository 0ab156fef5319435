/*
 * Runs tap detection for the add tile. It holds pressed at true for as long as a press lasts and
 * calls onClick once a tap completes.
 */
package app.profiles.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Keeps [pressed] set while a press is held and calls [onClick] on tap.
 */
class AddProfileTapHandler(
    private val pressed: MutableState<Boolean>,
    private val onClick: () -> Unit
): PointerInputEventHandler {
    /**
     * tryAwaitRelease returns whether the press is released or cancelled, so pressed is always
     * reset. onTap fires only for a completed tap, never for a cancelled one.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onPress = {
                pressed.value = true
                tryAwaitRelease()
                pressed.value = false
            },
            onTap = {
                onClick()
            })
    }
}
