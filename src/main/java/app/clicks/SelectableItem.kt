/*
 * An option the selector lists: id keys it, title labels it, isActive picks its icon.
 */
package app.clicks

interface SelectableItem {
    val id : String
    val title : String
    val isActive : Boolean
}
