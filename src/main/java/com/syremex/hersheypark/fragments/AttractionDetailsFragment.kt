/*
 * Shows the details of one attraction as a vertical RecyclerView list built by
 * AttractionDetailsAdapter, with a custom action bar header. onCreateView looks up the attraction
 * from the navigation arguments in Info.currentIndex. If it is not found, the fragment navigates
 * up and creates no view, and the adapter stays uninitialized. The header is inflated lazily the
 * first time BaseFragment's action bar styling reads headerView, which happens in onViewCreated
 * after the attraction is set. Listener callbacks hand off to extension helpers, and the adapter's
 * rows are rebuilt after a wait-time alert changes and on every resume.
 */
package com.syremex.hersheypark.fragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.AttractionDetailsAdapter
import com.syremex.hersheypark.adapters.AttractionDetailsListener
import com.syremex.hersheypark.databinding.AppbarAttractionDetailsBinding
import com.syremex.hersheypark.databinding.FragmentAttractionDetailsBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.contrastingColor
import com.syremex.hersheypark.extensions.isLightColor
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.addEditMember
import com.syremex.hersheypark.extensions.addToList
import com.syremex.hersheypark.extensions.browser
import com.syremex.hersheypark.extensions.directions
import com.syremex.hersheypark.extensions.manageAccount
import com.syremex.hersheypark.extensions.setAlert
import com.syremex.hersheypark.extensions.switchToHoursTab
import com.syremex.hersheypark.extensions.webView
import com.syremex.hersheypark.extensions.webViewOut
import com.syremex.hersheypark.fragments.hpgo.account.ProfileAddEditOperationType
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.DynamicButtonActionType
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.ListManager

class AttractionDetailsFragment : BaseFragment(), AttractionDetailsListener {
  override fun onAttractionSelected(attraction: Attraction) {
    directions(attraction, "details")
  }

  override fun onWaitTimeClicked(attraction: Attraction) {
    // The completion callback rebuilds the rows, so the list is redrawn from current state once
    // the alert has been set.
    setAlert(attraction) {
      adapter.rebuildRows()
    }
  }

  override fun onPhotosClicked() {
    addEditMember(ProfileAddEditOperationType.forAddMember())
  }

  override fun onMapClicked() {
    webViewOut("fasttrack-online", R.string.tap_to_view_map.localized())
  }

  override fun onDetailsDismissed() {
    switchToHoursTab()
  }

  override fun onBackClicked() {
    manageAccount()
  }

  private val binding by FragmentViewBindingDelegate(FragmentAttractionDetailsBinding::class.java, this)

  private var appBarBinding : AppbarAttractionDetailsBinding? = null
  private var appBarView : View? = null
  /**
   * Inflates the header with no parent because the action bar later attaches it as its custom
   * view. The view is cached, so bindAppBar runs only once per fragment instance and every read of
   * headerView returns the same view.
   */
  @SuppressLint("InflateParams")
  private fun getAppBarView() : View {
    if (appBarView == null) {
      appBarBinding = AppbarAttractionDetailsBinding.inflate(
        LayoutInflater.from(requireContext()), null, false
      )
      appBarView = appBarBinding!!.root
      bindAppBar(appBarView!!)
    }
    return appBarView!!
  }

  /**
   * Reads the lateinit attraction, so touching backgroundColor, headerView or the header before
   * loadAttraction succeeds throws UninitializedPropertyAccessException.
   */
  override val backgroundColor: Int get() = attraction.backgroundColor
  override val headerView: View get() = getAppBarView()

  /**
   * Assigned only when the inflated layout is a RecyclerView, which is why onResume checks
   * isInitialized first.
   */
  lateinit var adapter : AttractionDetailsAdapter

  /**
   * If there is no current index or the id and type match nothing, the fragment pops back and
   * attraction is left unset.
   */
  private fun loadAttraction() {
    Info.currentIndex?.getAttraction(args.attractionId, args.attractionType)?.let {
      attraction = it
    } ?: run {
      findNavController().navigateUp()
    }
  }

  /**
   * Uses black for dark-theme attractions and the grey resource otherwise. This does nothing while
   * the fragment has no view.
   */
  private fun applyBackgroundColor() {
    view?.setBackgroundColor(
      if (attraction.shouldDisplayDarkTheme) Color.BLACK else R.color.grey.colorFromResource()
    )
  }

  override fun getScreenName() = "Attraction Details"

  /**
   * Picks the bookmark icon to suit a light or dark background and marks it selected when the
   * attraction is in any list. It runs again after addToList completes, so the icon follows list
   * changes.
   */
  private fun updateBookmark(view: View) {
    appBarBinding?.attractionDetailsAppBarBookmark?.setImageResource(
      if (backgroundColor.isLightColor) R.drawable.icon_bookmark else R.drawable.icon_bookmark_dark
    )
    appBarBinding?.attractionDetailsAppBarBookmark?.isSelected = ListManager.isAttractionInAnyList(attraction)
  }

  private fun bindAppBar(view: View) {
    // Title and subtitle share one colour derived from the background, so they stay readable on
    // either theme.
    val color = backgroundColor.contrastingColor()

    // Set Text, Color and Bookmark
    appBarBinding?.let {
      listOf(
        it.attractionDetailsAppBarSubtitle,
        it.attractionDetailsAppBarTitle
      ).forEach { text -> text.setTextColor(color) }
      it.attractionDetailsAppBarTitle.text = attraction.name
      it.attractionDetailsAppBarSubtitle.text = attraction.subtitleForDetails
      it.attractionDetailsAppBarBookmark.setOnClickListener {
        addToList(attraction) { updateBookmark(view) }
      }
    }
    updateBookmark(view)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_attraction_details, container, false)
    loadAttraction()
    // Returning null means Android never calls onViewCreated, so applyBackgroundColor and the
    // action bar styling are skipped for a missing attraction.
    if (!::attraction.isInitialized) return null
    if (view is RecyclerView) {
      with(view) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Inside with(view), the bare adapter assignment sets the RecyclerView's adapter, while
        // the apply block stores the same instance in the fragment's field through the qualified
        // this.
        adapter = AttractionDetailsAdapter(attraction, this@AttractionDetailsFragment).apply {
          this@AttractionDetailsFragment.adapter = this
        }
      }
    }
    return view
  }

  override fun onResume() {
    super.onResume()
    if (::adapter.isInitialized) adapter.rebuildRows()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    applyBackgroundColor()
  }

  override fun onRefresh() {
    // Browser actions open buttonUrl through the browser helper, and every other action opens it
    // through webView with buttonTitle.
    if (attraction.buttonAction == DynamicButtonActionType.Browser) {
      browser(attraction.buttonUrl)
    } else {
      webView(attraction.buttonUrl, attraction.buttonTitle)
    }
  }

  /**
   * Parsed from the fragment's arguments bundle by AttractionDetailsFragmentArgs.fromBundle.
   */
  val args: AttractionDetailsFragmentArgs by navArgs()


  lateinit var attraction: Attraction
}
