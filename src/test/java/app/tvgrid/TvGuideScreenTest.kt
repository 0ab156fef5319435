/*
 * Drives the start screen into the TV guide section and its player, in an 800×480 landscape
 * configuration against canned responses. A section-navigation tile opens TveSectionFragment in
 * the content frame, whose grid shows the channels from the tv-guide route. Tapping a programme
 * puts RalraVikFragment in the section's child container; the player then requests that
 * programme's stream link and lists the same channels. Requests recorded by CannedResponses,
 * together with the view models' selected programme, show what each tap did.
 */
package app.tvgrid

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.schedule.TveSectionFragment
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import network.CannedResponses
import network.InProcessProgram
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testenv.idleUntil
import testenv.views

/**
 * The TV guide, opened from its home tile, lists its channels with their programmes; a tapped
 * programme opens in the guide's player (held in landscape, as the player asks), which holds the
 * guide's channels and asks for the programme's stream, and a channel picked there plays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class, qualifiers = "w800dp-h480dp-land")
class TvGuideScreenTest {
    @Test
    fun theGuideListsItsChannelsAndTheirProgrammes() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // Each link the test serves starts with this base; the route key /tv-guide matches the
        // guide link built from it.
        val base = "https://content.test.invalid/androidexo-se"
        val home = """{"_links":{"bratebex:root":{"href":"$base","title":"Home"}},"_embedded":{"bratebex:blocks":[
          {"type":"section-navigation","id":"b1","styles":["section-navigation"],"_embedded":{"bratebex:sections":[
            {"id":"94ac6b96-d662-4850-9e72-964dfbbffc5e","title":"TV guide","href":"$base/tv-guide","type":"tve","name":"tve"},
            {"id":"s-film","title":"Film","href":"$base/film","type":"vod","name":"movies"}]}}]}}"""
        // Each programme started 10 minutes ago and ends in 50, so it is airing now, and its
        // catch-up window runs for seven days. Its stream link is on stream.test.invalid with the
        // guid as its path, which is what streamAsked looks for.
        fun program(guid: String) = """{"content":{"title":"Show $guid","images":{}},
            "epg":{"start":"${DateTime.now().minusMinutes(10)}","end":"${DateTime.now().plusMinutes(50)}"},
            "system":{"guid":"$guid","flags":[],"restrictions":{"allowScrubbing":true,"allowStartOver":true},"catchupAvailability":{"start":"${DateTime.now().minusMinutes(10)}","end":"${DateTime.now().plusDays(7)}"}},"_links":{"bratebex:stream":{"href":"https://stream.test.invalid/$guid"}}}"""
        // Each channel embeds exactly one programme, so the grid shows one programme per channel
        // row.
        fun channel(guid: String, program: String) = """{"content":{"title":"Channel $guid"},"system":{"flags":[],"channelGuid":"$guid"},
            "_links":{"self":{"href":"$base/ch/$guid"},"update":{"href":"$base/ch/$guid/update"}},"_embedded":{"bratebex:products":[$program]}}"""
        val guide = """{"_links":{},"_embedded":{"bratebex:blocks":[{"type":"grid","_links":{},
            "_embedded":{"bratebex:blocks":[${channel("c1", program("p1"))},${channel("c2", program("p2"))}]}}]}}"""
        // The stream route answers any request to the stream host with the same media link,
        // whichever programme it is for.
        val canned = CannedResponses(200, home, routes = mapOf("/tv-guide" to guide, "stream.test.invalid" to """{"_links":{"bratebex:media":{"href":"https://cdn.test.invalid/live.m3u8"}}}"""))
        InProcessProgram.signIn(app, canned)

        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val homeView = activity.findViewById<View>(R.id.fragment_container)
        idleUntil(clockStepMs = 20) { views(homeView).any { it is TextView && it.text == "TV guide" } }
        click(views(homeView).first { it is TextView && it.text == "TV guide" })
        val frame = activity.findViewById<View>(R.id.content_frame)
        // The grid's adapter must hold both channels, c1 and c2, from the guide page before the
        // section and its request are checked.
        idleUntil(clockStepMs = 20) { grid(frame)?.adapter?.itemCount == 2 }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is TveSectionFragment)
        // The request path shows the guide was fetched from the tile's href, not from some other
        // link.
        assertTrue(canned.requests.any { it.url.encodedPath == "/androidexo-se/tv-guide" })
        val grid = grid(frame)!!
        idleUntil(clockStepMs = 20) { views(grid).any { it.contentDescription == "Channel c2" } }
        val shown = views(grid).mapNotNull { it.contentDescription?.toString() }
        // Channel cells expose the channel title and programme cells a description ending in the
        // programme title; the message prints every description if the check fails.
        assertTrue(shown.toString(), shown.containsAll(listOf("Channel c1", "Channel c2")) && shown.any { it.endsWith("Show p1") } && shown.any { it.endsWith("Show p2") })

        // Tapping Show p2, on channel c2, should open the player on that programme.
        click(views(grid).first { it.contentDescription?.endsWith("Show p2") == true })
        idleUntil(clockStepMs = 20) { section(activity).childFragmentManager.findFragmentById(R.id.child_fragment_container) is RalraVikFragment }
        assertTrue(section(activity).childFragmentManager.findFragmentById(R.id.child_fragment_container) is RalraVikFragment)
        // The section's view model records the tapped programme, so p2 is checked here, not p1.
        assertEquals("p2", section(activity).viewModel.selectedProgramData.value?.guid)

        val player = section(activity).childFragmentManager.findFragmentById(R.id.child_fragment_container) as RalraVikFragment
        val channelList = player.requireView().findViewById<RecyclerView>(R.id.fragment_tve_cell_channel_list_recycler)
        // Both must hold together: the stream for p2 has been requested, and the player's channel
        // list has laid out both channels.
        idleUntil { streamAsked(canned, "p2") && channelList.childCount == 2 }
        assertEquals(2, player.channelRecyclerView.adapter?.itemCount)
        assertEquals(2, channelList.adapter?.itemCount)
        assertTrue(streamAsked(canned, "p2"))
        // Picking c1 in the player selects the programme now airing on that channel, p1, whose
        // stream is then requested.
        click(views(channelList).first { it.contentDescription == "Channel c1" })
        idleUntil { streamAsked(canned, "p1") }
        assertEquals("p1", player.cellViewModel.selectedProgram.value?.guid)
        assertTrue(streamAsked(canned, "p1"))
    }

    /**
     * A request counts only when both the host is the stream host and the path is exactly /guid.
     */
    private fun streamAsked(canned: CannedResponses, guid: String) = canned.requests.any { it.url.host == "stream.test.invalid" && it.url.encodedPath == "/$guid" }

    private fun section(activity: VPStartActivity) = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as TveSectionFragment

    /** The guide's channel list. */
    private fun grid(frame: View) = views(frame).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().firstOrNull { it.adapter is app.paging.GridChannelAdapter }

    /**
     * Climbs from the view to the first ancestor with a click listener and clicks it; first throws
     * if no view in the chain has one.
     */
    private fun click(view: View) = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
}
