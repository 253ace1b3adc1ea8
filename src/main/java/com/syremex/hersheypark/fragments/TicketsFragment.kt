/*
 * Shows the tickets fetched by APIClient.getTickets for a key in a horizontal, snapping list, with
 * an optional Google Wallet button. newInstance stores the key and a URI in the arguments, and
 * onCreate reads them back. onViewCreated builds the list and the Pay client. Each onStart loads
 * the tickets: a non-empty result shows the list and sets up the wallet button, while an empty
 * result or a failure shows an error with retry and open-in-browser actions. onResume raises
 * screen brightness to full after saving the old value, and onPause restores it.
 */
package com.syremex.hersheypark.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.pay.Pay
import com.google.android.gms.pay.PayClient
import com.syremex.hersheypark.R
import androidx.appcompat.app.AppCompatActivity
import com.syremex.hersheypark.adapters.TicketsAdapter
import com.syremex.hersheypark.databinding.FragmentTicketsBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.getScreenBrightness
import com.syremex.hersheypark.extensions.setBrightness
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.models.Ticket
import com.syremex.hersheypark.service.APIClient
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.NewAnalytics
import com.syremex.hersheypark.utils.Alerts
import com.syremex.hersheypark.utils.logWarningArgs

class TicketsFragment: HPGOBaseFragment() {
    companion object {
        /**
         * The "x" and "uri" keys must match those read in onCreate.
         */
        fun newInstance(originalUri: Uri, x: String): TicketsFragment{

            val fragment = TicketsFragment()
            fragment.arguments = Bundle().apply {
                this.putString("x", x)
                this.putParcelable("uri", originalUri)
            }
            return fragment
        }
    }

    override val backgroundColor: Int get() {
        return R.color.ticketColor.colorFromResource()
    }
    /**
     * Set in setupTicketsList. Until then, ticket count and updates fall back through the null
     * checks.
     */
    private var adapter: TicketsAdapter? = null
    private val bindingDelegate = FragmentViewBindingDelegate(FragmentTicketsBinding::class.java, this)
    private val binding by bindingDelegate
    private val ticketsRecycler get() = binding.ticketsRecylerView

    /**
     * Assigned in setupTicketsList, so setupWalletButton must run only after onViewCreated.
     */
    private lateinit var walletClient: PayClient

    /**
     * Falls back to an empty string when the argument is missing.
     */
    private var ticketsKey = ""
    private var uri: Uri? = null
    /**
     * Screen brightness saved on resume, null until the first onResume.
     */
    private var brightness: Float? = null
    override fun getScreenName(): String {
        return "TicketsView"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ticketsKey = arguments?.getString("x") ?: ""
        uri = arguments?.getParcelable("uri")
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tickets, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only this call sets the title in this class.
        setActionBarTitleRes(R.string.loading)
        setupTicketsList()
    }
    /**
     * Runs on each successful load. The holder becomes visible only when the availability result
     * is 0 and config.addToWallet is true; otherwise it keeps the hidden state from
     * setupTicketsList.
     */
    private fun setupWalletButton(){
        // 0 means the wallet API is available
        walletClient.getPayApiAvailabilityStatus(2).apply {
            this.addOnSuccessListener{
                if (it == 0){
                    val index = Info.currentIndex
                    // "== true" treats a missing index or config as false.
                    val addToWallet = index?.config?.addToWallet == true
                    binding.googleWalletHolder.setHidden(!addToWallet)
                }
            }
        }.addOnFailureListener{
        }
        binding.addToGoogleWalletButton.setOnClickListener {
            showMessage(R.string.loading_wallet_data)
            // Counts the tickets the adapter holds, or 0 if there is no adapter.
            val ticketCount = adapter?.tickets?.size ?: 0
            val addTicketsToWalletEvent = NewAnalytics.Builder.create("add_tickets_to_wallet").addInt("count", ticketCount)
            addTicketsToWalletEvent.logEvent()
            APIClient.getWalletPass(ticketsKey, {
                // The callback may arrive after the fragment is detached, when requireActivity
                // would throw, so it returns early.
                if (!isAdded) return@getWalletPass
                hideLoading()
                // Passes the returned JWT to the Pay client with this fragment's activity and
                // request code 199.
                walletClient.savePassesJwt(it, requireActivity(), 199)
            }, {
                // The same detached check guards the error path before requireContext.
                if (!isAdded) return@getWalletPass
                hideLoading()
                Alerts.showResourceAlert(requireContext(), R.string.error_loading_wallet_data_title, R.string.error_loading_wallet_data)
            })
        }

    }
    private fun setupTicketsList(){
        // Created before any load, since setupWalletButton relies on it.
        walletClient = Pay.getClient(requireContext())
        val ticketsContext = ticketsRecycler.context

        val linearLayoutManager = LinearLayoutManager(ticketsContext, RecyclerView.HORIZONTAL, false)
        adapter = TicketsAdapter()
        ticketsRecycler.layoutManager = linearLayoutManager
        ticketsRecycler.adapter = adapter
        // add boundaries between tickets
        val divider = ResourcesCompat.getDrawable(ticketsContext.resources, R.drawable.ticket_divider, null)
        // The divider decoration is added only if the drawable resolves.
        if (divider != null) {
            val dividerDecoration = DividerItemDecoration(ticketsContext, linearLayoutManager.orientation)
            dividerDecoration.setDrawable(divider)
            ticketsRecycler.addItemDecoration(dividerDecoration)
        }
        // After a fling, the list settles on the nearest ticket.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(ticketsRecycler)

        ticketsRecycler.adapter?.notifyDataSetChanged()
        // Hidden until setupWalletButton confirms that the wallet API is available and enabled in
        // config.
        binding.googleWalletHolder.setHidden(true)


    }
    private fun showError(){
        // Retry runs the full load again, with its loading message.
        binding.ticketsErrorTryAgainButton.setOnClickListener { loadTickets() }
        binding.ticketsErrorOpenInBrowser.setOnClickListener {
            // Opens the stored URI through the browser selector intent; nothing happens if no URI
            // was passed.
            uri?.let { openUri ->
                val selectorIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
                selectorIntent.data = openUri
                startActivity(selectorIntent)
            }
        }
        binding.ticketsError.setHidden(false)
        ticketsRecycler.setHidden(true)
    }
    private fun showTickets(tickets: List<Ticket>){
        setupWalletButton()
        binding.ticketsError.setHidden(true)
        ticketsRecycler.setHidden(false)
        adapter?.updateTickets(tickets)
    }
    private fun loadTickets(){
        showMessage(R.string.loading_tickets)
        APIClient.getTickets(ticketsKey, {
            hideLoading()
            // An empty list is handled as a failure, so zero tickets shows the error view.
            if (it.isEmpty()){
                showError()
            } else {
                showTickets(it)
            }
        }, {
            logWarningArgs("Error getting tickets", it)
            hideLoading()
            showError()
        })
    }
    override fun onStart() {
        super.onStart()
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        // Runs on every start, so returning to this screen fetches the tickets again.
        loadTickets()

    }
    override fun onResume() {
        super.onResume()
        // Saves the current brightness before forcing 1.0f, so onPause can restore it.
        brightness = activity?.getScreenBrightness()
        activity?.setBrightness(1.0f)
    }


    override fun onPause() {
        super.onPause()
        // Restores brightness only if a value was saved on resume and an activity is attached.
        brightness?.let {
            activity?.let { activity ->
                activity.setBrightness(it)
            }
        }
    }
}
