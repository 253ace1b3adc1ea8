/*
 * Extension functions that route users around the app, on Fragment and on BaseFragment. They do
 * this in four ways: starting GenericFragmentActivity with a "fragmentType" and "fragmentExtras"
 * pair, showing dialog fragments through the host activity's supportFragmentManager, moving the
 * current NavController to a destination with a generated Args bundle, or firing external intents.
 * Tab switches go through HomeActivity in a fixed order: select the tab, run pending transactions,
 * pop that tab's stack back to its root, run pending transactions again. The map and list state is
 * then pushed into the activity-scoped MapAndListViewModel. HPGO helpers either push a destination
 * or replace the side_nav graph with one whose start destination is the target.
 */
package com.syremex.hersheypark.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.BaseActivity
import com.syremex.hersheypark.activities.GenericFragmentActivity
import com.syremex.hersheypark.activities.HomeActivity
import com.syremex.hersheypark.activities.MusicPlayerActivity
import com.syremex.hersheypark.fragments.AddAlert
import com.syremex.hersheypark.fragments.AddToListFragment
import com.syremex.hersheypark.fragments.AttractionDetailsFragmentArgs
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.fragments.CreateNewList
import com.syremex.hersheypark.fragments.MapViewArgs
import com.syremex.hersheypark.fragments.SearchFragment
import com.syremex.hersheypark.fragments.WebViewFragmentArgs
import com.syremex.hersheypark.fragments.home.ExploreDetailsFragmentArgs
import com.syremex.hersheypark.fragments.hpgo.HPGOMenuItem
import com.syremex.hersheypark.fragments.hpgo.account.HPGOAddBand
import com.syremex.hersheypark.fragments.hpgo.account.HPGOAddEditProfile
import com.syremex.hersheypark.fragments.hpgo.account.HPGODigitalSeasonPassesArgs
import com.syremex.hersheypark.fragments.hpgo.account.HPGOEditBandsArgs
import com.syremex.hersheypark.fragments.hpgo.account.HPGOProfileArgs
import com.syremex.hersheypark.fragments.hpgo.account.HPGOReassignBand
import com.syremex.hersheypark.fragments.hpgo.account.HPGOSelectMember
import com.syremex.hersheypark.fragments.hpgo.account.ProfileAddEditOperationType
import com.syremex.hersheypark.fragments.hpgo.fasttrack.HPGOFastTrackMemberArgs
import com.syremex.hersheypark.fragments.hpgo.lists.ListDetailsFragmentArgs
import com.syremex.hersheypark.fragments.hpgo.photos.HPGOPhotosListArgs
import com.syremex.hersheypark.fragments.hpgo.points.HPGOSeasonPassPointsMemberArgs
import com.syremex.hersheypark.fragments.hpgo.rewards.HPGOSeasonPassRewardsMemberArgs
import com.syremex.hersheypark.fragments.hpgo.rewards.HPGOSeasonPassRewardsRedeem
import com.syremex.hersheypark.fragments.hpgo.stats.HPGOStatsDetailsArgs
import com.syremex.hersheypark.fragments.hpgo.stats.HPGOStatsLeadersArgs
import com.syremex.hersheypark.fragments.hpgo.stats.HPGOStatsListArgs
import com.syremex.hersheypark.fragments.more.FAQFragmentArgs
import com.syremex.hersheypark.fragments.more.MessageDetailsFragmentArgs
import com.syremex.hersheypark.interfaces.DirectionsItem
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.models.ExploreArea
import com.syremex.hersheypark.models.FAQCategory
import com.syremex.hersheypark.models.HPList
import com.syremex.hersheypark.models.Message
import com.syremex.hersheypark.models.RideStats
import com.syremex.hersheypark.models.SeasonPassReward
import com.syremex.hersheypark.models.SeasonPassType
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.models.WristbandRide
import com.syremex.hersheypark.models.filters.FilterSection
import com.syremex.hersheypark.models.filters.getDefaultActivityFilters
import com.syremex.hersheypark.models.filters.filteredByAttractionType
import com.syremex.hersheypark.service.APIClient
import com.syremex.hersheypark.service.NewAnalytics
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.viewmodels.MapAndListViewModel
import com.syremex.hersheypark.views.MainTabBarItem

