package library

import com.bratebex.network.dto.VPProduct

/**
 * Changes to the user's list made on other screens since the library was last shown, by product
 * guid: the library applies them when it comes back.
 */
object PendingLibrary {
    val addedProducts = LinkedHashMap<String, VPProduct>()
    val removedProducts = LinkedHashMap<String, VPProduct>()
}
