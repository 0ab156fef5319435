/*
 * Runs tap detection for one profile tile. It holds pressed at true while a press lasts and
 * reports the id of the profile it was built with when a tap completes.
 */
package app.profiles.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.profile.ProfileData

/**
 * Keeps [pressed] set while a press is held and reports the tapped profile to [onClick].
 */
class ProfileItemTapHandler(
    private val pressed: MutableState<Boolean>,
    private val onClick: (profileId: String) -> Unit,
    private val profile: ProfileData
): PointerInputEventHandler {
    /**
     * The id comes from the profile captured at construction. A handler kept across recompositions
     * keeps reporting that profile's id until it is rebuilt with a new ProfileData.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onPress = {
                pressed.value = true
                tryAwaitRelease()
                pressed.value = false
            },
            onTap = {
                onClick(profile.id)
            })
    }
}
