/*
 * Binds a ProductDetailView and a ProductPageListener to a product list item and forwards both
 * into five included child bindings. Each observed metadata property, each child binding and the
 * listener owns one bit in dirtyFlags. executeBindings takes a snapshot of those bits under the
 * lock, clears them, recomputes only the values whose mask overlaps the snapshot, writes the
 * matching views, and then runs executeBindingsOn for every child. Bit 16384 (invalidateAll) is in
 * every mask, and bit 1 (metadata model replaced, or field 0) is in every mask except the
 * listener's. The child-change bits 2 to 32 match no mask, so they only cause a pass that ends by
 * executing the children's bindings.
 */
package app.databinding2

import android.content.Context
import android.content.res.Resources
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.BindingMapperAccess
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import app.databinding.ProductDetailView
import app.image.ImageLoader
import app.injection.isUpcomingOnly
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.bratebex.android.vc2.model.availabilityInfo
import com.bratebex.android.vc2.model.hasAvailabilityInfo
import com.bratebex.android.vc2.model.upcomingInfo
import com.bratebex.networkV2.api.dto.product.VPProductImageModel
import com.bratebex.android.vc2.model.VPProduct
import product.ui.ProductPageListener

/**
 * Receives views and child bindings that are already created. The code below reaches the
 * ProductMetadataInfoBinding through barrierRow4, the ProductActionBinding through guideline, the
 * NumberGridBinding through infoLayout, the ProductAvailabilityBinding through productHeader and
 * the UpcomingEventBinding through productThumbnail.
 */
