/*
 * Holds a rating screen's state: a repository, a message stream and the current rating text.
 */
package userrating

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compose.StabilityMarker

class UserRatingViewModel(
    val repository: StabilityMarker,
) : ViewModel() {
    val messageLiveData = MutableLiveData<String>()
    var userRating = ""
}
