/*
 * Plays an area's radio station through MusicPlayerActivity, using a host AAC decoder and a
 * PlaybackService that the test creates and offers for binding. It reads the Compose screen
 * through its semantics tree. Before each test the decoder is registered and the service made
 * bindable; after each, the activities close before the service is destroyed. composeRoot, nodes,
 * screen, texts and tap flatten the activity's window into semantics nodes, so a test can read
 * their texts and click them by content description.
 */
package com.syremex.hersheypark.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.media3.common.Metadata
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import com.syremex.hersheypark.App
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.ParkServerRule
import com.syremex.hersheypark.R
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.extensions.exploreArea
import com.syremex.hersheypark.fragments.home.ExploreDetailsFragment
import com.syremex.hersheypark.models.ExploreAreaMusic
import com.syremex.hersheypark.models.PlaylistSong
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.syncAll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

@RunWith(RobolectricTestRunner::class)
class MusicPlayerActivityTest {
    @get:Rule
    val park = ParkServerRule()

    /**
     * The host's part: a device's AAC decoder (here each frame decodes to 1024 samples of stereo silence), and
     * binding the manifest's PlaybackService, which Android creates on the first bind.
     */
    @Before
    fun hostAudio() {
        // The MIME type and the AAC-LC profile are the capabilities the decoder advertises, so a
        // codec lookup for AAC-LC finds it.
        val aac = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC) }
        val lc = CodecProfileLevel().apply { profile = CodecProfileLevel.AACObjectLC }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.aac.decoder").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).setProfileLevels(arrayOf(lc)).build()).build())
        // Input and output buffers are 4096 bytes each. The callback consumes the whole input
        // frame and writes 4096 zero bytes, which at 16-bit stereo is 4096 / (2 channels × 2
        // bytes) = 1024 samples per frame.
        ShadowMediaCodec.addDecoder("host.aac.decoder", ShadowMediaCodec.CodecConfig(4096, 4096) { input, output ->
            input.position(input.limit())
            output.put(ByteArray(4096))
        })

        val app = ApplicationProvider.getApplicationContext<App>()
        // The intent carries MediaSessionService's own interface action, the one a media
        // controller binds with.
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setClass(app, PlaybackService::class.java)
        service = Robolectric.buildService(PlaybackService::class.java, bind).create()
        // From here on, any bindService in the app for this component receives this service's
        // binder. The player's controller therefore talks to the one instance the test holds and
        // later destroys.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), service.get().onBind(bind))
    }

    /**
     * Set anew in hostAudio before each test, then used by the metadata broadcast and by
     * serviceEnds.
     */
    private lateinit var service: ServiceController<PlaybackService>

    @After
    fun serviceEnds() {
        // the player closes first, then Android destroys the service it no longer binds
        AppLauncher.closeAll()
        service.destroy()
    }

    /**
     * Searches depth-first and returns the first view that is a Compose root, or null if the
     * window has none. The !! in screen turns a missing root into a failure.
     */
    private fun composeRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { composeRoot(it) }

    /**
     * Pre-order: each node comes before its children, so the list runs top-down through the tree.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun screen(activity: Activity) = nodes(composeRoot(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)

    /**
     * A node without a Text property adds nothing, and a node holding several text pieces adds
     * them all.
     */
    private fun texts(activity: Activity) = screen(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Matches a whole content-description entry, not a substring. first throws when no node
     * matches, and the click runs the node's OnClick action directly rather than sending a touch.
     */
    private fun tap(activity: Activity, description: String) = screen(activity)
        .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
        .config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun anAreasMusicPlaysTheStationsStreamAndShowsTheSongPlaying() {
        assertTrue(syncAll())
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Info.currentIndex is read only after syncAll() has returned true. first throws if no
        // explore area plays station 4402.
        home.currentBaseFragment!!.exploreArea(Info.currentIndex!!.explore.first { it.music?.stationId == 4402 })
        awaitMain { home.currentBaseFragment is ExploreDetailsFragment }
        home.findViewById<View>(R.id.explore_details_music_player)!!.performClick()

        val player = AppLauncher.next(home) as MusicPlayerActivity
        // The controller connects and receives its media item asynchronously, so the stream's uri
        // is read only once an item is set.
        awaitMain { player.controller?.currentMediaItem != null }
        val controller = player.controller!!
        // the station's stream, as the server's station lookup gives it
        assertEquals("${park.server.url()}/stations/4402/live.m3u8", controller.currentMediaItem!!.localConfiguration!!.uri.toString())

        // now playing, from the stream's ID3 tags: one of the station's songs
        awaitMain(20_000) { player.currentSong != null && player.isPlaying }
        val artwork = "${park.server.url()}/images/placeholder.png"
        // Either of the station's two songs may be the one playing when the first tags come in.
        assertTrue(player.currentSong in listOf(PlaylistSong("Haunted Hollow", "Midnight Organ", artwork), PlaylistSong("Scream Street", "The Fog Machines", artwork)))
        awaitMain { texts(player).containsAll(listOf("Dark Nights Radio", player.currentSong!!.name, player.currentSong!!.artist)) }

        // The same button toggles both ways. playWhenReady turning false shows the pause reached
        // the session's player, not just the screen.
        tap(player, player.getString(R.string.music_play_pause_button))
        awaitMain { !player.isPlaying }
        assertFalse(controller.playWhenReady)
        tap(player, player.getString(R.string.music_play_pause_button))
        awaitMain { player.isPlaying }

        // the next song's tags, where a key beside the artwork's has no value
        service.get().broadcastPlayerMetadata(Metadata(TextInformationFrame("TPE1", null, listOf("The Fog Machines")),
            TextInformationFrame("TIT2", null, listOf("Last Call")), TextInformationFrame("TXXX", null, listOf("amgArtworkURL=\"$artwork\" length="))))
        awaitMain { player.currentSong == PlaylistSong("Last Call", "The Fog Machines", artwork) }
    }

    @Test
    fun aStationTheLookupDoesNotKnowShowsTheErrorAndRetry() {
        // Built straight from an intent carrying only this music, so no sync or Home screen is
        // involved.
        val music = ExploreAreaMusic().apply { stationId = 4499; name = "Nowhere Radio" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MusicPlayerActivity::class.java).putExtra("music", music)
        val player = Robolectric.buildActivity(MusicPlayerActivity::class.java, intent).setup().get()
        awaitMain { player.hasError }
        awaitMain { texts(player).containsAll(listOf(player.getString(R.string.music_load_error), player.getString(R.string.music_retry_button))) }
        // After the failed lookup the controller holds no media item at all.
        assertEquals(null, player.controller!!.currentMediaItem)
    }
}
