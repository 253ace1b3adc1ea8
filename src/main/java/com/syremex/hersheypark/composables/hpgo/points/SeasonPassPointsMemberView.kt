/*
 * Renders the season pass points screen for a member: a level summary, an optional last-calculated
 * caption, a tappable intro banner, a tab bar and the selected tab's content. Two pieces of
 * remembered state drive it: the list of available tabs, built from the Index, and the selected
 * tab. The tab bar writes the selection through onTabSelected. The banner text and the visible tab
 * content both read it, so a tab change recomposes both.
 */
package com.syremex.hersheypark.composables.hpgo.points

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.syremex.hersheypark.R
import com.syremex.hersheypark.composables.base.FragmentLocal
import com.syremex.hersheypark.composables.base.IndexLocal
import com.syremex.hersheypark.composables.base.bodyStyle
import com.syremex.hersheypark.composables.base.captionStyle
import com.syremex.hersheypark.extensions.webViewOut
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.models.SeasonPassLoyalty
import com.syremex.hersheypark.models.UserMember

@Composable
fun SeasonPassPointsMemberView(member: UserMember) {
    val index = IndexLocal.current

    // This is computed once when the screen is first composed; because remember has no keys, a
    // later change to the Index does not rebuild the tab list.
    var availableTabs = remember { mutableStateOf(SeasonPassPointsTab.getAvailableTabs(index)) }
    // The default is the first available tab, which is Challenges unless the Index is
    // points-redemption only. The Rewards fallback covers an empty list, which getAvailableTabs
    // does not produce because it always adds Rewards.
    var selectedTab = remember { mutableStateOf(availableTabs.value.firstOrNull() ?: SeasonPassPointsTab.Rewards) }

    val fragment = FragmentLocal.current
    val introBackgroundColor = colorResource(R.color.points_intro_background)
    val introCtaColor = colorResource(R.color.points_intro_cta)

    // If the member has no season pass, or the pass has no incentive program, the composable emits
    // nothing.
    val seasonPass = member.seasonPass ?: return
    val loyalty = seasonPass.incentiveProgram ?: return

    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .fillMaxWidth()
            .background(colorResource(R.color.global_background))
            .padding(vertical = 32.dp, horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            SeasonPassPointsLevelSummary(member)

            val lastCalculated = loyalty.lastCalculated
            // Both null and empty strings skip the caption; otherwise the value is substituted
            // into the format placeholder of the localized string.
            if (!lastCalculated.isNullOrEmpty()) {
                Text(
                    text = stringResource(R.string.points_last_calculated).format(lastCalculated),
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.captionStyle,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // The whole rounded banner is the tap target. openTabWebView reads the selected tab when
        // the banner is tapped, so the page it opens matches the tab currently shown.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(introBackgroundColor)
                .clickable { openTabWebView(fragment, selectedTab) }
                .padding(16.dp),
        ) {
            // The intro sentence and its call to action share one Text, separated by a space, and
            // only the call to action is bold and in the CTA color.
            Text(text = buildAnnotatedString {
                append(selectedTab.value.getIntroText())
                append(" ")
                withStyle(SpanStyle(color = introCtaColor, fontWeight = FontWeight.Bold)) {
                    append(selectedTab.value.getIntroCta())
                }
            }, style = MaterialTheme.typography.bodyStyle)
        }

        // Selecting a tab only writes selectedTab; the recomposition that follows swaps the banner
        // text and the visible content.
        SeasonPassPointsTabView(availableTabs.value, selectedTab.value) { newSelectedTab ->
            onTabSelected(newSelectedTab, selectedTab)
        }

        // Tabs
        Box(
            modifier = Modifier
        ) {
            // Show each tab's content with animation
            availableTabs.value.forEach { tab ->
                // Enter and exit transitions
                this@Column.AnimatedVisibility(
                    visible = tab == selectedTab.value,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Every available tab gets its own AnimatedVisibility inside the Box, but only
                    // the selected one is visible. On a switch, the old content fades out while
                    // the new content fades in over the same area.
                    TabContent(tab, loyalty, this)
                }
            }
        }
    }
}

/**
 * This opens the selected tab's webViewPath through the fragment's webViewOut extension.
 */
private fun openTabWebView(fragment: BaseFragment, selectedTab: MutableState<SeasonPassPointsTab>) {
    fragment.webViewOut(selectedTab.value.webViewPath)
}

private fun onTabSelected(tab: SeasonPassPointsTab, selectedTab: MutableState<SeasonPassPointsTab>) {
    selectedTab.value = tab
}

@Composable
private fun TabContent(
    tab: SeasonPassPointsTab,
    loyalty: SeasonPassLoyalty,
    scope: AnimatedVisibilityScope
) {
    // The when is exhaustive over both enum values, so a new tab needs a branch here. Each branch
    // passes only its own slice of the loyalty data to the matching list view.
    when (tab) {
        SeasonPassPointsTab.Challenges -> SeasonPassPointsChallenges(loyalty.challenges)
        SeasonPassPointsTab.Rewards -> SeasonPassPointsRewards(loyalty.rewards)
    }
}
