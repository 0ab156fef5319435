/*
 * Binds a product detail model to a row of badges: a rating badge, a format label, an icon, a
 * details line built from up to three parts, and a title label. Setters and onFieldChange only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose mask overlaps them. Bit 0x01 marks a new model,
 * 0x04 to 0x40 mark single model fields, 0x02 the listener and 0x80 a full rebind. The listener
 * bit 0x02 is in no view mask, and clicks on the rating badge reach onClick, which reads the
 * current listener and model.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.databinding.ProductDetailView
import app.databinding.ProductInfoBindings
import app.resources.ViewIds
import callback.ClickHandler
import com.google.android.flexbox.FlexboxLayout
import com.bratebex.android.vc2.view.ImdbBadge
import product.ui.ProductPageListener

class ProductBadgeBindingImpl private constructor(
    bindingComponent: View,
    root: DataBindingComponent?,
    os: Array<Any?>
) : ImdbBadgeBinding(
    root, bindingComponent, os[2] as ImdbBadge?, os[3] as TextView?, os[5] as TextView?, os[1] as TextView?
), ClickHandler.ClickCallback {

    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val badgeIcon: ImageView

    @JvmField
    val imdbCallback: ClickHandler

    constructor(bindingComponent: View, root: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(root, bindingComponent, 7, null, sViewsWithIds)
    )

    init {
        // The cast only checks that slot 6, which sViewsWithIds gives to flex_info, holds a
        // FlexboxLayout or null; the result is not stored.
        os[6] as FlexboxLayout?
        imdbBadge.tag = null
        flexInfo.tag = null
        (os[0] as ConstraintLayout).tag = null
        badgeIcon = os[4] as ImageView
        badgeIcon.tag = null
        imdbBadgeText.tag = null
        lbQualityBadge.tag = null
        setRootTag(bindingComponent)
        // onClick ignores the source id, since this binding has a single callback.
        imdbCallback = ClickHandler(this, 1)
        // Runs last, after badgeIcon and imdbCallback are assigned, because the rebind it requests
        // reads both.
        invalidateAll()
    }

    override fun onClick(sourceId: Int) {
        val model = playbackInfo
        val click = imdbInfo
        // Does nothing until both the listener and the model have been set.
        if (click != null && model != null) {
            click.onProductExpanded(model.product)
        }
    }

    override fun setImdbInfo(click: ProductPageListener?) {
        imdbInfo = click
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    override fun setPlaybackInfo(model: ProductDetailView?) {
        // Observes the model in slot 0, so its later field changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, model)
        playbackInfo = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(60)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // Flags are swapped out under the lock, so bits set by another thread during this pass
        // stay for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val model = playbackInfo
        val label: String?
        val imdbRating: String?
        val iconVisibility: Int
        val title: String?
        if ((0xfdL and dirtyFlags) != 0L) {
            imdbRating = if ((dirtyFlags and 0x91L) != 0L && model != null) model.imdbRating else null
            label = if ((dirtyFlags and 0xa1L) != 0L && model != null) model.formatLabel else null
            iconVisibility = if ((dirtyFlags and 0xc1L) != 0L && model != null) model.dolbyVisibility else 0
            title = if ((dirtyFlags and 0x85L) != 0L && model != null) model.label else null
        } else {
            iconVisibility = 0
            imdbRating = null
            label = null
            title = null
        }
        // The IMDb listener is attached only on a full rebind; playbackInfo and imdbInfo are read when it
        // is clicked.
        if ((dirtyFlags and 0x80L) != 0L) {
            imdbBadge.setOnClickListener(imdbCallback)
        }
        if ((dirtyFlags and 0x91L) != 0L) {
            imdbBadge.setRating(imdbRating)
            ProductDetailView.setViewVisibility(imdbBadge, imdbRating)
        }
        if ((dirtyFlags and 0xa1L) != 0L) {
            TextViewBindingAdapter.setText(flexInfo, label)
            ProductDetailView.setViewVisibility(flexInfo, label)
        }
        if ((dirtyFlags and 0xc1L) != 0L) {
            badgeIcon.visibility = iconVisibility
        }
        // Only a new model or a full rebind (0x81) rebuilds the details line; no single field bit
        // does.
        if ((0x81L and dirtyFlags) != 0L && model != null) {
            val detailsView = imdbBadgeText
            val currentModel = model!!
            // Only the parts that are not GONE are joined into the details line
            val firstDetailVisibility = currentModel.scheduleVisibility
            var details = ""
            // 8 is View.GONE. Each part that is not GONE is appended after appendSeparator is
            // applied to the text built so far, so skipped parts leave no slot.
            if (firstDetailVisibility != 8) {
                details = with(ProductInfoBindings) { "".appendSeparator() } + currentModel.scheduleText
            }
            if (currentModel.lengthVisibility != 8) {
                details = with(ProductInfoBindings) { details.appendSeparator() } + currentModel.readableLength
            }
            if (currentModel.ratingVisibility != 8) {
                details = with(ProductInfoBindings) { details.appendSeparator() } + currentModel.ratingText
            }
            // The details view is GONE when the joined string is empty.
            detailsView.visibility = if (details.length > 0) View.VISIBLE else View.GONE
            detailsView.text = details
        }
        if ((dirtyFlags and 0x85L) != 0L) {
            TextViewBindingAdapter.setText(lbQualityBadge, title)
        }
        // Field 102 (0x08), a new model or a full rebind only ever set the title label VISIBLE;
        // nothing in this method hides it.
        if ((dirtyFlags and 0x89L) != 0L) {
            lbQualityBadge.visibility = View.VISIBLE
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits with 0x80; because every mask holds 0x80, the next pass
            // updates every view.
            mDirtyFlags = 128L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Only the model in slot 0 is observed; other slots return false and trigger no rebind.
        if (localFieldId != 0) {
            return false
        }
        `object` as ProductDetailView?
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                return true
            }
        }
        if (fieldId == 101) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
                return true
            }
        }
        if (fieldId == 102) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
                return true
            }
        }
        if (fieldId == 38) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
                return true
            }
        }
        if (fieldId == 76) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
                return true
            }
        }
        if (fieldId == 16) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Variable ids match those given to notifyPropertyChanged in the two setters; unknown ids
        // return false.
        if (60 == variableId) {
            setPlaybackInfo(variable as ProductDetailView?)
            return true
        }
        if (8 == variableId) {
            setImdbInfo(variable as ProductPageListener?)
            return true
        }
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Maps flex_info to slot 6 of the seven-slot array that mapBindings fills.
            sViewsWithIds.put(ViewIds.flex_info, 6)
        }
    }
}
