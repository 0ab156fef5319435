package userconsent

import lp.f

/**
 * Request to the service root; BoidUpdateJob ignores its failures.
 */
interface MmsPingService {
    @f("/")
    suspend fun ping()
}
