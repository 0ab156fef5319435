/*
 * Binds a product and an index to one shaped image view. Each setter stores its value, sets a bit
 * in dirtyFlags under the lock on this binding, and asks for a rebind. setProduct sets 0x2,
 * setIndex sets 0x1, and invalidateAll replaces all bits with 0x4. executeBindings later reads and
 * clears those bits in one locked step, then loads the cover art and sets the content description.
 * setVariable sends ids 78 and 69 to the two setters and rejects any other id.
 */
package app.databinding2

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.image.loader.ImageLoadTask
import com.google.android.material.imageview.ShapeableImageView
import com.bratebex.android.vc2.model.VPProduct

class BlockItemImageviewBindingImpl(component: DataBindingComponent?, view: View, image: ShapeableImageView) : ProductBinding(component, view, image) {
    /**
     * Pending-change bits. Every read and write in this class happens inside synchronized(this),
     * so a setter cannot slip a bit in between executeBindings reading the flags and clearing
     * them.
     */
    @JvmField
    var dirtyFlags: Long = 0

    override fun setProduct(product: VPProduct?) {
        this.product = product
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(69)
        requestRebind()
    }

    override fun setIndex(recyclerViewWidth: Int?) {
        this.index = recyclerViewWidth
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(78)
        requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val index = index
        val product = product
        // Any of the three bits reruns the image block. For example, after invalidateAll alone the
        // mask gives 0x4, which is non-zero.
        val bindingFlags = dirtyFlags and 0x7L
        if (bindingFlags != 0L) {
            ViewDataBinding.safeUnbox(index)
        }
        if (bindingFlags != 0L) {
            val view: View = image
            // A null product leaves the image and its content description as they were.
            if (product != null) {
                // The load is posted to the view's message queue rather than run during this
                // binding pass.
                view.post(ImageLoadTask(image, product.imageModel.getCoverart23Url()))
                view.contentDescription = product.title
            }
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

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (78 == variableId) {
            setIndex(variable as Int?)
            return true
        } else if (69 == variableId) {
            setProduct(variable as VPProduct?)
            return true
        }
        return false
    }
}
