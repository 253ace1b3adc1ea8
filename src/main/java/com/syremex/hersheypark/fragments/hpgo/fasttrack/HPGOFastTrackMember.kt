/*
 * Shows one family member's Fast Track status in the HPGO flow, with pull-to-refresh.
 * onViewCreated looks the member up in UserHelper.user by the memberId navigation argument and
 * navigates up if it is not found. onResume then redraws from the cached user and calls onRefresh,
 * which fetches the user again and redraws on success. populateViews re-reads the member from the
 * current user on every call, so the lateinit member field always holds the newest copy and must
 * be set before any redraw. Each Fast Track entry becomes its own FastTrackList row in the
 * withFastTrack container.
 */
package com.syremex.hersheypark.fragments.hpgo.fasttrack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoFastTrackMemberBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.addBand
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.load
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.webViewOut
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.views.hpgo.FastTrackList

class HPGOFastTrackMember: HPGOBaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    override fun getScreenName() = "HPGO Fast Track - Member Details"
    private val binding: FragmentHpgoFastTrackMemberBinding by FragmentViewBindingDelegate(FragmentHpgoFastTrackMemberBinding::class.java, this)
    override val backgroundColor get() = R.color.HPGO_primary.colorFromResource()
    fun getToolbarIcon() = -1
    val args: HPGOFastTrackMemberArgs by navArgs()
    /**
     * Set only in onViewCreated; reading it before then throws, which is why onResume checks
     * isInitialized first.
     */
    lateinit var member: UserMember

    private fun setupListeners() {
        binding.swipeToRefresh.setColorSchemeResources(R.color.HPGO_primary)
        binding.swipeToRefresh.setOnRefreshListener(this)
        binding.fastTrackMemberConnectBand.setOnClickListener { addBand() }
        binding.fastTrackMemberPurchase.setOnClickListener { webViewOut("fasttrack-online", R.string.HPGO_FastTrack_Buy_Online_URL.localized()) }
    }

    private fun populateViews() {
        binding.apply {
            // Pick up the latest copy of the member from the current user
            UserHelper.user?.member(member.id)?.let { member = it }

            fastTrackMemberTitle.text = member.actualName
            // Falls back to the localized "none" status text when the member has no Fast Track
            // names.
            fastTrackMemberSubtitle.text = member.fastTrackNames ?: R.string.HPGO_FastTrack_Status_None.localized()

            // The dark background is set before the optional avatar load, so a member without an
            // avatar image shows the placeholder instead of a stale picture.
            headerAvatar.setImageResource(R.drawable.bg_color_dark)
            member.avatarObj?.image?.let{ headerAvatar.load(it) }

            // Both containers start hidden, and exactly one of them is shown below.
            withFastTrack.isHidden = true
            withoutFastTrack.isHidden = true

            val tracks = member.fastTracks

            // A member flagged without Fast Track, or with a null track list, gets the empty
            // container; the return leaves populateViews entirely.
            if (!member.hasFastTrack || tracks == null) {
                withoutFastTrack.isHidden = false
                return
            }

            withFastTrack.isHidden = false

            // Clears old rows first, because populateViews runs again on resume and after every
            // refresh; without this the rows would be duplicated.
            withFastTrack.removeAllViews()
            tracks.forEach { data ->
                with(FastTrackList(requireContext())) {
                    bind(data, this@HPGOFastTrackMember)
                    withFastTrack.addView(this)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // If onViewCreated navigated away without finding the member, there is nothing to draw or
        // refresh.
        if (!::member.isInitialized) return
        populateViews()
        // The screen is drawn from cached data right away, then updated when the fetch completes;
        // both callbacks stop the refresh spinner.
        onRefresh()
    }

    // Update any changes since we started.
    override fun onRefresh() = UserHelper.fetchUser(
        success = {
            populateViews()
            binding.swipeToRefresh.isRefreshing = false
        },
        failure = { binding.swipeToRefresh.isRefreshing = false },
    )
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_hpgo_fast_track_member, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the member is missing, the code navigates up and returns, so no listeners are set
        // and member stays uninitialized.
        member = UserHelper.user?.member(args.memberId) ?: run {
            findNavController().navigateUp()
            return
        }

        setupListeners()
    }
}
