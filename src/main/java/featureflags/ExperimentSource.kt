/*
 * Exposes an experiment name through one read-only string property.
 */
package featureflags

interface ExperimentSource {
    val experiment: String
}
