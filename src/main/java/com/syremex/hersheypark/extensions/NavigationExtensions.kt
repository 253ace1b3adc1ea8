package com.syremex.hersheypark.extensions

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.syremex.hersheypark.R
import com.syremex.hersheypark.fragments.hpgo.account.HPGOHome
import com.syremex.hersheypark.views.BottomNavigation

/**
 * Shows a host that was detached. Only when asked is it also made the primary navigation fragment,
 * which lets its NavController take system back presses.
 */
private fun attachNavHostFragment(
    fragmentManager: FragmentManager,
    navHostFragment: NavHostFragment,
    isPrimaryNavFragment: Boolean
) {
    // commitNow runs synchronously, so the host is attached before the caller goes on to the next
    // graph.
    fragmentManager.beginTransaction()
        .attach(navHostFragment)
        .also { ft ->
            if (isPrimaryNavFragment) {
                ft.setPrimaryNavigationFragment(navHostFragment)
            }
        }
        .commitNow()
}

private fun createHPGONavHostFragment(
    fragmentManager: FragmentManager,
    fragmentTag: String,
    @IdRes containerId: Int,
    @IdRes navigateTo: Int
): NavHostFragment {

    val existingNavHostFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?

    if (existingNavHostFragment != null && existingNavHostFragment.isAdded) {
        // An added host under this tag is removed first, so the new host below is the only
        // fragment found under the tag.
        fragmentManager.beginTransaction().remove(existingNavHostFragment).commitNow()
    }

    val bundle = Bundle()
    // The host gets the start destination as an argument under the key HPGOHome reads.
    bundle.putInt(HPGOHome.getNavigateTo(), navigateTo)

    return NavHostFragment.create(R.navigation.hpgo_nav_graph, bundle).also { navHostFragment ->
        fragmentManager.beginTransaction()
            .add(containerId, navHostFragment, fragmentTag)
            .commitNow()
    }
}

private fun detachNavHostFragment(
    fragmentManager: FragmentManager,
    navHostFragment: NavHostFragment
) {
    fragmentManager.beginTransaction().detach(navHostFragment).commitNow()
}

/**
 * Tag per tab position, e.g. index 2 gives "bottomNavigation#2". A restored fragment is matched
 * only by this tag, so each index must keep the same graph between calls.
 */
private fun getFragmentTag(index: Int): String {
    return "bottomNavigation#$index"
}

/**
 * Linear scan by entry name. An empty back stack gives false.
 */
private fun FragmentManager.isOnBackStack(backStackName: String): Boolean {
    val backStackCount = backStackEntryCount
    for (index in 0 until backStackCount) {
        val backStackEntry = getBackStackEntryAt(index)
        if (backStackEntry.name == backStackName) {
            return true
        }
    }
    return false
}

private fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    fragmentTag: String,
    @NavigationRes navGraphId: Int,
    @IdRes containerId: Int
): NavHostFragment {
    // A fragment already under this tag is reused, for example one restored after recreation. In
    // that case navGraphId is ignored.
    val existingFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?
    if (existingFragment != null) return existingFragment

    return NavHostFragment.create(navGraphId).also { navHostFragment ->
        val fragmentTransaction =
            fragmentManager.beginTransaction().add(containerId, navHostFragment, fragmentTag)

        fragmentTransaction.commitNow()
    }
}

private fun BottomNavigation.setupDeepLinks(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    @IdRes containerId: Int,
    intent: Intent
) {
    // Every graph's controller tries the intent. When several handle it, the item of the last one
    // ends up selected.
    navGraphIds.forEachIndexed { index, navGraphId ->
        val fragmentTag = getFragmentTag(index)

        // Find or create the Navigation host fragment
        val navHostFragment = obtainNavHostFragment(
            fragmentManager, fragmentTag, navGraphId, containerId
        )
        // Handle Intent
        if (navHostFragment.navController.handleDeepLink(intent)
            && selectedItemId != navHostFragment.navController.graph.id
        ) {
            selectedItemId = navHostFragment.navController.graph.id
        }
    }
}

private fun BottomNavigation.setupItemReselected(
    graphIdToTagMap: SparseArray<String>,
    fragmentManager: FragmentManager
) {
    setOnNavigationItemReselectedListener(object : BottomNavigation.OnNavigationItemReselectedListener {
    override fun onNavigationItemReselected(item: Int) {
        val newlySelectedItemTag = graphIdToTagMap[item]
        // The cast throws if no fragment is registered under the reselected item's tag.
        val selectedFragment = fragmentManager.findFragmentByTag(
            newlySelectedItemTag
        ) as NavHostFragment
        // Reselecting a tab pops back to its graph's start destination and keeps that destination.
        val navController = selectedFragment.navController
        // Pop the back stack to the start destination of the current navController graph
        navController.popBackStack(
            navController.graph.startDestinationId, false
        )
    }
    })
}

/**
 * Each graph gets its own NavHostFragment in containerId, tagged by its index. The first graph is
 * the home tab: other tabs are pushed on the fragment back stack above it, so back returns home.
 * Returns LiveData holding the selected tab's NavController.
 */
