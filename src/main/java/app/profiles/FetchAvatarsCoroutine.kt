/*
 * Fetches a profile's avatars and stores them in the repository. The request runs on
 * Dispatchers.IO inside withContext and writes its response into a Ref.ObjectRef shared with the
 * outer run(). After withContext returns in the caller's context, run() maps each avatar entry and
 * assigns the list to repository.avatars.
 */
package app.profiles

import api.VPApi
import api.ApiResponse
import app.profile4.ProfileAvatarMapper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.bratebex.network.features.login.AuthenticationResponseError as VPUserProfileAvatarError
import network.profiles.VPUserProfileAvatarGetResult
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileAvatarData

class FetchAvatarsCoroutine(
        val profileId: String
        , val repository: VPUserProfileRepository
) {
    class AvatarsRequestCoroutine(
            val outputHolder: Ref.ObjectRef<ApiResponse<VPUserProfileAvatarGetResult, VPUserProfileAvatarError>>,
            val profileId: String

    ) {
        suspend fun run() {
            outputHolder.element = VPApi.fetchAuthorized(profileId)
        }
    }

    suspend fun run() {
        val outputHolder = Ref.ObjectRef<ApiResponse<VPUserProfileAvatarGetResult, VPUserProfileAvatarError>>()
        withContext(Dispatchers.IO) {
            AvatarsRequestCoroutine(outputHolder, profileId).run()
        }
        val response = outputHolder.element
        val data = response?.data
        val embedded = data?.embeddedData
        val list = embedded?.profileAvatarList
        // If the response, its data, the embedded block or the list is null, the avatars keep
        // their previous value.
        if (list != null) {
            val mapper = ProfileAvatarMapper()
            val providers = ArrayList(list.map { mapper(it) as VPProfileAvatarData })
            repository.avatars.value = providers
        }
    }
}
