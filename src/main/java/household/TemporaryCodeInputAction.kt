/*
 * Holds two callbacks for temporary code entry and startup routing. CodeValueChange cleans each
 * text field edit into at most four letters or digits, writes it back to the shared field state
 * and reports the code with a completeness flag. ProfileListCallback takes a profile lookup result
 * and either continues with the given intent, opens profile selection that forwards it, or
 * launches it directly.
 */
package household

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.bratebex.android.userprofile.view.VPSelectProfileActivity
import com.bratebex.android.vc2.activity.VPSplashScreenActivity
import app.profile4.ProfileUtils
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile

@Suppress("unused")
object TemporaryCodeInputAction {
    class CodeValueChange(
        private val onCodeChange: (String, Boolean) -> Unit, private val modifierFieldState: MutableState<TextFieldValue>
    ) : Function1<TextFieldValue, Unit> {
        override fun invoke(newTextFieldValue: TextFieldValue) {
            val trimmedText = newTextFieldValue.text.trim()
            // When more than four characters remain after trimming, the edit is dropped: the field
            // keeps its previous value and onCodeChange is not called.
            if (trimmedText.length <= 4) {
                val lettersAndDigits = trimmedText
                    .filter { it.isLetterOrDigit() }
                    .take(4)
                // Clamps the cursor to the filtered length; for input "ab-c" with the cursor at 4,
                // the text becomes "abc" and the cursor moves to 3.
                val newTextFieldValueState = newTextFieldValue.copy(text = lettersAndDigits, selection = TextRange(newTextFieldValue.selection.start.coerceIn(0, lettersAndDigits.length)))
                modifierFieldState.value = newTextFieldValueState
                // Complete only at exactly four characters, for example "a1b2".
                val isComplete = lettersAndDigits.length == 4 && !lettersAndDigits.isBlank()
                onCodeChange(lettersAndDigits, isComplete)
            }
        }
    }

    class ProfileListCallback(
        private val activity: VPSplashScreenActivity, private val intent: Intent
    ) : Function1<Pair<*, *>?, Unit> {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(result: Pair<*, *>?) {
            if (result != null) {
                // Only the first element of the pair is read, as a profile list.
                val profile = ProfileUtils.collectProfileData(result.first as List<VPProfile>)
                // With no profiles there is nothing to choose, so the splash activity continues
                // with the original intent.
                if (profile.size == 0) {
                    activity.proceedWithIntent(intent)
                } else {
                    val intentClassName: String = intent.component?.className ?: ""
                    val profileActivityIntent = Intent(activity, VPSelectProfileActivity::class.java).apply {
                        val extras = intent.extras
                        if (extras != null) {
                            putExtras(extras)
                            // The clear-top flag is set only when the original intent carries
                            // extras.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }

                        data = intent.data
                        // Passes the original target class name under the redirect key; it is
                        // empty when the intent has no component.
                        putExtra("extra_redirect_activity_class", intentClassName)
                    }
                    activity.launchActivity(profileActivityIntent, false)
                }
            } else {
                // A null result skips profile handling and launches the original intent unchanged.
                activity.launchActivity(intent, false)
            }
        }
    }
}
