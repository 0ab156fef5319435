/*
 * Drives a press flag and a tap callback for one element: a press sets isPressed true, waits for
 * release or cancellation, then clears it; a completed tap runs onTap through OffsetClickHandler.
 */
package app.compose.sections

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class AddProfileTapHandler(
    private val isPressed: MutableState<Boolean>,
    private val onTap: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onPress = {
            isPressed.value = true
            tryAwaitRelease()
            isPressed.value = false
        }, onTap = OffsetClickHandler(onTap))
    }
}
