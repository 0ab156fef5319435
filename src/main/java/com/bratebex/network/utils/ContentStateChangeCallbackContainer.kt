/*
 * Holds one optional, replaceable content state listener, with null meaning none.
 */
package com.bratebex.network.utils

class ContentStateChangeCallbackContainer {
    var changeListener: ContentStateChangeCallback? = null
}
