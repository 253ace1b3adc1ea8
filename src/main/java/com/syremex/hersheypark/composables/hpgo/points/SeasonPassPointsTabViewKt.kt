/*
 * Draws a full-width, rounded row of tab labels with one cell per entry of tabs, and highlights
 * the cell equal to selectedTab. The composable keeps no selection of its own: a tap only reports
 * the tab through setSelectedTab, and the highlight moves only when the caller recomposes it with
 * a new selectedTab.
 */
package com.syremex.hersheypark.composables.hpgo.points

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.syremex.hersheypark.R
import com.syremex.hersheypark.composables.base.labelSemiBold

@Composable
fun SeasonPassPointsTabView(
    tabs: List<SeasonPassPointsTab>,
    selectedTab: SeasonPassPointsTab,
    setSelectedTab: (SeasonPassPointsTab) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
    ) {
        for (tab in tabs) {
            // Matching uses equals, so a selectedTab that is not in tabs leaves every cell
            // unhighlighted.
            val selected = tab == selectedTab
            // The selected cell shows white text on the earned color, and the others swap to
            // selector-colored text on white. Weight 1 on every cell splits the row evenly, so
            // three tabs each get a third of the width.
            Text(
                text = tab.getDisplayName(),
                style = MaterialTheme.typography.labelSemiBold,
                color = if (selected) Color.White else colorResource(id = R.color.hpgo_points_selector_bg_color),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .weight(1f)
                    .background(
                        color = if (selected) colorResource(id = R.color.hpgo_points_earned_bg_color) else Color.White
                    )
                    .clickable(
                        onClick = {
                            setSelectedTab(tab)
                        }
                    )
                    .padding(10.dp)
            )
        }
    }
}
