/*
 * Single-argument function object that ignores its input and returns null.
 */
package app.managedevices

object NullResultLambda : (Any?) -> Any? {
    override fun invoke(ignored: Any?): Any? = null
}