// Activities

fun BaseFragment.Companion.addBand(context: Context?, member: UserMember? = null, bandId: String? = null) {
    // With no context nothing is launched; callers may pass a detached fragment's null context.
    if (context == null) return

    // Every GenericFragmentActivity launch in this file uses these same two extra keys,
    // "fragmentExtras" for the arguments bundle and "fragmentType" for the screen kind.
    val intent = Intent(context, GenericFragmentActivity::class.java)

    if (member != null) {
        intent.putExtra("fragmentExtras", HPGOAddBand.createArgsForMember(member))
    }

    // A band id replaces any member extras set above
    if (bandId != null) {
        intent.putExtra("fragmentExtras", HPGOAddBand.createArgsForBand(bandId))
    }

    // When both member and bandId are null, no "fragmentExtras" is put at all and only the type is
    // sent.
    intent.putExtra("fragmentType", GenericFragmentActivity.GenericFragmentType.AddBand)
    context.startActivity(intent)
}

// Fragments
/**
 * Launch a modal Activity, wrapping a Fragment
 */
fun Fragment.launchModalFragment(type: GenericFragmentActivity.GenericFragmentType, args: Bundle?) {
    // Fragment.context is null while the fragment is not attached, in which case the launch is
    // skipped.
    val context = this.context ?: return

    val intent = Intent(context, GenericFragmentActivity::class.java)
    // The args bundle is passed through as given, including null.
    intent.putExtra("fragmentExtras", args)
    intent.putExtra("fragmentType", type)
    context.startActivity(intent)
}

// External
fun Fragment.browser(url: String?) {
    if (url == null) return

    val i = Intent(Intent.ACTION_VIEW)
    // The URL is run through replaceUrlParameters before parsing, and the resulting ACTION_VIEW
    // intent is started from the fragment itself.
    val u = Uri.parse(url.replaceUrlParameters())
    i.data = u
    startActivity(i)
}

// Navigation
fun Fragment.createList(andAddAttraction:Attraction? = null) {
    // A null attraction still goes through createArguments, so the create-list modal opens either
    // way and only its arguments differ.
    launchModalFragment(GenericFragmentActivity.GenericFragmentType.CreateList, CreateNewList.createArguments(andAddAttraction))
}

fun Fragment.addToList(attraction: Attraction, onDismiss: (() -> Unit)?) {
    // The dialog is shown only when the fragment has an activity; onDismiss is handed over
    // unchanged, including null.
    activity?.supportFragmentManager?.let {
        AddToListFragment.newInstance(attraction).also { frag ->
            frag.setDismissCallback(onDismiss)
        }.show(it, "addToList")
    }
}

fun Fragment.webView(url: String?, title: String? = null) {
    if (url == null) return

    // The URL gets the same replaceUrlParameters pass as browser, and a null title is sent as an
    // empty string.
    findNavController().nav(R.id.webViewFragment, WebViewFragmentArgs(url.replaceUrlParameters(), title ?: "").toBundle())
}

fun BaseFragment.launchMusicPlayer(area: ExploreArea) {
    // Returns without launching when the area has no music or the fragment has no context; the
    // music object travels as the "music" extra.
    val m = area.music ?: return
    val context = this.context ?: return

    val intent = Intent(context, MusicPlayerActivity::class.java)
    intent.putExtra("music", m)
    context.startActivity(intent)
}

// BaseFragment

fun BaseFragment.upgradeSeasonPass() {
    // The dialled number comes from a string resource, resolved by callPhone.
    this.callPhone(R.string.constants_text_upgrade_seasonpass_number)
}

