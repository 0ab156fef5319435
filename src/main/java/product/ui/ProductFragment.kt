/*
 * Shows the detail page of one product. It loads the page for the product's link, binds the result
 * into a ProductDetailView model and a ProductPageAdapter, and reports page views and user actions
 * to tracking. A loaded page comes back through pageListener, or through statusListener for
 * navigation links; pageListener replaces fragmentProduct, feeds seasons and blocks to the
 * adapter, and starts or stops promo playback in the activity-scoped player session. Season
 * episodes are fetched by loadSeasonBlock and come back through SeasonCallback, which posts its
 * results to mainHandler; onPause clears that handler, so work still queued is dropped. App bar
 * offset changes animate the header, toolbar title and status bar, and onResume restores that
 * state.
 */
package product.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bratebex.android.chromecast.view.VPCastMiniControllerLayout
import com.bratebex.android.search.ui.SearchBarCallback
import com.bratebex.android.search.ui.SearchProductListener
import com.bratebex.android.vc2.activity.VPReloginActivity
import com.bratebex.android.vc2.activity.VPSingleFragmentActivity
import com.bratebex.android.vc2.activity.VPSplashScreenActivity
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.activity.VPWebActivity
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.VPProductUtils
import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.block.VPSeasonBlock
import com.bratebex.android.vc2.model.isFormatPage
import com.bratebex.android.vc2.model.isTypeSport
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.facades.TrackingHandler
import app.executor.TrackingFacade
import app.executor.TrackingSupplier
import api.VPApi
import com.bratebex.android.R
import app.tvgrid.BaseAuthFragment
import impressions.SportsBlockInfoHolder as TrackingBlockData
import impressions.TrackableItem as TrackingItem
import impressions.ProfileItemUpdater
import app.schedule.TrackingBlockCache
import app.injection.CustomTabsHandler
import app.store.ConsumptionMode
import app.country.CountryProvider
import app.databinding2.BottomSheetConsumptionModeProductPageBinding
import app.databinding2.ProductDetailBinding
import com.bratebex.android.R as DesignR
import app.download2.DownloadViewModel
import app.download2.UiDownloadModel
import app.pageloader2.ErrorType
import app.viewmodel.events.SharedEventsViewModel
import app.url.ExoIdFormatter
import dagger.android.support.AndroidSupportInjection
import com.bratebex.android.R as LocalizationR
import app.logging2.AppLog
import app.tracking.mapper.TrackingDtoMapper
import app.pageloader.PageIntentFactory
import com.bratebex.network.features.login.VPLink
import app.network2.ResponseCallback
import app.evbevia.EvbeViaReceiver
import app.download8.DownloadItemFactory
import app.download8.DownloadUIListener
import app.pagecache.PageCache
import app.pagecache.PageHolder
import app.pagecache.SectionManager
import app.content.EmbeddedFeedPage
import app.content.Page
import app.content.ProductPage
import app.compose.theme.PlayerSessionViewModel
import app.dialog2.ProductErrorDialog
import app.player.display.PlayerViewConfiguration
import app.databinding.ProductDetailView
import app.productpage.ProductPageAdapter
import app.profile5.UserSession
import userrating.UserRatingViewModel
import userrating.deleteUserRating
import androidx.lifecycle.viewModelScope
import app.defaults.StateViewModel
import app.session2.SessionState
import app.schedule2.SnackbarHelper
import app.ui.bindings.StateView
import app.sync.BlockTracker
import app.sync.MyListManager
import app.sync.NetworkMonitor
import app.tracking2.BlockScrollListener
import app.tracking2.TrackingEvents
import app.tracking2.TrackingMapper
import app.tracking2.VisibleBlockRunnable
import app.tracking2.blockPresentation
import app.tracking2.productCreativeContent
import app.ui2.ActivityUtils
import java.io.IOException
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class ProductFragment : BaseAuthFragment(), View.OnClickListener,
  AppBarLayout.OnOffsetChangedListener,
  VPProductDownloadBottomSheet.DownloadBottomSheetListener,
  DownloadQualityBottomSheet.DownloadQualityBottomSheetListener {

  /**
   * Receives the ordered list of tracked blocks after each successful page load, so block
   * positions follow the order built in pageListener.
   */
  val listHolder = TrackingBlockCache()
  /**
   * Built with the no-argument constructor, so it posts to the looper of the thread that created
   * the fragment. SeasonCallback results, setToolbarVisible and deferred adapter updates go
   * through it, and onPause removes all of its pending work.
   */
  val mainHandler = Handler()
  /**
   * Computed on the first read in onOffsetChanged and cached after that. It sets the offset beyond
   * which the toolbar title counts as collapsed.
   */
  val totalScrollRange: Int by lazy { CastSeekBarSupplier(this, 0)() as Int }

  /**
   * Activity-scoped, so the fragment shares its player session with the host activity.
   * onViewCreated renders that session into toolbarTitle, and pageListener starts or stops it.
   */
  @get:JvmName("playbackViewModelLazy")
  private val playbackViewModel: PlayerSessionViewModel by activityViewModels()
  /**
   * Also activity-scoped. onProductWatchLive writes its active flag.
   */
  private val reminderViewModel: StateViewModel by activityViewModels()
  @get:JvmName("downloadViewModelLazy")
  private val downloadViewModel: DownloadViewModel by viewModels(
    ownerProducer = { TrackingSupplier(this, 1)() as ViewModelStoreOwner }
  )
  val contentViewModel: SharedEventsViewModel by viewModels()
  @get:JvmName("ratingViewModelLazy")
  private val ratingViewModel: UserRatingViewModel by viewModels(
    factoryProducer = { SearchBarCallback(this, 1)() as ViewModelProvider.Factory }
  )

  /** Holds product details */
  lateinit var fragmentProduct: ProductData
  /**
   * Created and bound in onCreate. pageListener replaces it when the loaded product has
   * isMissingType set; it then also swaps it into adapter row 0 and the binding.
   */
  lateinit var productModel: ProductDetailView
  lateinit var miniController: VPCastMiniControllerLayout
  lateinit var layoutChangeListener: MiniControllerExpandListener
  lateinit var viewModelFactory: ViewModelProvider.Factory
  /**
   * Null from onDestroyView until the next onCreateView. Code reached from callbacks must run only
   * while a view exists, because most reads use !!.
   */
  var binding: ProductDetailBinding? = null
  var errorDialog: ProductErrorDialog? = null

  /**
   * Read from the "bundle.product.block.id" argument. onResume passes it to BlockTracker for
   * movies.
   */
  var blockId: String? = null

  /**
   * Set in onAttach by casting the host context. onCreateView reads the mini controller from it,
   * so the host must implement ProductCallback.
   */
  lateinit var callback: ProductCallback

  /**
   * Holds the "trailer-list" block of the last loaded page, or null. It is handed to the adapter
   * as productBlock and placed after the first season in the tracking list.
   */
  @JvmField var trailerList: VPListBlock? = null

  @JvmField var productAdapter: ProductPageAdapter? = null
  /**
   * Rebuilt on every onCreateView and nulled in onDestroyView. Its network problem layout uses
   * this fragment as the click listener, which is why onClick handles the reload, downloads and
   * settings buttons.
   */
  var statusView: StateView? = null

  /**
   * season block we are currently browsing
   */
  @JvmField var selectedSeason: VPSeasonBlock? = null

  /**
   * Holds the last non-empty season list passed to updateSeasons. selectActiveSeason picks from
   * it.
   */
  var seasons: ArrayList<VPSeasonBlock>? = null

  // For animation
  var verticalOffset = 0
  /**
   * These two flags record the scroll state that onOffsetChanged decides. onResume reads them to
   * restore the status bar color and the app bar background alpha.
   */
  var isToolbarCollapsed = false
  var isHeaderHidden = false
  /**
   * Pixel height resolved from the theme's actionBarSize in onCreate. It stays 0 when the
   * attribute does not resolve.
   */
  var actionBarHeight = 0
  var titleAnimator: ValueAnimator? = null
  var toolbarAnimator: ValueAnimator? = null
  @JvmField var isLoaded = false

  /**
   * Handles pages opened from navigation links through loadPageForLink. Only an embedded feed page
   * with data does anything: it opens in a web activity.
   */
  val statusListener = object : PageIntentFactory.PageNavigationCallback {
    override fun onPageSuccess(page: Page, path: String) {
      // Skips the result when the activity is not at least started or the fragment is detached,
      // because a late result would start an activity from a page the user left.
      if (ActivityUtils.isAtLeastStarted(activity) && page is EmbeddedFeedPage && isAdded) {
        if (page.hasData()) {
          val feedBlock = page.feedBlock
          val context = requireContext()
          // requireNotNull throws IllegalArgumentException if the feed block, its link or its
          // title is missing.
          val feedLink = requireNotNull(feedBlock?.feedLink)
          val title = requireNotNull(feedBlock?.title)
          startActivity(VPWebActivity.createIntent(context, feedLink, title))
        }
      }
    }

    override fun onPageFailure(result: PageHolder<*>) {
      // Hides the content list so that only the status view shows. Unlike pageListener, an unknown
      // error here always shows the network problem layout.
      binding!!.productImageTopGradient.visibility = View.GONE

      when (result.errorType) {
        ErrorType.UNKNOWN_ERROR -> statusView!!.showNetworkProblemLayout(this@ProductFragment)
        ErrorType.OFFLINE -> {
          // Acts only once per pending refresh: it clears the flag, opens fragment id 2 (the same
          // id the downloads button uses), and finishes the activity. Without a pending refresh,
          // offline failures change nothing beyond hiding the list.
          if (NetworkMonitor.refreshPending) {
            NetworkMonitor.refreshPending = false
            openSingleFragment(2)
            activity?.finish()
          }
        }
        ErrorType.RELOGIN_NEEDED -> {
          activity?.let {
            // Uses request code 120, which onActivityResult handles as the relogin result.
            startActivityForResult(VPReloginActivity.createIntent(it, result.subscription), 120)
          }
        }
        else -> {
          AppLog.logThrowable(Exception("unimplemented status ${result.errorType}"))
          statusView!!.showNetworkProblemLayout(this@ProductFragment)
        }
      }
    }
  }

  /**
   * Handles loads of the product's own page from loadProductPage. A ProductPage updates this
   * fragment, while any other page type is opened in its own activity and this one finishes.
   */
  val pageListener = object : PageIntentFactory.PageNavigationCallback {
    override fun onPageSuccess(page: Page, path: String) {
      // A valid session that needs a refresh takes priority: the flag is cleared and the splash
      // screen starts, and the page is never shown.
      if (SessionState.isSessionValid() && NetworkMonitor.needsRefresh) {
        NetworkMonitor.needsRefresh = false
        context?.let {
          VPSplashScreenActivity.start(it)
        }
        return
      }

      if (!ActivityUtils.isAtLeastStarted(activity)) return

      if (page is ProductPage) {
        // Posts the toolbar visibility change, then shows the list again in case an earlier
        // failure hid it.
        setToolbarVisible()

        // After recovering, make the content frame visible
        binding!!.productImageTopGradient.visibility = View.VISIBLE
        statusView!!.hide()

        if (isAdded && page.hasData()) {
          // True only if all of these hold: blockStyle is "sport-article" or
          // "sport-right-article", product type and page type are both "article", and the page
          // title equals the given key. Only such pages contribute their "clip-list" blocks.
          val isSportArticle = (page.product?.blockStyle == "sport-article" ||
            page.product?.blockStyle == "sport-right-article") &&
            page.product?.type == "article" &&
            page.pageType == "article" && page.title == "metadata.sportProduct.title"

          val product = page.product
          if (product != null) {
            val pageSeasons = page.seasons
            val sportBlocks = if (isSportArticle) page.blocks else null

            val clipBlocks = if (sportBlocks != null) {
              sportBlocks.filter {
                it?.type == "clip-list"
              }
            } else {
              emptyList()
            }

            // Clip lists come first, then "list" blocks in page order, with nulls removed. For
            // example, blocks [list A, clip-list B, list C] on a sport article give [B, A, C]; on
            // any other page they give [A, C].
            val listBlocks = (clipBlocks + page.blocks.filter { it?.type == "list" }).filterNotNull()

            val promoBlock = page.blocks.find { it?.type == "singleProductPromo" }
            trailerList = page.blocks.find { it?.type == "trailer-list" }

            // Keeps the link the fragment was opened with, so a later loadProductPage, which reads
            // fragmentProduct.link, requests the same href again.
            if (product.isFormatPage) {
              product.link = fragmentProduct.link
            }

            // Keeps the product's position across the replacement below, because fromProduct
            // builds fresh data from the page's product.
            val currentPos = fragmentProduct.vpProduct.position
            // We need to update product
            fragmentProduct = ProductData.ProductDataFactory.fromProduct(product).apply {
              vpProduct.position = currentPos
            }

            // Matches both false and null, so any product not confirmed as a valid promo stops
            // playback and fades the player view out over 500 ms.
            if (fragmentProduct.isValidPromo != true) {
              // Stop the player and fade out the video when the product isn't a valid promo
              playbackViewModel.playerSession.eventForwarder.transportControls?.stop()
              binding?.toolbarTitle?.animate()?.alpha(0.0f)?.setDuration(500L)
            }

            // Start the player for a valid promo
            if (fragmentProduct.isValidPromo == true && ActivityUtils.isAtLeastStarted(activity)) {
              playbackViewModel.playerSession.eventForwarder.apply {
                fragmentProduct.playlistMediaItem?.let {
                  setPlaylist(it)
                  play()
                }
              }
            }

            // When the opening product lacked its type, a fresh model is built from the full
            // product and put into adapter row 0 and the binding, in place of rebinding the old
            // one.
            if (fragmentProduct.isMissingType == true) {
              val newProductModel = ProductDetailView(requireContext())
              newProductModel.bindProduct(fragmentProduct.vpProduct)
              productModel = newProductModel

              productAdapter?.apply {
                productPageModel = newProductModel
                notifyItemChanged(0)
              }

              // We need to update binding with viewModel
              binding!!.setViewModel(productModel)
              // Season and block updates are deferred to mainHandler. If onPause runs first, the
              // update is dropped, and it comes back only when onResume reloads the page.
              mainHandler.post(ActionRunnable(this@ProductFragment, pageSeasons, 0, listBlocks))

            } else {
              productModel.bindProduct(fragmentProduct.vpProduct)
              productModel.navigationLinks = page.navigationLinks
              productModel.updateImageLayout(isSportArticle)
              // Row 0 is refreshed here only when the page has no seasons and no list blocks.
              // Otherwise the season and block updates below refresh the adapter.
              if ((pageSeasons == null || pageSeasons.isEmpty()) && listBlocks.isEmpty()) {
                productAdapter?.apply {
                  productPageModel = productModel
                  notifyItemChanged(0)
                }
              }

              updateSeasons(pageSeasons)
              productAdapter?.productBlock = trailerList
              // The list is copied, so the adapter holds its own list.
              productAdapter?.blocks = ArrayList(listBlocks)

              productAdapter?.apply {
                // Adds the promo only once: later loads keep the first related block, even if the
                // page returns a different promo.
                if (relatedBlock == null && promoBlock != null) {
                  relatedBlock = promoBlock
                  notifyItemInserted(if (hasRelatedBlock()) 1 else -1)
                }
              }
            }

            // When the page has no notifier link, null link and messages are still published.
            if (page.hasNotifierLink()) {
              EvbeViaReceiver.publishNotifications(context,
                page.notifierLink?.href, page.userMessages)
            } else {
              EvbeViaReceiver
                .publishNotifications(context, null, null)
            }

            // Holds the tracked blocks in display order: first season (if any), trailer list (if
            // any), then list blocks. For example, seasons [S1, S2], trailer T and lists [A, B]
            // give [S1, T, A, B].
            val list = ArrayList<VPBlock>()
            //To make sure tracking blocksPosition is correct we must keep track of pos
            if (pageSeasons.isNotEmpty()) {
              list.add(pageSeasons[0])
            }
            trailerList?.let {
              list.add(it)
            }
            list.addAll(listBlocks)
            listHolder.updateTrackingBlocks(list)
            scrollRecyclerToTop()
          }
        }

        // Runs for every ProductPage, even one without data, using the current fragmentProduct.
        // Sport rights pages get their own page event and skip the generic page view below.
        if (fragmentProduct.isSportRightArticle == true) {
          TrackingEvents.trackSportsRightsPage(
            page,
            fragmentProduct.vpProduct,
            productCreativeContent(
              productModel.product,
              VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
              VPTrackingContentDto.Creative.CreativePresentation.PAGE
            )
          )
          return
        }

        val creative = productCreativeContent(
          productModel.product,
          VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
          VPTrackingContentDto.Creative.CreativePresentation.PAGE
        )
        val pageDto = TrackingMapper.buildPageDto(page)
        val contentDto = TrackingMapper.buildContentDtoOrDefault(fragmentProduct.vpProduct, creative)
        TrackingFacade.trackPageView(pageDto, contentDto)
      } else {
        // Start the other activity with our page
        activity?.let {
          it.startActivity(
            PageIntentFactory.createPageIntent(
              it,
              page,
              Uri.parse(path),
              null
            )
          )
          it.finish()
        }
      }
    }

    override fun onPageFailure(result: PageHolder<*>) {
      // Hides the content list. The cases below then pick between the status view, another screen
      // and a relogin.
      binding!!.productImageTopGradient.visibility = View.GONE
      when (result.errorType) {
        ErrorType.UNKNOWN_ERROR -> {
          // True only when the activity was launched with a notification id extra. In that case an
          // unknown error falls back to the start activity, not to the error layout.
          val setStartPage =
            activity
              ?.intent
              ?.hasExtra("bundle.product.notification.id")
              ?: false
          if (setStartPage) {
            startActivity(Intent(context, VPStartActivity::class.java))
            activity?.finish()
          } else {
            statusView!!.showNetworkProblemLayout(this@ProductFragment)
          }
        }
        ErrorType.OFFLINE -> {
          if (NetworkMonitor.refreshPending) {
            NetworkMonitor.refreshPending = false
            openSingleFragment(2)
            activity?.finish()
          }
        }
        ErrorType.RELOGIN_NEEDED -> {
          activity?.let {
            startActivityForResult(
              VPReloginActivity.createIntent(it, result.subscription),
              120
            )
          }
        }
        else -> {
          AppLog.logThrowable(Exception("unimplemented status ${result.errorType}"))
          statusView!!.showNetworkProblemLayout(this@ProductFragment)
        }
      }
    }
  }

  /**
   * Opens the chosen related product. Sport products that are not PPV show a sport sheet; any
   * other product opens as a new ProductFragment pushed onto the back stack.
   */
  override fun onProductSelected(product: VPProduct, block: VPListBlock?) {
    if (product.isTypeSport && !product.isPPV) {
      val sportProduct = product.createSportProduct()
      sportProduct.sportLogoUrl = product.imageModel.getSportsLogoUrl()
      showSportSheet(sportProduct)
      return
    }
    val fragment = ProductFragment()
    val bundle = Bundle()
    bundle.putParcelable("bundle.product", product)
    // Puts an explicit null block id, so the new fragment's blockId is null.
    bundle.putString("bundle.product.block.id", null)
    fragment.arguments = bundle
    // Skips the transaction once state is saved, because committing after onSaveInstanceState
    // throws IllegalStateException. The tap is then ignored.
    if (!parentFragmentManager.isStateSaved) {
      val transaction = parentFragmentManager.beginTransaction()
      transaction.setCustomAnimations(
        R.anim.zoom_in_enter_animation, R.anim.zoom_in_exit_animation,
        R.anim.zoom_out_enter_animation, R.anim.zoom_out_exit_animation
      )
      // The product title is used both as the fragment tag and as the back stack entry name.
      transaction.replace(R.id.content_frame, fragment, product.title)
      transaction.addToBackStack(product.title)
      transaction.commit()
    }
  }

  /**
   * Finds the local download for the product and hands it, which may be null, to the renew action
   * once storage permission is ensured.
   */
  override fun onRenew(product: VPProduct) {
    lifecycleScope.launch {
      // first() suspends until downloadedContent emits a value, and then stops collecting. The
      // coroutine is cancelled if the fragment's lifecycle is destroyed first.
      val downloads = downloadViewModel.downloadedContent.first()
      // The id to match depends on the engine: ExoPlayer downloads use guid, TelviNex ones use
      // dtgProductId. The result is null when nothing matches.
      val download = downloads?.downloadedContents?.find {
        when (it.playerEngine) {
          UiDownloadModel.PlayerEngine.ExoPlayer -> it.guid == product.guid
          UiDownloadModel.PlayerEngine.TelviNex -> it.guid == product.dtgProductId
        }
      }
      ensureStoragePermission(ProductPurchaseInvoker(download, this@ProductFragment, product))
    }
  }

  /**
   * Uses the same lookup as onRenew, but hands the match, which may be null, to the delete action.
   */
  override fun onDelete(product: VPProduct) {
    lifecycleScope.launch {
      val downloads = downloadViewModel.downloadedContent.first()
      val download = downloads?.downloadedContents?.find {
        when (it.playerEngine) {
          UiDownloadModel.PlayerEngine.ExoPlayer -> it.guid == product.guid
          UiDownloadModel.PlayerEngine.TelviNex -> it.guid == product.dtgProductId
        }
      }
      ensureStoragePermission(ProductActionInvoker(download, this@ProductFragment, product))
    }
  }

  /**
   * Starts download flow.
   */
  override fun onDownloadRequested(product: VPProduct) {
    // Tracks the click before the download starts, so the event is sent even if the download
    // fails.
    TrackingEvents.trackDownloadClick(
      product,
      productCreativeContent(
        productModel.product,
        VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
        VPTrackingContentDto.Creative.CreativePresentation.PAGE
      ),
      VPTrackingUiDto.Location.OVERLAY_ACTION_SHEET
    )
    // Runs in the download view model's scope, not lifecycleScope, so leaving the fragment does
    // not cancel the start. The id prefix comes from the current country code.
    downloadViewModel.startDownload(
      downloadViewModel.viewModelScope,
      DownloadItemFactory.buildDownloadItem(
        product,
        ExoIdFormatter.sInstance.prefixExoId(CountryProvider.instance.getCurrentCountryCode())
      )
    )
  }

  /**
   * Pauses the download of the product.
   */
  override fun onPause2(product: VPProduct) {
    downloadViewModel.viewModelScope.launch { downloadViewModel.pauseDownload(product.guid) }
  }

  /**
   * Sends plain text built from the localized format with the title, followed by a space and the
   * universal link. For example, format "Watch %s", title "X" and href "h" give "Watch X h". The
   * subject is empty.
   */
  override fun onProductShare(product: VPProduct) {
    val title = product.title
    val shareFormat = resources.getString(LocalizationR.string.share_action_text)
    val shareText = String.format(shareFormat, title) +
      String.format(" %s", product.universalLink.href)
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.putExtra(Intent.EXTRA_TEXT, shareText)
    intent.putExtra(Intent.EXTRA_SUBJECT, "")
    intent.type = "text/plain"
    context?.startActivity(Intent.createChooser(intent, title))
  }

  /**
   * Does nothing when the product has no IMDb URL.
   */
  override fun onProductExpanded(product: VPProduct) {
    fragmentProduct.imdbUrl?.let {
      CustomTabsHandler.openCustomTab(requireActivity(), it)
    }
  }

  /**
   * Applies a rating tap. With no rating yet, only "up" or "down" is posted; a different rating
   * replaces the current one; tapping the current rating removes it.
   */
  override fun onUrlOpened(rating: String) {
    val currentRating = productModel.userRatingValue

    if (currentRating == null) {
      if (rating == "up" || rating == "down") {
        getRatingViewModel().messageLiveData.value = rating
      }
    } else if (currentRating != rating) {
      getRatingViewModel().messageLiveData.value = rating
    } else {
      // Reached only when the tapped rating equals the stored one, so it is a removal. For
      // example, current "up" tapped again tracks REMOVE_RATE_UP with the thumb-up element; any
      // other stored value tracks the thumb-down removal.
      val contentDto = TrackingMapper.buildContentDtoOrDefault(
        fragmentProduct.vpProduct,
        productCreativeContent(
          productModel.product, VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
          VPTrackingContentDto.Creative.CreativePresentation.PAGE
        )
      )
      val userRating = productModel.userRatingValue!!
      val uiDto = VPTrackingUiDto(
        productModel.ratingButtonText ?: "",
        VPTrackingUiDto.Location.PRODUCT,
        VPTrackingUiDto.Type.RATE_BUTTON,
        asset = VPTrackingUiDto.Asset.PRODUCT,
        interaction = VPTrackingUiDto.Interaction.CLICK
      ).apply {
        if (userRating == "up") {
          this.action = VPTrackingUiDto.Action.REMOVE_RATE_UP
          this.element = VPTrackingUiDto.Element.THUMB_UP_BUTTON
        } else {
          this.action = VPTrackingUiDto.Action.REMOVE_RATE_DOWN
          this.element = VPTrackingUiDto.Element.THUMB_DOWN_BUTTON
        }
      }
      TrackingFacade.trackContentInteraction(
        VPTrackingEvent.UI_INTERACTION_CONTENT,
        contentDto,
        uiDto
      )
      // Clears the pending message before the delete request. An empty href is passed when the
      // product has none.
      getRatingViewModel().messageLiveData.value = null
      getRatingViewModel().run { viewModelScope.launch { deleteUserRating(fragmentProduct.userRatingHref ?: "") } }
    }
  }

  /**
   * Only allow the product page to be reloaded while the adapter holds at most one item.
   */
  override fun isResumable(): Boolean {
    val adapter = productAdapter
    return super.isResumable() && adapter != null && adapter.itemCount <= 1
  }

  /**
   * Toggles the product in my list, which for sports acts as a reminder. isInMyList is the state
   * after the toggle: the inverse of the current starred flag.
   */
  override fun onProductWatchLive(product: VPProduct) {

    //If in mylist make it false (removed) else true (added)
    val isInMyList = !product.productUserData.isStarred
    //Update reminder flag
    reminderViewModel.active = isInMyList.not()
    // Update the my list state of the model
    productModel.inMyList = isInMyList
    // Update the watch list indicator status
    productModel.notifyChange(94)

    if (product.isTypeSport) {
      productModel.listButtonText = getString(if (isInMyList) {
        LocalizationR.string.sport_remove_reminder
      } else {
        LocalizationR.string.product_activate_reminder_action_text
      })
      // Invoke Snackbar
      SnackbarHelper.showActionSnackbar(
        if (isInMyList) SnackbarHelper.UserAction.SPORTS_REMINDER_SET else SnackbarHelper.UserAction.SPORTS_REMINDER_REMOVED,
        binding!!.root
      )
    } else {
      // Invoke Snackbar
      SnackbarHelper.showActionSnackbar(
        if (isInMyList) SnackbarHelper.UserAction.ADDED_TO_MY_LIST else SnackbarHelper.UserAction.REMOVED_FROM_MY_LIST,
        binding!!.root
      )
    }

    // The model and snackbar change before this call, so the UI shows the new state at once.
    MyListManager.toggleMyList(product, true)
  }

  /**
   * Decides whether tapping play starts playback. In consumption mode, a PPV, TVOD or TVOD EST
   * product the user neither owns nor rents shows a bottom sheet instead.
   */
  override fun onProductTransitionTracked(
    animView: View?,
    view2: View?,
    product: VPProduct,
    trackingHandler: TrackingHandler?,
    trackingHandled: Boolean
  ) {

    if (ConsumptionMode.consumptionMode == true &&
      (product.isPPV || VPProductUtils.isTvod(product) || VPProductUtils.isTvodEst(product)) &&
      !product.productUserData.isEntitled &&
      !product.productUserData.isRented
    ) {
      val bottomSheetDialog = BottomSheetDialog(requireContext())
      val bottomSheetConsumptionModeBinding =
        BottomSheetConsumptionModeProductPageBinding.inflate(
          LayoutInflater.from(requireContext()), null,
          false
        )
      // The sheet's icon shows whether the product is already in my list.
      val imageId = when {
        productModel.inMyList -> R.drawable.icon_added_to_mylist
        else -> R.drawable.icon_add_to_mylist
      }
      bottomSheetConsumptionModeBinding.descriptionImage.setImageResource(imageId)

      bottomSheetConsumptionModeBinding.myListLayout.setOnClickListener(
        OpenProductClickListener(this, bottomSheetDialog)
      )
      bottomSheetConsumptionModeBinding.titleText.setOnClickListener(
        SheetDismissClickListener(bottomSheetDialog)
      )
      // The binding was inflated with a null parent, so the dialog's content view sets its layout.
      bottomSheetDialog.setContentView(bottomSheetConsumptionModeBinding.root)
      bottomSheetDialog.show()

    } else {
      playProduct(product, animView, view2, null, trackingHandler)
    }
  }

  /**
   * Plays a product from the season list. When a season is selected, a block play interaction is
   * tracked first, and the season is passed on as the block.
   */
  override fun onProductTransition(product: VPProduct, animView: View, view2: View) {
    selectedSeason?.let {
      val blockDto = TrackingMapper.buildBlockDtoByType(
        it,
        listOf(VPTrackingBlockDto.BlockCreativeType.STANDARD)
      )
      TrackingFacade.trackUiInteractionBlock(
        VPTrackingUiDto(
          VPTrackingUiDto.Icon.BLOCK_CONTENT_FRAME.value,
          VPTrackingUiDto.Location.BLOCK_FRAME,
          action = VPTrackingUiDto.Action.PLAY,
          asset = VPTrackingUiDto.Asset.CONTENT,
          interaction = VPTrackingUiDto.Interaction.CLICK,
          element = VPTrackingUiDto.Element.FRAME
        ),
        blockDto
      )
    }
    playProduct(product, animView, view2, selectedSeason, null)
  }

  /**
   * Tracks the play interaction and starts the product.
   *
   * @param product - The product we are interacting with.
   * @param animView - The preview image that we're animating.
   * @param view2 - The title to animate.
   * @param block - VPBlock
   */
  fun playProduct(
    product: VPProduct,
    animView: View?,
    view2: View?,
    block: VPBlock?,
    trackingHandler: TrackingHandler?
  ) {
    // TV events do not play here. They open fragment id 3 with the EPG channel link and guid, and
    // return before any play tracking. Without a context they return silently.
    when (product.type) {
      "tvEvent", "tvEventProduct" -> {
        val epgChannelLink = product.epgChannelLink
        val guid = product.guid
        val context = context ?: return
        val intent = Intent(context, VPSingleFragmentActivity::class.java).apply {
          putExtra("intent.extra.fragment.id", 3)
          putExtra("BUNDLE_LINK", epgChannelLink)
          putExtra("BUNDLE_GUID", guid)
        }
        startActivity(intent)
        return
      }
    }

    // A product played from a block is tracked as a frame interaction within that block. Without a
    // block it is tracked as a product click plus a play button interaction.
    if (block != null) {
      val types = arrayListOf(
        VPTrackingBlockDto.BlockCreativeType.STANDARD
      )
      val creative = productCreativeContent(
        product,
        VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
        blockPresentation(block)
      )
      val blockDto = TrackingMapper.buildBlockDtoByType(block, types)
      val contentDto = TrackingMapper.buildContentDtoOrDefault(product, creative)
      TrackingFacade.trackUiInteractionFrameContent(
        blockDto,
        contentDto,
        VPTrackingUiDto(
          VPTrackingUiDto.Element.FRAME.value,
          VPTrackingUiDto.Location.BLOCK_FRAME,
          action = VPTrackingUiDto.Action.PLAY,
          asset = VPTrackingUiDto.Asset.CONTENT,
          interaction = VPTrackingUiDto.Interaction.CLICK,
          element = VPTrackingUiDto.Element.FRAME
        )
      )
    } else {
      val clickDto = TrackingMapper.buildContentDtoOrDefault(
        product,
        productCreativeContent(
          product,
          VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
          VPTrackingContentDto.Creative.CreativePresentation.PAGE
        )
      )
      TrackingFacade.trackingEngine.trackEvent(
        VPTrackingEvent.PRODUCT_CLICK,
        listOf(TrackingDtoMapper.toContentData(clickDto, null))
      )

      TrackingFacade.trackUiInteractionContent(
        TrackingMapper.buildContentDtoOrDefault(
          product,
          productCreativeContent(
            product,
            VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
            VPTrackingContentDto.Creative.CreativePresentation.PAGE
          )
        ),
        VPTrackingUiDto(
          productModel.buttonLabel,
          VPTrackingUiDto.Location.VIEW,
          action = VPTrackingUiDto.Action.PLAY,
          asset = VPTrackingUiDto.Asset.CONTENT,
          interaction = VPTrackingUiDto.Interaction.CLICK,
          element = VPTrackingUiDto.Element.PLAY_BUTTON
        )
      )
    }

    // Falls back to the trailer when the page model is not playable and both the page product and
    // the tapped product have a trailer link. The tapped product's stream template is set to the
    // trailer href.
    if (!productModel.playable && productModel.product.trailerStreamLink != null &&
      product.trailerStreamLink != null
    ) {
      val href: String = product.trailerStreamLink?.href ?: ""
      product.setTemplatedStream(href)
    }

    // Passes false so the base class handles its own tracking, since no handled flag is forwarded
    // from here.
    super.onProductTransitionTracked(animView, view2, product, trackingHandler, false)
  }

  override fun onResume() {
    super.onResume()

    // && binds tighter than ||, so this reloads when the fragment is resumable, or when
    // BlockTracker has watching lists and the playback state is not PLAYBACK_AUTH_COMPLETED.
    if (isResumable() ||
      !BlockTracker.watchingLists
        .isEmpty() && playbackState != BaseAuthFragment.PlaybackState.PLAYBACK_AUTH_COMPLETED
    ) {
      loadProductPage()
    }
    if (fragmentProduct.isTypeMovie == true && BlockTracker.watchingLists.isNotEmpty()) {
      blockId?.let {
        BlockTracker.addBlockStyle(it)
      }
    }

    // Resets the playback state only after the reload check, because that check reads
    // playbackState.
    resetPlaybackState(false)

    // Restore background of appbar
    binding!!.appBar.addOnOffsetChangedListener(this)
    binding!!.appBar.background.mutate().alpha = if (isHeaderHidden) 255 else 0

    // Set statusbar color to scroll state
    val window = activity?.window
    val statusBarColorId =
      if (isToolbarCollapsed) R.color.primaryDarkColor else android.R.color.transparent
    // Sets the status bar color back to the scroll state, undoing the colorPrimary that onStop
    // applied.
    window?.statusBarColor = ContextCompat.getColor(requireContext(), statusBarColorId)

    val appbar = binding!!.appBar
    // The drag callback needs the app bar's layout params and behavior. If layout is pending,
    // installation waits for the next layout pass, and the listener removes itself so it runs
    // once.
    if (appbar.isLaidOut && !appbar.isLayoutRequested) {
      installDragCallback(this)
    } else {
      appbar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          view: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          view.removeOnLayoutChangeListener(this)
          installDragCallback(this@ProductFragment)
        }
      })
    }

    // A new listener is made on each resume and removed in onPause, so only one is attached at a
    // time.
    layoutChangeListener =
      MiniControllerExpandListener(this)
    miniController.addOnLayoutChangeListener(layoutChangeListener)
  }

  override fun onPause() {
    super.onPause()
    // Drops every pending post on mainHandler, including season updates, failure handling, toolbar
    // visibility and deferred adapter updates.
    mainHandler.removeCallbacksAndMessages(null)

    binding!!.appBar.removeOnOffsetChangedListener(this)
    // Cancel the background animation
    if (toolbarAnimator != null) {
      toolbarAnimator!!.cancel()
      toolbarAnimator = null
    }

    // make sure we collapse the mini before exiting
    miniController.collapse()
    miniController.removeOnLayoutChangeListener(layoutChangeListener)
  }

  // Load the product page here.
  fun loadProductPage() {
    // Does nothing when there is no link or its href is null or empty. Otherwise the returned
    // loader is registered as a lifecycle observer, with pageListener receiving the result.
    AppLog.debugTagged(TAG, "loadPage() called with: ${fragmentProduct.link}")
    fragmentProduct.link?.let {
      if (!it.href.isNullOrEmpty()) {
        // First load the single page
        val pageLink = PageIntentFactory.buildPageLink(requireContext(), it.href, false)
        lifecycle.addObserver(
          PageIntentFactory.startPageLoad(requireContext(), pageLink, pageListener, true)
        )
      }
    }
  }

  /**
   * Opens a navigation link of the product page. statusListener handles the loaded page: an
   * embedded feed (a chat) opens in a web view.
   */
  fun loadPageForLink(link: VPLink) {
    AppLog.debugTagged(TAG, "loadPageForLink() called with: $link")
    if (link.hasHref()) {
      val pageLink = PageIntentFactory.buildPageLink(requireContext(), link.href, false)
      lifecycle.addObserver(PageIntentFactory.startPageLoad(requireContext(), pageLink, statusListener, true))
    }
  }

  /*
   * Updates the seasons and the adapter when season blocks are available.
   */
  fun updateSeasons(seasons: ArrayList<VPSeasonBlock>?) {
    // A null or empty list changes nothing. The first non-empty list selects a season through
    // selectActiveSeason, and later lists try to keep the season currently selected, matched by
    // its self link href.
    seasons?.takeIf { it.isNotEmpty() }?.let { newSeasons ->
      this.seasons = newSeasons
      productAdapter?.seasonBlocks = newSeasons
      // Initialize
      if (selectedSeason == null) {
        selectActiveSeason()
        return
      }
      //find active season
      newSeasons.takeIf { it.isEmpty() }?.run {
        selectActiveSeason()
      } ?: kotlin.run {
        var match = false
        // Seasons match by self link href, not by identity, because a reload builds new season
        // objects.
        newSeasons.forEach { season ->
          if (season.selfLink?.mHref == selectedSeason?.selfLink?.mHref) {
            match = true
          }
        }
        if (match) {
          // Marks only the season whose href matches as active and clears the others.
          this.seasons?.forEach { season ->
            val isSelected = season.selfLink?.mHref == selectedSeason?.selfLink?.mHref
            season.setActive(isSelected)
            if (isSelected) {

              // An equal season goes back through selectActiveSeason. A new object with the same
              // href replaces adapter row 1 and has its episodes loaded again.
              if (season == selectedSeason) {
                selectActiveSeason()
              } else {
                //was not seen before
                productAdapter?.apply {
                  val allSeasons = this@ProductFragment.seasons!!
                  // Row 1 is the season row: it is inserted the first time seasonBlocks is set and
                  // changed after that.
                  if (seasonBlocks == null) {
                    seasonBlocks = allSeasons
                    notifyItemInserted(1)
                  } else {
                    seasonBlocks = allSeasons
                    notifyItemChanged(1)
                  }
                }
                loadSeasonBlock(season)
              }
            }
          }
        } else {
          selectActiveSeason()
        }
      }
    }
  }

  /**
   * Loads seasons and episodes data.
   */
  fun selectActiveSeason() {
    //If no active season then get 1st one
    var activeSeason = seasons?.find { season ->
      season.isActive
    }

    // Marks the first season active, so the next lookup finds it again.
    if (activeSeason == null && !seasons.isNullOrEmpty()) {
      activeSeason = seasons!![0]
      activeSeason.setActive(true)
    }

    // seasons is non-null whenever a season was found, which is why the !! below holds.
    activeSeason?.let {
      val episodes = it.allEpisodes
      productAdapter?.apply {
        val allSeasons = this@ProductFragment.seasons!!
        if (seasonBlocks == null) {
          seasonBlocks = allSeasons
          notifyItemInserted(1)
        } else {
          seasonBlocks = allSeasons
          notifyItemChanged(1)
        }
      }
      productAdapter?.setSelectedBlock(it)
      trackSeasonBlock(it)

      if (episodes == null || episodes.isEmpty()) {
        loadSeasonBlock(it)
      }
      // selectedSeason is set last, after tracking and the episode load have been started.
      selectedSeason = it
    }
  }

  /**
   * Handles the relogin result.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    AppLog.infoTagged(TAG, "OnActivityResult: $requestCode $resultCode")
    // Request code 120 is the relogin started by the page listeners. An OK result does nothing
    // here, and any other request code goes to the base class.
    if (requestCode == 120) {
      if (resultCode != Activity.RESULT_OK) {
        val authError = VPReloginActivity.getAuthenticationError(intent)
        AppLog.infoTagged(TAG, "Relogin result: ${authError?.toString()}")
        // A cancelled relogin with no error shows the network problem layout. Credentials and
        // brute-force errors force a logout, and errors that need a restart clear the page and
        // section caches before going back to the start activity.
        if (authError == null) {
          statusView!!.showNetworkProblemLayout(this@ProductFragment)
          AppLog.logThrowable(IllegalArgumentException(
            "Finished relogin" + " with result CANCELLED and no " +
              "Authentication error object - this should not happen"))
        } else if (authError.isCredentialsError()) {
          UserSession.instance?.forceLogout("Credentials error in fragment with $TAG")
        } else if (authError.isBruteForceError()) {
          UserSession.instance?.forceLogout("Brute-force error in fragment with $TAG")
        } else if (authError.isRestartRequired()) {
          PageCache.clearCache()
          SectionManager.clearSections()
          activity?.let {
            it.startActivity(VPStartActivity.createIntent(it, null))
            it.finish()
          }
        }
      }
      return
    }
    super.onActivityResult(requestCode, resultCode, intent)
  }

  override fun onAttach(context: Context) {
    // Injection happens before super.onAttach, as dagger-android requires for support fragments.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
    try {
      // If the host does not implement ProductCallback, only a log entry is written, and callback
      // stays uninitialized until onCreateView reads it.
      callback = context as ProductCallback
    } catch (exception: ClassCastException) {
      AppLog.logThrowable(ClassCastException("$context must implement VPProductFragmentCallback"))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    with(playbackViewModel) {
      // Ties the player session to this fragment's lifecycle and starts forwarding its events
      // before any view exists.
      PlayerSessionViewModel.observeLifecycle(this, lifecycle)

      playerSession.run {
        eventForwarder.startObserving()

        val transportState = viewBinder.contentMetadataEvents
        // Collects the metadata events only while the fragment is at least STARTED. Collection
        // restarts on each start and is cancelled on stop.
        lifecycleScope.launch {
          repeatOnLifecycle(Lifecycle.State.STARTED) {
            transportState.collect { }
          }
        }
      }
    }
    // The instance is kept across configuration changes, so fragmentProduct, productModel and the
    // seasons survive them.
    retainInstance = true
    setHasOptionsMenu(true)

    // Get product from the arguments
    val args = arguments
    // The "bundle.product" argument is required. When it is missing or null, only a log entry is
    // written, and fragmentProduct is still unset when it is read below.
    if (args != null) {
      try {
        this.fragmentProduct = ProductData.ProductDataFactory.fromProduct(
          args.getParcelable<VPProduct>("bundle.product")!!)
        blockId = args.getString("bundle.product.block.id")
      } catch (e: Exception) {
        AppLog.logThrowable(ClassCastException("$context must pass non null Product as argument"))
      }
    }
    val context = context
    if (context != null) {
      val tv = TypedValue()
      actionBarHeight = if (context.theme.resolveAttribute(
          android.R.attr.actionBarSize, tv, true)) {
        TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
      } else 0
    }

    // The model is bound once here from the argument product, then rebound or replaced in
    // pageListener when the full page arrives.
    val model = ProductDetailView(requireContext())
    model.bindProduct(fragmentProduct.vpProduct)
    productModel = model
  }

  /**
   * Like onPause2, this runs in the download view model's scope, so it is not tied to the
   * fragment's lifecycle.
   */
  override fun onResume2(product: VPProduct) {
    downloadViewModel.viewModelScope.launch { downloadViewModel.resumeDownload(product.guid) }
  }

  override fun onCreateView(inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?): View? {

    // A new binding and adapter are built when no binding is kept or when state is being restored.
    // Otherwise the existing ones are reused.
    if (binding == null || savedInstanceState != null) {
      verticalOffset = 0
      val newBinding = ProductDetailBinding.inflate(inflater, container, false)
      // Bind the new productModel to pipe back any interactions to fragment
      newBinding.apply {
        setViewModel(productModel)
        // The app bar click handler is set only for child profiles.
        UserSession.instance?.profile?.takeIf { it.isChild() }?.let {
          appbar.setOnClickListener(ProductClickListener(
            this@ProductFragment,
            this))
        }
      }
      binding = newBinding

      val appCompatActivity = activity as? AppCompatActivity
      if (appCompatActivity != null) {
        // Sets productRecyclerview as the support action bar, with an up arrow and no title.
        appCompatActivity.setSupportActionBar(binding!!.productRecyclerview)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        appCompatActivity.supportActionBar?.title = null
      }
      productAdapter = ProductPageAdapter(
        this,
        productModel,
        this,
        playbackViewModel.playerSession.eventForwarder,
        playbackViewModel.playerSession.viewBinder,
        this,
        downloadViewModel.downloadedContent,
        GuidLegacyIdMapper(this),
        DownloadUIListener(
          requireContext(),
          lifecycleScope,
          StringPairFunction(downloadViewModel),
          ProductSelectedHandler(this),
          CallbackRegistrar(this),
          ProfileNavigationAction(this, 0),
          ProductActionLambda(this, 0)
        ),
        { ProductProgressUpdater(this@ProductFragment)(it) }
      )
      val lm = GridLayoutManager(context, 1)
      binding?.apply {
        productImageTopGradient.layoutManager = lm
        // Item animations are turned off, so the notifyItem calls in updateSeasons and
        // pageListener apply without animation.
        productImageTopGradient.itemAnimator = null
        productImageTopGradient.adapter = productAdapter
        productImageTopGradient.addOnScrollListener(BlockScrollListener())
      }
    }

    statusView = StateView(binding!!.root, this, DesignR.color.bratebex_light).apply {
      // Starts hidden. It shows the loading layout only when the product came in without a type,
      // i.e. while the full product is still being fetched.
      hide()
      if (fragmentProduct.isMissingType == true) {
        loadingLayout.visibility = View.VISIBLE
      } else {
        hide()
      }
    }
    miniController = callback.getMiniController()

    ViewCompat.setOnApplyWindowInsetsListener(binding!!.root,
      TopInsetPaddingListener(this))

    // The rating view model receives the current rating href. An empty string is used when the
    // product has none.
    getRatingViewModel().userRating = fragmentProduct.userRatingHref ?: ""

    getRatingViewModel().messageLiveData.observe(viewLifecycleOwner, FunctionObserver(SearchProductListener(this, 1)))
    return binding!!.root
  }

  /**
   * Drops the references to views so that the fragment, which is retained, does not hold the
   * destroyed view tree.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
    statusView = null
    productAdapter = null
  }

  override fun onClick(view: View) {
    when (view.id) {
      // The reload button clears the error layout, shows loading and requests the page again. The
      // other two buttons open fragment ids 2 and 1.
      R.id.request_failed_reload_button -> {
        statusView!!.hide()
        statusView!!.loadingLayout.visibility = View.VISIBLE
        loadProductPage()
      }
      R.id.request_open_downloads_button -> {
        openSingleFragment(2)
      }
      R.id.request_open_settings_button -> {
        openSingleFragment(1)
      }
    }
  }

  /**
   * Runs on each app bar offset change, and skips repeated offsets. The main content moves at 40%
   * of the offset, for parallax.
   */
  override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
    if (this.verticalOffset != verticalOffset) {
      //parallax movement
      val scrollingDown = verticalOffset < this.verticalOffset
      this.verticalOffset = verticalOffset
      binding!!.mainContent.translationY = this.verticalOffset * 0.4f
      val maxScroll = binding!!.backdropProgressBar.height - binding!!.productRecyclerview.height
      // The bottom gradient fades in as the bar collapses. For example, an offset of -200 with
      // maxScroll 400 gives -0.5, so the alpha becomes 0.5, kept within 0..1.
      val gradientAlpha = (verticalOffset.toFloat() / maxScroll)
      //min 0, max 1
      val alpha = (0f - gradientAlpha).coerceIn(0f, 1f)
      binding!!.productImageBottomGradient.alpha = alpha
      // The trigger for the header differs by direction. Take a backdrop height of 600 and
      // actionBarHeight 56. While the offset decreases and the header is shown, it hides only at
      // offset -600 or below (trigger 0). In any other case the trigger is 56, so the header shows
      // once the offset rises above -544.
      val trigger = if (scrollingDown && !isHeaderHidden) {
        0
      } else {
        actionBarHeight
      }
      // <= binds tighter than !=, so a fade runs only when the hidden state computed from height
      // plus offset differs from the stored flag.
      if (isHeaderHidden != binding!!.backdropProgressBar.height + verticalOffset <= trigger) {
        isHeaderHidden = !isHeaderHidden
        // A running fade is cancelled, so two animators never write the background alpha at once.
        if (toolbarAnimator != null) {
          toolbarAnimator!!.cancel()
          toolbarAnimator = null
        }
        val background = binding!!.appBar.background.mutate()
        val startAlpha = if (isHeaderHidden) 0f else 1f
        val endAlpha = if (isHeaderHidden) 1f else 0f
        val animator = ValueAnimator.ofFloat(startAlpha, endAlpha)
        animator.addUpdateListener(AlphaFadeUpdateListener(
          startAlpha,
          background,
          this))
        animator.interpolator = DecelerateInterpolator()
        animator.start()
        toolbarAnimator = animator
      }
      //only fade in/out tool bar title when product title is in the range of toolbar height
      if ((Math.abs(verticalOffset) > totalScrollRange - actionBarHeight) != isToolbarCollapsed) {
        isToolbarCollapsed = !isToolbarCollapsed
        titleAnimator?.cancel()

        val startAlpha = if (isToolbarCollapsed) 0f else 1f
        val endAlpha = if (isToolbarCollapsed) 1f else 0f
        val animator = ValueAnimator.ofFloat(startAlpha, endAlpha)
        animator.addUpdateListener(StatusBarFadeListener(
          startAlpha, this))
        animator.interpolator = DecelerateInterpolator()
        animator.start()
        titleAnimator = animator
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // Rebinds every row on start, so rows drawn before the fragment stopped show current data.
    productAdapter?.notifyDataSetChanged()
  }

  override fun onStop() {
    super.onStop()
    activity?.run {
      // Resets the status bar to colorPrimary when leaving. onResume sets it back from the scroll
      // state.
      window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
    }
  }

  /**
   * Posts with zero delay to a new Handler on the current thread's looper, so the runnable runs
   * after the current message. Because it is not mainHandler, onPause does not remove it.
   */
  fun scrollRecyclerToTop() {
    binding?.productImageTopGradient?.let {
      Handler().postDelayed(VisibleBlockRunnable(it), 0L)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The video frame starts out transparent
    binding!!.toolbarTitle.alpha = 0.0f

    // Register this player to the binder
    playbackViewModel.playerSession.viewBinder
      .render(binding!!.toolbarTitle, PlayerViewConfiguration())

    lifecycleScope.launch {
      // Collects the downloaded contents with an empty body for as long as the fragment's
      // lifecycle lasts.
      downloadViewModel.dtgRepository.downloadedContents()
        .cancellable()
        .collect {
        }
    }

    val events = contentViewModel.state
    // Hands each state from the shared events view model to a SeasonBlockCollector, only while at
    // least STARTED.
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        events.collect {
          SeasonBlockCollector(this, this@ProductFragment).emit(it)
        }
      }
    }
  }

  /**
   * Receives the response of a season fetch started by loadSeasonBlock. Every UI update is posted
   * to mainHandler, not run on the calling thread.
   */
  inner class SeasonCallback(@JvmField val seasonBlock: VPSeasonBlock) : ResponseCallback {
    override fun onFailure(e: IOException) {
      // Results are posted to mainHandler, so UI work runs on the looper of the thread that
      // created the fragment.
      mainHandler.post(ProductFragmentFailure(this@ProductFragment))
    }

    /**
     * A successful response with a body is parsed into a season block and posted as an update. A
     * failed response or a missing body posts the failure handler, while parse or read errors are
     * only logged and post nothing.
     */
    @Throws(IOException::class)
    override fun onResponse(response: Response) {
      if (response.isSuccessful) {
        val responseBody = response.body
        if (responseBody != null) {
          setToolbarVisible()
          try {
            // string() reads the whole body and can throw IOException, which the catch below logs.
            val jsonObject = JSONObject(responseBody.string())
            val receivedBlock = VPSeasonBlock(jsonObject)
            mainHandler.post(SeasonUpdateRunnable(
              this@SeasonCallback,
              receivedBlock,
              this@ProductFragment))
          } catch (exception: JSONException) {
            AppLog.logException(exception)
          } catch (ex: IOException) {
            AppLog.logException(ex)
          }
        } else {
          // Show error.
          mainHandler.post(ProductFragmentFailure(this@ProductFragment))
        }
      } else {
        mainHandler.post(ProductFragmentFailure(this@ProductFragment))
      }
    }
  }

  /**
   * Loads the season
   */
  fun loadSeasonBlock(block: VPSeasonBlock) {
    VPApi.fetchPageAsync(block.selfLink?.href ?: "", SeasonCallback(block))
  }

  /**
   * Updates the cached tracking data of the season block with its products.
   */
  fun trackSeasonBlock(block: VPSeasonBlock) {

    val contentDTOList: MutableList<VPTrackingContentDto?> = mutableListOf()
    block.products.map {
      contentDTOList.add(TrackingMapper.buildContentDtoOrDefault(it))
    }

    val blockDto = TrackingMapper.buildBlockDtoByType(block, null)

    blockDto.id?.let { id ->
      ProfileItemUpdater.store()[id]?.run {
        this.items = contentDTOList.map {
          TrackingItem.TrackingContent(it).apply {
            // Positions are 1-based in list order. For example, three products get positions 1, 2
            // and 3.
            it?.pos = contentDTOList.indexOf(it) + 1
          }
        }
        val newBlockDto = blockDto.copy(pos = this.blockDto.pos)
        ProfileItemUpdater.store()[id] = TrackingBlockData(newBlockDto, this.items)
      }
    }

    // Scrolls to the top after tracking, so visible blocks are measured again from the start.
    scrollRecyclerToTop()
  }

  /**
   * Starts [VPSingleFragmentActivity] with the given fragment id.
   */
  fun openSingleFragment(fragmentId: Int) {
    // Ids used in this class: 1 from the settings button, 2 from the downloads button and offline
    // refresh, and 3 for TV events in playProduct, where more extras are added.
    val intent =
      Intent(context, VPSingleFragmentActivity::class.java).apply {
        putExtra("intent.extra.fragment.id", fragmentId)
      }
    startActivity(intent)
  }

  /**
   * Shows the toolbar once content has arrived. Season responses arrive off the main thread, so
   * the change is posted.
   */
  fun setToolbarVisible() {
    // Posted through mainHandler, so a call from SeasonCallback off the main thread is safe for
    // the view. It is skipped after onDestroyView, and dropped by onPause when still pending.
    mainHandler.post { binding?.productRecyclerview?.visibility = View.VISIBLE }
  }

  fun getRatingViewModel(): UserRatingViewModel = ratingViewModel
  fun getDownloadViewModel(): DownloadViewModel = downloadViewModel
  fun getPlaybackViewModel(): PlayerSessionViewModel = playbackViewModel

  companion object {
    /**
     * Log tag used by every AppLog call in this class.
     */
    private const val TAG = "VPProductFragment"

    // Helper method to install dragCallback
    @JvmStatic
    fun installDragCallback(fragment: ProductFragment) {
      val layoutParams = fragment.binding!!.appBar.layoutParams as CoordinatorLayout.LayoutParams
      val behavior = layoutParams.behavior as? AppBarLayout.Behavior
      behavior?.setDragCallback(ProductAppBarDragCallback(fragment))
    }
  }

  /**
   * This has to be implemented by the provider of the fragment. It is passed through onAttach
   */
  interface ProductCallback {
    fun getMiniController(): VPCastMiniControllerLayout
  }
}
