/*
 * Shows the fast track home screen. It has a members section that depends on the loaded user, plus
 * buttons to connect a band, buy fast track online or in the park, and open FAQs. Each onResume
 * redraws the members from the cached user, then shows the spinner and fetches the user again. A
 * successful fetch redraws the members and stops the spinner, while a failed fetch only stops the
 * spinner. A swipe runs the same fetch through onRefresh. The in-park button opens the service map
 * and preselects the configured service type in its filters.
 */
package com.syremex.hersheypark.fragments.hpgo.fasttrack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoFastTrackHomeBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.addBand
import com.syremex.hersheypark.extensions.addEditMember
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.faqs
import com.syremex.hersheypark.extensions.fastTrack
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.mapView
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.webViewOut
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.fragments.hpgo.account.ProfileAddEditOperationType
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.models.FAQCategory
import com.syremex.hersheypark.models.filters.FilterSection
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.views.hpgo.CircleTabButton
import com.syremex.hersheypark.views.hpgo.CircleTabButtonContent

class HPGOFastTrackHome : HPGOBaseFragment(), SwipeRefreshLayout.OnRefreshListener {

	private val bindingDelegate = FragmentViewBindingDelegate(FragmentHpgoFastTrackHomeBinding::class.java, this)
	private val binding by bindingDelegate

	override val backgroundColor: Int
		get() = R.color.hpgo_fast_track.colorFromResource()

	fun getMenuResId(): Int {
		return -1
	}

	override fun getScreenName(): String {
		return "HPGO Fast Track Home"
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_hpgo_fast_track_home, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setupListeners()
	}

	override fun onResume() {
		super.onResume()

		updateMembersSection()

		// Set by hand because this fetch is not started by a swipe, so the spinner would otherwise
		// stay hidden while it runs.
		binding.swipeToRefresh.isRefreshing = true
		onRefresh()
	}

	/**
	 * Both callbacks clear the spinner, but only the success callback redraws the members section.
	 */
	override fun onRefresh() {
		UserHelper.fetchUser({
			updateMembersSection()

			binding.swipeToRefresh.isRefreshing = false
		}, {
			binding.swipeToRefresh.isRefreshing = false
		})
	}

	private fun setupListeners() {
		binding.swipeToRefresh.setColorSchemeResources(R.color.hpgo_fast_track)
		binding.swipeToRefresh.setOnRefreshListener(this)

		binding.fastTrackHomeConnectBand.setOnClickListener {
            addBand()
        }

		// This button and fastTrackHomeBuy open the same page with the same title.
		binding.fastTrackHomePurchase.setOnClickListener {
            webViewOut("fasttrack-online", R.string.fast_track_buy_online_title.localized())
		}
		binding.fastTrackHomeBuy.setOnClickListener {
            webViewOut("fasttrack-online", R.string.fast_track_buy_online_title.localized())
		}

		binding.fastTrackHomeBuyInPark.setOnClickListener {
			mapView(AttractionType.SERVICE) { filters ->
				applyServiceFilters(filters)
			}
		}

		binding.fastTrackHomeHelp.setOnClickListener {
			// Picks the first FAQ category whose id equals the configured fast track category id.
			// With no index, no faqs or no config nothing matches, and the general FAQ list opens
			// instead.
			val category: FAQCategory? = Info.currentIndex?.faqs?.firstOrNull {
				val config = Info.currentIndex?.config ?: return@firstOrNull false
				it.id == config.fastTrackFaqCategoryId
			}
			if (category != null) {
				faqs(category)
				return@setOnClickListener
			}
			faqs()
		}
	}

	// Preselects the in-park purchase service type in the map's service filters
	private fun applyServiceFilters(filters: List<FilterSection>) {
		val typeId = Info.currentIndex?.config?.buyInParkServiceTypeId
		// Returns early only when the id is 0. Otherwise every subsection of each SERVICE section
		// has its selection replaced by the options whose id equals typeId, which clears any
		// earlier choices there.
		if (typeId == 0) return
		filters.forEach {
			if (it.attractionType == AttractionType.SERVICE) {
				it.subSections.forEach { filter ->
					filter.selected = ArrayList()
					filter.options.forEach { option ->
						if (option.id == typeId) {
							filter.selected.add(option)
						}
					}
				}
			}
		}
	}

	private fun updateMembersSection() {
		val membersHolder = binding.fastTrackMembersHolder
		// Both sections start hidden so that exactly one is shown below. The without-fast-track
		// section appears when there is no user or no member has fast track, and the
		// with-fast-track section appears otherwise.
		with(binding.withFastTrack) { isHidden = true }
		with(binding.withoutFastTrack) { isHidden = true }

		val user = UserHelper.user
		if (user == null) {
			with(binding.withoutFastTrack) { isHidden = false }
			return
		}

		if (user.hasMembersWithFastTrack) {
			with(binding.withFastTrack) { isHidden = false }

			// This method runs on every resume and after every successful fetch, so without this
			// clear the buttons would pile up.
			membersHolder.removeAllViews()

			// Adds a button for every entry in user.members, not only the members who have fast
			// track. Tapping a button opens that member's fast track screen.
			user.members.forEach { member ->
				val memberView = CircleTabButton(membersHolder.context).apply {
					bind(CircleTabButtonContent.fromMember(member))
					setOnClickListener {
                        fastTrack(member)
                    }
				}
				membersHolder.addView(memberView)
			}

			// Added after all member buttons, so the add-member button always comes last in the
			// row.
			val addMemberView = CircleTabButton(membersHolder.context).apply {
				bind(CircleTabButtonContent.createDefault())
				setOnClickListener {
					addEditMember(ProfileAddEditOperationType.forAddMember())
				}
			}
			membersHolder.addView(addMemberView)
		} else {
			with(binding.withoutFastTrack) { isHidden = false }
		}
	}
}
