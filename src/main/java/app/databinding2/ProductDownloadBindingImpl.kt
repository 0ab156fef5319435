/*
 * Binds a product detail model and two download state flows to the actions area of a product page:
 * several buttons, a progress bar, a countdown view, a title text and an included download-icons
 * layout. Each setter ORs its bit into mDirtyFlags and requests a rebind. executeBindings takes
 * and clears the bits under the lock, derives values, and updates a view only when its mask
 * overlaps the bits. Model field changes reach onFieldChange through observable slot 0, and the
 * two flows through slots 1 and 2. The included productDtgAction binding receives both flows, the
 * lifecycle owner and every invalidateAll, and its pending work counts as this binding's own.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import app.databinding.ProductDetailView
import app.databinding.ProductInfoBindings
import app.download10.DownloadContent
import app.download2.UiDownloadModel
import app.download8.DownloadUIListener
import app.image.loader.BindingAdapters
import app.injection.getSeasonEpisodeText
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources3.ColorIds
import callback.ClickHandler
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.getVisibleRemainingDuration
import com.bratebex.android.vc2.model.isFormatPage
import com.bratebex.android.vc2.model.isTypeEpisode
import com.bratebex.android.vc2.model.isTypeTVProgram
import com.bratebex.android.vc2.view.countdowntimer.VPCountdownTimerView
import com.bratebex.network.features.login.VPLink
import com.bratebex.tracking.facades.TrackingHandler
import kotlinx.coroutines.flow.StateFlow
import org.joda.time.base.AbstractInstant
import product.ui.ProductPageListener

class ProductDownloadBindingImpl private constructor(
    root: View,
    bindingComponent: DataBindingComponent?,
    os: Array<Any?>
) : ProductMetadataSvodActionsBinding(
    bindingComponent, root, os[3] as TextView?, os[1] as VPCountdownTimerView?, os[11] as FlexboxLayout?,
    os[5] as MaterialButton?, os[8] as MaterialCardView?, os[2] as MaterialButton?, os[4] as ProgressBar?,
    os[9] as MaterialButton?, os[7] as MaterialButton?, os[6] as MaterialButton?
), ClickHandler.ClickCallback {

    /**
     * Starts with all bits set; invalidateAll in init resets it to 0x4000, the full-rebind bit
     * contained in every view mask below. Bits 0x08, 0x10 and 0x20 are in no mask, so those
     * variables are read only by onClick.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Binding of the included product_dtg_action layout, taken from slot 10 and registered as a
     * contained binding of this one.
     */
    @JvmField
    val productDtgAction: ProductDownloadIconsBinding?

    @JvmField
    val rateDownCallback: ClickHandler

    @JvmField
    val downloadCallback: ClickHandler

    @JvmField
    val myListCallback: ClickHandler

    @JvmField
    val shareCallback: ClickHandler

    @JvmField
    val playCallback: ClickHandler

    @JvmField
    val rateUpCallback: ClickHandler

    /**
     * mapBindings fills 12 slots: the tagged views, the include binding at slot 10 and the flexbox
     * at slot 11.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        root,
        bindingComponent,
        ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds)
    )

    init {
        titleText.tag = null
        countdownView.tag = null
        (os[0] as ConstraintLayout).tag = null
        productDtgAction = os[10] as ProductDownloadIconsBinding?
        setContainedBinding(productDtgAction)
        playButton.tag = null
        myListCard.tag = null
        downloadButton.tag = null
        playProgressBar.tag = null
        watchedButton.tag = null
        shareButton.tag = null
        rateButton.tag = null
        setRootTag(root)
        // These ids are the sourceIds that onClick switches on.
        rateDownCallback = ClickHandler(this, 4)
        downloadCallback = ClickHandler(this, 5)
        myListCallback = ClickHandler(this, 2)
        shareCallback = ClickHandler(this, 6)
        playCallback = ClickHandler(this, 1)
        rateUpCallback = ClickHandler(this, 3)
        // Runs after every callback is assigned, because the rebind it requests attaches them.
        invalidateAll()
    }

    /**
     * Each branch reads the fields at click time and does nothing while the listener it needs is
     * null. Branch 1 also passes mTrackingHandler, which may still be null.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val model = mProductModel
                val trackingHandler = mTrackingHandler
                val click = mProductPageState
                if (click != null && model != null) {
                    click.onProductStartFromBeginning(model.product, trackingHandler)
                }
            }
            2 -> {
                val model = mProductModel
                val click = mProductPageState
                if (click != null && model != null) {
                    click.onProductWatchLive(model.product)
                    return
                }
            }
            3 -> {
                val click = mProductPageState
                if (click != null) {
                    // The rating branches pass only a direction string and need no model.
                    click.onUrlOpened("up")
                    return
                }
            }
            4 -> {
                val click = mProductPageState
                if (click != null) {
                    click.onUrlOpened("down")
                    return
                }
            }
            5 -> {
                val model = mProductModel
                val downloadListener = mPlayerHelper
                if (downloadListener != null && model != null) {
                    // Download clicks go to mPlayerHelper, not to mProductPageState.
                    downloadListener.onDownloadButtonClicked(model.product)
                    return
                }
            }
            6 -> {
                val model = mProductModel
                val click = mProductPageState
                if (click != null && model != null) {
                    click.onProductShare(model.product)
                    return
                }
            }
            else -> {
            }
        }
    }

    /**
     * Bit 0x20 is in no mask of executeBindings, so no view is redrawn. mProductPageState is read only when a
     * button is clicked.
     */
    override fun setProductPageState(click: ProductPageListener?) {
        mProductPageState = click
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    override fun setPlayerHelper(downloadListener: DownloadUIListener?) {
        mPlayerHelper = downloadListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    override fun setDownloadState(downloadState: StateFlow<DownloadContent.DownloadState>?) {
        // Registers the flow in observable slot 1; a new value reaches onFieldChange with
        // localFieldId 1 and field 0, which sets bit 0x02 again.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, downloadState)
        mDownloadState = downloadState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    override fun setContinueWatchingState(dtgModel: StateFlow<UiDownloadModel.UiDownloadContent>?) {
        // Same as setDownloadState but in slot 2, with bit 0x04.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, dtgModel)
        mContinueWatchingState = dtgModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(23)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val model = mProductModel
        val downloadState = mDownloadState
        val dtgModel = mContinueWatchingState
        var epgEnd: AbstractInstant? = null
        val ratingVisibility: Int
        // Var because the later branches reload it from the model when the first read under 0x4041
        // did not run.
        var product: VPProduct?
        val ppv: Boolean
        val shareVisibility: Int
        val playButtonText: String?
        val downloadVisibility: Int
        val playDisabled: Boolean
        val myListSelected: Boolean
        val progress: Int
        val userRating: String?
        val myListVisibility: Int
        val playVisibility: Int
        // 0x7fc1 is the model bit 0x01, the field bits 0x40 to 0x2000 and 0x4000; the flow bits
        // and the listener bits alone skip this block.
        if ((0x7fc1L and dirtyFlags) != 0L) {
            ratingVisibility = if ((dirtyFlags and 0x4801L) != 0L && model != null) model.userRatingVisibility else 0
            // 0x4041 is a new model, field 69 (0x40) or a full rebind; every value derived from
            // product, and the views that show them, depend on these bits.
            val productFlags = dirtyFlags and 0x4041L
            if (productFlags != 0L) {
                product = model?.product
                val universalLink: VPLink?
                val availableForMyList: Boolean
                if (product != null) {
                    universalLink = product.universalLink
                    availableForMyList = product.isAvailableForMyList
                    ppv = product.isPPV
                } else {
                    universalLink = null
                    availableForMyList = false
                    ppv = false
                }
                if (productFlags != 0L) {
                    // The high bits ORed in here and below record which branch each boolean took.
                    // Of them, later steps test only 0x80000 (not PPV), 0x10000000 (TV program or
                    // PPV) and 0x200000 (live now).
                    dirtyFlags = dirtyFlags or if (availableForMyList) 67108864L else 33554432L
                }
                if ((dirtyFlags and 0x4041L) != 0L) {
                    dirtyFlags = if (ppv) {
                        dirtyFlags or 0x100000L
                    } else {
                        dirtyFlags or 0x80000L
                    }
                }
                val hasUniversalLink = universalLink != null
                // A null product counts as not available and without a link, so both views come
                // out GONE.
                myListVisibility = if (availableForMyList) View.VISIBLE else View.GONE
                if ((dirtyFlags and 0x4041L) != 0L) {
                    dirtyFlags = dirtyFlags or if (hasUniversalLink) 16777216L else 8388608L
                }
                shareVisibility = if (hasUniversalLink) View.VISIBLE else View.GONE
            } else {
                product = null
                shareVisibility = 0
                myListVisibility = 0
                ppv = false
            }
            playButtonText = if ((dirtyFlags and 0x4101L) != 0L && model != null) model.buttonLabel else null
            downloadVisibility = if ((dirtyFlags and 0x6001L) != 0L && model != null) model.dtgVisibility else 0
            playDisabled = if ((dirtyFlags and 0x4001L) != 0L && model != null) model.tvodPurchased else false
            myListSelected = if ((dirtyFlags and 0x4401L) != 0L && model != null) model.inMyList else false
            progress = if ((dirtyFlags and 0x4201L) != 0L && model != null) model.progress else 0
            userRating = if ((dirtyFlags and 0x5001L) != 0L && model != null) {
                model.userRatingValue
            } else {
                null
            }
            // 0x4081 adds field 64 (0x80); without a model canWatch is false, so the view it
            // drives is GONE.
            val canWatchFlags = dirtyFlags and 0x4081L
            if (canWatchFlags != 0L) {
                val canWatch: Boolean = if (model != null) {
                    model.getCanWatch()
                } else {
                    false
                }
                if (canWatchFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (canWatch) 65536L else 32768L
                }
                playVisibility = if (canWatch) View.VISIBLE else View.GONE
            } else {
                playVisibility = 0
            }
        } else {
            product = null
            playButtonText = null
            userRating = null
            shareVisibility = 0
            ratingVisibility = 0
            downloadVisibility = 0
            playDisabled = false
            myListSelected = false
            progress = 0
            ppv = false
            myListVisibility = 0
            playVisibility = 0
        }
        if ((dirtyFlags and 0x4002L) != 0L && downloadState != null) {
            downloadState.value
        }
        if ((dirtyFlags and 0x4004L) != 0L && dtgModel != null) {
            dtgModel.value
        }
        var tvProgramOrPpv: Boolean
        // Only a non-PPV product reads isTypeTVProgram; a PPV product is taken as true in the next
        // step without it.
        if ((dirtyFlags and 0x80000L) != 0L) {
            if (model != null) {
                product = model.product
            }
            tvProgramOrPpv = product!!.isTypeTVProgram
        } else {
            tvProgramOrPpv = false
        }
        val typeFlags = dirtyFlags and 0x4041L
        if (typeFlags != 0L) {
            if (ppv) {
                tvProgramOrPpv = true
            }
            if (typeFlags != 0L) {
                // Example: PPV false and isTypeTVProgram true give true, so 0x10000000 is set and
                // liveness is checked next; false sets 0x8000000 and skips it.
                dirtyFlags = if (tvProgramOrPpv) {
                    dirtyFlags or 0x10000000L
                } else {
                    dirtyFlags or 0x8000000L
                }
            }
        } else {
            tvProgramOrPpv = false
        }
        val liveFlags = dirtyFlags and 0x10000000L
        val notLive: Boolean
        // isLiveNow is read only for a TV program or PPV product, and 0x200000 marks that it is
        // live now.
        if (liveFlags != 0L) {
            if (model != null) {
                product = model.product
            }
            val liveNow: Boolean = if (product != null) {
                product.isLiveNow
            } else {
                false
            }
            notLive = !liveNow
            if (liveFlags != 0L) {
                dirtyFlags = if (!liveNow) {
                    dirtyFlags or 0x400000L
                } else {
                    dirtyFlags or 0x200000L
                }
            }
        } else {
            notLive = false
        }
        var showCountdown: Boolean
        // For a live product the countdown shows only when epgEnd is missing or not after now.
        if ((dirtyFlags and 0x200000L) != 0L) {
            if (product != null) {
                epgEnd = product.epgEnd
            }
            showCountdown = !(if (epgEnd != null) epgEnd.isAfterNow() else false)
        } else {
            showCountdown = false
        }
        // A product that is not live always shows the countdown. Example: PPV, live, epgEnd one
        // hour ahead gives isAfterNow true, showCountdown false and the countdown GONE.
        if ((dirtyFlags and 0x10000000L) != 0L) {
            if (notLive) {
                showCountdown = true
            }
        } else {
            showCountdown = false
        }
        val countdownFlags = dirtyFlags and 0x4041L
        val countdownVisibility: Int
        if (countdownFlags != 0L) {
            // Outside the TV-program-or-PPV case the countdown is always hidden.
            if (!tvProgramOrPpv) {
                showCountdown = false
            }
            if (countdownFlags != 0L) {
                dirtyFlags = dirtyFlags or if (showCountdown) 262144L else 131072L
            }
            countdownVisibility = if (showCountdown) View.VISIBLE else View.GONE
        } else {
            countdownVisibility = 0
        }
        if ((dirtyFlags and 0x4041L) != 0L) {
            val durationView = titleText
            val currentProduct = product!!
            val visibleRemainingDuration: String
            // Episodes and format pages show the text from getSeasonEpisodeText. Other products
            // show the remaining duration only once watchedPercentage is above 0; missing progress
            // data counts as 0 and gives an empty string.
            if (!currentProduct.isFormatPage && !currentProduct.isTypeEpisode) {
                val progressData = currentProduct.productUserData.productProgressData
                visibleRemainingDuration = if ((progressData?.watchedPercentage ?: 0) > 0) {
                    currentProduct.getVisibleRemainingDuration(true, durationView.context.resources::getString)
                } else {
                    ""
                }
            } else {
                visibleRemainingDuration = getSeasonEpisodeText(currentProduct)
            }
            durationView.text = visibleRemainingDuration
            val text = durationView.text
            // The visibility follows the text the view actually holds, so an empty result hides
            // titleText.
            durationView.visibility = if (text.length > 0) View.VISIBLE else View.GONE
            countdownView.visibility = countdownVisibility
            playButton.visibility = myListVisibility
            watchedButton.visibility = shareVisibility
        }
        if ((dirtyFlags and 0x4001L) != 0L) {
            // Gets the whole model, which may be null.
            BindingAdapters.bindCountdownTimer(countdownView, model)
            val button = downloadButton
            // A disabled play button keeps its place but is drawn greyed out
            if (playDisabled) {
                button.setBackgroundColor(ContextCompat.getColor(button.context, ColorIds.bratebex_dark_grey))
                button.setTextColor(ContextCompat.getColor(button.context, ColorIds.bratebex_light_40_percent_opacity))
                button.setIconTintResource(ColorIds.bratebex_light_40_percent_opacity)
            }
        }
        if ((dirtyFlags and 0x4004L) != 0L) {
            // The included binding gets the flow objects, not their current values.
            productDtgAction!!.setDownloadProgressFlow(dtgModel)
        }
        if ((dirtyFlags and 0x4002L) != 0L) {
            productDtgAction!!.setDownloadState(downloadState)
        }
        // Listeners are attached only on a full rebind. Each ClickHandler reads mProductModel and mProductPageState
        // when it is clicked, so later setters need no new listeners.
        if ((dirtyFlags and 0x4000L) != 0L) {
            playButton.setOnClickListener(myListCallback)
            myListCard.setOnClickListener(downloadCallback)
            downloadButton.setOnClickListener(playCallback)
            watchedButton.setOnClickListener(shareCallback)
            shareButton.setOnClickListener(rateDownCallback)
            rateButton.setOnClickListener(rateUpCallback)
        }
        if ((dirtyFlags and 0x4401L) != 0L) {
            // 0x4401 adds field 94 (0x400).
            BindingAdapters.updateStarButton(playButton, myListSelected)
        }
        if ((dirtyFlags and 0x6001L) != 0L) {
            // 0x6001 adds field 19 (0x2000).
            myListCard.visibility = downloadVisibility
        }
        if ((dirtyFlags and 0x4081L) != 0L) {
            downloadButton.visibility = playVisibility
        }
        if ((dirtyFlags and 0x4101L) != 0L) {
            TextViewBindingAdapter.setText(downloadButton, playButtonText)
        }
        if ((dirtyFlags and 0x4201L) != 0L) {
            // 0x4201 adds field 75 (0x200); without a model the progress is 0.
            ProductDetailView.setNewProgress(playProgressBar, progress)
        }
        if ((dirtyFlags and 0x4801L) != 0L) {
            // 0x4801 adds field 113 (0x800); both rating buttons share one visibility.
            shareButton.visibility = ratingVisibility
            rateButton.visibility = ratingVisibility
        }
        if ((dirtyFlags and 0x5001L) != 0L) {
            // 0x5001 adds field 112 (0x1000). Both buttons get the same userRating and differ only
            // in the direction string and the outlined drawable.
            val downButton = shareButton
            ProductInfoBindings.bindRatingIcon(
                downButton,
                userRating,
                "down",
                AppCompatResources.getDrawable(downButton.context, DrawableIds.icon_ratebar_down_outlined)
            )
            val upButton = rateButton
            ProductInfoBindings.bindRatingIcon(
                upButton,
                userRating,
                "up",
                AppCompatResources.getDrawable(upButton.context, DrawableIds.icon_ratebar_up_outlined)
            )
        }
        // Runs the included binding's pending work in this same pass, after its flows were handed
        // over above.
        ViewDataBinding.executeBindingsOn(productDtgAction)
    }

    override fun setProductModel(model: ProductDetailView?) {
        updateRegistration(0, model)
        mProductModel = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(60)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Pending work in the included binding also counts, so callers wait for both.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (productDtgAction!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits with 0x4000, so the next pass updates every view, and
            // invalidates the included binding too.
            mDirtyFlags = 16384L
        }
        productDtgAction!!.invalidateAll()
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slot 0 is the model, slot 1 the download-state flow and slot 2 the continue-watching
        // flow; a flow only reports field 0.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false
                }
                `object` as StateFlow<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4L
                        return true
                    }
                }
                return false
            }
            `object` as StateFlow<*>?
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2L
                    return true
                }
            }
            return false
        }
        // Model field ids map one to one: 0 to 0x01, 69 to 0x40, 64 to 0x80, 65 to 0x100, 75 to
        // 0x200, 94 to 0x400, 113 to 0x800, 112 to 0x1000 and 19 to 0x2000; other ids return
        // false.
        `object` as ProductDetailView?
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                return true
            }
        }
        if (fieldId == 69) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
                return true
            }
        }
        if (fieldId == 64) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
                return true
            }
        }
        if (fieldId == 65) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
                return true
            }
        }
        if (fieldId == 75) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
                return true
            }
        }
        if (fieldId == 94) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
                return true
            }
        }
        if (fieldId == 113) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
                return true
            }
        }
        if (fieldId == 112) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
                return true
            }
        }
        if (fieldId == 19) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000L
                return true
            }
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The included binding also observes a StateFlow, which the data binding library collects
        // only while a lifecycle owner is set, so it gets the same owner.
        productDtgAction!!.setLifecycleOwner(lifecycleOwner)
    }

    @Suppress("UNCHECKED_CAST")
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (60 == variableId) {
            setProductModel(variable as ProductDetailView?)
            return true
        }
        if (20 == variableId) {
            setPlayerHelper(variable as DownloadUIListener?)
            return true
        }
        if (9 == variableId) {
            // Variable 9 has no setter of its own. Its bit 0x10 is in no view mask, so the value
            // is used only by onClick branch 1.
            mTrackingHandler = variable as TrackingHandler?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            notifyPropertyChanged(9)
            super.requestRebind()
            return true
        }
        if (21 == variableId) {
            setDownloadState(variable as StateFlow<DownloadContent.DownloadState>?)
            return true
        }
        if (23 == variableId) {
            setContinueWatchingState(variable as StateFlow<UiDownloadModel.UiDownloadContent>?)
            return true
        }
        if (8 == variableId) {
            setProductPageState(variable as ProductPageListener?)
            return true
        }
        return false
    }

    companion object {
        /**
         * The include sits in the MaterialCardView at slot 8, and its binding fills slot 10.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(12)

        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sIncludes.setIncludes(
                8,
                arrayOf("product_dtg_action"),
                intArrayOf(10),
                intArrayOf(LayoutIds.product_dtg_action)
            )
            sViewsWithIds.put(ViewIds.flexboxLayout, 11)
        }
    }
}
