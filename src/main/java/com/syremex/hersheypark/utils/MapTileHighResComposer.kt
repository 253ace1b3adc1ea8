/*
 * Serves map tiles through MapTileDownloader, which blocks, so one tile can cost up to five
 * downloads: four children one zoom level deeper, then the tile itself when no child decodes.
 * getTile never returns null; TileProvider.NO_TILE tells the map that nothing is there.
 */
package com.syremex.hersheypark.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import java.io.ByteArrayOutputStream

/**
 * Tiles twice as sharp as the zoom level asks for: each tile is drawn from the four tiles under it
 * one zoom level deeper, side by side at their full size. Where none of those exist the tile of
 * the zoom level itself is used; where that is missing too there is no tile.
 */
class MapTileHighResComposer(private val downloader: MapTileDownloader) : TileProvider {

    override fun getTile(x: Int, y: Int, zoom: Int): Tile? {
        return composeFromChildren(x, y, zoom)
            ?: downloader.download(x, y, zoom)?.let { bytes -> tileOf(bytes) }
            ?: TileProvider.NO_TILE
    }

    private fun composeFromChildren(x: Int, y: Int, zoom: Int): Tile? {
        // Child (dx, dy) of tile (x, y) is tile (2x + dx, 2y + dy) at zoom + 1.
        val children = (0..1).flatMap { dy -> (0..1).map { dx -> Triple(dx, dy, 2 * x + dx to 2 * y + dy) } }
            .mapNotNull { (dx, dy, child) ->
                downloader.download(child.first, child.second, zoom + 1)
                    ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                    ?.let { Triple(dx, dy, it) }
            }
        if (children.isEmpty()) {
            return null
        }

        // The first child's width sets every quadrant's size, so 256-pixel children make a
        // 512-pixel tile. A quadrant without a child stays transparent.
        val childSize = children.first().third.width
        val composed = Bitmap.createBitmap(childSize * 2, childSize * 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(composed)
        children.forEach { (dx, dy, bitmap) ->
            canvas.drawBitmap(bitmap, null, Rect(dx * childSize, dy * childSize, (dx + 1) * childSize, (dy + 1) * childSize), null)
        }

        val out = ByteArrayOutputStream()
        // PNG ignores the quality value, so the composed tile is lossless.
        composed.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Tile(composed.width, composed.height, out.toByteArray())
    }

    private fun tileOf(bytes: ByteArray): Tile? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        // inJustDecodeBounds reads only the header. Bytes that are not an image leave outWidth at
        // -1, and the tile then falls through to NO_TILE.
        if (bounds.outWidth <= 0) {
            return null
        }
        return Tile(bounds.outWidth, bounds.outHeight, bytes)
    }
}
