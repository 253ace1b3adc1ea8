/*
 * Builds a titled list of FastTrackRow views, one per ride of a FastTrack, and links each row's
 * buttons to navigation helpers on the host fragment. bind stores the track and fragment and then
 * calls render. render reads the lateinit fastTrack, so it must not run before bind. The fragment
 * is held weakly, so taps made after it is gone do nothing.
 */
package com.syremex.hersheypark.views.hpgo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.syremex.hersheypark.databinding.ViewFastTrackListBinding
import com.syremex.hersheypark.extensions.attraction
import com.syremex.hersheypark.extensions.directions
import com.syremex.hersheypark.extensions.webView
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.models.FastTrack
import java.lang.ref.WeakReference

class FastTrackList(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    val binding = ViewFastTrackListBinding.inflate(LayoutInflater.from(context), this, true)
    lateinit var fastTrack: FastTrack
    /**
     * A weak reference keeps this view from holding the fragment in memory. When get() returns
     * null, every click handler does nothing.
     */
    var baseFragment: WeakReference<BaseFragment>? = null

    fun render() {
        binding.fastTrackTitle.text = fastTrack.name

        // Clearing first means a second render replaces the rows instead of appending duplicates.
        binding.fastTrackRidesHolder.removeAllViews()

        fastTrack.rides.forEach { ride ->
            val row = FastTrackRow(context)
            row.bind(ride)
            // The directions listener is attached only when the ride resolves to an attraction.
            // Otherwise the button has no handler.
            ride.actualAttraction?.run {
                row.fastTrackDirections.setOnClickListener { baseFragment?.get()?.directions(this, "fasttrack") }
            }
            // Open the ride's web link if it has one, otherwise its attraction page
            row.fastTrackInfo.setOnClickListener {
                val link = ride.link
                // An empty link counts as no link. If there is neither a link nor an attraction,
                // the tap does nothing.
                if (link != null && link.isNotEmpty()) {
                    baseFragment?.get()?.webView(link, ride.name)
                } else {
                    ride.actualAttraction?.let { baseFragment?.get()?.attraction(it, "fasttrack") }
                }
            }
            binding.fastTrackRidesHolder.addView(row)
        }
    }

    fun bind(fastTrack: FastTrack, fragment: BaseFragment) {
        this.fastTrack = fastTrack
        baseFragment = WeakReference(fragment)
        render()
    }
}
