/*
 * Binds a VPProduct to an upcoming-item grid cell. The setters store the product or the
 * ProductPageListener, set a bit in _dirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the object's lock and writes only the views the bits cover. The
 * product drives the cover image, the included UpcomingEventBinding's upcoming text, the genre
 * text, a participants-or-actors line, a creators line and the visibility of actorsButton. A click
 * on actorsButton goes through clickHandler to onClick, which reads the listener and product at
 * that moment; the included binding is invalidated, rebound and given the lifecycle owner along
 * with this one.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import callback.ClickHandler
import app.databinding.ProductDetailView
import app.image.loader.ImageLoadTask
import app.injection.joinWithPrefix
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources2.StringResources
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.actors
import com.bratebex.android.vc2.model.creators
import com.bratebex.android.vc2.model.participants
import com.bratebex.android.vc2.model.synopsis
import com.bratebex.android.vc2.model.upcomingInfo
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.android.vc2.view.extensions.VPTextViewWithSecondary
import com.bratebex.network.features.login.VPLink
import com.bratebex.networkV2.api.dto.product.VPProductImageModel
import product.ui.ProductPageListener

/**
 * The private constructor takes the view array filled by mapBindings and hands slots 0 to 6 to the
 * superclass; slot 6 is the included binding declared in sIncludes.
 */
