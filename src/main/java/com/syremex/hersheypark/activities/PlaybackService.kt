/*
 * Hosts a Media3 session around one ExoPlayer that repeats its whole playlist, and turns the
 * stream's ID3 text frames into song broadcasts. onCreate builds the player and the session, and
 * registers this class as the session callback. It also adds an analytics listener that sends each
 * metadata event to broadcastPlayerMetadata. Controllers all get the one shared session, and a
 * custom stop command ends the service. Teardown releases the player before the session.
 */
package com.syremex.hersheypark.activities

import android.content.Intent
import android.os.Bundle
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.extractor.metadata.id3.Id3Frame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSession.Callback
import androidx.media3.session.MediaSession.ControllerInfo
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.ListenableFuture
import com.syremex.hersheypark.models.PlaylistSong

class PlaybackService : MediaSessionService(), Callback {
  companion object

  private var mediaSession: MediaSession? = null

  /**
   * Splits on single spaces and keeps only tokens that contain '='. The value skips the '=' and
   * one more character and drops the last character, so amgArtworkURL="abc" gives key
   * amgArtworkURL and value abc. minOf keeps the start within the token, so a= gives an empty
   * value. If a key repeats, the later pair wins.
   */
  private fun parseKeyValuePairs(string: String): Map<String, String> {
    return string.split(" ").mapNotNull { pair ->
      val separatorIndex = pair.indexOf("=")
      if (separatorIndex == -1) {
        null
      } else {
        Pair(pair.substring(startIndex = 0, endIndex = separatorIndex), pair.substring(startIndex = minOf(separatorIndex + 2, pair.length - 1), endIndex = pair.length - 1))
      }
    }.associate { it }
  }

  override fun onGetSession(controllerInfo: ControllerInfo): MediaSession? {
    return mediaSession
  }

  /**
   * When a frame kind appears more than once, the later frame overwrites the earlier one. Nothing
   * is sent unless both an artist and a name were found. Artwork is optional and comes only from
   * the amgArtworkURL key in a TXXX frame's first value.
   */
  fun broadcastPlayerMetadata(metadata: Metadata) {
    var artist: String? = null
    var name: String? = null
    var artwork: String? = null

    for (i in 0..<metadata.length()) {
      when (val entry = metadata.get(i)) {
        is Id3Frame -> {
          if (entry is TextInformationFrame) {
            when (entry.id) {
              "TPE1" -> {
                // Artist
                artist = entry.values.firstOrNull()
              }
              "TIT2" -> {
                // Name
                name = entry.values.firstOrNull()
              }
              "TXXX" -> {
                // Artwork
                parseKeyValuePairs(entry.values.firstOrNull() ?: "")["amgArtworkURL"]?.let { url ->
                  artwork = url
                }
              }
            }
          }
        }
      }
    }

    if (artist != null && name != null) {
      val metadata = PlaylistSong(name, artist, artwork)
      Intent("com.syremex.hersheypark.UPDATE_PLAYER").apply {
        putExtra("metadata", metadata)
        sendBroadcast(this)
      }
    }
  }

  override fun onCustomCommand(session: MediaSession, controller: ControllerInfo, customCommand: SessionCommand, args: Bundle): ListenableFuture<SessionResult> {
    // Only code 0 together with this exact action stops the service. The superclass result is
    // returned for every command, this one included.
    if (customCommand.commandCode == 0 && customCommand.customAction == "stopService!") {
      stopSelf()
    }

    return super.onCustomCommand(session, controller, customCommand, args)
  }

  override fun onCreate() {
    super.onCreate()
    val player = ExoPlayer.Builder(this).build()
    player.repeatMode = Player.REPEAT_MODE_ALL
    mediaSession = MediaSession.Builder(this, player).setCallback(this).build()
    player.addAnalyticsListener(object: AnalyticsListener {
      override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
        broadcastPlayerMetadata(metadata)
      }
    })
  }

  override fun onDestroy() {
    mediaSession?.apply {
      player.release()
      release()
      mediaSession = null
    }
    super.onDestroy()
  }

  override fun onTaskRemoved(rootIntent: Intent?) {
    super.onTaskRemoved(rootIntent)
    // Releases the player, removes the foreground notification, then releases the session before
    // stopping, so the service ends when its task is removed.
    mediaSession?.player?.release()
    stopForeground(STOP_FOREGROUND_REMOVE)
    mediaSession?.release()
    stopSelf()
  }
}
