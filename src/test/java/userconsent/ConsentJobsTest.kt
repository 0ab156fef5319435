/*
 * Runs two consent jobs with fake services placed in static holders and records what they receive.
 */
package userconsent

import app.callback.TouchPoint
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ConsentJobsTest {

    @Test
    fun tcfStringIsStoredForTouchPointAndClientVersion() = runBlocking {
        val calls = mutableListOf<List<Any>>()
        TcfStorageGlobals.tcfStorageService = object : TcfStorageService {
            override suspend fun storeTcfString(tcfString: Map<String, String>, touchPoint: String, clientVersion: String) {
                calls += listOf(tcfString, touchPoint, clientVersion)
            }
        }

        TcfStringStoreJob(TouchPoint.MOBILE, "CP-tcf", "25.20.3").run()

        // MOBILE is sent as "android", and the TCF string is wrapped in a map under the key
        // "tcfString".
        assertEquals(listOf(listOf(mapOf("tcfString" to "CP-tcf"), "android", "25.20.3")), calls)
    }

    @Test
    fun failedBoidUpdateStillPingsAndDoesNotThrow() = runBlocking {
        var pings = 0
        ServiceHolder.bratebexBoidService = object : BratebexBoidService {
            override suspend fun updateBoid(touchPoint: String, clientVersion: String) {
                throw IllegalStateException("offline")
            }
        }
        ServiceHolder.mmsPingService = object : MmsPingService {
            override suspend fun ping() {
                pings++
            }
        }

        // The BOID update throws, yet run returns normally and the ping still happens exactly
        // once.
        BoidUpdateJob(TouchPoint.TV, "25.20.3").run()

        assertEquals(1, pings)
    }
}
