/*
 * Plays a live radio station for one music area through a media session controller and shows the
 * current song in a Compose screen. onCreate reads the area from the launching intent, connects
 * asynchronously to PlaybackService, and only after that connection completes calls
 * loadLiveStation, which fetches the station feed, picks the HLS stream and hands it to the
 * controller. Several Compose state properties are written from network, broadcast and player
 * callbacks, so the UI recomposes on its own when they change. Song metadata arrives separately as
 * a broadcast that is only received between onStart and onStop. onDestroy tells the session to
 * stop, releases the controller and stops the service.
 */
package com.syremex.hersheypark.activities

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import coil3.compose.rememberAsyncImagePainter
import coil3.compose.AsyncImage
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.syremex.hersheypark.R
import com.syremex.hersheypark.config.Config
import com.syremex.hersheypark.composables.base.AppTheme
import com.syremex.hersheypark.composables.base.bodyStyle
import com.syremex.hersheypark.composables.base.captionStyle
import com.syremex.hersheypark.composables.base.titleStyle
import com.syremex.hersheypark.extensions.ourMapper
import com.syremex.hersheypark.models.ExploreAreaMusic
import com.syremex.hersheypark.models.IHeartFeed
import com.syremex.hersheypark.models.PlaylistSong
import com.syremex.hersheypark.service.APIClient
import com.syremex.hersheypark.service.NewAnalytics
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class MusicPlayerActivity : AppCompatActivity() {

    lateinit var music: ExploreAreaMusic
    /**
     * Kept so the pending or finished connection can be released in onDestroy; it is set to null
     * there afterward.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null
    lateinit var sessionToken : SessionToken
    /**
     * Null until the connection listener assigns it; renderPlayer switches from the spinner to the
     * controls when this changes.
     */
    var controller by mutableStateOf<MediaController?>(null)
    var isPlaying by mutableStateOf(false)
    var hasError by mutableStateOf(false)
    var isLoading by mutableStateOf(false)
    /**
     * Written only by metadataReceiver and read by renderControls to show cover, title and artist.
     */
    var currentSong by mutableStateOf<PlaylistSong?>(null)
    /**
     * Set from the matched station's logo once a stream is found; stays null when the feed has no
     * matching station.
     */
    var stationLogo by mutableStateOf<String?>(null)

    /**
     * Listens for the UPDATE_PLAYER broadcast registered in onStart; each broadcast carries the
     * song in the "metadata" extra.
     */
    private val metadataReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing intent or an extra that is not a PlaylistSong ends the call with no state
            // change.
            val song = intent?.getSerializableExtra("metadata") as? PlaylistSong ?: return
            // Compared with equals, so a repeated broadcast for the same song leaves the state
            // untouched.
            if (song != currentSong) currentSong = song
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a "music" extra the method returns here, so no controller is requested and no
        // content is set.
        music = (intent.getSerializableExtra("music") as? ExploreAreaMusic) ?: return

        sessionToken = SessionToken(this, ComponentName(this, PlaybackService::class.java))
        // buildAsync returns at once; the controller only becomes usable when this future
        // completes.
        controllerFuture = MediaController.Builder(this, sessionToken).buildAsync()
        controllerFuture?.addListener({
            // get() does not block here because the listener only runs after the future has
            // completed; a failed or cancelled connection throws, and the controller stays null.
            controller = try { controllerFuture?.get() } catch (e: Exception) { null }
            // Runs on whatever thread completed the future because of directExecutor; if the
            // connection failed, loadLiveStation returns at once since controller is null.
            loadLiveStation()
        }, MoreExecutors.directExecutor())

        setContent {
            val context = LocalContext.current
            MaterialTheme(
                colorScheme = AppTheme.getColorScheme(context),
                typography = AppTheme.getTypography(),
                shapes = AppTheme.getShapes()
            ) {
                renderPlayer()
            }
        }
    }

    /**
     * The order matters: the custom command needs a live controller, so it is sent before
     * releaseFuture disconnects it.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Ask the session to stop its service before releasing the controller
        controller?.sendCustomCommand(SessionCommand("stopService!", Bundle()), Bundle())
        controllerFuture?.let { MediaController.releaseFuture(it) }
        controllerFuture = null
        // Also stops the service directly, in addition to the command sent through the session.
        stopService(Intent(this, PlaybackService::class.java))
    }

    override fun onResume() {
        super.onResume()
        NewAnalytics.trackScreen(this, music.name)
    }

    override fun onStart() {
        super.onStart()
        // Not exported, so only broadcasts from this app reach the receiver; it must stay paired
        // with the unregister in onStop, which throws for a receiver that is not registered.
        registerReceiver(metadataReceiver, IntentFilter("com.syremex.hersheypark.UPDATE_PLAYER"), RECEIVER_NOT_EXPORTED)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(metadataReceiver)
    }

    /**
     * Fetches the live station feed and starts playback; also used by the retry button. Requires a
     * connected controller, otherwise it does nothing and leaves the error and loading flags as
     * they were.
     */
    private fun loadLiveStation() {
        val ctrl = controller ?: return
        val stationId = music.stationId

        // Clears a previous error so that a retry shows the loading spinner instead of the error
        // message.
        hasError = false
        isLoading = true

        // The station id goes straight into the path, e.g. stationHost plus
        // "/api/v2/content/liveStations/1234" for id 1234.
        APIClient.httpClient().newCall(
            Request.Builder().url("${Config.API.stationHost}/api/v2/content/liveStations/$stationId").build()
        ).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // OkHttp calls back on a background thread, so the state changes are posted to the
                // main looper.
                Handler(Looper.getMainLooper()).post {
                    hasError = true
                    isLoading = false
                }
            }

            override fun onResponse(call: Call, response: Response) {
                isLoading = false
                // use closes the response on every return path below, including the early returns.
                response.use {
                    val handler = Handler(Looper.getMainLooper())
                    // Any non-2xx status is reported as an error without reading the body.
                    if (!it.isSuccessful) {
                        handler.post { hasError = true }
                        return
                    }
                    val body = try {
                        it.body?.string()
                    } catch (e: IOException) {
                        // A failure while reading the body goes through the same path as a network
                        // failure, so the error is posted the same way.
                        onFailure(call, e)
                        return
                    }
                    handler.post {
                        try {
                            // The feed may list several hits; only the one whose id equals the
                            // requested stationId is used. If none matches, or it has no secure
                            // HLS stream, the block ends quietly with hasError still false.
                            val station = ourMapper().readValue(body!!, IHeartFeed::class.java)
                                .hits.find { s -> s.id == stationId } ?: return@post
                            val streamUrl = station.streams?.secure_hls_stream ?: return@post

                            stationLogo = station.logo

                            // The HLS source is built only to get its MediaItem; the controller
                            // receives that item and the session side builds the actual player
                            // pipeline.
                            val mediaSource = HlsMediaSource.Factory(DefaultHttpDataSource.Factory())
                                .createMediaSource(MediaItem.fromUri(streamUrl))
                            ctrl.setMediaItem(mediaSource.getMediaItem())
                            ctrl.prepare()
                            ctrl.play()
                            // The listener is attached only after playback starts, so the
                            // isLoading and isPlaying flags follow the player from then on.
                            addPlayerListener()
                        } catch (e: Exception) {
                            hasError = true
                        }
                    }
                }
            }
        })
    }

    @Composable
    fun renderPlayer(modifier: Modifier = Modifier) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(Color(0xFF1E6385), Color(0xFFCEECFB))))
                .safeDrawingPadding(),
        ) {
            // Read once into a local so the smart cast holds for the non-null branch.
            val ctrl = controller
            if (ctrl != null) {
                renderControls(ctrl)
            } else {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(64.dp)
                        .align(Alignment.Center),
                    color = textColor,
                )
            }
        }
    }

    @Composable
    fun renderControls(
        controller: MediaController,
        modifier: Modifier = Modifier,
    ) {
        val playPauseInteraction = remember { MutableInteractionSource() }
        val closeInteraction = remember { MutableInteractionSource() }
        // Remembered painter for the area cover; it serves as the error image when a song cover
        // fails to load.
        val placeholderPainter = rememberAsyncImagePainter(music.cover)

        Column(
            modifier = modifier.fillMaxWidth(),
        ) {
            // Header row
            Row(
                modifier = Modifier.padding(20.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Transparent copy of the close icon on the leading side
                Image(
                    painter = painterResource(R.drawable.ic_close_white),
                    contentDescription = stringResource(R.string.music_close_button),
                    modifier = Modifier.alpha(0f),
                )
                Text(
                    text = music.name,
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    style = MaterialTheme.typography.titleStyle,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                Image(
                    painter = painterResource(R.drawable.ic_close_white),
                    contentDescription = stringResource(R.string.music_close_button),
                    modifier = Modifier.clickable(interactionSource = closeInteraction, indication = null) {
                        // Only finishes the activity; stopping playback is left to onDestroy.
                        finish()
                    }
                )
            }

            // Main content + controls
            Column(
                modifier = Modifier.padding(26.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Together with the weighted Spacer below, this splits free space evenly, so the
                // song block sits vertically centered.
                Spacer(modifier = Modifier.weight(1f))

                // In the error state the song info and play button are replaced by the message and
                // a retry button.
                if (hasError) {
                    Text(
                        text = stringResource(R.string.music_load_error),
                        modifier = Modifier.fillMaxWidth(),
                        color = textColor,
                        style = MaterialTheme.typography.captionStyle,
                        textAlign = TextAlign.Center
                    )
                    TextButton(onClick = { loadLiveStation() }) {
                        Text(text = stringResource(R.string.music_retry_button), color = textColor)
                    }
                } else {
                    val song = currentSong
                    // Until the first metadata broadcast arrives, only the play/pause row is
                    // shown.
                    if (song != null) {
                        // The cover comes from the song when it has a URL, otherwise from the
                        // area; the default drawable shows while loading.
                        AsyncImage(
                            model = song.coverUrl ?: music.cover,
                            contentDescription = song.name ?: "",
                            modifier = Modifier
                                .clip(RoundedCornerShape(26.dp))
                                .weight(10f)
                                .aspectRatio(1f),
                            placeholder = painterResource(R.drawable.ic_default_music),
                            error = placeholderPainter,
                            contentScale = ContentScale.Crop,
                        )

                        Text(
                            text = song.name ?: "",
                            modifier = Modifier
                                .padding(top = 48.dp)
                                .fillMaxWidth(),
                            color = textColor,
                            style = MaterialTheme.typography.titleStyle,
                            textAlign = TextAlign.Start
                        )

                        Text(
                            text = song.artist ?: "",
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .fillMaxWidth(),
                            color = textColor,
                            style = MaterialTheme.typography.bodyStyle,
                            textAlign = TextAlign.Start
                        )
                    }

                    // Play / Pause button — no weight, just sits right under the info
                    Row(
                        modifier = Modifier.padding(top = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // isLoading is true during the request and later while the player is
                        // buffering, so the spinner replaces the button in both cases.
                        if (isLoading) {
                            CircularProgressIndicator(modifier = Modifier.size(46.dp), color = textColor)
                        } else {
                            val icon = if (isPlaying) R.drawable.ic_music_pause_white else R.drawable.ic_music_play_white
                            Image(
                                painter = painterResource(icon),
                                contentDescription = stringResource(R.string.music_play_pause_button),
                                modifier = Modifier
                                    .size(50.dp)
                                    .clickable(interactionSource = playPauseInteraction, indication = null) {
                                        // Decides from the controller's live state rather than the
                                        // isPlaying flag, so a tap acts on the actual player
                                        // state.
                                        if (controller.isPlaying) controller.pause() else controller.play()
                                    },
                                colorFilter = ColorFilter.tint(textColor)
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f))

                // Station logo at the bottom
                stationLogo?.let { logo ->
                    AsyncImage(
                        model = logo,
                        contentDescription = null,
                        modifier = Modifier.size(100.dp),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
        }
    }

    private fun addPlayerListener() {
        // Each call adds a separate listener to the controller; none is removed in this class.
        controller?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Only STATE_BUFFERING counts as loading; READY, IDLE and ENDED all clear the
                // spinner.
                isLoading = playbackState == Player.STATE_BUFFERING
            }
            override fun onIsLoadingChanged(isLoading: Boolean) {
                // This is qualified because the parameter shadows the activity property. Both this
                // callback and the state callback write the same flag; this one keeps it true only
                // while the player is buffering.
                this@MusicPlayerActivity.isLoading = isLoading && controller?.playbackState == Player.STATE_BUFFERING
            }
            // Drives the play/pause icon; the icon shows pause while this is true.
            override fun onIsPlayingChanged(playing: Boolean) {
                isPlaying = playing
            }
        })
    }

    /**
     * Initialized during construction, before onCreate, so it is ready when the composables first
     * read it.
     */
    private val textColor = Color(0xFF1E6385)

    companion object
}
