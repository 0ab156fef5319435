/*
 * Host contract to take a product block adapter, report whether it has items, and hear of data
 * changes.
 */
package app.carousel

import app.blocks.BaseProductBlockAdapter

interface FeatureBoxListHost {

    fun setFeatureList(adapter: BaseProductBlockAdapter<*>)

    fun hasItems(): Boolean

    fun onDataSetChanged()
}
