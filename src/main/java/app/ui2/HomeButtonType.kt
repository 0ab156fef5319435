/*
 * Selects whether setupToolbar shows a back arrow or no home button.
 */
package app.ui2

enum class HomeButtonType {
    BACK, HIDDEN
}