/**
 * Delegates to the companion with this fragment's context and no band id, so only member extras
 * can be set.
 */
fun BaseFragment.addBand(member: UserMember? = null) = BaseFragment.addBand(this.context, member)
fun BaseFragment.callPhone(resource: Int) {
    val intent = Intent(Intent.ACTION_DIAL)
    // ACTION_DIAL opens the dialer with the number filled in; it does not place the call. The
    // resource id is turned into text by localized() and prefixed with "tel:".
    intent.data = Uri.parse("tel:${resource.localized()}")

    // Started through the activity, so with no activity nothing happens.
    activity?.startActivity(intent)
}

// External
fun BaseFragment.browserOut(out: String, withAnalytics: Boolean = false) {
    // The same key goes to APIClient.trackedUrl when analytics are wanted and to APIClient.url
    // otherwise; both results open in the external browser.
    if (withAnalytics) {
        browser(APIClient.trackedUrl(out))
    } else {
        browser(APIClient.url(out))
    }
}

/**
 * These two open in the in-app web view through webViewOut, while seasonPassAccount below leaves
 * the app through browserOut.
 */
fun BaseFragment.buySeasonPass() = webViewOut("buy-season-pass")
fun BaseFragment.upgradeTicketToSeasonPass() = webViewOut("upgrade-ticket-to-season-pass")

fun BaseFragment.seasonPassAccount() = browserOut("season-pass-account")


// Navigation
fun BaseFragment.webViewOut(out: String, title: String? = null) {
    webView(APIClient.url(out), title)
}

fun BaseFragment.webViewOutWithAnalytics(out: String, title: String? = null) {
    webView(APIClient.trackedUrl(out), title)
}

/**
 * With replaceRoot, the side_nav graph is rebuilt with the manage-HPGO entry as its start
 * destination instead of pushing HPGOFragment onto the current stack.
 */
fun BaseFragment.account(replaceRoot:Boolean = false) {
    if (replaceRoot) {
        hpgoChangeRootFragment(HPGOMenuItem.manageHPGO)
    } else {
        findNavController().nav(R.id.HPGOFragment)
    }
}

fun BaseFragment.list(list: HPList) {
    findNavController().nav(R.id.listDetailsFragment, ListDetailsFragmentArgs(list.id).toBundle())
}

/**
 * Does nothing unless hosted by HomeActivity. listMode is written to progressVisible; sortBy and
 * filters are applied only when supplied, so omitted ones keep whatever the shared model already
 * holds.
 */
fun BaseFragment.switchToMapTab(listMode: Boolean, filteredBy: AttractionType?, applyToFilters: ((List<FilterSection>) -> Unit)? = null, sortBy: MapAndListViewModel.SortBy? = null) {
    (activity as? HomeActivity)?.let { activity ->
        activity.selectMainTabBarItem(MainTabBarItem.Map)
        // Runs pending fragment transactions so that any started by the tab selection are applied
        // before currentBaseFragment is read.
        activity.supportFragmentManager.executePendingTransactions()
        // With inclusive false, everything above mapAndListFragment is popped and that fragment
        // stays on top.
        activity.currentBaseFragment?.findNavController()?.popBackStack(R.id.mapAndListFragment, false)
        activity.supportFragmentManager.executePendingTransactions()

        // ViewModelProvider(activity) scopes the model to the activity, so any fragment that gets
        // it from the same activity reads these values.
        ViewModelProvider(activity).get(MapAndListViewModel::class.java).also { model ->
            model.progressVisible.value = listMode
            activity.supportFragmentManager.executePendingTransactions()
            // Without a sortBy the previous sort order is left unchanged.
            sortBy?.let {
                model.sortBy.value = it
            }
            filteredBy?.let {
                // Starts from the default activity filters narrowed to the given attraction type;
                // with a null filteredBy this block and applyToFilters are skipped.
                val filters = FilterSection.getDefaultActivityFilters().filteredByAttractionType(it)
                // The caller's hook runs before updateFilters, so any edits it makes to the filter
                // sections are part of what the model receives.
                applyToFilters?.invoke(filters)
                model.updateFilters(filters)
            }
        }
    }
}

