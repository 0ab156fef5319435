/*
 * Names the categories screen's parts, each paired with a fixed string key.
 */
package app.categories

enum class CategoriesPart(val value: String) {
    TOOLBAR("categories_toolbar"),
    CATEGORIES_SECTIONS_GENRES("categories_sections"),
}
