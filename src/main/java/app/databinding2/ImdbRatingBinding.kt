/*
 * Declares the common shape of product metadata bindings: three bound views, no observable
 * registrations, a nullable product field, and an abstract setProduct that each subclass
 * implements with its own dirty flags.
 */
package app.databinding2

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.flexbox.FlexboxLayout
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.view.ImdbBadge

abstract class ImdbRatingBinding(component: DataBindingComponent, view: View, @JvmField val flexLayout: FlexboxLayout, @JvmField val imdbBadge: ImdbBadge, @JvmField val imdbRating: TextView) : ViewDataBinding(component, view, 0) {
  @JvmField
  var product: VPProduct? = null
  abstract fun setProduct(product: VPProduct?)
}
