/*
 * Immutable snapshot of a loading flag, optional error message and optional clip blocks.
 */
package app.constants2

import com.bratebex.network.dto.block.Block

data class ClipsUiState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val clips: List<Block>? = null
)
