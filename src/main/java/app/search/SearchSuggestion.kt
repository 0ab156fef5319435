/*
 * Selectable search suggestion holding an id, a title and a mutable active flag.
 */
package app.search

import app.clicks.SelectableItem

class SearchSuggestion(
    override val id: String,
    override val title: String,
    override var isActive: Boolean,
) : SelectableItem
