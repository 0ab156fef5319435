/*
 * Drives the action area of a product page from a ProductDetailView: the play, countdown, my-list
 * and share views, with their texts, visibility and click listeners. setActionState registers the
 * model as observed field 0, so its property changes reach onFieldChange, which turns each known
 * field id into one dirty bit. The tracking-handler and listener setters set bits 2 and 4, and
 * invalidateAll sets 512. executeBindings clears the bits, reads the model, ORs in extra bits that
 * record which branch a value took, and writes only the views whose masks match. Clicks return
 * through three ClickHandler ids and reach the ProductPageListener with the current product.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewGroupBindingAdapter
import callback.ClickHandler
import app.databinding.ProductDetailView
import app.image.loader.BindingAdapters
import app.resources.DrawableIds
import app.resources.StringIds
import app.resources.ViewIds
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.isTypeTVProgram
import com.bratebex.android.vc2.view.countdowntimer.VPCountdownTimerView
import com.bratebex.network.features.login.VPLink
import com.bratebex.tracking.facades.TrackingHandler
import org.joda.time.base.AbstractInstant
import product.ui.ProductPageListener

class ProductActionsBinding private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
) : ProductActionBinding(bindingComponent, root, bindings[1] as VPCountdownTimerView, bindings[5] as ConstraintLayout, bindings[6] as AppCompatImageView, bindings[7] as TextView, bindings[4] as ImageView, bindings[3] as TextView, bindings[9] as ProgressBar, bindings[2] as ConstraintLayout, bindings[8] as ConstraintLayout), ClickHandler.ClickCallback {

    /**
     * -1 keeps the binding pending until init calls invalidateAll, which replaces it with 512.
     */
    var dirtyFlags: Long = -1L
    val rootLayout: ConstraintLayout
    val clickCallback2: ClickHandler?
    val clickCallback3: ClickHandler?
    val clickCallback1: ClickHandler?

    constructor(root: View, bindingComponent: DataBindingComponent?): this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds))

    init {
        val constraintLayout = bindings[10] as ConstraintLayout
        val thumbImageCover = bindings[11] as AppCompatImageView
        val shareBarTvTitle = bindings[12] as TextView
        countdownTimerView.tag = null
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.tag = null
        countdownContainer.tag = null
        playIcon.tag = null
        mylistLabel.tag = null
        mylistIcon.tag = null
        mylistTitle.tag = null
        playActionLayout.tag = playActionLayout.resources.getString(StringIds.tag_play_button_product_page)
        authProgressLayout.tag = null
        setRootTag(root)
        // These ids come back as sourceId in onClick: 1 is play, 2 is my list, 3 is share.
        clickCallback2 = ClickHandler(this, 2)
        clickCallback3 = ClickHandler(this, 3)
        clickCallback1 = ClickHandler(this, 1)
        invalidateAll()
    }

    /**
     * Each branch reads the fields at click time and does nothing unless both the listener and the
     * action state are set; for id 1 the tracking handler may still be null.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            // Id 1 comes from playActionLayout and passes mylistIcon and playProgress along with
            // the product.
            1 -> {
                val actionState = this.actionState
                val trackingHandler = this.trackingHandler
                val actionProduct = this.actionProduct
                if (actionProduct != null && actionState != null) {
                    val product = actionState.product
                    actionProduct.onProductTransitionTracked(mylistIcon, playProgress, product, trackingHandler, false)
                }
            }
            // Id 2 comes from countdownContainer.
            2 -> {
                val actionState = this.actionState
                val actionProduct = this.actionProduct
                if (actionProduct != null && actionState != null) {
                    actionProduct.onProductWatchLive(actionState.product)
                }
            }
            // Id 3 comes from authProgressLayout.
            3 -> {
                val actionState = this.actionState
                val actionProduct = this.actionProduct
                if (actionProduct != null && actionState != null) {
                    actionProduct.onProductShare(actionState.product)
                }
            }
        }
    }

    /**
     * Flag for invalidate needed.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Invalidates all binding expressions and requests a rebind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            // Every mask tested in executeBindings includes 0x200, so 512 alone refreshes every
            // view and installs the click listeners.
            dirtyFlags = 512L
        }
        requestRebind()
    }

    /**
     * A notification that a data field has been changed.
     *
     * @param localFieldId     The binding's field ID
     * @param object           The object that has changed.
     * @param fieldId          The ID that has changed within the object.
     * @return True if the change was registered.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Local field 0 is the registration made in setActionState; nothing else is
            // registered, so any other id returns false.
            0 -> return onChangeActionState(`object` as ProductDetailView?, fieldId)
        }
        return false
    }


    /**
     * Maps a changed property id of the observed model to one dirty bit: 0 (the whole object) to
     * 1, 50 to 8, 69 to 16, 64 to 32, 65 to 64, 66 to 128 and 94 to 256. Returning true lets the
     * framework schedule a rebind; an unknown id returns false and nothing is redrawn.
     */
    private fun onChangeActionState(ActionState: ProductDetailView?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        else if (fieldId == 50) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
            }
            return true
        }
        else if (fieldId == 69) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 16L
            }
            return true
        }
        else if (fieldId == 64) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 32L
            }
            return true
        }
        else if (fieldId == 65) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 64L
            }
            return true
        }
        else if (fieldId == 66) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 128L
            }
            return true
        }
        else if (fieldId == 94) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 256L
            }
            return true
        }
        return false
    }

    /**
     * Sets the variable value
     * @param variableId variable id
     * @param variable variable value
     * @return true if variable was set
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // The ids match those passed to notifyPropertyChanged; the tracking handler has no setter
        // call and is stored inline here with bit 2.
        if (60 == variableId) {
            setActionState(variable as ProductDetailView?)
        }
        else if (9 == variableId) {
            trackingHandler = variable as TrackingHandler?
            synchronized(this) {
                // Bits 2 and 4 appear in no mask of executeBindings, so a new tracking handler or
                // listener changes no view; onClick reads them only when a click happens.
                dirtyFlags = dirtyFlags or 2L
            }
            notifyPropertyChanged(9)
            super.requestRebind()
        }
        else if (8 == variableId) {
            setActionProduct(variable as ProductPageListener?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setActionState(Model: ProductDetailView?) {
        // Registering first moves observation to the new model, so its property changes arrive as
        // local field 0 and the previous model's changes no longer do.
        updateRegistration(0, Model)
        this.actionState = Model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(60)
        super.requestRebind()
    }

    override fun setActionProduct(Click: ProductPageListener?) {
        this.actionProduct = Click
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    /**
     * Executes pending data binding changes to update the views in the layout.
     */
    public override fun executeBindings() {
        // This is a var because branch bits are ORed in during this pass and tested further down.
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val actionState = this.actionState
        var instant: AbstractInstant? = null
        var product: VPProduct?
        val productPPV: Boolean
        val myListVisibility: Int
        val shareVisibility: Int
        var countdownVisible: Boolean
        val buttonLabel: String?
        val inMyList: Boolean
        val stateAnimateLayoutChanges: Boolean
        val listButtonText: String?
        val ppvVisibility: Int
        val playVisibility: Int
        // 0x3f9 is bit 1, bits 8 to 256, and 512; if none of them is set, every value takes its
        // default in the else branch.
        if (dirtyFlags and 0x3f9L != 0L) {
            // 0x211 is bit 1, 16 or 512; the product and the values derived from it are recomputed
            // only then.
            val productFlags = dirtyFlags and 0x211L
            if (productFlags != 0L) {
                product = if (actionState != null) actionState.product else null
                val universalLink: VPLink?
                val availableForMyList: Boolean
                if (product != null) {
                    universalLink = product.universalLink
                    availableForMyList = product.isAvailableForMyList
                    productPPV = product.isPPV
                }
                else {
                    universalLink = null
                    availableForMyList = false
                    productPPV = false
                }
                if (productFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (availableForMyList) 8388608L else 4194304L
                }
                if (dirtyFlags and 0x211L != 0L) {
                    // 0x10000 marks a non-PPV product and later allows isTypeTVProgram to be read;
                    // 0x20000 marks a PPV product.
                    dirtyFlags = dirtyFlags or if (productPPV) 0x20000L else 0x10000L
                }
                val hasUniversalLink = universalLink != null
                // A null product, or one not available for my list, gives GONE; this value is
                // applied to countdownContainer.
                myListVisibility = if (availableForMyList) View.VISIBLE else View.GONE
                if (dirtyFlags and 0x211L != 0L) {
                    dirtyFlags = dirtyFlags or if (hasUniversalLink) 2097152L else 1048576L
                }
                // Share visibility follows whether the product has a universal link and is applied
                // to authProgressLayout.
                shareVisibility = if (hasUniversalLink) View.VISIBLE else View.GONE
            }
            else {
                product = null
                shareVisibility = 0
                myListVisibility = 0
                productPPV = false
            }
            // Starts true and is narrowed by the live and TV-program checks below.
            countdownVisible = true
            // Each model value is read only when its own bit, 1 or 512 is set. The matching view
            // update below uses the same mask, so the null or 0 default is never written to a
            // view.
            buttonLabel = if (dirtyFlags and 0x241L != 0L && actionState != null) actionState.buttonLabel else null
            inMyList = if (dirtyFlags and 0x301L != 0L && actionState != null) actionState.inMyList else false
            val animateFlags = dirtyFlags and 0x219L
            if (animateFlags != 0L) {
                stateAnimateLayoutChanges = if (actionState != null) actionState.playable else false
                if (animateFlags != 0L) {
                    // 0x2000 marks a playable state, and that bit later triggers the isLiveNow
                    // read used for animation.
                    dirtyFlags = dirtyFlags or if (stateAnimateLayoutChanges) 0x2000L else 0x1000L
                }
            }
            else {
                stateAnimateLayoutChanges = false
            }
            listButtonText = if (dirtyFlags and 0x201L != 0L && actionState != null) actionState.listButtonText else null
            ppvVisibility = if (dirtyFlags and 0x281L != 0L && actionState != null) actionState.ppvVisibility else 0
            val canWatchFlags = dirtyFlags and 0x221L
            if (canWatchFlags != 0L) {
                val canWatch = if (actionState != null) actionState.getCanWatch() else false
                if (canWatchFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (canWatch) 2048L else 1024L
                }
                // getCanWatch decides whether playActionLayout is shown.
                playVisibility = if (canWatch) View.VISIBLE else View.GONE
            }
            else {
                playVisibility = 0
            }
        }
        else {
            countdownVisible = true
            product = null
            buttonLabel = null
            listButtonText = null
            shareVisibility = 0
            myListVisibility = 0
            inMyList = false
            stateAnimateLayoutChanges = false
            ppvVisibility = 0
            playVisibility = 0
            productPPV = false
        }
        var liveNow: Boolean
        var notLiveNow: Boolean
        var typeTVProgram: Boolean
        // 0x12000 means playable or non-PPV. The product is fetched again because it is still null
        // when bits 1, 16 and 512 were clear.
        if (dirtyFlags and 0x12000L != 0L) {
            if (actionState != null) {
                product = actionState.product
            }
            if (dirtyFlags and 0x2000L != 0L) {
                liveNow = if (product != null) product.isLiveNow else false
                notLiveNow = !liveNow
                if (dirtyFlags and 0x2000000L != 0L) {
                    dirtyFlags = dirtyFlags or if (!liveNow) 0x80000L else 0x40000L
                }
            }
            else {
                liveNow = false
                notLiveNow = false
            }
            // Only a non-PPV product is asked for isTypeTVProgram; a PPV product is treated as a
            // TV program just below.
            typeTVProgram = if (dirtyFlags and 0x10000L != 0L && product != null) product.isTypeTVProgram else false
        }
        else {
            liveNow = false
            notLiveNow = false
            typeTVProgram = false
        }
        // Layout changes animate only for a playable state whose product is not live now. For
        // example, playable true and isLiveNow false give true, and a null product counts as not
        // live.
        val animateLayoutChanges = if (dirtyFlags and 0x219L != 0L && stateAnimateLayoutChanges) notLiveNow else false
        val visibilityFlags = dirtyFlags and 0x211L
        // For bits 1, 16 or 512, a PPV product forces typeTVProgram, and 0x2000000 then marks a
        // TV-program or PPV product.
        if (visibilityFlags != 0L) {
            if (productPPV) {
                typeTVProgram = true
            }
            if (visibilityFlags != 0L) {
                dirtyFlags = dirtyFlags or if (typeTVProgram) 0x2000000L else 0x1000000L
            }
        }
        else {
            typeTVProgram = false
        }
        val liveFlags = dirtyFlags and 0x2000000L
        // Only TV-program or PPV products read isLiveNow here, and 0x40000 marks one that is live
        // now.
        if (liveFlags != 0L) {
            if (actionState != null) {
                product = actionState.product
            }
            if (product != null) {
                liveNow = product.isLiveNow
            }
            notLiveNow = !liveNow
            if (liveFlags != 0L) {
                dirtyFlags = dirtyFlags or if (!liveNow) 0x80000L else 0x40000L
            }
        }
        // A live product only keeps the countdown once its EPG end has passed
        val epgEnded: Boolean
        // A null epgEnd counts as ended. An epgEnd ten minutes ahead makes isAfterNow true, so
        // epgEnded is false.
        if (dirtyFlags and 0x40000L != 0L) {
            if (product != null) {
                instant = product.epgEnd
            }
            epgEnded = !(if (instant != null) instant.isAfterNow else false)
        }
        else {
            epgEnded = false
        }
        // Without 0x2000000 the countdown is hidden. With it, a product not live now keeps true
        // and a live one uses epgEnded.
        if (dirtyFlags and 0x2000000L != 0L) {
            if (!notLiveNow) {
                countdownVisible = epgEnded
            }
        }
        else {
            countdownVisible = false
        }
        val countdownFlags = dirtyFlags and 0x211L
        val countdownVisibility: Int
        // Net rule: the countdown shows for a TV-program or PPV product that is either not live
        // now or live with its EPG end passed or absent; otherwise it is GONE.
        if (countdownFlags != 0L) {
            if (!typeTVProgram) {
                countdownVisible = false
            }
            if (countdownFlags != 0L) {
                dirtyFlags = dirtyFlags or if (countdownVisible) 32768L else 16384L
            }
            countdownVisibility = if (countdownVisible) View.VISIBLE else View.GONE
        }
        else {
            countdownVisibility = 0
        }
        if (dirtyFlags and 0x211L != 0L) {
            // countdownContainer takes the my-list visibility and authProgressLayout takes the
            // share visibility, both computed from the product.
            countdownTimerView.visibility = countdownVisibility
            countdownContainer.visibility = myListVisibility
            authProgressLayout.visibility = shareVisibility
        }
        if (dirtyFlags and 0x201L != 0L) {
            // Runs only on bit 1 or 512, so a change to a single model field does not rebind the
            // timer or the label.
            BindingAdapters.bindCountdownTimer(countdownTimerView, actionState)
            TextViewBindingAdapter.setText(mylistLabel, listButtonText)
        }
        if (dirtyFlags and 0x219L != 0L) {
            ViewGroupBindingAdapter.setAnimateLayoutChanges(rootLayout, animateLayoutChanges)
        }
        if (dirtyFlags and 0x200L != 0L) {
            // The callbacks never change, so the listeners are set only on a full invalidation.
            countdownContainer.setOnClickListener(clickCallback2)
            playActionLayout.setOnClickListener(clickCallback1)
            authProgressLayout.setOnClickListener(clickCallback3)
        }
        // Runs on bit 256, 1 or 512; inMyList chooses between the added and the add drawable of
        // the selected set.
        if (dirtyFlags and 0x301L != 0L) {
            // Pick the my-list icon variant matching the page
            val icon = playIcon
            val page = icon.resources.getString(StringIds.product_page)
            if (page == icon.resources.getString(StringIds.product_page)) {
                icon.setImageResource(if (inMyList) DrawableIds.icon_added_to_mylist else DrawableIds.icon_add_to_mylist)
            } else if (page == icon.resources.getString(StringIds.mylistpurchase_page)) {
                icon.setImageResource(if (inMyList) DrawableIds.icon_added_to_mylist_allabex else DrawableIds.icon_add_to_mylist_allabex)
            } else if (page == icon.resources.getString(StringIds.allabex_page)) {
                icon.setImageResource(if (inMyList) DrawableIds.icon_added_to_mylist_v2_allabex else DrawableIds.icon_add_to_mylist_v2_allabex)
            } else {
                icon.setImageResource(if (inMyList) DrawableIds.icon_added_to_mylist_allabex else DrawableIds.icon_add_to_mylist_allabex)
            }
        }
        if (dirtyFlags and 0x281L != 0L) {
            // ppvVisibility is used directly as the visibility value, so the model has to hold
            // View.VISIBLE, INVISIBLE or GONE.
            mylistIcon.visibility = ppvVisibility
        }
        if (dirtyFlags and 0x241L != 0L) {
            TextViewBindingAdapter.setText(mylistTitle, buttonLabel)
        }
        if (dirtyFlags and 0x221L != 0L) {
            playActionLayout.visibility = playVisibility
        }
    }


    companion object {
        /**
         * Maps layout view ids to binding-array slots 9 to 12 for mapBindings to fill; slot 9
         * becomes the ProgressBar passed to the base class.
         */
        val viewIds: SparseIntArray = SparseIntArray()
        init {
            this.viewIds.put(ViewIds.play_auth_progressbar, 9)
            this.viewIds.put(ViewIds.frameLayout2, 10)
            this.viewIds.put(ViewIds.share_bar_share_iv, 11)
            this.viewIds.put(ViewIds.share_bar_title_tv, 12)
        }
    }
}