class CategoryGridUpcomingItemBindingImpl private constructor(
    bindingComponent : DataBindingComponent?, root : View, os : Array<Any?>)
    : CategoryGridUpcomingItemBinding(bindingComponent, root
        , os.get(1) as ShapeableImageView?
        , os.get(0) as ConstraintLayout?
        , os.get(6) as UpcomingEventBinding?
        , os.get(3) as MaterialTextView?
        , os.get(4) as VPTextViewWithSecondary?
        , os.get(5) as VPTextViewWithSecondary?
        , os.get(2) as Button?), ClickHandler.ClickCallback {

    // Consts
    private val CALLBACK_0 = 1
    /**
     * Bits: 1 means the included descriptionContainer changed, 2 means a product was set, 4 means
     * a listener was set, and 8 means full invalidation. Bits 16 to 0x800 are added only to the
     * local copy inside executeBindings. The -1 start is replaced by 8 when init calls
     * invalidateAll.
     */
    var _dirtyFlags = -1L

    /**
     * Forwards actorsButton clicks to onClick with CALLBACK_0 as the source id; it is attached to
     * the button only when bit 8 is processed.
     */
    val clickHandler : ClickHandler

    /**
     * mapBindings fills an array of 8 slots from root, using sIncludes for slot 6 and
     * sViewsWithIds for slot 7, and the private constructor consumes that array.
     */
    constructor(root : View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds))

    init {
        val flow : Flow? = os.get(7) as Flow?

        this.thumbnailView.setTag(null)
        this.cardLayout.setTag(null)
        // Registers the included binding so it takes part in this binding's rebind cycle.
        setContainedBinding(this.descriptionContainer)
        this.genreView.setTag(null)
        this.upcomingHolderView.setTag(null)
        this.synopsisView.setTag(null)
        this.actorsButton.setTag(null)
        setRootTag(root)
        this.clickHandler = ClickHandler(this, CALLBACK_0)

        // Starts with bit 8 so the first executeBindings fills every view and attaches the click
        // listener.
        invalidateAll()
    }

    /**
     * product and content are read at click time, so later setters take effect without
     * reinstalling the listener. With no listener the click does nothing; the listener takes a
     * non-null product, so a product must be set before the click.
     */
    override fun onClick(sourceId : Int) {
        // Listener: content
        val product = this.product
        val productListener = this.productPageListener
        if (productListener != null) {
            // sourceId is not read; every click that clickHandler delivers ends in this call.
            productListener.onProductLongPressed(product!!)
        }
    }

    /**
     * Sets bit 4, which no branch of executeBindings tests, so the new listener takes effect only
     * through onClick reading the field at click time.
     */
    override fun setContent(click : ProductPageListener?) {
        this.productPageListener = click
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 4L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    /**
     * Bit 2 falls in the 0xa mask, so the next executeBindings recomputes every product-derived
     * view.
     */
    override fun setProduct(product : VPProduct?) {
        this.product = product
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 2L
        }
        notifyPropertyChanged(69)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var synopsisVisibility = 0
        var actorsVisibility = 0
        var upcomingHasCreatorsVisibility = 0
        var dirtyFlags = 0L
        var actorsHasParticipantOrActors : String? = null
        var creatorsText : String? = null
        var coverart : String? = null
        var synopsis : String? = null
        var upcoming : String? = null
        var participantsEmpty = false

        // Copying and zeroing the flags under the lock means a setter that runs during binding
        // sets fresh bits for another pass instead of having them cleared here.
        synchronized(this) {
            dirtyFlags = _dirtyFlags
            _dirtyFlags = 0L
        }
        val product = this.product
        // 0xa covers a product change or full invalidation. The block is skipped while product is
        // null, so the views below get empty values.
        if ((dirtyFlags and 0xaL) != 0L && product != null) {
            upcoming = product.upcomingInfo as String?
            val participants = product.participants
            val creators = product.creators
            // Starts empty so a product with neither participants nor actors shows an empty line.
            // For example, empty participants and actors [a, b] give joinWithPrefix(actors label,
            // [a, b]).
            actorsHasParticipantOrActors = ""
            // Participants take precedence over actors
            if (!product.participants.isEmpty()) {
                // The label prefix falls back to an empty string when BratebexApplication.instance
                // is null.
                val string = BratebexApplication.instance?.getString(StringResources.product_view_participants) ?: ""
                actorsHasParticipantOrActors = joinWithPrefix(string, product.participants)
            } else if (!product.actors.isEmpty()) {
                val string = BratebexApplication.instance?.getString(StringResources.product_view_actors) ?: ""
                actorsHasParticipantOrActors = joinWithPrefix(string, product.actors)
            }
            synopsis = product.synopsis
            val trailerStreamLink : VPLink? = product.getTrailerStreamLink()
            val modelCoverart169Url : VPProductImageModel? = product.imageModel
            // A null participants list counts as not empty, which skips the 0x200 actors check
            // below.
            participantsEmpty = if (participants != null) participants.isEmpty() else false
            // The 0x200/0x100, 128/64 and 32/16 pairs record which way each check went; of these,
            // only 0x200 is tested later, to decide whether actors are read.
            if ((dirtyFlags and 0xaL) != 0L) {
                if (participantsEmpty) {
                    dirtyFlags = dirtyFlags or 0x200L
                } else {
                    dirtyFlags = dirtyFlags or 0x100L
                }
            }
            // As with participants, a null creators list counts as not empty, so synopsisView
            // stays visible for it.
            val creatorsEmpty = if (creators != null) creators.isEmpty() else false
            if ((dirtyFlags and 0xaL) != 0L) {
                if (creatorsEmpty) {
                    dirtyFlags = dirtyFlags or 128L
                } else {
                    dirtyFlags = dirtyFlags or 64L
                }
            }
            // The creator prefix comes from synopsisView's own resources, not from the application
            // instance used for the participants and actors labels.
            creatorsText = joinWithPrefix(this.synopsisView.getResources().getString(StringResources.product_view_creator), creators)
            val trailerAvailable = trailerStreamLink != null
            if ((dirtyFlags and 0xaL) != 0L) {
                if (trailerAvailable) {
                    dirtyFlags = dirtyFlags or 32L
                } else {
                    dirtyFlags = dirtyFlags or 16L
                }
            }
            if (modelCoverart169Url != null) {
                coverart = modelCoverart169Url.getCoverart169Url()
            }
            // synopsisView carries the creators line, so it hides only when creators are empty;
            // actorsButton shows only when a trailer stream link exists.
            synopsisVisibility = if (creatorsEmpty) View.GONE else View.VISIBLE
            actorsVisibility = if (trailerAvailable) View.VISIBLE else View.GONE
        }
        // Actors are only checked when participants were empty
        var actorsEmpty = false
        if ((dirtyFlags and 0x200L) != 0L) {
            // product is non-null here because bit 0x200 is set only inside the block that
            // requires a product.
            val actors = product!!.actors
            if (actors != null) {
                actorsEmpty = actors.isEmpty()
            }
        }
        // As a result, upcomingHolderView is visible when participants or actors are non-empty,
        // with a null list counting as non-empty.
        if ((dirtyFlags and 0xaL) != 0L) {
            if (!participantsEmpty) {
                actorsEmpty = false
            }
            if ((dirtyFlags and 0xaL) != 0L) {
                if (actorsEmpty) {
                    dirtyFlags = dirtyFlags or 0x800L
                } else {
                    dirtyFlags = dirtyFlags or 0x400L
                }
            }
            // For example, empty participants and empty actors hide the holder, while participants
            // [x] force actorsEmpty to false and show it.
            upcomingHasCreatorsVisibility = if (!actorsEmpty) View.VISIBLE else View.GONE
        }
        // With a null product the visibility locals keep their start value 0, which is
        // View.VISIBLE, so the three views show with empty text.
        if ((dirtyFlags and 0xaL) != 0L) {
            val thumbnailView = this.thumbnailView
            if (thumbnailView.getContext() != null) {
                // The image load is posted to the view's queue rather than run here; coverart
                // stays null when the product has no image model.
                thumbnailView.post(ImageLoadTask(thumbnailView, coverart))
            }
            this.descriptionContainer.setUpcomingText(upcoming)
            TextViewBindingAdapter.setText(this.genreView, synopsis)
            this.upcomingHolderView.setVisibility(upcomingHasCreatorsVisibility)
            ProductDetailView.setInfoText(this.upcomingHolderView, actorsHasParticipantOrActors.orEmpty());
            this.synopsisView.setVisibility(synopsisVisibility)
            ProductDetailView.setInfoText(this.synopsisView, creatorsText.orEmpty());
            this.actorsButton.setVisibility(actorsVisibility);
        }
        // Bit 8 is set only by invalidateAll, so these lines run once per full invalidation and
        // not on each product change.
        if ((dirtyFlags and 8L) != 0L) {
            this.descriptionContainer.setUpcomingVisibility(true)
            this.actorsButton.setOnClickListener(this.clickHandler)
        }
        // Runs the included binding's pending work after this binding's, which also covers bit 1
        // changes that touch no view here.
        executeBindingsOn(this.descriptionContainer)
    }

    /**
     * Replaces the bits instead of adding to them. Bit 8 alone is inside the 0xa mask, so it
     * forces a full rebuild.
     */
    override fun invalidateAll() {
        synchronized(this) {
            _dirtyFlags = 8
        }
        this.descriptionContainer.invalidateAll();
        super.requestRebind()
    }

    /**
     * Reports pending work if either this binding or the included one has uncleared bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (_dirtyFlags != 0L) {
                return true;
            }
        }
        if (descriptionContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Local field 0 is descriptionContainer, registered through setContainedBinding.
     */
    public override fun onFieldChange(localFieldId : Int, `object` : Any?, fieldId : Int) : Boolean {
        when (localFieldId) {
            0 -> return onChangeDescriptionContainer(`object` as UpcomingEventBinding?, fieldId)
        }
        return false
    }

    /**
     * Only field id 0 marks bit 1; other ids are reported as unhandled.
     */
    private fun onChangeDescriptionContainer(descriptionContainer : UpcomingEventBinding?, fieldId : Int) : Boolean {
        if (fieldId == 0) {
            synchronized(this@CategoryGridUpcomingItemBindingImpl) {
                _dirtyFlags = _dirtyFlags or DESCRIPTIONCONTAINER_DIRTY_FLAG
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner on so the included binding observes with the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner : LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner);
        this.descriptionContainer.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Id 69 maps to setProduct and id 8 to setContent; any other id returns false and changes
     * nothing.
     */
    override fun setVariable(variableId : Int, variable : Any?) : Boolean {
        var result = false
        if (69 == variableId) {
            setProduct(variable as VPProduct?)
            result = true
        }
        else if (8 == variableId) {
            setContent(variable as ProductPageListener?)
            result = true
        }
        return result
    }

    companion object {
        /**
         * Slot 0, the root, holds one include: layout_product_upcoming_holder bound into slot 6,
         * which the constructor casts to UpcomingEventBinding.
         */
        private val sIncludes : ViewDataBinding.IncludedLayouts =
            ViewDataBinding.IncludedLayouts(8)
        @JvmField
        val sViewsWithIds : SparseIntArray
        private const val DESCRIPTIONCONTAINER_DIRTY_FLAG = 0x1L
        init {
            sIncludes.setIncludes(
                0,
                arrayOf<String>("layout_product_upcoming_holder"),
                intArrayOf(6),
                intArrayOf(LayoutIds.layout_product_upcoming_holder))
            sViewsWithIds = SparseIntArray();
            // Slot 7 is the view with this id, which init reads as a Flow.
            sViewsWithIds.put(ViewIds.grid_item_sortings_description_container, 7)
        }
    }
}
