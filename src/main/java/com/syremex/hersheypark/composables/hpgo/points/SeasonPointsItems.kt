/*
 * Renders season-pass loyalty challenge and reward groups as collapsible white cards of point
 * items, using Jetpack Compose. Each group list is mapped by its type onto a
 * SeasonPassPointsItemBlock variant and handed to SeasonPassPointsItemBlockView, which builds that
 * block's items and empty text once per block and per composition-local index. The card header
 * toggles a local expanded flag that drives an animated body holding either one row per item or
 * the empty text. Each item row pairs a colored points tile with description and status text, and
 * a translucent black layer is stacked over rows whose item reports being locked.
 */
package com.syremex.hersheypark.composables.hpgo.points

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.syremex.hersheypark.R
import com.syremex.hersheypark.composables.AutosizeText
import com.syremex.hersheypark.composables.base.IndexLocal
import com.syremex.hersheypark.composables.base.captionStyle
import com.syremex.hersheypark.composables.base.descriptionStyle
import com.syremex.hersheypark.composables.base.emptyStyle
import com.syremex.hersheypark.composables.base.pointsBottomStyle
import com.syremex.hersheypark.composables.base.pointsStyle
import com.syremex.hersheypark.composables.base.pointsTopStyle
import com.syremex.hersheypark.composables.base.titleStyle
import com.syremex.hersheypark.models.SeasonPassLoyaltyChallengeGroup
import com.syremex.hersheypark.models.SeasonPassLoyaltyChallengeGroupType
import com.syremex.hersheypark.models.SeasonPassLoyaltyRewardsGroup
import com.syremex.hersheypark.models.SeasonPassLoyaltyRewardsGroupType

/**
 * Stacks one card per challenge group in list order, 20 dp apart; an empty list yields an empty
 * column with no cards.
 */
@Composable
fun SeasonPassPointsChallenges(challenges: List<SeasonPassLoyaltyChallengeGroup>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        challenges.forEach {
            // The when is used as a value, so it must cover every challenge group type; adding an
            // enum constant stops compilation here until it is mapped. Both branches pass the
            // group's challenge and challengeList unchanged into the matching block variant.
            val block = when (it.type) {
                SeasonPassLoyaltyChallengeGroupType.Completed -> SeasonPassPointsItemBlock.CompletedChallenges(it.challenge, it.challengeList)
                SeasonPassLoyaltyChallengeGroupType.Available -> SeasonPassPointsItemBlock.AvailableChallenges(it.challenge, it.challengeList)
            }
            SeasonPassPointsItemBlockView(block)
        }
    }

}

/**
 * Draws one block as a card, and emits nothing at all when the block has neither items nor empty
 * text.
 */
@Composable
fun SeasonPassPointsItemBlockView(
    block: SeasonPassPointsItemBlock,
) {
    // Each card starts expanded. The flag is held with plain remember, not rememberSaveable, so it
    // resets to true when the card leaves composition; because it is not keyed on block, it
    // carries over when a different block is shown at the same position.
    val expandedPref = remember { mutableStateOf(true) }
    // Read from a CompositionLocal; it only feeds emptyText, and a change in it rebuilds the
    // summary through the remember key below.
    val index = IndexLocal.current

    // The remember is keyed on the block, so if this composable is reused with a different block at
    // the same position, items and summary are rebuilt for it; derivedStateOf only tracks State
    // reads inside buildItems, not the block parameter.
    val items: State<List<SeasonPassPointsItem>> = remember(block) {
        derivedStateOf {
            block.buildItems()
        }
    }
    // Keyed on both block and index, so a change in either one rebuilds the empty text.
    val summary: State<String> = remember(block, index) {
        derivedStateOf {
            block.emptyText(index)
        }
    }

    // Both states are read here, so the whole card disappears when the block produces zero items
    // and an empty summary string.
    if (items.value.isNotEmpty() || summary.value.isNotEmpty()){
        Column(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(20.dp))
                .background(color = Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The entire header row, its padding included, is the tap target that flips the
            // expanded flag.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { expandedPref.value = !expandedPref.value }
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = block.getIconRes()),
                    contentDescription = block.headerTitle,
                    modifier = Modifier.size(16.dp),
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = block.headerTitle,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleStyle
                )
                // Both the chevron drawable and its accessibility string switch together with the
                // expanded flag, so the icon and its spoken description stay in step.
                Image(
                    painter = painterResource(id = if (expandedPref.value) R.drawable.expand_less else R.drawable.expand_more),
                    contentDescription = stringResource(id = if (expandedPref.value) R.string.hp_go_accessibility_points_shrink_icon else R.string.hp_go_accessibility_points_expand_icon),
                    colorFilter = ColorFilter.tint(colorResource(block.getTextColorRes())) // Tint with the block's text color
                )
            }
            // Collapsing animates the divider and body out instead of removing them at once; the
            // header above stays visible in both states.
            AnimatedVisibility (expandedPref.value) {
                Divider(thickness = 1.dp, color = colorResource(id = R.color.grey_ae))
                // Items take precedence: the summary text is shown only when the item list is
                // empty, so a block with at least one item never shows its empty text.
                if (items.value.isNotEmpty()) {
                    Column(
                        modifier = Modifier.padding(12.dp),
                        verticalArrangement = Arrangement.spacedBy(3.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        items.value.forEach { item ->
                            SeasonPassPointsItemView(item)
                        }
                    }
                }
                else {
                    Text(
                        text = summary.value,
                        style = MaterialTheme.typography.emptyStyle,
                        modifier = Modifier.padding(18.dp)
                    )
                }

            }

        }
    }
}

