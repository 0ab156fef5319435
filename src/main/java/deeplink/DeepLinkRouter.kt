package deeplink

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.logging2.Logger
import app.util2.Event

/**
 * Where the links that open the TV app (home-screen channel programs, the assistant, other apps)
 * go: each opened link is handed once to the screen that routes links.
 */
object DeepLinkRouter {

    private val openedLinks = MutableLiveData<Event<String>>()

    /** The links opened, each to be handled once. */
    val links: LiveData<Event<String>> get() = openedLinks

    fun open(url: String) {
        Logger.debug("DeepLinkRouter", "open() called with: url = [$url]")
        openedLinks.postValue(Event(url))
    }
}