/**
 * List mode is switchToMapTab with true; mapView below passes false and never sets a sort order.
 */
fun BaseFragment.listView(filteredBy: AttractionType?, applyToFilters: ((List<FilterSection>) -> Unit)? = null, sortBy: MapAndListViewModel.SortBy? = null) {
    switchToMapTab(true, filteredBy, applyToFilters, sortBy)
}

fun BaseFragment.mapView(filteredBy: AttractionType?, applyToFilters: ((List<FilterSection>) -> Unit)? = null) {
    switchToMapTab(false, filteredBy, applyToFilters)
}

fun BaseFragment.switchToHoursTab() {
    (activity as? HomeActivity)?.selectMainTabBarItem(MainTabBarItem.Hours)
}

fun BaseFragment.switchToHpgoTab() {
    (activity as? HomeActivity)?.selectMainTabBarItem(MainTabBarItem.HPGO)
}

/**
 * Same select, flush, pop-to-root, flush sequence as switchToMapTab, aimed at
 * hoursAndEventsFragment and with no model updates.
 */
fun BaseFragment.hours() {
    (activity as? HomeActivity)?.also { activity ->
        activity.selectMainTabBarItem(MainTabBarItem.Hours)
        activity.supportFragmentManager.executePendingTransactions()
        activity.currentBaseFragment?.findNavController()?.popBackStack(R.id.hoursAndEventsFragment, false)
        activity.supportFragmentManager.executePendingTransactions()
    }
}

fun BaseFragment.hpgoHome() {
    manageAccount()
}

/**
 * manageAccount first selects the manage-HPGO menu item. Only a user with a rewards member then
 * gets the rewards overview, pushed from the activity's current fragment rather than from this
 * one, after pending transactions are run.
 */
fun BaseFragment.hpgoRewards() {
    manageAccount()
    if (UserHelper.user?.hasMemberWithRewards == true) {
        (activity as? HomeActivity)?.let { activity ->
            activity.supportFragmentManager.executePendingTransactions()
            activity.currentBaseFragment?.seasonPassRewards()
        }
    }
}

/**
 * Same sequence as hpgoRewards, gated on a loyalty member and ending on the points overview.
 */
fun BaseFragment.hpgoLoyalty() {
    manageAccount()
    if (UserHelper.user?.hasMemberWithLoyalty == true) {
        (activity as? HomeActivity)?.let { activity ->
            activity.supportFragmentManager.executePendingTransactions()
            activity.currentBaseFragment?.seasonPassPoints()
        }
    }
}

/**
 * The id returned by getIconResIdForUser is used as the new start destination, with no arguments.
 */
fun BaseFragment.hpgoChangeRootFragment(menuItem: HPGOMenuItem) {
    hpgoChangeRootFragment(menuItem.getIconResIdForUser(), null)
}

/**
 * A fresh side_nav graph is inflated on every call and its start destination replaced. Setting it
 * on the controller swaps the current graph, so the target becomes the new root.
 */