class ProductItemBindingImpl(
    component: DataBindingComponent?,
    view: View,
    productHeader: ProductAvailabilityBinding,
    availabilityBarrier: Barrier,
    barrierCol1: Barrier,
    barrierRow3: Guideline,
    barrierRow4: ProductMetadataInfoBinding,
    guideline: ProductActionBinding,
    infoLayout: NumberGridBinding,
    metadataAction: TextView,
    metadataFields: LinearLayout,
    productNewEpisodesBadge: ProgressBar,
    productNewEpisodesLayout: MaterialTextView,
    productPreviewWatchedProgressbar: ShapeableImageView,
    productSynopsisTextview: Space,
    productThumbnail: UpcomingEventBinding
) : ProductItemBinding(
    component,
    view,
    productHeader,
    availabilityBarrier,
    barrierCol1,
    barrierRow3,
    barrierRow4,
    guideline,
    infoLayout,
    metadataAction,
    metadataFields,
    productNewEpisodesBadge,
    productNewEpisodesLayout,
    productPreviewWatchedProgressbar,
    productSynopsisTextview,
    productThumbnail,
) {

    /**
     * Bits: 1 is metadata model replaced or field 0; 2, 4, 8, 16 and 32 are the child bindings at
     * local ids 1 to 5; 64 is the listener; 128 is field 69, 256 is field 75, 512 is field 89,
     * 1024 is field 100, 2048 is field 96, 4096 is field 108 and 8192 is field 45; 16384 is
     * invalidateAll.
     */
    @JvmField
    var dirtyFlags: Long = 0L

    /**
     * The listener is not registered for observation, so only calling this setter again sets bit
     * 64, and only the listener mask 16448 reads that bit.
     */
    override fun setProductModel(model: ProductPageListener?) {
        this.mProductModel = model
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 64
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    override fun setMetadataModel(model: ProductDetailView?) {
        // Local id 0 routes this model's property changes to onChangeMetadataModel; 60 matches the
        // id that setVariable accepts for this model.
        updateRegistration(0, model)
        this.mMetadataModel = model
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(60)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Taking the snapshot and clearing under the lock means changes made during the bind set
        // new bits for a later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val metadataModel = this.mMetadataModel
        val productModel = this.mProductModel
        var imageWidth = 0
        val upcomingInfo: String?
        val upcomingOnly: Boolean
        val availabilityVisibility: Int
        var coverart169Url: String?
        val logoVisibility: Int
        val newEpisodesText: String?
        val newEpisodesVisibility: Int
        val progress: Int
        val progressVisibility: Int
        val spaceVisibility: Int
        val actionVisibility: Int
        val availabilityMetadataText: String?
        var coverart23Url: String?
        if ((dirtyFlags and 32641) != 0L) {
            // 16513 = 16384 + 128 + 1, so the product and everything read from it follow metadata
            // field 69.
            if ((dirtyFlags and 16513) != 0L) {
                val product: VPProduct? = if (metadataModel != null) metadataModel.product else null
                upcomingInfo = product?.upcomingInfo
                // isUpcomingOnly is called only with a non-null product; a null product counts as
                // not upcoming-only.
                upcomingOnly = product != null && isUpcomingOnly(product)
                availabilityMetadataText = product?.availabilityInfo
                // A null product or a null flag counts as no availability info, which hides
                // metadataFields.
                val hasAvailabilityInfo = product?.hasAvailabilityInfo == true
                if ((dirtyFlags and 16513) != 0L) {
                    dirtyFlags = dirtyFlags or if (hasAvailabilityInfo) 65536L else 32768L
                }
                val metaImageModel: VPProductImageModel? = product?.imageModel
                availabilityVisibility = if (hasAvailabilityInfo) View.VISIBLE else View.GONE
                // Both cover-art URLs come from the same image model. Without one, both are null
                // and the thumbnail code below falls back to an empty URL.
                if (metaImageModel != null) {
                    coverart23Url = metaImageModel.getCoverart23Url()
                    coverart169Url = metaImageModel.getCoverart169Url()
                } else {
                    coverart169Url = null
                    coverart23Url = null
                }
            } else {
                coverart169Url = null
                upcomingInfo = null
                availabilityMetadataText = null
                coverart23Url = null
                availabilityVisibility = 0
                upcomingOnly = false
            }
            // Each mask in this group is 16384 + 1 plus one field bit: 1024 for logo, 2048 for
            // hero, 256 for progress, 8192 for progress visibility and 512 for tablet visibility,
            // with no field bit for the upcoming description. With a null model each value falls
            // back to 0 or null.
            logoVisibility = if ((dirtyFlags and 17409) != 0L && metadataModel != null) metadataModel.logoVisibility else 0
            newEpisodesText = if ((dirtyFlags and 16385) != 0L && metadataModel != null) metadataModel.getUpcomingDescription() else null
            newEpisodesVisibility = if ((dirtyFlags and 18433) != 0L && metadataModel != null) metadataModel.heroVisibility else 0
            progress = if ((dirtyFlags and 16641) != 0L && metadataModel != null) metadataModel.progress else 0
            progressVisibility = if ((dirtyFlags and 24577) != 0L && metadataModel != null) metadataModel.progressVisibility else 0
            spaceVisibility = if ((dirtyFlags and 16897) != 0L && metadataModel != null) metadataModel.tabletVisibility else 0
            // 20481 = 16384 + 4096 + 1, which follows field 108. The action root is VISIBLE only
            // when streamMissing is false, and a null model counts as false, so in that case it
            // stays visible.
            if ((dirtyFlags and 20481) != 0L) {
                var streamMissing = false
                if (metadataModel != null) {
                    streamMissing = metadataModel.streamMissing
                }
                if ((dirtyFlags and 20481) != 0L) {
                    dirtyFlags = dirtyFlags or if (streamMissing) 262144L else 131072L
                }
                actionVisibility = if (!streamMissing) View.VISIBLE else View.GONE
            } else {
                actionVisibility = 0
            }
        } else {
            coverart169Url = null
            upcomingInfo = null
            newEpisodesText = null
            availabilityMetadataText = null
            coverart23Url = null
            availabilityVisibility = 0
            logoVisibility = 0
            newEpisodesVisibility = 0
            progress = 0
            progressVisibility = 0
            spaceVisibility = 0
            actionVisibility = 0
            upcomingOnly = false
        }
        // 16448 = 16384 + 64, so the listener is pushed to the children only on invalidateAll or
        // on a new listener, never on a metadata change.
        val listenerFlags = dirtyFlags and 16448
        // The metadata model is handed to the four children only on a new model or invalidateAll;
        // a change to a single field (bit 128 and up) does not pass it again, because 16385 has no
        // field bit.
        if ((dirtyFlags and 16385) != 0L) {
            productHeader.setModel(metadataModel)
            barrierRow4.setExtraInfo(metadataModel)
            guideline.setActionState(metadataModel)
            infoLayout.setModel(metadataModel)
            TextViewBindingAdapter.setText(productNewEpisodesLayout, newEpisodesText)
        }
        if (listenerFlags != 0L) {
            barrierRow4.setProductDetails(productModel)
            guideline.setActionProduct(productModel)
        }
        if ((dirtyFlags and 20481) != 0L) {
            guideline.getRoot().setVisibility(actionVisibility)
        }
        if ((dirtyFlags and 24577) != 0L) {
            infoLayout.getRoot().setVisibility(progressVisibility)
        }
        // Field 69 drives the availability text, its visibility, the thumbnail and the upcoming
        // holder together, because all of them come from the product.
        if ((dirtyFlags and 16513) != 0L) {
            TextViewBindingAdapter.setText(metadataAction, availabilityMetadataText)
            metadataFields.setVisibility(availabilityVisibility)
            val thumbnail = this.productPreviewWatchedProgressbar
            val ctx: Context? = thumbnail.getContext()
            // With no Context or Resources the thumbnail is neither sized nor loaded, but the
            // upcoming text and visibility below are still set.
            if (ctx != null) {
                val res: Resources? = ctx.getResources()
                if (res != null) {
                    val imageHeight: Int
                    // portrait art first, landscape art as fallback
                    if (coverart23Url != null && coverart23Url.length != 0) {
                        imageWidth = res.getDimensionPixelSize(DimenIds.image_width_portrait_medium)
                        imageHeight = res.getDimensionPixelSize(DimenIds.image_height_portrait_medium)
                    } else {
                        if (coverart169Url != null && coverart169Url.length != 0) {
                            imageWidth = res.getDimensionPixelSize(DimenIds.image_width_landscape_medium)
                            imageHeight = res.getDimensionPixelSize(DimenIds.image_height_landscape_medium)
                        } else {
                            imageHeight = res.getDimensionPixelSize(DimenIds.image_height_landscape_medium)
                            coverart169Url = ""
                        }
                        // From here coverart23Url holds whichever URL was chosen, and it is never
                        // null.
                        coverart23Url = coverart169Url
                    }
                    val layoutParams = thumbnail.getLayoutParams()
                    // The sizes are written into the params only when they are
                    // ConstraintLayout.LayoutParams; otherwise the load still receives the
                    // computed dimensions.
                    val mlp: ViewGroup.MarginLayoutParams? = if (layoutParams is ConstraintLayout.LayoutParams) {
                        layoutParams
                    } else {
                        null
                    }
                    if (mlp != null) {
                        mlp.width = imageWidth
                        mlp.height = imageHeight
                    }
                    // An empty URL, the fallback above, skips loading.
                    if (coverart23Url.length > 0) {
                        ImageLoader.instance.loadSized(
                            thumbnail,
                            coverart23Url,
                            imageWidth,
                            imageHeight,
                            -1
                        )
                    }
                }
            }
            productThumbnail.setUpcomingText(upcomingInfo)
            productThumbnail.setUpcomingVisibility(upcomingOnly)
        }
        if ((dirtyFlags and 16641) != 0L) {
            ProductDetailView.setNewProgress(productNewEpisodesBadge, progress)
        }
        if ((dirtyFlags and 18433) != 0L) {
            productNewEpisodesLayout.setVisibility(newEpisodesVisibility)
        }
        if ((dirtyFlags and 17409) != 0L) {
            this.productPreviewWatchedProgressbar.setVisibility(logoVisibility)
        }
        if ((dirtyFlags and 16897) != 0L) {
            productSynopsisTextview.setVisibility(spaceVisibility)
        }
        // The children run after this binding's own updates, so they pick up the models and
        // listener pushed above. They run on every pass, including passes started only by the
        // child bits 2 to 32.
        ViewDataBinding.executeBindingsOn(barrierRow4)
        ViewDataBinding.executeBindingsOn(productHeader)
        ViewDataBinding.executeBindingsOn(productThumbnail)
        ViewDataBinding.executeBindingsOn(guideline)
        ViewDataBinding.executeBindingsOn(infoLayout)
    }

    /**
     * Pending work means this binding has any dirty bit set or any of the five children still has
     * work.
     */
    override fun hasPendingBindings(): Boolean = run {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return@run true
            }
        }
        when {
            barrierRow4.hasPendingBindings() -> return@run true
            productHeader.hasPendingBindings() -> return@run true
            productThumbnail.hasPendingBindings() -> return@run true
            guideline.hasPendingBindings() -> return@run true
            infoLayout.hasPendingBindings() -> return@run true
        }
        return@run false
    }

    /**
     * Assigning 16384 replaces all other bits, which loses nothing because 16384 is in every mask.
     * The children are invalidated too, so each of them rebinds fully.
     */
    public override fun invalidateAll() : Unit {
        synchronized(this) {
            dirtyFlags = 16384L
        }
        barrierRow4.invalidateAll()
        productHeader.invalidateAll()
        productThumbnail.invalidateAll()
        guideline.invalidateAll()
        infoLayout.invalidateAll()
        requestRebind()
    }

    /**
     * Local id 0 is the metadata model registered in setMetadataModel; ids 1 to 5 carry change
     * events from the five child bindings, and each id maps to one bit.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeMetadataModel(`object` as ProductDetailView?, fieldId)
            1 -> return onChangeProgressBinding(`object` as ProductMetadataInfoBinding?, fieldId)
            2 -> return onChangeAvailabilityMetadataBinding(
                `object` as ProductAvailabilityBinding?,
                fieldId
            )
            3 -> return onChangeUpcomingBinding(`object` as UpcomingEventBinding?, fieldId)
            4 -> return onChangeProductBackdropContainer(`object` as NumberGridBinding?, fieldId)
            5 -> return onChangeProductInfoLayout(`object` as ProductActionBinding?, fieldId)
            else -> return false
        }
    }

    private fun onChangeMetadataModel(
        productDetailView: ProductDetailView?,
        localMetadataModelFieldId: Int
    ): Boolean {
        // Each known field id sets its own bit and returns true, so the base binding schedules a
        // rebind; any other id returns false.
        if (localMetadataModelFieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = dirtyFlags or 1
            }
            return true
        } else if (localMetadataModelFieldId == 69) {
            synchronized(this) {
                this.dirtyFlags = dirtyFlags or 128
            }
            return true
        } else if (localMetadataModelFieldId == 75) {
            synchronized(this) {
                this.dirtyFlags = dirtyFlags or 256
            }
            return true
        } else if (localMetadataModelFieldId == 89) {
            synchronized(this) {
                this.dirtyFlags = dirtyFlags or 512
            }
            return true
        } else if (localMetadataModelFieldId == 100) {
            synchronized(this) {
                this.dirtyFlags = dirtyFlags or 1024
            }
            return true
        } else if (localMetadataModelFieldId == 96) {
            synchronized(this) {
                this.dirtyFlags = dirtyFlags or 2048
            }
            return true
        } else if (localMetadataModelFieldId == 108) {
            synchronized(this) {
                this.dirtyFlags = dirtyFlags or 4096
            }
            return true
        } else if (localMetadataModelFieldId != 45) {
            return false
        } else {
            synchronized(this) {
                this.dirtyFlags = dirtyFlags or 8192
            }
            return true
        }
    }

    /**
     * Only field 0 of the child counts. It sets bit 2, which no value mask reads, so it only
     * forces a pass that executes the children again.
     */
    private fun onChangeProgressBinding(
        productDetailsBinding: ProductMetadataInfoBinding?,
        localProgressBindingFieldId: Int
    ): Boolean {
        if (localProgressBindingFieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 2
        }
        return true
    }

    /**
     * Same pattern as above, using bit 4.
     */
    private fun onChangeAvailabilityMetadataBinding(
        productAvailabilityBinding: ProductAvailabilityBinding?,
        localAvailabilityMetadataBindingFieldId: Int
    ): Boolean {
        if (localAvailabilityMetadataBindingFieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 4
        }
        return true
    }

    /**
     * Same pattern as above, using bit 8.
     */
    private fun onChangeUpcomingBinding(
        upcomingEventBinding: UpcomingEventBinding?,
        localUpcomingBindingFieldId: Int
    ): Boolean {
        if (localUpcomingBindingFieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 8
        }
        return true
    }

    /**
     * Same pattern as above, using bit 16.
     */
    private fun onChangeProductBackdropContainer(
        infoLayout: NumberGridBinding?,
        localProductBackdropContainerFieldId: Int
    ): Boolean {
        if (localProductBackdropContainerFieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 16
        }
        return true
    }

    /**
     * Same pattern as above, using bit 32.
     */
    private fun onChangeProductInfoLayout(
        productActionBinding: ProductActionBinding?,
        localProductInfoLayoutFieldId: Int
    ): Boolean {
        if (localProductInfoLayoutFieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 32
        }
        return true
    }

    /**
     * Each child gets the same owner, so the included layouts observe with the same lifecycle as
     * this binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        barrierRow4.setLifecycleOwner(lifecycleOwner)
        productHeader.setLifecycleOwner(lifecycleOwner)
        productThumbnail.setLifecycleOwner(lifecycleOwner)
        guideline.setLifecycleOwner(lifecycleOwner)
        infoLayout.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * 60 selects the metadata model and 8 selects the listener, matching the ids the setters pass
     * to notifyPropertyChanged; any other id is rejected.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (60 == variableId) {
            setMetadataModel(variable as ProductDetailView?)
            return true
        }
        if (8 != variableId) {
            return false
        }
        setProductModel(variable as ProductPageListener?)
        return true
    }

    companion object {
        @JvmField
        val INCLUDED_LAYOUTS: BindingMapperAccess.Includes = BindingMapperAccess.Includes(17).apply {
                setIncludes(
                    0,
                    arrayOf(
                        "product_metadata_info",
                        "layout_product_availability_holder",
                        "layout_product_upcoming_holder",
                        "product_metadata_actions",
                        "layout_productview_metadata_fields"
                    ),
                    intArrayOf(
                        7,
                        8,
                        9,
                        10,
                        11
                    ),
                    intArrayOf(
                        LayoutIds.product_metadata_info,
                        LayoutIds.layout_product_availability_holder,
                        LayoutIds.layout_product_upcoming_holder,
                        LayoutIds.product_metadata_actions,
                        LayoutIds.layout_productview_metadata_fields
                    )
                )
            }

        @JvmField
        val VIEW_IDS: SparseIntArray? = SparseIntArray().apply {
            put(ViewIds.barrier_col1, 12)
            put(ViewIds.barrier_row3, 13)
            put(ViewIds.barrier_row4, 14)
            put(ViewIds.guideline, 15)
            put(ViewIds.recycler_view_nav_links, 16)
        }
    }
}
