/*
 * Renders a loyalty summary card for a member's season pass. It has a dark header with the pass
 * name and type, a points total, and a level track with a partial progress line under one marker
 * per level. Below that come an optional looping celebration animation and a footer message.
 * Nothing is drawn unless the member has a season pass that carries an incentive program. The
 * footer shows one of three messages: redemption-only text from the Index strings, a "points to
 * next level" sentence when both next-level values are present, or a congratulations message
 * otherwise. Index is read from a composition local, so a provider must be in place above this
 * composable.
 */
package com.syremex.hersheypark.composables.hpgo.points

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.syremex.hersheypark.R
import com.syremex.hersheypark.composables.base.IndexLocal
import com.syremex.hersheypark.composables.base.bodyStyle
import com.syremex.hersheypark.composables.base.levelLabelStyle
import com.syremex.hersheypark.composables.base.pointsLabelStyle
import com.syremex.hersheypark.composables.base.pointsValueStyle
import com.syremex.hersheypark.composables.base.titleStyle
import com.syremex.hersheypark.extensions.withSeparator
import com.syremex.hersheypark.models.Index
import com.syremex.hersheypark.models.SeasonPass
import com.syremex.hersheypark.models.SeasonPassLoyalty
import com.syremex.hersheypark.models.UserMember

/**
 * Player Loyalty Level summary card.
 *
 * This view shows information about the player's season pass and incentive program. Depending on the player status,
 * a celebration animation and a congratulations message are shown, e.g. after reaching the maximum level.
 */
