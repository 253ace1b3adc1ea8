/*
 * Shows one member's season pass points in Compose, looking the member up by the memberId
 * navigation argument. The lookup happens once, in onCreate, against UserHelper.user, so the
 * content built in onCreateView uses that result. If there is no user or no matching member,
 * nothing is rendered inside Contexts.
 */
package com.syremex.hersheypark.fragments.hpgo.points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import com.syremex.hersheypark.composables.base.Contexts
import com.syremex.hersheypark.composables.hpgo.points.SeasonPassPointsMemberView
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.UserHelper

class HPGOSeasonPassPointsMember : HPGOSeasonPassPointsBaseFragment() {
    private val args by navArgs<HPGOSeasonPassPointsMemberArgs>()
    /**
     * Null until onCreate runs, and it stays null when the lookup finds no member.
     */
    private var member: UserMember? = null

    override fun getScreenName(): String {
        return "HPGO Season Pass Points - Member"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // grab a copy of the member for this fragment
        member = UserHelper.user?.member(args.memberId)

        // The title is set in onCreate, before the view exists, with an empty fallback when no
        // index is loaded.
        val title = Info.currentIndex?.string("points.nav.title") ?: ""
        setActionBarTitle(title)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Contexts(fragment = this@HPGOSeasonPassPointsMember) {
                    member?.let { currentMember ->
                        SeasonPassPointsMemberView(currentMember)
                    }
                }
            }
        }
    }
}
