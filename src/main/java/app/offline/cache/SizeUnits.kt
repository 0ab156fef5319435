/*
 * Binary multiples: MEGABYTE is 1,048,576 bytes and GIGABYTE 1,073,741,824.
 */
package app.offline.cache

import kotlin.math.pow

object SizeUnits {
    val MEGABYTE: Double = 1024.0.pow(2)
    val GIGABYTE: Double = 1024.0.pow(3)
}