@Composable
fun SeasonPassPointsLevelSummary(member: UserMember) {
    // Index supplies the isPointsRedemptionOnly flag and the keyed strings that drive both the
    // celebration condition and the footer branch.
    val index: Index = IndexLocal.current

    val goldTextColor: Color = colorResource(R.color.hg_loyaltySummary_yellowText)
    val darkBlue: Color = colorResource(R.color.hg_loyaltySummary_darkBlue)
    val lightBlue: Color = colorResource(R.color.hg_loyaltySummary_lightBlue)
    // Either early return leaves the card empty, so the season pass and its incentive program must
    // both be non-null for anything below to appear.
    val seasonPass: SeasonPass = member.seasonPass ?: return
    val incentiveProgram: SeasonPassLoyalty = seasonPass.incentiveProgram ?: return

    // Clipping the outer column to 20dp rounded corners also rounds the dark header band, because
    // the header paints inside this clip.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .fillMaxWidth()
            .background(color = Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = darkBlue)
                .padding(vertical = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = seasonPass.name,
                color = Color.White,
                style = MaterialTheme.typography.titleStyle
            )
            Text(
                text = seasonPass.type,
                color = Color.White,
                style = MaterialTheme.typography.bodyStyle
            )
        }
        // The Box stacks its children at top-start, so the celebration animation added below is
        // drawn over the points and level column rather than after it. The rectangle clip keeps
        // the animation inside the box's bounds.
        Box(
            modifier = Modifier.clip(RectangleShape),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The offset moves the row 18dp right after layout without changing the space it
                // takes. alignByBaseline lines up the number and its label even though they use
                // different text styles.
                Row(
                    modifier = Modifier.padding(vertical = 12.dp).offset(x = 18.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The points total goes through the withSeparator extension before display,
                    // the same formatting the footer applies to pointsToNextLevel.
                    Text(
                        text = incentiveProgram.challengePoint.withSeparator,
                        modifier = Modifier.alignByBaseline(),
                        color = goldTextColor,
                        style = MaterialTheme.typography.pointsValueStyle
                    )
                    Text(
                        text = stringResource(R.string.hg_loyaltySummary_pointsText),
                        modifier = Modifier.alignByBaseline(),
                        style = MaterialTheme.typography.pointsLabelStyle
                    )
                }
                // The fixed 28dp box layers the progress line first and the marker row second, so
                // the markers paint on top of the line.
                Box(
                    modifier = Modifier.height(28.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Progress line drawn behind the level markers
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 22.dp)
                            .offset(y = (-3).dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // This light blue bar spans the full padded width and acts as the unfilled
                        // track behind the dark fill.
                        Box(
                            modifier = Modifier
                                .height(1.dp)
                                .background(color = lightBlue)
                                .fillMaxWidth()
                        )
                        // The dark blue fill takes a fraction of the track, expected between 0 and
                        // 1, from levelPercentageForProgressBar. For example, 0.5 fills half of
                        // the width left after the 22dp side padding.
                        Box(
                            modifier = Modifier
                                .height(1.dp)
                                .background(color = darkBlue)
                                .fillMaxWidth(incentiveProgram.levelPercentageForProgressBar.toFloat())
                        )
                    }
                    Row {
                        // Each level gets a column of equal weight, so markers are spaced evenly.
                        // With four levels, each column takes a quarter of the row.
                        incentiveProgram.levels.forEach { level ->
                            Column(
                                modifier = Modifier.fillMaxWidth().weight(1f),
                                verticalArrangement = Arrangement.spacedBy(2.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The drawable depends on whether the level is at or below
                                // challengeLevel. With challengeLevel 2, levels 1 and 2 get the
                                // top drawable and level 3 and above get the bottom one. The null
                                // contentDescription leaves the image out of accessibility output;
                                // the level label under it carries the text.
                                Image(
                                    painter = painterResource(
                                        if (level.level <= incentiveProgram.challengeLevel) R.drawable.hg_loyalty_level_top else R.drawable.hg_loyalty_level_bottom
                                    ),
                                    contentDescription = null,
                                    contentScale = ContentScale.Fit,
                                )
                                // String.format here uses the device's default locale when it
                                // fills the level number into the resource pattern.
                                Text(
                                    text =  String.format(stringResource(R.string.hg_loyaltySummary_levelFormat), level.level),
                                    style = MaterialTheme.typography.levelLabelStyle
                                )
                            }
                        }
                    }
                }
            }
            // The celebration shows when the maximum level is reached. It also shows when the app
            // is in redemption-only mode and rewards are unlocked, whatever the level.
            if (incentiveProgram.hasReachedMaximumLevel || (index.isPointsRedemptionOnly && incentiveProgram.hasUnlockedRewards )) {
                // The composition loads asynchronously, and its value stays null until loading
                // finishes. LottieAnimation draws nothing during that time, then loops forever
                // because of IterateForever.
                val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.hg_reward_celebration))
                LottieAnimation(
                    composition = compositionResult.value,
                    iterations = LottieConstants.IterateForever,
                    contentScale = ContentScale.Fit,
                    modifier =Modifier.fillMaxWidth().height(144.dp),
                )
            }
        }
        // A thin gray divider separates the level section from the footer message.
        Divider(
            thickness = 1.dp,
            color = colorResource(R.color.hg_lightGray)
        )
        Box(
            modifier = Modifier.padding(horizontal = 30.dp, vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // Both values are copied into locals so the null checks below smart-cast them. A
            // property read from another object could not be smart-cast.
            val pointsToNextLevel = incentiveProgram.pointsToNextLevel
            val nextLevel = incentiveProgram.nextLevel
            // Redemption-only mode wins over the next-level sentence, even when pointsToNextLevel
            // and nextLevel are both present.
            if (index.isPointsRedemptionOnly) {
                Text(
                    text = index.string("points.redemption.only.level.text"),
                    style = MaterialTheme.typography.bodyStyle
                )
            } else if (pointsToNextLevel != null && nextLevel != null) {
                // The sentence is built as: prefix, a bold gold points amount, the "to level"
                // text, then a bold gold level number. For example, pointsToNextLevel 1500 and
                // nextLevel.level 3 produce the prefix, the formatted 1500 in the moremsg pattern,
                // the to-level text, and 3 in the level pattern.
                Text(
                    text = buildAnnotatedString {
                        append(stringResource(R.string.hg_loyaltySummary_nextLevelPrefix))
                        // The spaces between pieces are added explicitly, because the appended
                        // resources are joined with no separators.
                        append(" ")
                        withStyle(
                            style = SpanStyle(
                                color = goldTextColor,
                                fontWeight = FontWeight.Bold,
                            )
                        ) {
                            append(
                                String.format(
                                    stringResource(R.string.plandetail_fieldtraining_moremsgFormat),
                                    pointsToNextLevel.withSeparator,
                                )
                            )
                        }
                        append(" ")
                        append(stringResource(R.string.global_toLevel))
                        append(" ")
                        withStyle(
                            style = SpanStyle(
                                color = goldTextColor,
                                fontWeight = FontWeight.Bold,
                            )
                        ) {
                            append(
                                String.format(
                                    stringResource(R.string.plandetail_level_numberFormat),
                                    nextLevel.level,
                                )
                            )
                        }
                    },
                    style = MaterialTheme.typography.bodyStyle
                )
            } else {
                // This branch is reached only outside redemption-only mode, when pointsToNextLevel
                // or nextLevel is null. That is taken as having no further level, so a bold gold
                // highlight is followed by plain congratulations text.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = goldTextColor,
                                fontWeight = FontWeight.Bold,
                            )
                        ) {
                            append(index.string("points.msg.congratulations.highlight"))
                        }
                        append(" ")
                        append(index.string("points.msg.congratulations.text"))
                    },
                    style = MaterialTheme.typography.bodyStyle
                )
            }
        }
    }
}
