/*
 * Shows a horizontally scrolling, snapping list of members' digital season passes for one pass
 * type, with an add-to-wallet button. onCreate resolves the selected member and the pass type from
 * the navigation arguments. onViewCreated builds the list and starts the wallet availability
 * check, and onStart scrolls to the selected member. onResume reloads the adapter's members and
 * forces full brightness, saving the previous level so onPause can restore it. Adding to the
 * wallet logs a count, requests a pass token for the whole type from the API and hands it to the
 * PayClient.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.pay.Pay
import com.google.android.gms.pay.PayClient
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.hpgo.HPGODigitalPassListener
import com.syremex.hersheypark.adapters.hpgo.HPGODigitalPassesAdapter
import com.syremex.hersheypark.databinding.FragmentHpgoDigitalSeasonPassesBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.browser
import com.syremex.hersheypark.extensions.addEditMember
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.getScreenBrightness
import com.syremex.hersheypark.extensions.profile
import com.syremex.hersheypark.extensions.setBrightness
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.extensions.webViewOut
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.models.SeasonPassType
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.service.APIClient
import com.syremex.hersheypark.service.APIError
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.NewAnalytics
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.utils.Alerts

class HPGODigitalSeasonPasses : HPGOBaseFragment(), HPGODigitalPassListener {

    val args by navArgs<HPGODigitalSeasonPassesArgs>()
    private var savedBrightness: Float? = null
    private var passesAdapter: HPGODigitalPassesAdapter? = null
    private var passesRecyclerView: RecyclerView? = null
    private lateinit var walletClient: PayClient
    private val bindingDelegate = FragmentViewBindingDelegate(FragmentHpgoDigitalSeasonPassesBinding::class.java, this)
    private val binding by bindingDelegate

    /**
     * Defaults to seasonPass until onCreate reads the arguments; the empty-state text, buy link
     * and wallet checks all read it.
     */
    private var seasonPassType = SeasonPassType.seasonPass
    /**
     * Null when UserHelper.user is null or member(args.memberId) returns null, in which case
     * onStart does not scroll.
     */
    private var accountMember:UserMember? = null

    override val backgroundColor: Int
        get() = R.color.pass_purple.colorFromResource()

    override fun getScreenName(): String =
        seasonPassType.getAnalyticsName()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_hpgo_digital_season_passes, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val user = UserHelper.user
        accountMember = user?.member(args.memberId)
        // Falls back to seasonPass when SeasonPassType gives null for the type string.
        seasonPassType = SeasonPassType(args.type) ?: SeasonPassType.seasonPass
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun onConnectClicked(member: UserMember) {
        if (member.isAccountHolder) {
            // Account holders open the account editor; any other member opens the member editor
            // for that member.
            addEditMember(ProfileAddEditOperationType.forEditAccount())
        } else {
            addEditMember(ProfileAddEditOperationType.forEditMember(member))
        }
    }

    override fun onViewProfileClicked(member: UserMember) {
        profile(member)
    }

    override fun onBuyClicked() {
        webViewOut(seasonPassType.getBuyOutLink(), seasonPassType.getBuyButtonCopy())
    }

    /**
     * Adapter callback: visible true shows the empty-state view, false hides it.
     */
    override fun setEmptyState(visible: Boolean) {
        binding.emptyState.isHidden = !visible
    }

    private fun setupRecyclerView() {
        // The client must be assigned before setupWalletButton runs below, since that reads the
        // lateinit walletClient and would throw if it were unset.
        val walletClient = Pay.getClient(requireContext())
        this.walletClient = walletClient
        passesRecyclerView = binding.digitalPassesRecyclerView

        binding.emptyStateTitle.text = seasonPassType.getEmptyStateTitle()
        binding.emptyStateText.text = seasonPassType.getEmptyStateText()

        passesRecyclerView?.run {
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            passesAdapter = HPGODigitalPassesAdapter(this@HPGODigitalSeasonPasses, seasonPassType)

            this.layoutManager = layoutManager
            this.adapter = passesAdapter

            // The spacing divider is added only if the drawable resolves; it takes the horizontal
            // orientation so the gap sits between passes.
            ResourcesCompat.getDrawable(context.resources, R.drawable.hpgo_pass_space_divider, null)?.run {
                val itemDecoration = DividerItemDecoration(context, layoutManager.orientation)
                itemDecoration.setDrawable(this)
                addItemDecoration(itemDecoration)
            }

            LinearSnapHelper().attachToRecyclerView(this)
            setupWalletButton()
            adapter?.notifyDataSetChanged()
        }
    }

    private fun scrollToPosition(position: Int) {
        passesRecyclerView?.scrollToPosition(position)
    }

    // setup add to wallet
    private fun setupWalletButton() {
        // Stays hidden unless the availability check succeeds with status 0 and
        // updateWalletVisibility decides to show it; a failed check leaves it hidden.
        binding.googleWalletHolder.isHidden = true
        walletClient.run {
            getPayApiAvailabilityStatus(2).addOnSuccessListener {
                updateWalletVisibility(it)
            }.addOnFailureListener {
                onWalletTaskFailed(it)
            }
        }
        binding.addToGoogleWalletButton.setOnClickListener(::onAddToWalletClicked)
    }

    private fun updateWalletVisibility(integer: Int?) {
        // 0: the wallet API is available
        if (integer == 0) {
            // Elvis binds tighter than ||, so this hides when config addToWallet is false or
            // missing, when the adapter has no members, or when none of them passes
            // shouldShowAppleWalletFor. Example: addToWallet true and members [a, b] with only b
            // passing gives false || false, so the button shows.
            val hideWalletButton: Boolean =
                Info.currentIndex?.config?.addToWallet?.let { !it } ?: true || passesAdapter?.members
                    ?.let { passes -> passes.isEmpty() || passes.all { !seasonPassType.shouldShowAppleWalletFor(it) } }
                    ?: true

            binding.googleWalletHolder.isHidden = hideWalletButton
        }
    }

    private fun onWalletTaskFailed(it: Exception) {
    }

    private fun onAddToWalletClicked(view: View) {
        showMessage(R.string.loading)

        // Counts the members that hold a pass of this screen's type. No adapter data gives 0.
        val count = passesAdapter?.members?.let { passes ->
            var value = 0
            passes.forEach {
                if (seasonPassType.shouldShowAppleWalletFor(it)) {
                    value += 1
                }
            }
            value
        } ?: 0

        NewAnalytics.Builder.create(seasonPassType.getAddToWalletAnalyticsEvent())
            .addInt("count", count)
            .logEvent()

        // The request is made for the pass type as a whole, not for one member; the success value
        // is the token string given to savePassesJwt.
        APIClient.requestWalletPasses(seasonPassType, {
            onAddToWalletSuccess(it)
        }, {
            onAddToWalletError(it)
        })
    }

    private fun onAddToWalletSuccess(response: String) {
        // The API reply can arrive after the fragment is detached, when requireActivity would
        // throw, so the reply is dropped then.
        if (!isAdded) return
        hideLoading()
        // Starts the wallet save flow with the token; its outcome comes back to the activity under
        // request code 199.
        walletClient.savePassesJwt(
            response,
            requireActivity(),
            199
        )
    }

    private fun onAddToWalletError(apiError: APIError) {
        // Same detached guard as the success path, since requireContext would throw.
        if (!isAdded) return
        hideLoading()
        Alerts.showTextAlert(
            requireContext(),
            seasonPassType.getAddToWalletErrorTitle(),
            seasonPassType.getAddToWalletErrorText()
        )
    }

    override fun onUploadPhotoClicked(url: String?) {
        browser(url)
    }

    override fun onPause() {
        super.onPause()
        // savedBrightness is null until the first onResume, so nothing is restored before then.
        savedBrightness?.let { activity?.setBrightness(it) }
    }

    override fun onResume() {
        super.onResume()
        passesAdapter?.reloadMembers()
        // Read before forcing full brightness; otherwise onPause would restore 1.0 instead of the
        // earlier level.
        savedBrightness = activity?.getScreenBrightness()
        activity?.setBrightness(1.0f) // full brightness
    }

    override fun onStart() {
        super.onStart()
        val selectedMember = accountMember ?: return
        // Returns early when there is no adapter; posting defers the scroll until the list has
        // been laid out.
        val item = passesAdapter?.members?.indexOfFirst { it.id == selectedMember.id } ?: return
        passesRecyclerView?.post { scrollToPosition(item) }
    }
}
