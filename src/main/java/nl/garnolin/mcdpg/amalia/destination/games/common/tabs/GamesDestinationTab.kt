package nl.garnolin.mcdpg.amalia.destination.games.common.tabs

import androidx.compose.foundation.background
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMark
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkAlignment
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkProperties
import nl.garnolin.mcdpg.amalia.destination.games.common.coachmark.toStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData

@Composable
public fun GamesDestinationTab(
    index: Int,
    title: String,
    coachMarkData: AmaliaCoachMarkProperties,
    isSelected: Boolean,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val themeData = LocalThemeData.current.tabs
    val primaryThemeColors = LocalThemeData.current.material.colors
    // Picks the selected or default style from the theme. Text style and label color follow
    // isSelected, while the background always uses the material background color.
    val tabDesign: TabsThemeData.Tab = when (isSelected) {
        true -> themeData.selected
        false -> themeData.default
    }

    // The coach mark wraps the tab and anchors below it.
    AmaliaCoachMark(
        properties = coachMarkData,
        style = LocalThemeData.current.coachMark.toStyle(),
        alignment = AmaliaCoachMarkAlignment.Bottom,
    ) {
        // The tab index is bound into the click lambda, and remember keys on both onClick and
        // index. A new onClick or index rebuilds the lambda, so a stale index is never reported.
        // Otherwise the lambda is reused across recompositions.
        Tab(
            selected = isSelected,
            modifier = modifier
                .testTag("VariantTab")
                .background(primaryThemeColors.background),
            text = {
                Text(
                    text = title,
                    style = tabDesign.textStyles.label,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = tabDesign.colors.label,
                )
            },
            onClick = remember(onClick, index) { { onClick(index) } },
        )
    }
}
