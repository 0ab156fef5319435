package app.environment

import app.download10.StreamingEnvironment

/**
 * Supplies the current streaming environment (device, app version) on each call, so that values
 * that change at run time, such as the device id, are read when a URL is expanded.
 */
fun interface EnvironmentConfiguration {
    operator fun invoke(): StreamingEnvironment.StreamingEnvConfiguration
}
