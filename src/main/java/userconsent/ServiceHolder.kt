/*
 * Retrofit services for the BOID job, which must be assigned before it runs.
 */
package userconsent

internal object ServiceHolder {
    lateinit var bratebexBoidService: BratebexBoidService
    lateinit var mmsPingService: MmsPingService
}
