package pelvalio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util2.Event
import com.bratebex.network.features.login.EncryptedUserData
import com.bratebex.network.features.pelvalio.PelvaLioRepository

class PelvaLioViewModel(val repository: PelvaLioRepository) : ViewModel() {

    /**
     * Kept public so fetchPelvaLioData can post to it; observers should use
     * exposedEncryptedUserData instead.
     */
    val encryptedUserData = MutableLiveData<Event<EncryptedUserData?>>()

    val exposedEncryptedUserData: LiveData<Event<EncryptedUserData?>>
        get() = encryptedUserData
}
