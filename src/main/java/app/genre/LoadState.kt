/*
 * Pagination phases; the action handler requests another page only while Idle.
 */
package app.genre

enum class LoadState { Idle, Loading, Paginating, Error }
