/*
 * Single-argument function that ignores its input and always returns null.
 */
package app.managedevices

class NullLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null

    companion object {
        val INSTANCE = NullLambda()
    }
}
