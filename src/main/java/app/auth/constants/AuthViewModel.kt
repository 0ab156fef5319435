/*
 * Holds the repository and streaming environment that playback authorization uses, and exposes the
 * authorization response as observable state for observers to react to.
 */
package app.auth.constants

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import auth.AuthRepository
import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse
import app.download10.StreamingEnvironment

class AuthViewModel(
    val authRepository: AuthRepository,
    val streamingEnvConfigProvider: StreamingEnvironment
): ViewModel() {

    val authorizationResult: MutableLiveData<VPPlaybackAuthorizationResponse> = MutableLiveData()
}
