/*
 * Error message given as an Android string resource id rather than as text.
 */
package sports

import androidx.annotation.StringRes

data class ErrorMessage(
    @StringRes val messageId: Int
)
