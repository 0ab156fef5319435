package category

import android.os.Bundle
import androidx.navigation.NavArgs

/** Navigation arguments of the TV category page: its link, under "categoryLink". */
data class CategoryFragmentArgs(val categoryLink: String?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("categoryLink", categoryLink) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryFragmentArgs = CategoryFragmentArgs(bundle.getString("categoryLink"))
    }
}
