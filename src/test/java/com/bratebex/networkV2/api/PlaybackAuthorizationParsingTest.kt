/*
 * Checks how the authorize answer is read through VPGsonCreator's Gson into
 * VPPlaybackAuthorizationResponse, and what that response then derives. Each test builds a JSON
 * string, parses it with parse and asserts on the playlist URL, watched count, end-credits
 * chapters and raw JSON.
 */
package com.bratebex.networkV2.api

import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Playing a title: the authorize answer is read through the app's Gson, and the player takes its
 * stream and end-credits position from it.
 */
class PlaybackAuthorizationParsingTest {

    /**
     * Every test goes through this one parser, so the assertions cover whatever adapters the app's
     * Gson is built with.
     */
    private fun parse(json: String): VPPlaybackAuthorizationResponse =
        VPGsonCreator.getGson().fromJson(json, VPPlaybackAuthorizationResponse::class.java)

    @Test
    fun authorizeAnswerGivesStreamAndEndCredits() {
        val response = parse(
            """{"_links":{"bratebex:media":{"href":"https://cdn.test/media.m3u8"},
                "bratebex:encryptedPlaylist":{"href":"https://cdn.test/enc.m3u8"}},
               "user":{"watched":3},
               "chapters":[{"title":"intro","startTime":10},{"title":"endcredits","startTime":1200},
                           {"title":"endcredits","startTime":900}]}"""
        )
        // With both links present, the encrypted playlist link is expected rather than the media
        // link.
        assertEquals("https://cdn.test/enc.m3u8", response.playlistUrl)
        assertEquals(3, response.watchedCount)
        assertTrue(response.hasChapters())
        // The last end-credits chapter in list order wins.
        assertEquals(900, response.lastWatchedChapterIndex)
        // The parsed response is expected to keep its source JSON in rawJson.
        assertNotNull(response.rawJson)
    }

    @Test
    fun withoutEncryptedPlaylistOrCreditsTheMediaLinkAndNoIndexAreUsed() {
        val response = parse(
            """{"_links":{"bratebex:media":{"href":"https://cdn.test/media.m3u8"}},
               "chapters":[{"title":"intro","startTime":10}]}"""
        )
        assertEquals("https://cdn.test/media.m3u8", response.playlistUrl)
        // An intro chapter on its own doesn't count, so hasChapters is expected false when no
        // end-credits chapter is listed.
        assertFalse(response.hasChapters())
        // lastWatchedChapterIndex carries the chosen chapter's startTime (900 above), and -1 when
        // no end-credits chapter exists.
        assertEquals(-1, response.lastWatchedChapterIndex)
        // A missing user object is expected to give a watched count of 0.
        assertEquals(0, response.watchedCount)
    }

    @Test
    fun postPlayDetailsWithoutLinksGiveNoPostPlay() {
        // The allabex details have times but no links.
        val response = parse("""{"allabex":{"startTime":1200,"endTime":1260,"duration":60}}""")
        assertFalse(response.hasAllaBex())
    }
}
