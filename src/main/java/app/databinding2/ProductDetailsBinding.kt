/*
 * Binds a ProductInfoModel to a product preview layout: poster, titles, text areas, rating badge,
 * year, length and call-to-action button. setContent registers the model at local field 0. Its
 * property changes arrive through onChangeContent, which turns field ids 0, 37, 101, 69 and 58
 * into bits 0x1, 0x2, 0x4, 0x8 and 0x10, and invalidateAll sets 0x20. executeBindings takes and
 * clears these bits under the lock and refreshes each view group only when the group's mask
 * overlaps them. Along the way it ORs extra bits into its local copy to decide which product
 * fields to read.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.databinding.ProductInfoModel
import app.image.ImageLoader
import app.image.loader.ImageLayoutListener
import app.injection.getProductionYearText
import app.injection.getSubtitle
import com.bratebex.android.R
import app.resources.DrawableIds
import com.bratebex.android.vc2.model.readableLength
import com.bratebex.android.vc2.view.ImdbBadge

/**
 * The private constructor receives the array from mapBindings and passes twelve of its slots to
 * the parent as named views. Slots 0, 6 and 7 are handled in init.
 */
class ProductDetailsBinding private constructor(root: View, bindingComponent: DataBindingComponent?, bindings: Array<Any?>) : ProductInfoBinding(
        bindingComponent, root,
        bindings[14] as LinearLayout, bindings[11] as TextView, bindings[2] as LinearLayout, bindings[8] as ImdbBadge,
        bindings[1] as ImageView, bindings[4] as TextView, bindings[5] as LinearLayout, bindings[9] as TextView,
        bindings[13] as ProgressBar, bindings[10] as TextView, bindings[12] as LinearLayout, bindings[3] as TextView) {
    /**
     * Starts at -1, but init calls invalidateAll, which replaces it with 0x20 before the first
     * pass.
     */
    var dirtyFlags: Long = -1L
    @JvmField
    val mboundView6: TextView
    @JvmField
    val mboundView7: TextView

    /**
     * mapBindings fills 15 slots, and the three ids in sViewsWithIds land in slots 12 to 14.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
            this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds))

    /**
     * Clears the tag on every mapped view, including the root at slot 0, and stores the two
     * unnamed text views. It then calls setRootTag and marks everything dirty, so the first
     * executeBindings fills every view.
     */
    init {
        this@ProductDetailsBinding.buttonText.setTag(null)
        detailsLayout.setTag(null)
        this@ProductDetailsBinding.ratingBadge.setTag(null)
        (bindings[0] as RelativeLayout).setTag(null)
        mboundView6 = bindings[6] as TextView
        mboundView6.setTag(null)
        mboundView7 = bindings[7] as TextView
        mboundView7.setTag(null)
        posterImage.setTag(null)
        previewText.setTag(null)
        previewDetailsLayout.setTag(null)
        this@ProductDetailsBinding.previewLightDialogTitle.setTag(null)
        previewProgress.setTag(null)
        previewTitle.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun setContent(content: ProductInfoModel?) {
        // Moves the slot-0 observer to the new model, so property changes of that model, and not
        // of the old one, reach onFieldChange.
        updateRegistration(0, content)
        this@ProductDetailsBinding.content = content
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(60)
        requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this@ProductDetailsBinding) {
            dirtyFlags = this@ProductDetailsBinding.dirtyFlags
            this@ProductDetailsBinding.dirtyFlags = 0
        }
        val content = content
        val detailsVisibility: Int
        val imageUrl: String?
        val title: String?
        val showDetails: Boolean
        var compactTitleVisibility: Int
        val synopsis: String?
        val detailsLayoutVisibility: Int
        val imdbBadgeVisibility: Int
        val callToActionVisibility: Int
        // 0x3f covers all six bits. With none of them set, every value falls back to null or 0 and
        // no view is touched.
        if ((0x3fL and dirtyFlags) != 0L) {
            // Visibilities are recomputed only when the whole model changed (0x1) or everything
            // was invalidated (0x20).
            val modelFlags = dirtyFlags and 0x21L
            if (modelFlags != 0L) {
                val hideDetails: Boolean
                val hasRating: Boolean
                val hasCallToAction: Boolean
                val compact: Boolean
                if (content != null) {
                    hideDetails = content.isUserNotificationMessage
                    // The !! requires a product on any content that is not a user notification
                    // message. A null product there throws.
                    hasRating = !hideDetails && content.product!!.imdb.rating != null
                    val callToAction = content.callToAction
                    // An empty call-to-action value counts as absent, so the button stays GONE.
                    hasCallToAction = callToAction != null && !callToAction.value.isNullOrEmpty()
                    compact = content.hasCallToAction()
                } else {
                    hideDetails = false
                    hasRating = false
                    compact = false
                    hasCallToAction = false
                }
                if (modelFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (hideDetails) 128L else 64L)
                }
                if ((dirtyFlags and 0x21L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasRating) 2097152L else 1048576L)
                }
                if ((dirtyFlags and 0x21L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasCallToAction) 32768L else 16384L)
                }
                if ((dirtyFlags and 0x21L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (compact) 8519680L else 4259840L)
                }
                compactTitleVisibility = View.GONE
                detailsVisibility = if (hideDetails) View.GONE else View.VISIBLE
                imdbBadgeVisibility = if (hasRating) View.VISIBLE else View.GONE
                callToActionVisibility = if (hasCallToAction) View.VISIBLE else View.GONE
                detailsLayoutVisibility = if (compact) View.GONE else View.VISIBLE
                // Compact mode hides the details layout and shows previewLightDialogTitle. Compact
                // false does the reverse.
                if (compact) {
                    compactTitleVisibility = View.VISIBLE
                }
            } else {
                // These zeros are never applied, because the block that writes visibilities checks
                // the same 0x21 mask, which must be zero to reach this branch.
                detailsVisibility = 0
                imdbBadgeVisibility = 0
                compactTitleVisibility = 0
                callToActionVisibility = 0
                detailsLayoutVisibility = 0
            }
            // Each text value is read only when its own bit, 0x1 or 0x20 is set. For example, a
            // field-37 change alone (0x2) reruns only this value and the poster load.
            imageUrl = if ((dirtyFlags and 0x23L) != 0L && content != null) content.buttonText else null
            synopsis = if ((dirtyFlags and 0x31L) != 0L && content != null) content.header else null
            title = if ((dirtyFlags and 0x25L) != 0L && content != null) content.message else null
            val detailsFlags = dirtyFlags and 0x29L
            if (detailsFlags != 0L) {
                val hideDetails = if (content != null) content.isUserNotificationMessage else false
                showDetails = !hideDetails
                if (detailsFlags != 0L) {
                    // Showing details ORs in 0x80000, 0x2000, 0x800 and 0x200 (together 0x82a00),
                    // the bits that make the next block read subtitle, length, year and rating.
                    // Hiding details ORs in 0x41500, which does not overlap 0x82a00, so that block
                    // is skipped.
                    dirtyFlags = if (!hideDetails) dirtyFlags or 0x82a00L else dirtyFlags or 0x41500L
                }
            } else {
                showDetails = false
            }
        } else {
            synopsis = null
            title = null
            imageUrl = null
            detailsVisibility = 0
            callToActionVisibility = 0
            detailsLayoutVisibility = 0
            showDetails = false
            imdbBadgeVisibility = 0
            compactTitleVisibility = 0
        }
        val productionYearText: String?
        val subtitle: String?
        val readableLength: String?
        var rating: String?
        if ((dirtyFlags and 0x82a00L) != 0L) {
            // Product fields are read only after the step above chose to show details in this same
            // pass.
            val product = if (content != null) content.product else null
            productionYearText = if ((dirtyFlags and 0x800L) != 0L && product != null) getProductionYearText(product) else null
            subtitle = if ((dirtyFlags and 0x80000L) != 0L && product != null) getSubtitle(product) else null
            readableLength = if ((dirtyFlags and 0x2000L) != 0L && product != null) product.readableLength else null
            if ((dirtyFlags and 0x200L) != 0L) {
                val imdb = if (product != null) product.imdb else null
                rating = if (imdb != null) imdb.rating else null
            } else {
                rating = null
            }
        } else {
            rating = null
            productionYearText = null
            subtitle = null
            readableLength = null
        }
        val metadataFlags = dirtyFlags and 0x29L
        val productionYearValue: String?
        val subtitleValue: String?
        val readableLengthValue: String?
        if (metadataFlags != 0L) {
            // With details hidden, all four values become empty strings, which clears text left
            // over from an earlier product.
            if (!showDetails) {
                rating = ""
            }
            productionYearValue = if (!showDetails) "" else productionYearText
            subtitleValue = if (!showDetails) "" else subtitle
            readableLengthValue = if (!showDetails) "" else readableLength
        } else {
            rating = null
            productionYearValue = null
            subtitleValue = null
            readableLengthValue = null
        }
        if ((dirtyFlags and 0x21L) != 0L) {
            this@ProductDetailsBinding.buttonText.visibility = callToActionVisibility
            detailsLayout.visibility = detailsLayoutVisibility
            this@ProductDetailsBinding.ratingBadge.visibility = imdbBadgeVisibility
            previewText.visibility = detailsVisibility
            previewDetailsLayout.visibility = detailsVisibility
            this@ProductDetailsBinding.previewLightDialogTitle.visibility = compactTitleVisibility
        }
        if (metadataFlags != 0L) {
            // Runs on 0x1, 0x8 or 0x20, the same bits that decided showDetails, so rating, year,
            // length and subtitle always update together.
            this@ProductDetailsBinding.ratingBadge.setRating(rating)
            TextViewBindingAdapter.setText(mboundView6, productionYearValue)
            TextViewBindingAdapter.setText(mboundView7, readableLengthValue)
            TextViewBindingAdapter.setText(previewText, subtitleValue)
        }
        if ((dirtyFlags and 0x23L) != 0L) {
            val imageView = posterImage
            if (imageView.context != null) {
                // Sizing needs a measured width. Until layout has settled, the URL is handed to an
                // ImageLayoutListener attached to the view's layout changes.
                if (imageView.isLaidOut && !imageView.isLayoutRequested) {
                    // 16:9 image height from the measured width
                    val height = imageView.measuredWidth * 9 / 16
                    // A measured width of 1080 gives 1080 * 9 / 16 = 607 after integer division.
                    // The height is stored only when the params are RelativeLayout params, but the
                    // load always uses it.
                    val layoutParams = imageView.layoutParams as? RelativeLayout.LayoutParams
                    if (layoutParams != null) {
                        layoutParams.height = height
                    }
                    ImageLoader.instance.loadIntoTarget(ProductInfoModel.sharedCallback, imageUrl, imageView.measuredWidth, height,
                            DrawableIds.image_placeholder)
                } else {
                    imageView.addOnLayoutChangeListener(ImageLayoutListener(imageView, imageUrl))
                }
            }
        }
        if ((dirtyFlags and 0x25L) != 0L) {
            // The same message text feeds both the compact title and the regular title.
            TextViewBindingAdapter.setText(this@ProductDetailsBinding.previewLightDialogTitle, title)
            TextViewBindingAdapter.setText(previewTitle, title)
        }
        if ((dirtyFlags and 0x31L) != 0L) {
            TextViewBindingAdapter.setText(previewProgress, synopsis)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * 0x20 is part of every mask in executeBindings, so the next pass refreshes all views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Slot 0 is the only registration, and it is made in setContent.
            0 -> return onChangeContent(`object` as ProductInfoModel?, fieldId)
        }
        return false
    }

    private fun onChangeContent(Content: ProductInfoModel?, fieldId: Int): Boolean {
        // Field id 0 means the whole model changed and sets the same bit as setContent. Specific
        // ids set only their own bit. Unknown ids return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        when (fieldId) {
            37 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
            101 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
            69 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
            58 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    /**
     * Only variable id 60 is accepted, the same id that setContent notifies.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (60 == variableId) {
            setContent(variable as ProductInfoModel?)
        } else {
            return false
        }
        return true
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.preview_synopsis_layout, 12)
            sViewsWithIds.put(R.id.preview_progressbar, 13)
            sViewsWithIds.put(R.id.buttonLayout, 14)
        }
    }
}
