/*
 * Style names whose list blocks lose their sport products before display.
 */
package app.ui.blocks

object StarredListStyles {
    val STARRED_STYLES: Set<String> = setOf("starred-list", "children-starred-list")
}