fun BottomNavigation.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    @IdRes containerId: Int,
    intent: Intent
): LiveData<NavController> {

    // Map of tags
    val graphIdToTagMap = SparseArray<String>()
    // Result: live data holding the selected NavController
    val selectedNavController = MutableLiveData<NavController>()

    // Stays 0 when navGraphIds is empty.
    var firstFragmentGraphId = 0

    // First create a NavHostFragment for each NavigationGraph
    navGraphIds.forEachIndexed { index, navGraphId ->

        val fragmentTag = getFragmentTag(index)

        // Find or create the Navigation host fragment
        val navHostFragment = obtainNavHostFragment(
            fragmentManager, fragmentTag, navGraphId, containerId
        )

        // Obtain its id
        val graphId = navHostFragment.navController.graph.id

        if (index == 0) {
            firstFragmentGraphId = graphId
        }

        // Save to the map
        graphIdToTagMap.put(graphId, fragmentTag)

        // Attach or detach nav host fragment depending on whether it's the selected item.
        if (selectedItemId == graphId) {
            // Update livedata with the selected graph
            selectedNavController.value = navHostFragment.navController
            // Only the selected host stays attached. Detached hosts keep their state for when
            // their tab comes back.
            attachNavHostFragment(fragmentManager, navHostFragment, index == 0)
        } else {
            detachNavHostFragment(fragmentManager, navHostFragment)
        }
    }

    // Now connect selecting an item with swapping Fragments
    var selectedItemTag = graphIdToTagMap[selectedItemId]
    val firstFragmentTag = graphIdToTagMap[firstFragmentGraphId]
    // The back stack listener reads this to decide whether home must be reselected.
    var isOnFirstFragment = selectedItemTag == firstFragmentTag

    // When a navigation item is selected
    setOnNavigationItemSelectedListener(object : BottomNavigation.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: Int): Boolean {
        // Don't do anything if the state has already been saved.
        if (fragmentManager.isStateSaved) {
            // Returning false leaves the selection unchanged. A fragment commit after state saving
            // would throw.
            return false
        }

        val newlySelectedItemTag = graphIdToTagMap[item]

        // Selecting the current tab again does nothing, except for an item where isHpgoId() is
        // true, which may rebuild its host below.
        if (selectedItemTag == newlySelectedItemTag && !isHpgoId(item)) {
            return false
        }

        var selectedFragment = fragmentManager.findFragmentByTag(
            newlySelectedItemTag
        ) as NavHostFragment

        if (isHpgoId(item) && hpgoStartDestination != null) {
            // The HPGO host is replaced by a new one starting at hpgoStartDestination. Its
            // previous navigation stack is dropped.
            selectedFragment = createHPGONavHostFragment(
                fragmentManager,
                newlySelectedItemTag!!,
                containerId,
                hpgoStartDestination!!.toInt()
            )
        }

        // Pop the back stack up to and including the first fragment's entry.
        fragmentManager.popBackStack(firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        // The home tab needs no transaction, because the pop above already shows it again.
        if (firstFragmentTag != newlySelectedItemTag) {
            // Attach the selected fragment if this is not the first fragment tag.
            fragmentManager.beginTransaction()
                .attach(selectedFragment)
                .setPrimaryNavigationFragment(selectedFragment)
                .also {
                    // Detach the first fragment while another tab is selected
                    for (index in 0 until graphIdToTagMap.size()) {
                        val tag = graphIdToTagMap.valueAt(index)
                        if (tag != newlySelectedItemTag) {
                            it.detach(fragmentManager.findFragmentByTag(firstFragmentTag)!!)
                        }
                    }
                }
                .addToBackStack(firstFragmentTag)
                // Fade in/out animations
                .setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
                .setReorderingAllowed(true)
                .commit()
        }

        // Update the selected item tag
        selectedItemTag = newlySelectedItemTag
        // Must change together with selectedItemTag, or the back stack listener reselects home at
        // the wrong time.
        isOnFirstFragment = selectedItemTag == firstFragmentTag

        // Update livedata with the selected graph
        selectedNavController.value = selectedFragment.navController
        // Returning true marks the item as selected.
        return true
    }
    })

    setupItemReselected(graphIdToTagMap, fragmentManager)
    setupDeepLinks(navGraphIds, fragmentManager, containerId, intent)

    // When the back stack changes, select the first item again if its entry is gone
    fragmentManager.addOnBackStackChangedListener {
        // Once back removes the entry named firstFragmentTag, home is selected again. The !!
        // assumes at least one graph.
        if (!isOnFirstFragment && !fragmentManager.isOnBackStack(firstFragmentTag!!)) {
            selectedItemId = firstFragmentGraphId
        }

        // Reset the graph if there is no current destination.
        selectedNavController.value?.let { controller ->
            if (controller.currentDestination == null) {
                // A controller with no current destination is restarted at its graph's start.
                controller.navigate(controller.graph.id)
            }
        }
    }
    return selectedNavController
}
