/*
 * Models the two kinds of row the adapter shows. getKey gives DiffUtil an identity for each row:
 * the header's title or the item's id.
 */
package app.clicks

sealed class ListSelectorItem {
    abstract fun getKey() : String
    data class Header(val title : String) : ListSelectorItem() {
        private val key  = title
        override fun getKey(): String {
            return key
        }
    }
    data class DataItem(val data : SelectableItem) : ListSelectorItem(){

        private val key = data.id

        override fun getKey(): String {
            return key
        }

    }

}
