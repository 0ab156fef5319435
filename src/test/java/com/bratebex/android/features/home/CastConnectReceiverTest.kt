package com.bratebex.android.features.home

import castcommand.CastLoadCommandCallback
import castconnect.CastConnect
import castconnect.CastConnectManager
import castsession.CastSessionManager
import caststate.CastConnectState
import com.bratebex.network.Link
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * TV as a Cast Connect receiver (job 80): the sender's setup message names its profile, and its
 * LOAD request hands the title's link and profile to the home screen's loader.
 */
@RunWith(RobolectricTestRunner::class)
class CastConnectReceiverTest {

    @Test
    fun theSendersProfileAndLoadRequestReachTheHome() {
        val sessions = CastSessionManager()
        sessions.onMessage("sender-1", """{"type":"SETUP_INFO","userId":"u","profileId":"p7","platform":"Android"}""")
        assertEquals("p7", CastConnectState.senderSession.senderProfile?.profileId)
        assertTrue(CastConnect.state.isConnected)

        val loaded = mutableListOf<Pair<Link, String>>()
        CastConnectManager.instance.commandReceiver.loadCommandCallback =
            CastLoadCommandCallback { link, profileId -> loaded += link to profileId }
        val request = MediaLoadRequestData.Builder()
            .setMediaInfo(MediaInfo.Builder("content-id").setEntity("https://content.test/film").build())
            .setCustomData(JSONObject().put("profileId", "p7"))
            .build()
        val task = CastConnectManager.instance.commandReceiver.onLoad("sender-1", request)
        assertTrue(task.isSuccessful)
        assertEquals(listOf(Link("https://content.test/film") to "p7"), loaded)

        // A request without a title to load is refused.
        val empty = MediaLoadRequestData.Builder().setMediaInfo(MediaInfo.Builder("content-id").build()).build()
        assertFalse(CastConnectManager.instance.commandReceiver.onLoad("sender-1", empty).isSuccessful)

        sessions.onMessage("sender-1", """{"type":"DISCONNECT","userId":"u"}""")
        assertNull(CastConnectState.senderSession.senderProfile)
        assertFalse(CastConnect.state.isConnected)
    }
}
