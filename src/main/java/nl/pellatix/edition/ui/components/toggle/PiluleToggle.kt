package nl.pellatix.edition.ui.components.toggle

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

private val TOGGLE_HEIGHT = Size.x500

/**
 * Two-option pill toggle with an animated indicator behind the selected option.
 */
@Composable
fun PiluleToggle(
    modifier: Modifier = Modifier,
    viewData: PiluleToggleViewData,
    onSelectionChange: (ToggleSelection, ViewDataString) -> Unit = { _, _ -> },
) {
    Box(
        modifier = modifier
            .width(width = Size.x2250)
            .height(height = TOGGLE_HEIGHT)
            .background(
                color = viewData.colors.backgroundColor(),
                shape = RoundedCornerShape(percent = 100),
            )
            .padding(all = Spacing.x025),
        contentAlignment = Alignment.TopStart,
    ) {
        // The indicator is placed by splitting spare width between two spacers: a near-zero weight
        // on the left keeps the indicator against the start, a weight of 1 moves it to the end.
        // Weights are never exactly 0 because Compose rejects a non-positive weight.
        val animatedWeightLeft by animateFloatAsState(
            targetValue = if (viewData.selectedOption == ToggleSelection.Second) {
                1f
            } else {
                0.00001f
            },
            animationSpec = tween(
                delayMillis = if (viewData.selectedOption == ToggleSelection.Second) 200 else 0,
            ),
            label = "animatedWeightLeft",
        )
        val animatedWeightRight by animateFloatAsState(
            targetValue = if (viewData.selectedOption == ToggleSelection.Second) {
                0.000001f
            } else {
                1f
            },
            animationSpec = tween(
                delayMillis = if (viewData.selectedOption == ToggleSelection.Second) 0 else 200,
            ),
            label = "animatedWeightRight",
        )
        Row(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Spacer, indicator and spacer share the row by weight; with the indicator at weight 1
            // and one spacer near 0, the indicator takes half the width, e.g. 1 / (1 + 1 +
            // 0.00001).
            Spacer(modifier = Modifier.weight(weight = animatedWeightLeft))
            Box(
                modifier = Modifier
                    .padding(all = Spacing.x025)
                    .fillMaxHeight()
                    .weight(weight = 1f)
                    .shadow(
                        elevation = Size.x050,
                        shape = sideRoundedCornerShape(),
                    )
                    .background(
                        viewData.colors.activeColor(),
                        animatedRoundedCornerShape(viewData.selectedOption),
                    ),
            )
            Spacer(modifier = Modifier.weight(weight = animatedWeightRight))
        }
        // Drawn after the indicator row so the option labels sit on top of it and receive the
        // clicks.
        PiluleToggleOptionsLayout(
            viewData = viewData,
            onToggleChange = { buttonText ->
                val option = if (buttonText == viewData.options.first.text) {
                    ToggleSelection.First
                } else {
                    ToggleSelection.Second
                }
                onSelectionChange(option, buttonText)
            },
        )
    }
}

@Composable
private fun RowScope.PiluleToggleOption(
    title: StyleableViewDataString,
    color: ViewDataColor,
    onToggleChange: (ViewDataString) -> Unit,
) {
    // Each option takes an equal weight so its label lines up with the half the indicator covers.
    Box(
        modifier = Modifier
            .clip(sideRoundedCornerShape())
            .fillMaxHeight()
            .clickableWithBounce { onToggleChange(title.text) }
            .weight(weight = 1f),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = title.text(),
            color = color(),
            textAlign = TextAlign.Center,
            style = title.style.compact,
        )
    }
}

@Composable
private fun PiluleToggleOptionsLayout(
    viewData: PiluleToggleViewData,
    onToggleChange: (ViewDataString) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PiluleToggleOption(
            title = viewData.options.first,
            color = if (viewData.selectedOption == ToggleSelection.First) {
                viewData.colors.selectedTextColor
            } else {
                viewData.colors.notSelectedTextColor
            },
            onToggleChange = onToggleChange,
        )
        PiluleToggleOption(
            title = viewData.options.second,
            color = if (viewData.selectedOption == ToggleSelection.Second) {
                viewData.colors.selectedTextColor
            } else {
                viewData.colors.notSelectedTextColor
            },
            onToggleChange = onToggleChange,
        )
    }
}

@Composable
private fun animatedRoundedCornerShape(selection: ToggleSelection): RoundedCornerShape {
    // Every corner targets the same 50 dp, so after the first composition these values stay
    // constant and the delays only matter if the target changes.
    val target = 50.dp
    val topStart by animateDpAsState(
        target,
        animationSpec = tween(
            delayMillis = if (selection == ToggleSelection.Second) 200 else 0,
        ),
        label = "topStart rounding",
    )
    val bottomStart by animateDpAsState(
        target,
        animationSpec = tween(
            delayMillis = if (selection == ToggleSelection.Second) 200 else 0,
        ),
        label = "bottomStart rounding",
    )
    val topEnd by animateDpAsState(
        target,
        animationSpec = tween(
            delayMillis = if (selection == ToggleSelection.Second) 0 else 200,
        ),
        label = "topEnd rounding",
    )
    val bottomEnd by animateDpAsState(
        target,
        animationSpec = tween(
            delayMillis = if (selection == ToggleSelection.Second) 0 else 200,
        ),
        label = "bottomEnd rounding",
    )
    // The per-corner delays mirror the spacer weight delays, so the corners on the leading side of
    // the movement settle first.
    return RoundedCornerShape(
        topStart = topStart,
        bottomStart = bottomStart,
        topEnd = topEnd,
        bottomEnd = bottomEnd,
    )
}

/**
 * Corner radius equal to the full toggle height exceeds half of any box inside it, which gives
 * fully rounded pill ends.
 */
@Composable
private fun sideRoundedCornerShape() = RoundedCornerShape(TOGGLE_HEIGHT, TOGGLE_HEIGHT, TOGGLE_HEIGHT, TOGGLE_HEIGHT)
