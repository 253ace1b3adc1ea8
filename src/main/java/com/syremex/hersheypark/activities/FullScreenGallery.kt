/*
 * Pages full-screen through ride pictures passed in the launching intent's extras as "photos",
 * starting at "index". onCreate reads both extras and finishes at once when no list could be read.
 * Otherwise it builds a horizontal recycler that scrolls to the start index, snaps one picture
 * into place and updates a counter as it scrolls. The buy button returns the picture currently
 * fully in view to the caller in a result intent. Every finish plays a custom exit animation.
 */
package com.syremex.hersheypark.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.GalleryFullScreenAdapter
import com.syremex.hersheypark.databinding.ActivityGalleryBinding
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.models.RidePicture
import com.syremex.hersheypark.utils.logException

class FullScreenGallery : AppCompatActivity() {
    private lateinit var binding: ActivityGalleryBinding

    // used for initial loading
    var photos: List<RidePicture>? = null
        /**
         * Readable from outside but set only in onCreate. It stays null when the extra is missing
         * or is not an ArrayList of pictures.
         */
        private set
    private var startIndex: Int = 0

    companion object {
        private fun onBuyFullVersionClicked(gallery: FullScreenGallery, manager: LinearLayoutManager, view: View) {
            gallery.photos?.let { photos ->
                // get index
                val index = manager.findFirstCompletelyVisibleItemPosition()
                photos.getOrNull(index)?.let {
                    val intent = Intent()
                    intent.putExtra("photo", it)
                    gallery.setResult(16235, intent)
                    gallery.finish()
                }
            }
        }

        private fun onCloseClicked(gallery: FullScreenGallery, view: View) {
            gallery.finish()
        }
    }

    private fun configRecycler() {
        val manager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.galleryRV.layoutManager = manager
        binding.galleryRV.adapter =
            GalleryFullScreenAdapter(
                photos ?: listOf(),
            )

        // scroll listener for counter
        binding.galleryRV.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    // Positions are zero based, hence the +1: the third of five pictures shows 3
                    // and 5. With a null list the total falls back to 1.
                    val lastVisible = manager.findLastCompletelyVisibleItemPosition()
                    binding.galleryCounter.text = String.format(R.string.galleryCounter.localized(), lastVisible + 1, photos?.size ?: 1)
                }
            },
        )

        // scroll to correct start position
        binding.galleryRV.scrollToPosition(startIndex)

        // snap
        val snapHelper: SnapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.galleryRV)
        val gallery = this
        binding.buyFullVersion.setOnClickListener { view -> onBuyFullVersionClicked(gallery, manager, view) }
    }

    /**
     * Runs for every finish, including the early one in onCreate and those from the buttons, so
     * the same exit transition applies.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.fshd_close_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // get photos and start index
        intent?.let {
            it.extras?.let { extras ->
                try {
                    // A wrong type gives null through as? rather than throwing. The catch covers
                    // exceptions from reading the extra itself; these are logged and leave photos
                    // null, so the screen finishes below.
                    photos = extras.getSerializable("photos") as? ArrayList<RidePicture>
                } catch (t: Exception) {
                    logException(t)
                }
                // getInt yields 0 when "index" is absent, so the gallery then opens at the first
                // picture.
                startIndex = extras.getInt("index")
            }
        }

        if (photos == null) {
            finish()
            return
        }

        // setup
        configRecycler()
        binding.galleryClose.setOnClickListener { view -> onCloseClicked(this, view) }
        // configure toolbar
        setSupportActionBar(binding.genericToolbar)
    }
}
