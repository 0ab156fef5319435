/*
 * Runnable that takes a profiles API response and posts its profile list and pagination to
 * repository.profiles through postValue.
 */
package app.profiles

import app.gson.ApiResponse
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile
import network.profiles.UserProfilesGetResult

class ProfilesPostRunnable(val repository: VPUserProfileRepository, val response: ApiResponse<*, *>?) : Runnable {
    override fun run() {
        val data = response?.data
        if (data != null) {
            val result = data as UserProfilesGetResult
            val listData = result.data
            // Pagination is overwritten only when the response carries it. Otherwise the
            // repository's previous value is posted.
            if (listData != null) {
                repository.pagination = listData
            }
            var list = result.embedded.profiles
            if (list == null) list = ArrayList<VPProfile>()
            repository.profiles.postValue(Pair(list, repository.pagination))
            return
        }
        // A null response or null data posts an empty list.
        repository.profiles.postValue(Pair(ArrayList<VPProfile>(), repository.pagination))
    }

}
