/*
 * Declares one compile-time int constant equal to zero, which is copied into every place that
 * reads it.
 */
package tasks

object IntConstantsF {
    const val value = 0
}
