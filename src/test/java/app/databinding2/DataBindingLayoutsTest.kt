/*
 * Checks that three of the app's layouts inflate into their generated binding classes and that
 * models set on a binding reach the views. Before each test the in-process program starts with a
 * 503 answer for every request, Picasso is set up on the program's application, and an inflater is
 * built on a context wrapped in the app's theme. Each test inflates one layout, checks the
 * concrete binding class, sets the model and runs the pending bindings, then reads the bound
 * views' text or progress.
 */
package app.databinding2

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ProductDetailView
import app.download10.DownloadContent
import app.download2.UiDownloadModel
import app.init.PicassoInitializer
import com.bratebex.android.R
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel
import kotlinx.coroutines.flow.MutableStateFlow
import network.CannedResponses
import network.InProcessProgram
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The screens' layouts inflate through DataBindingUtil into the binding classes the app's
 * DataBinderMapperImpl builds (reached through androidx's merged mapper), and a model set on the
 * binding shows in the views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class DataBindingLayoutsTest {

    private lateinit var inflater: LayoutInflater
    private lateinit var parent: FrameLayout

    @Before
    fun startProgram() {
        // Every backend request gets a 503, so no network data reaches the bindings. Their content
        // comes only from the models the tests set.
        InProcessProgram.start(CannedResponses(503, "{}"))
        PicassoInitializer().initialize(InProcessProgram.application)
        // The layouts are inflated on a context carrying the app's theme, so theme attributes in
        // them resolve as they do in the app.
        val context = ContextThemeWrapper(InProcessProgram.application, R.style.Theme_Bratebex)
        inflater = LayoutInflater.from(context)
        parent = FrameLayout(context)
    }

    /** The product page's metadata row, as ProductPageAdapter inflates and binds it for a film. */
    @Test
    fun productPageMetadataRowShowsTheProductsTitleAndCredits() {
        // Going through DataBindingUtil with the layout id makes the binder mapper choose the
        // binding class, instead of the test naming it.
        val binding = DataBindingUtil.inflate<ProductMetadataSvodLayoutBinding>(
            inflater, R.layout.product_metadata_svod_layout, parent, false
        )
        // The mapper returns a ProductMetadataSvodBinding, the concrete class for this layout.
        assertTrue(binding is ProductMetadataSvodBinding)

        val model = ProductDetailView(parent.context)
        model.product = VPProduct(
            JSONObject("""{"type":"movie","content":{"title":"Heat"},"system":{"guid":"g1"}}"""), "list"
        )
        model.label = "Heat"
        model.participantsText = "Actors: Al Pacino, Robert De Niro"
        // Data binding applies a model only when pending bindings are executed, so the views hold
        // the new text only after the next line.
        binding.setMetadata(model)
        binding.executePendingBindings()

        assertEquals("Heat", binding.metadataFields.lbQualityBadge.text.toString())
        assertEquals("Actors: Al Pacino, Robert De Niro", binding.metadataActionInclude.sixText.text.toString())
    }

    /** A download in the downloads list, as DownloadSectionAdapter inflates and binds it. */
    @Test
    fun downloadItemShowsTitleAndDownloadProgress() {
        // The static inflate of the binding type is used here, which is another route through the
        // mapper.
        val binding = DownloadSectionItemBinding.inflate(inflater, parent, false)
        assertTrue(binding is DownloadItemBindingImpl)

        binding.setSelectedItem(
            UiDownloadModel.UiDownloadContent(
                "g1", "Heat", "", UiDownloadModel.ContentType.Movie, null, null,
                UiDownloadModel.PlayerEngine.ExoPlayer
            )
        )
        // The download state reports Downloading with progress 40, and the progress bar is
        // expected to show exactly that value, 40.
        binding.setItems(
            MutableStateFlow(DownloadContent.DownloadState(DownloadContent.DownloadStatus.Downloading, 4_000_000L, 40))
        )
        binding.executePendingBindings()

        assertEquals("Heat", binding.thumbnail.text.toString())
        assertEquals(40, binding.extendLayout.progress)
        // The progress view is shown while the status is Downloading.
        assertEquals(View.VISIBLE, binding.extendLayout.visibility)
    }

    /** A program of a channel row in the TV guide, as ProgramAdapter inflates and binds it. */
    @Test
    fun tvGuideProgramCellShowsTheProgramsTitle() {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.cell_program_item, parent, false)
        assertTrue(binding is ProgramCellBindingImpl)

        // The channel's programs are parsed from the products embedded in its JSON, so programs[0]
        // is the Evening News entry.
        val channel = VPChannel(
            JSONObject(
                """{"content":{"title":"Channel 1"},"system":{"flags":[]},
                "_links":{"self":{"href":"https://example.com/c1"},"update":{"href":"https://example.com/c1/u"}},
                "_embedded":{"bratebex:products":[{"content":{"title":"Evening News","images":{}},"epg":{"start":"2099-12-16T20:00:00.000Z","end":"2099-12-16T21:00:00.000Z"},"system":{"guid":"p1","flags":[]}}]}}"""
            )
        )
        (binding as ProgramCellBinding).setProgram(channel.programs[0])
        // Bindings are applied before the title is read.
        binding.executePendingBindings()

        assertEquals("Evening News", binding.programTitle.text.toString())
    }
}