fun BaseFragment.hpgoChangeRootFragment(resId:Int, args: Bundle? = null) {
    val navController = this.findNavController()
    val navGraph = navController.navInflater.inflate(R.navigation.side_nav)
    navGraph.setStartDestination(resId)

    // Arguments, when given, are handed to setGraph so the new start destination receives them;
    // otherwise the graph is set alone.
    if (args != null) {
        navController.setGraph(navGraph, args)
    } else {
        navController.graph = navGraph
    }

    (activity as? BaseActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
}

fun BaseFragment.manageAccount() {
    // Only HomeActivity has the HPGO menu, so any other host returns.
    val activity: HomeActivity = this.activity as? HomeActivity ?: return
    activity.selectHPGOMenuItem(HPGOMenuItem.manageHPGO)
}

fun BaseFragment.exploreArea(area: ExploreArea? = null) {
    // A null area goes to the explore home instead of a details page.
    if (area != null) {
        findNavController().nav(R.id.exploreDetailsFragment, ExploreDetailsFragmentArgs(area.id).toBundle())
    } else {
        findNavController().nav(R.id.exploreHomeFragment)
    }
}

fun BaseFragment.search() {
    // The search dialog is shown only when an activity is attached.
    activity?.supportFragmentManager?.let {
        SearchFragment.newInstance().show(it, "search")
    }
}

fun BaseFragment.photosHome() = findNavController().nav(R.id.HPGOPhotosFragment)

fun BaseFragment.statsHome() = findNavController().nav(R.id.HPGOStatsFragment)

/**
 * The leaders screen receives the daily flag and the ride's rideId.
 */
fun BaseFragment.statsLeaders(ride: WristbandRide, isDaily: Boolean) = findNavController().nav(R.id.HPGOStatsLeadersFragment, HPGOStatsLeadersArgs(
    isDaily, ride.rideId).toBundle())

/**
 * The RideStats object reaches the details screen as a JSON string produced by toJsonString.
 */
fun BaseFragment.statsDetails(stat: RideStats) = findNavController().nav(R.id.HPGOStatsDetailsFragment, HPGOStatsDetailsArgs(stat.toJsonString()).toBundle())

fun BaseFragment.editBands(member: UserMember) {
    val extras = HPGOEditBandsArgs(member.id).toBundle()
    findNavController().nav(R.id.HPGOEditBandsFragment, extras)
}

fun BaseFragment.profile(member: UserMember, replaceRoot: Boolean = false) {
    val extras = HPGOProfileArgs(member.id).toBundle()
    if (replaceRoot) {
        hpgoChangeRootFragment(R.id.HPGOProfileFragment, extras)
    } else {
        findNavController().nav(R.id.HPGOProfileFragment, extras)
    }
}

fun BaseFragment.photos(
    member: UserMember? = null,
    ride: WristbandRide? = null
) {
    // A missing member or ride is sent as id 0 in the photos-list arguments.
    findNavController().nav(
        R.id.HPGOPhotosListFragment, HPGOPhotosListArgs(
            member?.id ?: 0, ride?.id ?: 0
        ).toBundle()
    )
}

fun BaseFragment.stats(
    member: UserMember? = null,
    ride: WristbandRide? = null
) {
    // Same id handling as photos: an absent member or ride becomes 0.
    findNavController().nav(
        R.id.HPGOStatsListFragment, HPGOStatsListArgs(
            member?.id ?: 0, ride?.id ?: 0
        ).toBundle()
    )
}

/**
 * By default the picker lists the logged-in user's members, or none when there is no user. The
 * dismiss callback is set only when given. This dialog and reassignBand share the tag
 * "reassignBand".
 */
fun BaseFragment.selectMember(
    title: String? = null,
    intro: String? = null,
    members: List<UserMember> = UserHelper.user?.members.orEmpty(),
    onSelect: (UserMember) -> Unit,
    onDismiss: (() -> Unit)? = null
) {
    activity?.supportFragmentManager?.let {
        HPGOSelectMember.newInstance(members, title, intro).also { fragment ->
            fragment.setSelectionCallback(onSelect)
            onDismiss?.let { fragment.setDismissCallback(it) }
        }.show(it, "reassignBand")
    }
}

fun BaseFragment.addEditMember(type: ProfileAddEditOperationType) {
    // Returns without launching when the fragment has no context.
    val context = this.context ?: return

    val intent = Intent(context, GenericFragmentActivity::class.java)
    intent.putExtra("fragmentExtras", HPGOAddEditProfile.createArguments(type))
    intent.putExtra("fragmentType", GenericFragmentActivity.GenericFragmentType.AddEditProfile)

    context.startActivity(intent)
}

fun BaseFragment.addEditMember(member: UserMember) {
    // The account holder is edited in its own mode, so no member is passed; other members are
    // carried in the edit-member operation.
    val type = if (member.isAccountHolder) {
        // The account holder is edited in its own mode, so no member is passed; other members are
        // carried in the edit-member operation.
        ProfileAddEditOperationType.forEditAccount()
    } else {
        ProfileAddEditOperationType.forEditMember(member)
    }

    addEditMember(type)
}

fun BaseFragment.addSeasonPass() {
    // The member picked in the dialog is opened through addEditMember(member), so the account
    // holder and other members get different operation types.
    selectMember(onSelect = { member ->
        addEditMember(member)
    })
}

fun BaseFragment.seasonPassPoints(member: UserMember? = null) {
    // With a member, the per-member points screen opens for that member's id; without one, the
    // points overview opens.
    if (member != null) {
        findNavController().nav(R.id.HPGOSeasonPassPointsMemberFragment, HPGOSeasonPassPointsMemberArgs(member.id).toBundle())
    } else {
        findNavController().nav(R.id.HPGOSeasonPassPointsFragment)
    }
}

fun BaseFragment.seasonPassRewards(member: UserMember? = null) {
    // Same member or overview split as seasonPassPoints, for rewards.
    if (member != null) {
        findNavController().nav(R.id.HPGOSeasonPassRewardsMemberFragment, HPGOSeasonPassRewardsMemberArgs(member.id).toBundle())
    } else {
        findNavController().nav(R.id.HPGOSeasonPassRewardsFragment)
    }
}

fun BaseFragment.redeemReward(member: UserMember, reward: SeasonPassReward, onDismiss: (() -> Unit)?) {
    activity?.supportFragmentManager?.let {
        HPGOSeasonPassRewardsRedeem.newInstance(member, reward).also { fragment ->
            fragment.setOnDismissCallback(onDismiss)
        }.show(it, "rewardsRedeem")
    }
}

fun BaseFragment.fastTrack(member: UserMember? = null) {
    // Same member or overview split, for fast track.
    if (member != null) {
        findNavController().nav(R.id.HPGOFastTrackMembersFragment, HPGOFastTrackMemberArgs(member.id).toBundle())
    } else {
        findNavController().nav(R.id.HPGOFastTrackFragment)
    }
}

fun BaseFragment.digitalSeasonPasses(member: UserMember? = null) {
    // Season passes and summer fun cards share one Args type; the pass type code and the
    // destination tell them apart. A missing member is sent as id 0.
    val extras = HPGODigitalSeasonPassesArgs(member?.id ?: 0, SeasonPassType.seasonPass.getCode()).toBundle()
    findNavController().nav(R.id.HPGODigitalSeasonPassesFragment, extras)
}

fun BaseFragment.digitalSummerFunCards(member: UserMember? = null) {
    val extras = HPGODigitalSeasonPassesArgs(member?.id ?: 0, SeasonPassType.summerCard.getCode()).toBundle()
    findNavController().nav(R.id.HPGODigitalSummerCardsFragment, extras)
}

fun BaseFragment.messages() = findNavController().nav(R.id.messagesListFragment)

fun BaseFragment.message(message: Message) = findNavController().nav(R.id.messageDetailsFragment, MessageDetailsFragmentArgs(message.id).toBundle())

fun BaseFragment.lists() {
    findNavController().nav(R.id.listsFragment)
}

fun BaseFragment.alerts() {
    findNavController().nav(R.id.alertsFragment)
}

fun BaseFragment.faqs(faq:FAQCategory? = null) {
    // The FAQ category reaches the screen as a string written by ourMapper(); with no category an
    // empty string is sent.
    findNavController().nav(R.id.FAQFragment, FAQFragmentArgs(faq?.let { ourMapper().writeValueAsString(it) } ?: "").toBundle())
}

fun BaseFragment.attraction(attraction: Attraction, source: String) {
    // The analytics event is logged before navigating, tagged with the attraction's id, name and
    // the caller-supplied source.
    NewAnalytics.Builder
        .create("opened_attraction")
        .addInt("id", attraction.id)
        .addString("name", attraction.name)
        .addString("source", source)
        .logEvent()

    findNavController().nav(
        R.id.attractionDetailsFragment, AttractionDetailsFragmentArgs(
            attraction.id, attraction.attractionType
        ).toBundle()
    )
}

fun BaseFragment.directions(item: DirectionsItem, source: String) {
    NewAnalytics.Builder
        .create("get_directions")
        .addInt("id", item.directionsId)
        .addString("name", item.directionsName)
        .addString("source", source)
        .logEvent()

    (item as? ExploreArea)?.let { ea ->
        if (ea.isOutsidePark) {
            // Areas outside the park open their coordinate in a maps app and skip the in-app map.
            // With no coordinate nothing opens, but the method still returns.
            ea.coordinate?.let { it.openInMaps(this.context) }
            return
        }
    }


    // A null directionsType is sent as an empty code, and items that are not attractions default
    // to AttractionType.RIDE. The last flag is false here and true in viewInMap.
    findNavController().nav(R.id.mapViewFragment, MapViewArgs(
        item.directionsId,
        item.directionsType?.code ?: "",
        (item as? Attraction)?.attractionType ?: AttractionType.RIDE,
        false
    ).toBundle())

}

fun BaseFragment.viewInMap(item: DirectionsItem) {
    findNavController().nav(R.id.mapViewFragment, MapViewArgs(
        item.directionsId,
        item.directionsType?.code ?: "",
        (item as? Attraction)?.attractionType ?: AttractionType.RIDE,
        true
    ).toBundle())
}

fun BaseFragment.signedUp() {
    // The profile check runs first, so a finish-profile modal may be launched before the side_nav
    // root is switched to the sign-up screen.
    checkIfNeedsToUpdateProfile()

    hpgoChangeRootFragment(R.id.onboardingSignUpFragment)
}

fun BaseFragment.loggedIn() {
    // Same order as signedUp, ending on the manage-HPGO root.
    checkIfNeedsToUpdateProfile()

    hpgoChangeRootFragment(HPGOMenuItem.manageHPGO)
}

fun BaseFragment.deleteAccount() = findNavController().nav(R.id.deleteAccountFragment)

fun BaseFragment.toast(resource: Int) {
    // A short toast, centered on screen, built from the fragment's context.
    val toast = Toast.makeText(this.context, resource, Toast.LENGTH_SHORT)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

fun BaseFragment.setAlert(attraction: Attraction, onDismiss: (() -> Unit)? = null) {
    // The alert dialog is shown only when an activity is attached; onDismiss is passed through,
    // including null.
    activity?.supportFragmentManager?.let {
        AddAlert.newInstance(attraction).also { fragment ->
            fragment.setDismissCallback(onDismiss)
        }.show(it, "addAlert")
    }
}

fun BaseFragment.forgotPassword() {
    findNavController().nav(R.id.forgotPasswordFragment)
}

fun BaseFragment.reassignBand(
    currentMember: UserMember,
    onDismiss: (() -> Unit)? = null
) {

    // The dismiss callback is set only when supplied; the dialog uses the tag "reassignBand".
    activity?.supportFragmentManager?.let {
        HPGOReassignBand.newInstance(currentMember).also { fragment ->
            onDismiss?.let { fragment.setDismissCallback(it) }
        }.show(it, "reassignBand")
    }
}

fun BaseFragment.checkIfNeedsToUpdateProfile() {
    // Only an incomplete profile opens the add/edit profile modal in finish-profile mode;
    // otherwise nothing happens.
    if (UserHelper.isProfileIncomplete) {
        addEditMember(ProfileAddEditOperationType.forFinishProfile())
    }
}
