package app.profiles

import app.gson.ApiResponse
import network.profiles.UserProfilesGetResult

class ProfilesPostRunnable(val outer: ProfilesCallback, val response: ApiResponse<*, *>) : Runnable {
    override fun run() {
        val repository: VPUserProfileRepository = outer.repository
        val data = response.data
        if (data != null) {
            // Any data that is not a UserProfilesGetResult throws here.
            val result = response.data as UserProfilesGetResult
            val listData = result.data
            // Pagination is replaced only when new data arrives; otherwise the previous value is
            // posted again.
            if (listData != null) {
                repository.pagination = listData
            }
            var list = result.embedded.avatars
            if (list == null) list = ArrayList<ProfileEdit>()
            repository.profiles.postValue(Pair(list, repository.pagination))
            return
        }
        // With no data, an empty list is posted with the current pagination.
        repository.profiles.postValue(Pair(ArrayList<ProfileEdit>(), repository.pagination))
    }

}
