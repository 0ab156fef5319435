/*
 * Log tag for the controller's AppLog calls: ProductBlockController's simple class name.
 */
package app.block.list

object ProductBlockTags {
    @JvmField
    val TAG = ProductBlockController::class.java.simpleName
}
