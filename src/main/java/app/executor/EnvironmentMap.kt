/*
 * Maps the keys release, debug, alpha and beta to environment names.
 */
package app.executor

object EnvironmentMap {
    val environments = mapOf("release" to "production", "debug" to "dev", "alpha" to "dev", "beta" to "stage")
}
