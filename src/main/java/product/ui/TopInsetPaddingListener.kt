/*
 * Sets the fragment's root view top padding to the system bars' top inset, zeroing the other
 * sides, and returns the insets unchanged.
 */
package product.ui

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

public class TopInsetPaddingListener(
    @JvmField public val fragment: ProductFragment
) : OnApplyWindowInsetsListener {

    public override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Throws if the binding is null.
        val binding = fragment.binding!!
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        binding.root.setPadding(0, top, 0, 0)
        return insets
    }
}
