/*
 * Picks the tile template on each call and builds the tile's address from it. A cached file for
 * that address is returned as is; otherwise the tile is fetched synchronously with the shared
 * OkHttp client and written to the cache. Failed answers, empty bodies and exceptions give null
 * and are not cached, so the next request for that tile tries again.
 */
package com.syremex.hersheypark.utils

import android.content.Context
import com.syremex.hersheypark.config.Config
import com.syremex.hersheypark.service.APIClient
import com.syremex.hersheypark.service.DarkNightsManager
import okhttp3.Request
import java.io.File

/**
 * Fetches the park's map tiles from Config.Map.tiles, or Config.Map.tilesDarkNights while Dark
 * Nights is on, and keeps them in the app's cache folder.
 *
 * The tile address is a template with {z}, {x} and {y} in it
 * (e.g. "https://example.com/tiles/{z}/{x}/{y}.png"); a template without them is taken as the
 * base of "{z}/{x}/{y}.png".
 * Blocking: call it from a background thread, as the map does for its tile providers.
 */
class MapTileDownloader(context: Context) {

    private val cacheDir = File(context.cacheDir, "map_tiles")

    /**
     * The tile's image bytes, or null when there is no tile set or the tile can't be had.
     */
    fun download(x: Int, y: Int, zoom: Int): ByteArray? {
        // Read on every call, so a change of DarkNightsManager.currentStatus switches the tile set
        // from the next request on.
        val template = if (DarkNightsManager.currentStatus) Config.Map.tilesDarkNights else Config.Map.tiles
        if (template.isEmpty()) {
            return null
        }

        val url = tileUrl(template, x, y, zoom)
        // The hash of the full address keeps the two template sets in separate files. toUInt keeps
        // a minus sign out of the name, so a hash of -5 is written as 4294967291.
        val cached = File(cacheDir, "${url.hashCode().toUInt()}_${zoom}_${x}_${y}")
        // There is no age check: a written tile is returned for as long as its file exists.
        if (cached.exists()) {
            return cached.readBytes()
        }

        return try {
            APIClient.httpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    return null
                }
                val bytes = response.body?.bytes() ?: return null
                cacheDir.mkdirs()
                cached.writeBytes(bytes)
                bytes
            }
        } catch (e: Exception) {
            logWarningArgs("Map tile download failed", url, e.message)
            null
        }
    }

    private fun tileUrl(template: String, x: Int, y: Int, zoom: Int): String {
        // For example, template tiles/ with zoom 15, x 9000 and y 12000 gives
        // tiles/15/9000/12000.png, because the trailing slash is trimmed first.
        return if (template.contains("{z}")) {
            template.replace("{z}", zoom.toString()).replace("{x}", x.toString()).replace("{y}", y.toString())
        } else {
            "${template.trimEnd('/')}/$zoom/$x/$y.png"
        }
    }
}
