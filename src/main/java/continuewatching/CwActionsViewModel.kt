package continuewatching

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.logging2.Logger
import com.bratebex.network.Result
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.usecases.RemoveCwProgressUseCase
import javax.inject.Inject

/** What became of removing a title from continue watching. */
sealed interface CwActionsUiState

/** The title's progress was removed. */
data class CwActionsSuccess(val product: VPProduct) : CwActionsUiState

/** The title's progress could not be removed. */
data class CwActionsError(val exception: Exception) : CwActionsUiState

/**
 * The TV continue-watching overlay: removes a title's progress (its remove-progress link), so it
 * leaves the continue-watching row.
 */
class CwActionsViewModel @Inject constructor(
    private val removeCwProgressUseCase: RemoveCwProgressUseCase,
) : ViewModel() {

    private val _uiState = MutableLiveData<CwActionsUiState>()
    val uiState: LiveData<CwActionsUiState> = _uiState

    suspend fun removeProgress(product: VPProduct) {
        val link = product.links?.cwActionRemoveProgress ?: return
        _uiState.value = when (val result = removeCwProgressUseCase(link)) {
            is Result.Success -> CwActionsSuccess(product)
            is Result.Error -> {
                Logger.error("Could not remove the progress of [${product.title}]", result.exception)
                CwActionsError(result.exception)
            }
        }
    }
}
