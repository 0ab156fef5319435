/*
 * Supplies the function objects and flow collectors that a product fragment plugs into its
 * lifecycle and view models. Small provider lambdas resolve the fragment as a ViewModelStoreOwner
 * and fetch its store and creation extras lazily. Repeaters restart collection of playback states
 * and selected blocks each time the fragment reaches a given lifecycle state. Collectors react to
 * each emission by showing or fading the toolbar title, merging download progress into the product
 * state flow, switching the active season, or replacing the error dialog.
 */
package product.ui

import android.text.TextUtils
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.search.ui.SearchProductListener
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPSeasonBlock
import com.bratebex.android.vc2.model.updateProgressFromSavedProduct
import app.dialog2.ProductErrorDialog
import app.download2.DownloadViewModel
import app.download2.UiDownloadModel
import app.download10.DownloadContent
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.resources2.StringResources
import app.ui2.ActivityUtils

/**
 * Returns the fragment typed as Any; ViewModelStoreOwnerAccessor casts that result, so a fragment
 * that is not a ViewModelStoreOwner fails there with a ClassCastException.
 */
private class FragmentProvider(private val fragment: ProductFragment) : () -> Any {
    override fun invoke(): Any = run { fragment }
}

private class ViewModelStoreOwnerAccessor(private val provider: FragmentProvider) : () -> Any? {
    override fun invoke(): Any? = run { provider() as ViewModelStoreOwner }
}

/**
 * The owner is resolved only when the store is first asked for, not when this object is built,
 * because Lazy.value runs its initializer on first access.
 */
