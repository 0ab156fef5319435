package metadata

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import session.ActivePlayerSession
import session.PlayerSession

/**
 * The player session of one TV player screen and the tracks its stream offers. Bound to the
 * screen, the session is the active one and pauses while the screen is stopped.
 */
class ContentMetadataViewModel(application: Application) : AndroidViewModel(application) {

    val session: PlayerSession = PlayerSession(application)

    private var tracksWatch: Job? = null

    fun bind(lifecycle: Lifecycle, fragment: Fragment) {
        ActivePlayerSession.update(fragment.requireContext(), session)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                session.playerController.pause()
            }

            override fun onStart(owner: LifecycleOwner) {
                session.playerController.play()
            }
        })
    }

    /**
     * [listener] is told each time the audio or subtitle tracks on offer, or the selected ones,
     * change.
     */
    fun setOnTracksChangedListener(listener: () -> Unit) {
        tracksWatch?.cancel()
        tracksWatch = viewModelScope.launch {
            session.metadataEngine.contentMetadata
                .distinctUntilChangedBy { listOf(it.audioList, it.subtitleList, it.currentAudioLanguage, it.currentSubtitleLanguage) }
                .drop(1)
                .collect { listener() }
        }
    }

    override fun onCleared() {
        if (ActivePlayerSession.current === session) {
            ActivePlayerSession.update(getApplication(), null)
        } else {
            session.playerController.release()
        }
    }
}
