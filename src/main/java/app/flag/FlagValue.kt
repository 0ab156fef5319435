/*
 * Pairs a flag variant with an optional configuration string.
 */
package app.flag

data class FlagValue(
  val variant: String,
  val config: String?
) {

}
