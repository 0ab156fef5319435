/*
 * Binds a VPProduct into one ShapeableImageView: it posts a ProductImagePost built from the view,
 * the landscape flag and the product, and sets the view's content description to the product
 * title. The three setters set bits 1, 2 and 4, and invalidateAll sets 8. Mask 0xf in
 * executeBindings covers all four bits, so any change reruns the whole bind.
 */
package app.databinding2

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.image.loader.ProductImagePost
import com.google.android.material.imageview.ShapeableImageView
import com.bratebex.android.vc2.model.VPProduct

class ProductPosterAltBinding(bindingComponent: DataBindingComponent?, root: View, image: ShapeableImageView) : ListItemSportsRightLandscapeBinding(bindingComponent, root, image) {
    /**
     * Starts at 0, so the binding is not pending until a setter or invalidateAll runs.
     */
    @JvmField var dirtyFlags: Long = 0

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }


    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // The ids match those notified by the setters; unknown ids return false.
        if (69 == variableId) {
            setProduct(variable as VPProduct?)
        }
        else if (79 == variableId) {
            setIndex(variable as Int?)
        }
        else if (111 == variableId) {
            setSelected(variable as Boolean?)
        } else {
            return false
        }
        return true
    }

    override fun setProduct(Product: VPProduct?) {
        this.mProduct = Product
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(69)
        super.requestRebind()
    }

    override fun setIndex(RecyclerWidth: Int?) {
        this.mIndex = RecyclerWidth
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(79)
        super.requestRebind()
    }

    override fun setSelected(UseLandscape: Boolean?) {
        this.mSelected = UseLandscape
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(111)
        super.requestRebind()
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val Product = this.mProduct
        val recyclerWidth = this.mIndex
        val useLandscape = this.mSelected
        val changedFlags = dirtyFlags and 0xfL
        val useLandscapeUnboxed: Boolean
        if (changedFlags != 0L) {
            ViewDataBinding.safeUnbox(recyclerWidth)
            // A null mSelected unboxes to false, so the flag passed on means not landscape.
            useLandscapeUnboxed = ViewDataBinding.safeUnbox(useLandscape)
        } else {
            useLandscapeUnboxed = false
        }
        if (changedFlags != 0L) {
            val view = image
            if (Product != null) {
                // View.post queues the image work on the view's message queue, so it runs after
                // this binding pass; a null product leaves the previous image and description in
                // place.
                view.post(ProductImagePost(view, useLandscapeUnboxed, Product))
                view.contentDescription = Product.title
            }
        }
    }
}
