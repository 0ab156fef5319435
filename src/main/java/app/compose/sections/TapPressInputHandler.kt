/*
 * Turns pointer input into two signals: a pressed flag and the onPress callback. The flag stays
 * true from touch-down until tryAwaitRelease returns on release or cancel, and is reset in either
 * case. onPress fires only when the gesture completes as a tap.
 */
package app.compose.sections

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapPressInputHandler(
  private val pressed: MutableState<Boolean>,
  private val onPress: () -> Unit) : PointerInputEventHandler {

  override suspend fun PointerInputScope.invoke() = detectTapGestures(
    onPress = {
      pressed.value = true
      tryAwaitRelease()
      pressed.value = false
    },
    onTap = { onPress() })
}
