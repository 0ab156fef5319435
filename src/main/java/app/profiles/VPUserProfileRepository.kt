package app.profiles

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.network.features.profile.VPProfileType
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileAvatarData
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import org.json.JSONException
import org.json.JSONObject
import api.CreateEditProfileCoroutine
import api.DeleteProfileCoroutine
import api.GenericResponseCallback
import api.RequestBuilder
import api.VPApi
import app.session2.SessionState
import com.bratebex.network.features.login.AuthenticationResponseError
import app.logging2.AppLog
import app.gson.ApiResponse
import app.gson.AsyncResponseCallback
import app.profile5.UserSession
import app.profile4.ProfileUtils
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.profiles.UserProfilesCreateAndEditResult
import network.profiles.UserProfilesGetResult
import network.profiles.VPUserProfileListData

/**
 * Repository responsible for fetching and providing access to user profile data.
 *
 * This repository performs network requests related to user profiles, such as retrieving a list
 * of profiles, creating profiles and updating profile details.
 */
class VPUserProfileRepository {

    /**
     * LiveData holding the list of user profiles and pagination [VPUserProfileListData].
     * Posted after loading the profiles, allowing subscribers to observe when data is ready.
     */
    internal val profiles = MutableLiveData<Pair<ArrayList<VPProfile>, VPUserProfileListData>>()

    /**
     * Never reassigned: every posted Pair carries this same instance, updated only after a
     * response brings a profile list.
     */
    internal var pagination = VPUserProfileListData()

    /**
     * LiveData to manage and observe the list of avatars for user profiles.
     * The avatars are initialized when the `avatars` property is accessed for the first time.
     */
    val avatars: MutableLiveData<ArrayList<VPProfileAvatarData>> by lazy { MutableLiveData<ArrayList<VPProfileAvatarData>>() }

    /**
     * Retrieves a LiveData object holding the user profiles and pagination data.
     *
     * This method returns a LiveData that tracks both a list of user profiles
     * ([VPProfile]) and pagination information ([VPUserProfileListData]).
     * The LiveData will be initialized and refreshed if it's not initialized yet or holds no profiles.
     *
     * @return [MutableLiveData] containing the list of user profiles,
     * structured as a [Pair] where the first element is a list of [VPProfile]
     * and the second is pagination data [VPUserProfileListData].
     * Never returns null for the profiles.
     */
    fun getProfiles(): MutableLiveData<Pair<ArrayList<VPProfile>, VPUserProfileListData>> {
        // The first call starts a fetch; the LiveData is returned before any value is posted. It
        // exists from the start, so a profile created, edited or deleted before anyone asked for
        // the list (the add screen restored on its own) is posted to it too.
        if (profiles.value?.first.isNullOrEmpty()) {
            refreshProfiles2()
        }
        return profiles
    }

    /**
     * Asynchronously fetches the list of user profiles.
     *
     * Builds the profiles URL from the template with the current language and user ID and, when an
     * access token is available, enqueues a GET request. The response is handed over on the main thread.
     */

    internal fun refreshProfiles2() {
        val testUrl = UriTemplate.fromTemplate(SessionState.refreshToken)
            .set("language", Locale.getDefault().language)
            .set("userId",  UserSession.instance?.userId)
            .expand()

        AppLog.warn("refreshProfiles(), url:[$testUrl]", null)

        // The fetch is skipped if expansion yields an empty URL.
        if (testUrl.isNotEmpty()) {
            val responseCallback = object : AsyncResponseCallback<UserProfilesGetResult?, AuthenticationResponseError>() {
                override fun onAsyncResponse(data: ApiResponse<UserProfilesGetResult?, AuthenticationResponseError?>?) {
                    // The result is handled on the main looper whatever thread delivers the
                    // response.
                    Handler(Looper.getMainLooper()).post(ProfilesPostRunnable(this@VPUserProfileRepository, data))
                }
            }

            val accessToken: String? = UserSession.instance?.copyUserData()?.accessToken
            // Without an access token no request is sent and the LiveData keeps its current value.
            if (accessToken != null) {
                VPApi.component.createMainFactory().executeAsynchronously(
                    RequestBuilder.authorizedRequestBuilder(
                        accessToken
                    ).url(testUrl).method("GET", null).build(),
                    GenericResponseCallback(
                        responseCallback
                    )
                )
            }
        }
    }

    /**
     * Singleton holder class responsible for managing a single instance of the [VPUserProfileRepository].
     * Ensures that only one instance of the repository is created and accessed across the application.
     */
    class SingletonHolder {
        /**
         * getInstance is synchronized on the companion, so concurrent first calls create only one
         * repository.
         */
        companion object {
            @get:JvmName("getCurrentInstance")
            var instance: VPUserProfileRepository? = null

            /**
             * Retrieves the singleton instance of [VPUserProfileRepository].
             * If the instance does not exist, it creates a new one.
             * This method is synchronized to ensure thread-safe access and prevent multiple instances from being created in a multithreaded environment.
             *
             * @return The singleton instance of [VPUserProfileRepository]
             */
            @Synchronized
            fun getInstance(): VPUserProfileRepository {
                if (instance == null) {
                    instance = VPUserProfileRepository()
                }
                return instance!!
            }
        }
    }

