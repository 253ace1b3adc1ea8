/*
 * Serializable song entry with nullable name, artist and cover URL, all defaulting to null.
 */
package com.syremex.hersheypark.models

import java.io.Serializable

data class PlaylistSong(
        var name: String? = null,
        var artist: String? = null,
        var coverUrl: String? = null
) : Serializable
