/*
 * Shows a Continue Watching context overlay for the product passed in the navigation arguments and
 * turns each button into an action on that product. bindViews labels the title, subtitle, status
 * text and two buttons in one of two ways: one for series, episodes and articles, another for
 * everything else. The listener callbacks pop the overlay, then open the player, open product
 * details or ask the view model to remove progress, and each sends a tracking event. The outcome
 * of a removal comes back through uiState as a toast. openProduct hands the product to a player
 * already on screen, or else navigates to the player destination chosen by
 * DebugPref.forcePlayerModule.
 */
package com.bratebex.android.features.home

import adapters.CwActionsAdapter
import mappers.toTrackingContent
import analytics.trackGoToProduct
import analytics.trackRemoveProgress
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bratebex.android.R
import com.bratebex.debugpreferences.DebugPref
import com.bratebex.network.dto.VPProduct
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import continuewatching.CwActionsError
import continuewatching.CwActionsSuccess
import continuewatching.CwActionsViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.CwActionsBinding
import common.PurchaseUiModelMapper
import feedback.ToastView
import homescreen.ActionFocusListener
import homescreen.CwActionsFragmentArgs
import homescreen.CwActionsListener
import app.viewmodel.ViewModelFactories as FragmentInjector
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logging2.Logger
import overlay.prepareOverlay
import playback.PlayerScreen
import player.TrailerPlayerFragmentArgs
import product.ProductOpenArgs as ProductFragmentArgs
import purchase.BuyType
import tracker.TrackerProvider