    /**
     * Updates a user profile based on the provided parameters.
     *
     * Builds a JSON payload for the API request, sends the update,
     * and returns a list of updated [VPProfile] objects, or an empty list.
     */
    suspend fun updateProfile(profileId: String?, profileName: String?, profileType: VPProfileType, newProfileType: VPProfileType, avatarId: String?, restrctedProfile: Boolean, profileLanguage: String?): ArrayList<VPProfile> {

        val url = UriTemplate.fromTemplate(SessionState.sessionToken)
            .expand(mapOf("profileId" to profileId))

        //Prepare request body
        val requestBody = buildProfileJson(profileName, newProfileType, avatarId, restrctedProfile, profileLanguage)

        val response = createOrEditResponse(url, requestBody, false)

        // Posting requires profiles to be initialised, so getProfiles() must have run first;
        // otherwise the lateinit access throws.
        val profileList = response?.embedded?.profiles
        return if (profileList != null) {
            // Pagination changes only when the response carries a profile list.
            pagination.changeProfileType(profileType, newProfileType)
            profiles.postValue(Pair(profileList, pagination))
            profileList
        } else {
            ArrayList()
        }
    }

    /**
     * Creates a new profile with the given parameters asynchronously.
     */
    suspend fun createProfileAsync(profileName: String, profileType: VPProfileType, avatarId: String): VPProfileData? {
        // restricted and language are null here, so buildProfileJson leaves them out of the body.
        val requestBody = buildProfileJson(profileName, profileType, avatarId, null, null)

        // The account's profiles link, expanded as for reading the profiles.
        val url = UriTemplate.fromTemplate(SessionState.refreshToken)
            .set("language", Locale.getDefault().language).set("userId", UserSession.instance?.userId).expand()
        val response = createOrEditResponse(url, requestBody, true)

        val profileList = response?.embedded?.profiles
        return if (profileList != null) {
            pagination.addProfile(profileType)
            profiles.postValue(Pair(profileList, pagination))
            // Null when the response has no new id; single() throws if the collected profile data
            // holds no profile or more than one profile with that id.
            response?.data?.id?.let { newProfileID -> ProfileUtils.collectProfileData(profileList).single { it.id == newProfileID } }
        } else {
            null
        }

    }

    /**
     * Fetches a profile using the specified profile ID and profile type.
     *
     */
    suspend fun fetchProfile(profileId: String?, profileType: VPProfileType): ArrayList<VPProfile> {
        val url = UriTemplate.fromTemplate(SessionState.sessionToken)
            .expand(mapOf("profileId" to profileId))

        // Runs the request on Dispatchers.IO with DeleteProfileCoroutine added to the context;
        // without a session the token falls back to an empty string.
        val response = withContext(Dispatchers.IO) {
            DeleteProfileCoroutine(url, UserSession.instance?.copyUserData()?.accessToken ?: "")()
        }
        val data = response.data as UserProfilesGetResult?

        val profileList = data?.embedded?.profiles
        return if (profileList != null) {
            // On success the given type is reset in pagination and the new list is posted; either
            // way the caller gets the list or an empty one.
            pagination.removeProfile(profileType)
            profiles.postValue(Pair(profileList, pagination))
            data.embedded.profiles ?: ArrayList()
        } else {
            data?.embedded?.profiles ?: ArrayList()
        }
    }

    /**
     * Helpers here use no repository state.
     */
    private companion object {

        /** Sends a create (POST) or edit (PUT) with the user's token off the main thread; null without an answer. */
        private suspend fun createOrEditResponse(url: String, body: JSONObject, post: Boolean) = withContext(Dispatchers.IO) {
            CreateEditProfileCoroutine(url, UserSession.instance?.copyUserData()?.accessToken ?: "", post, body)()
        }.data as UserProfilesCreateAndEditResult?

        /**
         * Constructs and returns a JSONObject representing the profile data.
         *
         * @param name The name of the profile.
         * @param type The profile type represented by a VPProfileType enum value.
         * @param avatarId The avatar ID associated with the profile.
         * @param restricted Indicates whether the profile is restricted, extra field required.
         * @param language The preferred language for the profile, extra field required.
         * @return A JSONObject containing the profile data.
         */
        private fun buildProfileJson(
            name: String?,
            type: VPProfileType,
            avatarId: String?,
            restricted: Boolean?,
            language: String?
        ) =
            JSONObject().apply {
                // A JSONException is logged and the object built so far is returned, so the
                // request still goes out.
                try {
                    put("name", name)
                    put("type", type.toString())
                    put("avatarId", avatarId)

                    // Optional fields are omitted rather than sent as null.
                    language?.let { put("language", it) }
                    restricted?.let { put("restricted", it) }
                } catch (e: JSONException) {
                    AppLog.logThrowable(e)
                }
            }
    }

}
