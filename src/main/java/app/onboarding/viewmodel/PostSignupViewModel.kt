/*
 * Holds the post-signup screen state: LiveData streams for the welcome title, the title choices
 * and a completion signal, which the fetch and save extension functions post to, plus the titles
 * saved earlier. On creation it copies those saved titles from JSON in SharedPreferences into the
 * SavedStateHandle, where getSavedTitles reads them.
 */
package app.onboarding.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.util2.Event
import com.google.gson.Gson
import com.bratebex.network.features.onboarding.data.PostSignupRepository
import com.bratebex.network.features.onboarding.model.Favorite
import com.bratebex.network.features.onboarding.model.WelcomeScreenTitle

class PostSignupViewModel(
    val repository: PostSignupRepository,
    val gson: Gson,
    val preferences: SharedPreferences,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val mutableWelcomeTitle = MutableLiveData<Event<WelcomeScreenTitle>>()
    val welcomeTitle: LiveData<Event<WelcomeScreenTitle>> = mutableWelcomeTitle

    val mutableFavorites = MutableLiveData<Event<List<Favorite>>>()
    val favorites: LiveData<Event<List<Favorite>>> = mutableFavorites

    val mutableDone = MutableLiveData<Unit>()
    val done: LiveData<Unit> = mutableDone

    /**
     * Set by fetchTitles to the last list it built successfully; starts empty.
     */
    var cachedTitles: List<Favorite> = emptyList()

    init {
        // Runs on every construction and overwrites the handle's "titles" entry. With no stored
        // string, the entry becomes an empty list.
        savedStateHandle["titles"] = preferences.getString("titles", null)?.let {
            gson.fromJson(it, Array<Favorite>::class.java).toList()
        } ?: emptyList<Favorite>()
    }

    /**
     * For example, with defaults, "a/b.jpg?{imageMachine}" becomes "a/b.jpg?width=199&height=298",
     * and a null url stays null.
     */
    fun getSavedTitles() = savedStateHandle.get<List<Favorite>>("titles") ?: emptyList()

    // Strips the image machine placeholder and asks for the given image size (portrait by default)
    fun buildImageUrl(url: String?, width: Int = 199, height: Int = 298) = url?.let { "${it.removeSuffix("?{imageMachine}")}?width=$width&height=$height" }
}
