package homeargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bratebex.network.features.sections.SupportedSections

/**
 * Navigation arguments of the TV home: the sections of its menu when already known
 * ("supportedSections"), and the name of the section to open on ("preferredSection").
 */
data class HomeFragmentArgs(
    val supportedSections: SupportedSections? = null,
    val preferredSection: String? = null,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("supportedSections", supportedSections)
        putString("preferredSection", preferredSection)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            bundle.classLoader = HomeFragmentArgs::class.java.classLoader
            return HomeFragmentArgs(bundle.getParcelable("supportedSections"), bundle.getString("preferredSection"))
        }
    }
}
