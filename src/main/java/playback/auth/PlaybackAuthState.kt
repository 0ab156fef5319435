/*
 * Immutable holder pairing the app settings with an optional playback authorization response.
 */
package playback.auth

import app.preferences.AppSettings
import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse

class PlaybackAuthState(
    val debugPrefs: AppSettings,
    val authorizationResponse: VPPlaybackAuthorizationResponse?,
)
