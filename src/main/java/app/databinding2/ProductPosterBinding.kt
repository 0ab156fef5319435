/*
 * Fills the imageView of a product image layout from a VPProduct: it queues a ProductImagePost
 * with the landscape flag and sets the content description to the product title. The setters for
 * product, index and selected flag each OR one bit (1, 2, 4) into dirtyFlags and request a rebind,
 * and invalidateAll sets 8. executeBindings tests mask 0xf, which each of those bits matches, so
 * every change redoes the full bind.
 */
package app.databinding2

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.image.loader.ProductImagePost
import com.google.android.material.imageview.ShapeableImageView
import com.bratebex.android.vc2.model.VPProduct

class ProductPosterBinding(bindingComponent: DataBindingComponent?, root: View, imageView: ShapeableImageView) : ProductImageBinding(bindingComponent, root, imageView) {
    /**
     * Zero at start: hasPendingBindings reports false until a setter or invalidateAll marks a bit.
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
        // 8 is the full-rebind bit and falls inside mask 0xf, like the setter bits.
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }


    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any id other than 69, 79 or 111 is rejected with false.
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
            // safeUnbox maps a null mSelected to false, which is then the flag handed to
            // ProductImagePost.
            useLandscapeUnboxed = ViewDataBinding.safeUnbox(useLandscape)
        } else {
            useLandscapeUnboxed = false
        }
        if (changedFlags != 0L) {
            val view = imageView
            if (Product != null) {
                // post defers ProductImagePost until the view's queue runs it, after this pass;
                // with a null product nothing is posted, and the old image and description remain.
                view.post(ProductImagePost(view, useLandscapeUnboxed, Product))
                view.contentDescription = Product.title
            }
        }
    }
}
