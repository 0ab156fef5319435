package app.databinding2

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.ProductDetailView
import com.bratebex.android.R
import com.bratebex.android.vc2.model.VPProduct
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The layouts the app inflates through DataBindingUtil get their binding classes from the app's
 * DataBinderMapperImpl, which DataBindingUtil reaches through androidx's merged mapper.
 */
@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {

    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Bratebex)
    private val inflater = LayoutInflater.from(context)
    private val parent = FrameLayout(context)

    private fun product(json: String) = VPProduct(JSONObject(json), "list")

    /** The product page's metadata row, as ProductPageAdapter inflates it for a film. */
    @Test
    fun productPageMetadataRowShowsTheProductsTitleAndCredits() {
        val binding = DataBindingUtil.inflate<ProductMetadataBinding4>(
            inflater, R.layout.product_metadata_svod_layout, parent, false
        )
        assertTrue(binding is ProductMetadataSvodBinding)
        assertTrue(binding.guidelineHelper is ProductDownloadBindingImpl)
        assertTrue(binding.metadataFields is ProductBadgeBindingImpl)

        val model = ProductDetailView(context)
        model.product = product("""{"type":"movie","content":{"title":"Heat"},"system":{"guid":"g1"}}""")
        model.label = "Heat"
        model.participantsText = "Actors: Al Pacino, Robert De Niro"
        binding.setMetadata(model)
        binding.executePendingBindings()

        assertEquals("Heat", binding.metadataFields.lbQualityBadge.text.toString())
        assertEquals("Actors: Al Pacino, Robert De Niro", binding.metadataActionInclude.oneText.text.toString())
    }
}
