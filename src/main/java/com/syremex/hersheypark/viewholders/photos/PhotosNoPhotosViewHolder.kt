/*
 * Shows the empty-state cell and forwards taps on its connect-band button to the adapter
 * listener's onAddBandClick.
 */
package com.syremex.hersheypark.viewholders.photos

import android.view.View
import com.syremex.hersheypark.adapters.hpgo.HPGOPhotosAdapter
import com.syremex.hersheypark.databinding.CellHpgoPhotosNoPhotosBinding

class PhotosNoPhotosViewHolder(itemView: View): PhotosViewHolder(itemView) {

    val binding: CellHpgoPhotosNoPhotosBinding by lazy {
        bindNoPhotosBinding(itemView)
    }

    private fun onConnectBandClick(adapter: HPGOPhotosAdapter, v: View) {
        adapter.listener.onAddBandClick()
    }

    private fun bindNoPhotosBinding(view : View) =
        CellHpgoPhotosNoPhotosBinding.bind(view)

    override fun bind(adapter: HPGOPhotosAdapter, item : Any, position: Int) {
        binding.apply {
            // The listener is set again on each bind, so taps report to whichever adapter bound
            // this cell last.
            photosConnectBand.setOnClickListener{onConnectBandClick(adapter, it)}
        }
    }
}
