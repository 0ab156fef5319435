/*
 * Fixed string identifiers for the genre toolbar, tab row and product list.
 */
package app.genre

enum class GenreTestTag(val value: String) {
    TOOLBAR("genres_toolbar"),
    GENRE_TABS("genres_tabs"),
    GENRE_PRODUCTS_LIST("genres_products_list"),
}