private class ViewModelStoreAccessor(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> Any? {
    override fun invoke(): Any? = run { ownerLazy.value.viewModelStore }
}

/**
 * Falls back to CreationExtras.Empty when the owner has no default factory, so callers never
 * receive null extras.
 */
private class CreationExtrasAccessor(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> Any? {
    override fun invoke(): Any? = run {
        val owner = ownerLazy.value
        val hasDefault = owner as? HasDefaultViewModelProviderFactory
        if (hasDefault != null) hasDefault.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}

/**
 * Same lookup as ViewModelStoreAccessor: the owner is resolved only when the store is first asked
 * for.
 */
private class ViewModelStoreLazyProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> Any? {
    override fun invoke(): Any? = run { ownerLazy.value.viewModelStore }
}

/**
 * Same fallback as CreationExtrasAccessor: CreationExtras.Empty replaces the owner's default
 * extras when it has no default factory.
 */
private class CreationExtrasLazyProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> Any? {
    override fun invoke(): Any? = run {
        val owner = ownerLazy.value
        val hasDefault = owner as? HasDefaultViewModelProviderFactory
        if (hasDefault != null) hasDefault.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}

// Collects the playback states while the owner is at least in the given lifecycle state
private class PlaybackStateRepeater(
    private val owner: ProductFragment,
    private val state: Lifecycle.State,
    private val playbackStates: Flow<PlaybackStateModel>,
    private val fragment: ProductFragment,
) {
    /**
     * repeatOnLifecycle suspends until the owner is destroyed. It cancels collection when the
     * lifecycle drops below state and relaunches it when it rises again, so each restart builds a
     * new PlaybackStateCollector bound to the new scope.
     */
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(state) {
            playbackStates.collect(PlaybackStateCollector(this, fragment))
        }
    }
}

private class PlaybackStateCollector(
    private val scope: CoroutineScope,
    private val fragment: ProductFragment,
) : FlowCollector<PlaybackStateModel> {
    /**
     * Ready hides the status view and shows the title at once (duration 0), but only while the
     * activity is at least started. Ended fades the title out over 500 ms with no such check, and
     * any other state changes nothing.
     */
    override suspend fun emit(value: PlaybackStateModel) {
        if (value.state is PlaybackStateModel.State.Ready) {
            if (ActivityUtils.isAtLeastStarted(fragment.getActivity())) {
                fragment.statusView?.hide()
                fragment.binding?.toolbarTitle?.animate()?.alpha(1.0f)?.setDuration(0)
            }
        } else if (value.state is PlaybackStateModel.State.Ended) {
            fragment.binding?.toolbarTitle?.animate()?.alpha(0.0f)?.setDuration(500)
        }
    }
}

internal class ProductProgressUpdater(private val fragment: ProductFragment) {
    /**
     * collect suspends until the download stream completes or this coroutine is cancelled, so this
     * call does not return while downloads keep emitting.
     */
    suspend operator fun invoke(productFlow: MutableStateFlow<VPProduct?>) {
        fragment.getDownloadViewModel().downloadedContent.collect(ProductProgressCollector(productFlow))
    }
}

private class ProductProgressCollector(
    private val productFlow: MutableStateFlow<VPProduct?>,
) : FlowCollector<UiDownloadModel> {
    /**
     * Takes the first downloaded entry whose guid equals the current product's guid. If none
     * matches, the flow keeps its value. For example, with product guid A and entries B and A,
     * entry A is passed to updateProgressFromSavedProduct and the result is written back, so
     * StateFlow observers see the new progress.
     */
    override suspend fun emit(dl: UiDownloadModel) {
        val content =
            dl.downloadedContents.filter { download ->
                download.guid == productFlow.value?.guid
            }.firstOrNull()

        if (content != null) {
            val product = productFlow.value
            productFlow.value = product?.updateProgressFromSavedProduct(content)
        }
    }
}

// Collects the selected blocks while the owner is at least in the given lifecycle state
private class SeasonBlockRepeater(
    private val owner: ProductFragment,
    private val state: Lifecycle.State,
    private val selectedBlocks: Flow<Any>,
    private val fragment: ProductFragment,
) {
    /**
     * Restarts collection the same way as PlaybackStateRepeater; the flow is typed Any because
     * SeasonBlockCollector does its own filtering for VPSeasonBlock.
     */
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(state) {
            selectedBlocks.collect(SeasonBlockCollector(this, fragment))
        }
    }
}

internal class SeasonBlockCollector(
    private val scope: CoroutineScope,
    private val fragment: ProductFragment,
) : FlowCollector<Any> {
    /**
     * First marks each season active only when its selfLink href equals the chosen block's.
     * TextUtils.equals counts two null hrefs as equal, so when the chosen block has no link, every
     * season without one becomes active too.
     */
    override suspend fun emit(value: Any) {
        // When we selected the same block just ignore it
        if (value !is VPSeasonBlock || value.isActive) return

        fragment.seasons?.forEach { it.setActive(TextUtils.equals(it.selfLink?.href, value.selfLink?.href)) }
        val seasonBlock = fragment.seasons?.firstOrNull { season -> season.guid == value.guid }

        // selectedSeason changes only when the chosen guid is among the fragment's seasons;
        // otherwise the earlier selection is used below.
        if (seasonBlock != null) {
            fragment.selectedSeason = value
        }

        val selectedSeason = fragment.selectedSeason
        if (selectedSeason != null) {
            // A season is shown directly only when it is not lazy loaded and already has products.
            // For example, a lazy loaded season with 10 products still goes to loadSeasonBlock.
            if (!selectedSeason.isLazyLoaded && !selectedSeason.products.isEmpty()) {
                // Selected season already has its content
                fragment.productAdapter?.setSelectedBlock(selectedSeason)

                val seasons = fragment.seasons
                if (seasons != null) {
                    // Matches by id and title rather than guid and tracks the list's entry, not
                    // the selected object; -1 means no match, so nothing is tracked.
                    val index = seasons.indexOfFirst { season ->
                        season.id == selectedSeason.id && season.title == selectedSeason.title
                    }
                    if (index != -1) {
                        fragment.trackSeasonBlock(seasons[index])
                    }
                }
            } else {
                // Selected season is lazy loaded or has no products, load it
                fragment.loadSeasonBlock(selectedSeason)
            }
        }
    }
}

/**
 * Adapts observeDownload to a two-argument function, so it can be passed wherever a (guid,
 * legacyId) lookup returning a download-state flow is expected.
 */
internal class StringPairFunction(private val viewModel: DownloadViewModel) : (String, String) -> Flow<DownloadContent.DownloadState?> {
    override fun invoke(guid: String, legacyId: String): Flow<DownloadContent.DownloadState?> = run { viewModel.observeDownload(guid, legacyId) }
}

private class ViewModelStoreOwnerGetter(private val getter: ProductFragmentGetter) : () -> Any? {
    override fun invoke(): Any? = run { getter() as ViewModelStoreOwner }
}

private class ProductFragmentGetter(private val fragment: ProductFragment) : () -> Any {
    override fun invoke(): Any = run { fragment }
}

/**
 * Equality and hash both come from the wrapped listener, so two wrappers around the same listener
 * count as the same observer in any lookup that uses equals.
 */
internal class FunctionObserver(private val listener: SearchProductListener) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Only another Observer that is also a FunctionAdapter can be equal; any other object
        // compares unequal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return listener.equals(other.getFunctionDelegate())
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return listener
    }

    override fun hashCode(): Int {
        return listener.hashCode()
    }

    /**
     * Forwards every value, null included, to the listener.
     */
    override fun onChanged(value: Any?) {
        listener.invoke(value)
    }
}

private class ErrorDialogCollector(
    private val fragment: ProductFragment,
) : FlowCollector<Boolean> {
    /**
     * A false value does nothing. On true, unauthorized downloads are deleted on the IO dispatcher
     * in the view model's scope, and the dialog is replaced without waiting for that deletion.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            val vm = fragment.getDownloadViewModel()
            vm.viewModelScope.launch(Dispatchers.IO) { vm.deleteUnauthorizedDownloads() }
            // Dismissing the earlier dialog first means repeated true values replace it instead of
            // stacking new ones.
            fragment.errorDialog?.dismiss()
            // requireContext and requireActivity throw IllegalStateException if the fragment is
            // not attached when true arrives.
            val ctx = fragment.requireContext()
            fragment.errorDialog = ProductErrorDialog.Factory.create(
                title = fragment.getString(StringResources.dtg_hvod_error_dialog_title),
                message = fragment.getString(StringResources.dtg_hvod_error_dialog_message),
                restartButtonTitle = ctx.getString(StringResources.ok_text),
                errorCode = null,
                product = null,
            ).also { dialog ->
                dialog.show(fragment.requireActivity().supportFragmentManager, "bratebex.error.dialog")
            }
        }
    }
}