@AndroidEntryPoint
class CwActionsFragment :
    Hilt_CwActionsFragment<CwActionsBinding>(), CwActionsListener {

    @Inject
    lateinit var viewModelFactory: FragmentInjector

    @Inject
    lateinit var toastFactory: PurchaseUiModelMapper

    /**
     * Created lazily on first access, so the injected factory is read then and not when the
     * fragment is constructed.
     */
    private val viewModel: CwActionsViewModel by viewModels(factoryProducer = { viewModelFactory.createFactory(this) })
    /**
     * cwProduct is nullable; when it is null, every action below does nothing beyond popping the
     * overlay.
     */
    private val navArgs: CwActionsFragmentArgs by navArgs()
    private var adapter: CwActionsAdapter? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CwActionsBinding {
        return CwActionsBinding.inflate(inflater, container, false)
    }

    override fun bindViews(binding: CwActionsBinding, savedInstanceState: Bundle?) {
        prepareOverlay(this)

        adapter = CwActionsAdapter()

        binding.setView(this)

        // With no product, the title, subtitle, status text and button labels keep whatever the
        // layout gives them.
        val product: VPProduct? = navArgs.cwProduct

        val primaryButton: Button = binding.primaryButton
        val secondaryButton: Button = binding.secondaryButton

        if (product != null) {

            binding.productTitle.text = String.format(getString(R.string.cw_overlay_product_title), product.title)

            // statusText takes the last value of whichever branch runs. A series, episode or
            // article gets "remove from list" on the primary button and "go to series" on the
            // secondary. Any other product gets "resume playback" and "play another".
            val isSeriesOrArticle = product.isTypeSeriesOrEpisode || product.isTypeArticle
            binding.statusText.text = if (isSeriesOrArticle) {
                secondaryButton.text = resources.getString(R.string.cw_overlay_goto_series)
                val productSubtitle = binding.cwActionsProductSubtitle
                val seriesSeasonNumber = product.content?.series?.season?.seasonNumber?.toString()
                val episodeNumber = product.content?.series?.episodeNumber?.toString()
                // The subtitle is shown only when both numbers exist. For example, season 2 and
                // episode 5 with the title "Pilot" give the formatted season/episode text followed
                // by ": Pilot". Without a title, only the formatted text is shown.
                val hasEpisodeInfo = seriesSeasonNumber != null && episodeNumber != null
                productSubtitle.visibility = if (hasEpisodeInfo) View.VISIBLE else View.GONE
                if (hasEpisodeInfo) {
                    val episodeTitle = product.content?.title
                    val seasonEpisode = getString(R.string.cw_overlay_season_episode, seriesSeasonNumber, episodeNumber)
                    productSubtitle.text = if (episodeTitle != null) "$seasonEpisode: $episodeTitle" else seasonEpisode
                }
                primaryButton.text = resources.getString(R.string.cw_overlay_remove_from_list)
                resources.getString(R.string.cw_overlay_series_status_text)
            } else {
                secondaryButton.text = resources.getString(R.string.cw_overlay_play_another)
                primaryButton.text = resources.getString(R.string.cw_overlay_resume_playback)
                resources.getString(R.string.cw_overlay_movie_status_text)
            }
        }

        // focusFirst takes the initial focus. All four views get a listener built from this
        // fragment and the view itself.
        binding.focusFirst.run {
            requestFocus()
            onFocusChangeListener = ActionFocusListener(this@CwActionsFragment, this)
        }

        binding.focusSecond.run {
            onFocusChangeListener = ActionFocusListener(this@CwActionsFragment, this)
        }

        binding.secondaryButton.run {
            onFocusChangeListener = ActionFocusListener(this@CwActionsFragment, this)
        }

        primaryButton.run {
            onFocusChangeListener = ActionFocusListener(this@CwActionsFragment, this)
        }

        // Tied to the view lifecycle, so no toast is attempted after the view is gone. Success
        // shows the removal toast, an error shows the generic error toast, and any other state is
        // ignored.
        viewModel.uiState.observe(viewLifecycleOwner, { uiState ->

            when (uiState) {
                is CwActionsSuccess -> {
                    showToast(resources.getString(R.string.cw_remove_product_toast_text), R.dimen.toast_default_size)
                }
                is CwActionsError -> {
                    showToast(resources.getString(R.string.fp_unknown_error), R.dimen.toast_default_size)
                }
                else -> Unit
            }
        })
    }

    /*
     *  Based on what is tapped in the Continue Watching Context Menu Overlay - user can resume watching or restart watching - see onRestartProgress() method
     */
    override fun onResumeProgress() {
        // The pop must come before openProduct, because openProduct compares the destination now
        // on top with the player ids. If the overlay sat above the player, the product is handed
        // to it instead of opening a new player.
        val navController = findNavController()
        navController.popBackStack()

        navArgs.cwProduct?.let {
            openProduct(it)

            val trackingUiDto = VPTrackingUiDto(
                copy = resources.getString(R.string.ga_cw_product),
                location = VPTrackingUiDto.Location.OVERLAY,
                action = VPTrackingUiDto.Action.RESUME_PROGRESS,
                asset = VPTrackingUiDto.Asset.CONTENT,
                interaction = VPTrackingUiDto.Interaction.CLICK,
                element = VPTrackingUiDto.Element.BUTTON
            )

            // Resume and restart describe the same creative and differ only in the tracking copy
            // and action.
            val localContent = it.toTrackingContent(VPTrackingContentDto.Creative(
                VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
                VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE,
                VPTrackingContentDto.Creative.CreativeBackgroundType.STATIC,
                VPTrackingContentDto.Creative.CreativeBackground.STATIC_COVER_ART,
                emptyList()
            ))
            TrackerProvider.sendEvent(localContent, trackingUiDto)
        }
    }

    /*
     *  Based on what is tapped in the Continue Watching Context Menu Overlay - user can resume watching or restart watching - see onResumeProgress() method
     */
    override fun onRestartProgress() {
        val navController = findNavController()
        navController.popBackStack()

        navArgs.cwProduct?.let {
            // Passing true is the only behavioral difference from resume and becomes
            // startFromBeginning in the player arguments.
            openProduct(it, true)
            val name = resources.getString(R.string.ga_cw_restart)
            val trackingUiDto = VPTrackingUiDto(
                copy = name,
                location = VPTrackingUiDto.Location.OVERLAY,
                action = VPTrackingUiDto.Action.RESTART_PROGRESS,
                asset = VPTrackingUiDto.Asset.CONTENT,
                interaction = VPTrackingUiDto.Interaction.CLICK,
                element = VPTrackingUiDto.Element.BUTTON
            )

            val localContent = it.toTrackingContent(VPTrackingContentDto.Creative(
                VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
                VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE,
                VPTrackingContentDto.Creative.CreativeBackgroundType.STATIC,
                VPTrackingContentDto.Creative.CreativeBackground.STATIC_COVER_ART,
                emptyList()
            ))
            TrackerProvider.sendEvent(localContent, trackingUiDto)
        }
    }

    /**
     * Unlike the other actions, this one does not pop the overlay; the result arrives later as a
     * toast through uiState.
     */
    override fun onRemoveFromContinueWatching() {
        navArgs.cwProduct?.let {
            // If there is a link present for the continue watching 'remove' action - allow for the progress to be removed from the cw list
            if (it.links?.cwActionRemoveProgress != null) {
                // Removal is only requested when the product carries the remove link, but the
                // tracking below is sent either way.
                viewModel.viewModelScope.launch {
                    viewModel.removeProgress(product = it)
                }
            }

            // The label is chosen by the same type test as bindViews: series, episodes and
            // articles use the "remove from list" text, and others use the "resume playback" text.
            val trackingMsg = if (it.isTypeSeriesOrEpisode || it.isTypeArticle) resources.getString(R.string.cw_overlay_remove_from_list) else resources.getString(R.string.cw_overlay_resume_playback)
            trackRemoveProgress(it, trackingMsg)
        }
    }

    override fun onGoToProduct() {
        // The overlay is popped first, then the product is passed to product details as its
        // argument.
        val navController = findNavController()
        navController.popBackStack()

        navArgs.cwProduct?.let {
            findNavController().navigate(R.id.productDetailsFragment, ProductFragmentArgs(it).toBundle())

            // The tracking text matches the secondary button label set in bindViews for the same
            // product type.
            val trackingMsg = if (!it.isTypeSeriesOrEpisode && !it.isTypeArticle) resources.getString(R.string.cw_overlay_play_another) else resources.getString(R.string.cw_overlay_goto_series)
            trackGoToProduct(it, trackingMsg)
        }
    }

    /**
     * Opens the product in the trailer player, or hands it to the player when that is already showing.
     * Based on the Series or Product that the user would like to Resume Viewing or Start from the beginning
     */
    private fun openProduct(
        nextProduct: VPProduct,
        startFromBeginning: Boolean = false,
        buyType: BuyType = BuyType.NOT_SPECIFIED
    ) {
        // True only when the current destination id equals the player id picked by the debug flag;
        // a null current destination gives false.
        val isPlayer = findNavController().currentDestination?.id ==
            if (DebugPref.forcePlayerModule) R.id.trailerPlayerFragmentPlayerModule else R.id.trailerPlayerFragment

        if (isPlayer) {
            try {
                // The first child of the nav host fragment is taken as the shown screen. If it
                // does not implement ProductReceiver, nothing happens. Any exception is logged and
                // not rethrown.
                val hostFragment = activity
                    ?.supportFragmentManager
                    ?.findFragmentById(R.id.nav_host_container) as? NavHostFragment

                val receiverFragment =
                    hostFragment?.childFragmentManager?.fragments?.getOrNull(0)

                (receiverFragment as? PlayerScreen.ProductReceiver)?.onNewProduct(nextProduct)
            } catch (e: Exception) {
                Logger.logException(e)
            }
        } else {
            findNavController().navigate(
                if (DebugPref.forcePlayerModule) R.id.trailerPlayerFragmentPlayerModule else R.id.trailerPlayerFragment,
                TrailerPlayerFragmentArgs(nextProduct, buyType.ordinal, startFromBeginning).toBundle()
            )
        }
    }

    /**
     * size receives a dimen resource id and is passed through unchanged as textSize; the toast
     * stays for 3000 ms.
     */
    private fun showToast(text: String?, size: Int?) {
        val activity = requireActivity()
        val config = ToastView.Config(activity, text = text, textSize = size)
        ToastView(activity, config).show(3000L)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is dropped with the view so it is not kept beyond the view's lifetime.
        adapter = null
    }
}
