package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bratebex.android.R

/** Where the TV "my profile" screen leads: adding a profile. */
object MyProfileDirections {

    private data class ActionOnlyNavDirections(override val actionId: Int) : NavDirections {
        override val arguments: Bundle get() = Bundle()
    }

    fun actionAddProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_add_profile)
}
