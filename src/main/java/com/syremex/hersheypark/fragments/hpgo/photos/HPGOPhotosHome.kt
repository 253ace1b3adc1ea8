/*
 * Landing screen for ride photos. It shows either a section with a member picker and one button
 * per ride, or a no-photos section with a connect-band button. It starts from
 * UserHelper.cachedPhotos. Every resume shows the spinner and refetches through
 * UserHelper.fetchPhotos, and pull-to-refresh runs the same path. On success, the new list is
 * stored and updateVisibility picks the section and rebuilds the member list and ride buttons. On
 * error, only the spinner stops.
 */
package com.syremex.hersheypark.fragments.hpgo.photos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoPhotosHomeBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.addBand
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.photos
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.models.RidePicture
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.models.WristbandRide
import com.syremex.hersheypark.service.APIError
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.views.MemberListAdapter
import com.syremex.hersheypark.views.hpgo.CircleTabButton
import com.syremex.hersheypark.views.hpgo.CircleTabButtonContent

class HPGOPhotosHome : HPGOBaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    override fun getScreenName(): String =
        "HPGO Photos Home"

    override val contrastingColor: Int
        get() = R.color.white_text.colorFromResource()

    override val backgroundColor: Int
        get() = R.color.orange_brand.colorFromResource()

    private val binding by FragmentViewBindingDelegate(FragmentHpgoPhotosHomeBinding::class.java, this)
    /**
     * Seeded from the cache so that the updateVisibility call in onResume can show content before
     * the fetch returns; null means no photo data yet.
     */
    private var photos: List<RidePicture>? = UserHelper.cachedPhotos
    /**
     * Created on first use and then reused, so each updateMemberList binds this same adapter
     * instance again.
     */
    val memberAdapter by lazy { createMemberAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_hpgo_photos_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
    }

    override fun onResume() {
        super.onResume()

        updateVisibility()
        // Calling onRefresh directly does not show the SwipeRefreshLayout spinner, so it is
        // switched on here by hand.
        binding.swipeToRefresh.isRefreshing = true
        onRefresh()
    }

    private fun setupListeners() {
        binding.swipeToRefresh.setColorSchemeResources(R.color.orange_brand)
        binding.swipeToRefresh.setOnRefreshListener(this)

        binding.photosHomeConnectBand.setOnClickListener { openBandConnect() }
    }

    override fun onRefresh() {
        UserHelper.fetchPhotos({ onPhotosLoaded(it) }, { onPhotosError(it) })
    }

    private fun onPhotosLoaded(pictures: List<RidePicture>) {
        photos = pictures
        updateVisibility()
        binding.swipeToRefresh?.isRefreshing = false
    }

    private fun updateVisibility() {

        // Both sections are hidden first, so while photos is still null neither one shows. Only a
        // loaded list, even an empty one, reveals a section.
        binding.withPhotos.isHidden = true
        binding.withoutPhotos.isHidden = true

        val photos = photos ?: return

        // An empty list, as opposed to null, selects the without-photos section.
        if (photos.isNotEmpty()) {
            binding.withPhotos.isHidden = false
            updateMemberList()
            populateRides()
        } else {
            binding.withoutPhotos.isHidden = false
        }
    }

    /**
     * The error is ignored. The stored photos and the visible section stay as they were.
     */
    private fun onPhotosError(error: APIError) {
        binding.swipeToRefresh?.isRefreshing = false
    }

    private fun openBandConnect(): Unit {
        addBand()
    }

    // region Members

    fun updateMemberList() {
        binding.photosMemberList.bindAdapter(memberAdapter)
    }

    private fun createMemberAdapter(): MemberListAdapter {
        // Selecting a member opens the photo list for that member through photos(user).
        return MemberListAdapter(this) { member ->
            onMemberSelected(member)
        }
    }

    private fun onMemberSelected(user: UserMember) {
        photos(user)
    }

    // endregion

    // region Rides

    fun populateRides() {
        val context = binding.photosRidesHolder.context
        val color = R.color.orange_brand.colorFromResource()

        // Old buttons are cleared first so that repeated refreshes don't stack duplicate rows.
        binding.photosRidesHolder.removeAllViews()

        val allPhotos = photos ?: return
        // Every ride flagged hasPhotos gets a button in WristbandRide.sorted order, even when this
        // user has no pictures for it.
        val rides = WristbandRide.sorted.filter { it.hasPhotos }

        for (ride in rides) {
            // Pictures are matched by ride id. For example, three pictures whose ride equals
            // rideId give a count of 3 for the localized plural label.
            val photosForRide = allPhotos.filter { it.ride == ride.rideId }

            val label = ride.rideName
            val photosString = photosForRide.size.localized(R.string.not_capitalized_photo, R.string.not_capitalized_photos)

            val thumbnailUrl = photosForRide.firstOrNull()?.preview

            // With no picture for the ride, the button falls back to the ride's circle image and
            // background colour plus an orange arrow. Otherwise it loads the first picture's
            // preview URL.
            val content = when (thumbnailUrl) {
                null -> CircleTabButtonContent.createWithImageAndString(
                    ride.circleImage,
                    ride.rideName,
                    photosString,
                    ride.bgColor
                ).withArrowColor(color)
                else -> CircleTabButtonContent.createWithRemoteImageAndString(thumbnailUrl, label, photosString, color)
            }

            val button = CircleTabButton(context)

            button.bind(content)
            // Rides with zero pictures still render but are not tappable.
            if (photosForRide.isNotEmpty()) {
                button.setOnClickListener { photos(ride = ride) }
            }
            binding.photosRidesHolder.addView(button)
        }
    }

    // endregion
}
