/*
 * Launches the app as the launcher would, against a local park server, and waits for the Home
 * fragment. It then lets the main looper run on before it prints the window's texts and draws the
 * window into a PNG. The server's address goes into system properties before the launch, and the
 * server is stopped in finally whatever fails.
 */
package com.syremex.hersheypark

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.fragments.home.Home
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import parkserver.ParkServer
import java.io.File
import java.time.Duration

/**
 * The README's start command: does the host's part only. It starts the stand-in park server, launches the
 * launcher activity as Android would, runs the main looper until Home shows, prints the activity and the texts on
 * screen, and writes a picture of the window to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartDriver {
    @Test
    fun start() {
        // Port 0 is passed, so the address is only known afterwards from server.url().
        val server = ParkServer.start(0)
        System.setProperty("config_api_host", server.url())
        System.setProperty("config_station_host", server.url())
        try {
            val home = AppLauncher.next(AppLauncher.launch()) as HomeActivity
            awaitMain { home.currentBaseFragment is Home }
            // Twenty rounds of idleFor(100 ms) move the paused main looper's clock on by 2 seconds
            // in all, running whatever falls due. The 10 ms sleeps give background threads real
            // time to post their results.
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
            val window = home.window.decorView
            println("Activity: ${home.javaClass.name}")
            println("On screen: ${AppLauncher.texts(window).joinToString(" | ")}")
            // createBitmap throws IllegalArgumentException if the decor view was never laid out
            // and its width or height is 0.
            val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
            window.draw(Canvas(picture))
            // The relative path resolves against the working directory, and the target directory
            // has to exist or opening the stream fails. PNG ignores the quality of 100.
            File("target/start.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Window: target/start.png")
        } finally {
            server.stop()
        }
    }
}
