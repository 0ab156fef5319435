package userconsent

import lp.f
import lp.s_2

interface BratebexBoidService {
    /**
     * Touch point and client version are inserted into the path.
     */
    @f("boid/update/{touchPoint}/{clientVersion}")
    suspend fun updateBoid(
        @s_2("touchPoint") touchPoint: String,
        @s_2("clientVersion") clientVersion: String,
    )
}
