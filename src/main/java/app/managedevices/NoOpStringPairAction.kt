/*
 * A two-string callback that ignores both arguments and does nothing.
 */
package app.managedevices

class NoOpStringPairAction : (String, String) -> Unit {

    override fun invoke(first: String, second: String) {
    }
}