@Composable
fun SeasonPassPointsItemView(item: SeasonPassPointsItem) {
    // The outer Box takes its minimum intrinsic height, which is what lets the lock overlay added
    // last fill exactly the height the row needs.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {

        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tile width in dp. Because fillMaxHeight comes before size, the tile is 110 dp wide
            // but its height is fixed by the row's intrinsic height rather than by size.
            val width = 110
            Box(
                modifier = Modifier
                    .background(color = item.getBackgroundColor())
                    .fillMaxHeight()
                    .size(width.dp)
                    .padding(12.dp),
                contentAlignment = Alignment.Center
            ) {
                // Stacks the top label, the points value and the fixed points word, all in white
                // over the item's background color.
                Column(
                    verticalArrangement = Arrangement.spacedBy(-5.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = item.pointsTopLabel(), style = MaterialTheme.typography.pointsTopStyle, color = Color.White)
                    // AutosizeText is limited to one line, so a long points label is left to that
                    // composable rather than wrapping onto a second line.
                    AutosizeText(
                        text = item.getPointsLabel(),
                        style = MaterialTheme.typography.pointsStyle,
                        maxLines = 1,
                        color = Color.White
                    )
                    Text(text = stringResource(id = R.string.hp_go_points), style = MaterialTheme.typography.pointsBottomStyle, color = Color.White)
                }
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Both description lines use the item's own text color resource, not the block's.
                Text(text = item.getDescription(), style = MaterialTheme.typography.descriptionStyle, color = colorResource(item.getTextColorRes()))
                Text(text = item.getExtendedDescription(), style = MaterialTheme.typography.captionStyle, color = colorResource(item.getTextColorRes()))
                Row(
                    modifier = Modifier.padding(top = 3.dp),
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // The status icon uses the same status label as its content description that
                    // is shown as text beside it.
                    Image(
                        painter = painterResource(id = item.getIconRes()),
                        contentDescription = item.statusLabel(),
                        modifier = Modifier.padding(top = 4.dp)
                    )
                    Text(text = item.statusLabel(), style = MaterialTheme.typography.captionStyle)
                }
            }
        }

        // Drawn last inside the Box, so it sits on top of the row; fillMaxSize makes it cover the
        // full width and the row's intrinsic height, dimming the item with black at 35 percent
        // opacity.
        if (item.isLocked()) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(0.35f)
                    .background(Color.Black)
            )
        }
    }
}

/**
 * Stacks one card per reward group in list order, 20 dp apart, mirroring the challenge list above.
 */
@Composable
fun SeasonPassPointsRewards(rewards: List<SeasonPassLoyaltyRewardsGroup>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        rewards.forEach {
            // As with challenges, this when must cover every reward group type, and each branch
            // passes the group's reward and rewardList into the Locked or Unlocked block variant.
            val block = when (it.type) {
                SeasonPassLoyaltyRewardsGroupType.Locked -> SeasonPassPointsItemBlock.LockedRewards(it.reward, it.rewardList)
                SeasonPassLoyaltyRewardsGroupType.Unlocked -> SeasonPassPointsItemBlock.UnlockedRewards(it.reward, it.rewardList)
            }
            SeasonPassPointsItemBlockView(block)
        }
    }

}
