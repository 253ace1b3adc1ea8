/*
 * Lists ride photos, newest first, filtered by an optional ride and an optional member taken from
 * the navigation arguments. onCreate resolves both, and the colours, header and screen name then
 * depend on which are set, with the ride taking priority. onStart shows the cached photos at once
 * and then refetches; a successful fetch refilters the cache. Tapping a photo opens
 * FullScreenGallery with the whole filtered list. A photo returned from the gallery opens its buy
 * URL in a web view.
 */
package com.syremex.hersheypark.fragments.hpgo.photos

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.FullScreenGallery
import com.syremex.hersheypark.adapters.hpgo.HPGOPhotosAdapter
import com.syremex.hersheypark.databinding.FragmentHpgoPhotosListBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.addBand
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.contrastingColor
import com.syremex.hersheypark.extensions.webView
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.models.RidePicture
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.models.WristbandRide
import com.syremex.hersheypark.service.APIError
import com.syremex.hersheypark.service.UserHelper

class HPGOPhotosList : HPGOBaseFragment(), HPGOPhotosAdapter.PhotosAdapterListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Follows the selected ride's colour, or the brand orange when no ride is selected;
     * contrastingColor is derived from whichever applies.
     */
    override val backgroundColor: Int
        get() = _ride?.bgColor ?: R.color.orange_brand.colorFromResource()

    override val contrastingColor: Int
        get() = backgroundColor.contrastingColor()

    override val headerView: View?
        get() {
            // With a ride, the header is its nav-bar image and no title is set. Otherwise the
            // title becomes all_photos without a member or photos with one, and no header view is
            // returned.
            _ride?.also { ride ->
                return ImageView(activity).apply {
                    setImageResource(ride.navBarImage)
                }
            }

            setActionBarTitleRes(
                when (_member) {
                    null -> R.string.all_photos
                    else -> R.string.photos
                }
            )

            return null
        }

    override fun getScreenName(): String {
        _ride?.also { ride ->
            return "HPGO Photos - ${ride.rideName}"
        }

        if (_member != null) {
            return "HPGO Photos - Member"
        }

        return "HPGO Photos - All Photos"
    }

    override val customViewGravity: Int = 3

    override val customViewWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    private val adapter = HPGOPhotosAdapter(this)
    private val binding by FragmentViewBindingDelegate(FragmentHpgoPhotosListBinding::class.java, this)
    val args: HPGOPhotosListArgs by navArgs()
    /**
     * Both stay null until onCreate. A null value means no filtering on that dimension, including
     * when an id from the arguments matches nothing.
     */
    private var _ride: WristbandRide? = null
    private var _member: UserMember? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _ride = WristbandRide.getById(args.wristbandRideId)
        // Is null when there is no signed-in user or the memberId does not resolve.
        _member = UserHelper.user?.member(args.memberId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_hpgo_photos_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun onStart() {
        super.onStart()
        // Populating from the cache before the fetch gives an immediate list; the fetch then
        // updates it.
        resetUI()
        binding.swipeToRefresh.isRefreshing = true
        onRefresh()
    }

    private fun setupRecyclerView() {
        binding.swipeToRefresh.setColorSchemeResources(R.color.orange_brand)
        binding.swipeToRefresh.setOnRefreshListener(this)
        binding.hpgoPhotosList.adapter = adapter
        binding.hpgoPhotosList.layoutManager = LinearLayoutManager(
            binding.hpgoPhotosList.context,
            RecyclerView.VERTICAL,
            false
        )
    }

    override fun onRefresh() {
        UserHelper.fetchPhotos({ onRefreshSuccess(it) }, { onRefreshError(it) })
    }

    private fun onRefreshSuccess(photos: List<RidePicture>) {
        // Rebuilds from UserHelper.cachedPhotos rather than from the photos argument.
        resetUI()
        binding.swipeToRefresh.isRefreshing = false
    }

    private fun onRefreshError(error: APIError) {
        binding.swipeToRefresh.isRefreshing = false
    }

    private fun resetUI() {
        val cached = UserHelper.cachedPhotos ?: emptyList()
        // Each condition passes when its selector is null. For example, a member with no ride
        // keeps that member's pictures from every ride, and neither selector keeps everything.
        val filtered = cached.filter { picture ->
            (_member?.let { member -> member.id == picture.member } ?: true) &&
                (_ride?.let { ride -> ride.rideId == picture.ride } ?: true)
        }.sortedByDescending { it.date }

        adapter.setPhotos(filtered, _member)
    }

    override fun onPhotoClick(photo: RidePicture) {
        val photos = adapter.pictures
        // The index is looked up in the adapter's current list; -1 means the photo is not in it,
        // so nothing opens.
        val index = photos.indexOf(photo)

        if (index == -1) {
            return
        }

        val intent = Intent(activity, FullScreenGallery::class.java)
        // Wrapping the list in an ArrayList lets it go through the Serializable putExtra overload.
        // The gallery receives the full list and opens at index.
        intent.putExtra("photos", ArrayList(photos))
        intent.putExtra("index", index)
        // onActivityResult uses this same request code to recognise the gallery's result.
        startActivityForResult(intent, 15123)
    }

    override fun onAddBandClick() {
        addBand(_member)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for any other request code are passed to the superclass.
        if (requestCode != 15123) {
            return super.onActivityResult(requestCode, resultCode, data)
        }

        val dataBundle = data?.extras

        // Missing data, missing extras, no "photo" entry or a value that is not a RidePicture all
        // end here without action.
        val photo = (if (data != null && dataBundle != null) {
            dataBundle.getSerializable("photo")
        } else {
            null
        }) as? RidePicture ?: return

        val url = photo.buy

        val ride = WristbandRide.getById(photo.ride)
        // When the ride id is unknown, the web view gets an empty title.
        val name = ride?.rideName ?: ""
        webView(url, name)
    }

    companion object
}
