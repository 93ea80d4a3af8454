package nl.pellatix.edition.ui.components.toggle

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

private val TOGGLE_HEIGHT = Size.x400

/**
 * Fixed width Size.x1875 split into two equal halves by weight 1 in both the highlight row and the
 * options row.
 */
@Composable
fun Toggle(
    modifier: Modifier = Modifier,
    viewData: ToggleViewData,
    onSelectionChange: (ToggleSelection, ViewDataString) -> Unit = { _, _ -> }
) {
    // Border and background use the same RoundedCornerShape(100), i.e. 100 percent corners, giving
    // a pill whatever the height.
    Box(
        modifier = modifier
            .width(Size.x1875)
            .height(height = TOGGLE_HEIGHT)
            .border(
                width = 1.5.dp,
                color = viewData.colors.backgroundStrokeColor(),
                shape = RoundedCornerShape(100)
            )
            .background(
                color = viewData.colors.backgroundColor(),
                shape = RoundedCornerShape(100)
            )
            .padding(Spacing.x025),
        contentAlignment = Alignment.TopStart
    ) {
        // Weights must be positive, so a tiny value stands in for zero
        val animatedWeightLeft by animateFloatAsState(
            targetValue = if (viewData.selectedOption == ToggleSelection.Second) 1f else 1e-5f,
            animationSpec = tween(
                delayMillis = if (viewData.selectedOption == ToggleSelection.Second) 200 else 0
            ),
            label = "animatedWeightLeft"
        )

        // The 1e-6f stands in for zero as on the left; left weight 1 against right 1e-6 puts the
        // highlight flush right, and the reverse flush left.
        val animatedWeightRight by animateFloatAsState(
            targetValue = if (viewData.selectedOption == ToggleSelection.Second) 1e-6f else 1f,
            animationSpec = tween(
                delayMillis = if (viewData.selectedOption == ToggleSelection.Second) 0 else 200
            ),
            label = "animatedWeightRight"
        )

        Row(
            modifier = Modifier
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The two spacers share free width by weight; with the highlight at weight 1, a 1:~0
            // split places it at the right half and ~0:1 at the left half.
            Spacer(Modifier.weight(animatedWeightLeft))
            Box(
                modifier = Modifier
                    .padding(Spacing.x025)
                    .fillMaxHeight()
                    .weight(1f)
                    .background(
                        color = viewData.colors.activeColor(),
                        shape = animatedRoundedCornerShape(viewData.selectedOption),
                    ),
            )
            Spacer(Modifier.weight(animatedWeightRight))
        }

        // Drawn after the Row, so the option labels and their click targets sit on top of the
        // animated highlight.
        ToggleOptionsLayout(
            data = viewData,
            onToggleChange = { toggleText ->
                val newSelection =
                    if (toggleText == viewData.options.first.text) ToggleSelection.First else ToggleSelection.Second
                onSelectionChange(
                    newSelection,
                    toggleText
                )
            }
        )
    }
}

@Composable
private fun RowScope.ToggleOption(
    option: StyleableViewDataString,
    color: ViewDataColor,
    shape: RoundedCornerShape,
    onToggleChange: (ViewDataString) -> Unit
) {
    // clip comes before clickableWithBounce so the touch feedback stays inside the half-rounded
    // shape.
    Box(
        modifier = Modifier
            .clip(shape)
            .fillMaxHeight()
            .clickableWithBounce { onToggleChange(option.text) }
            .weight(1f),
        contentAlignment = Alignment.Center
    ) {
        // Colour follows the current selection at once, while the highlight behind it moves with a
        // delay.
        Text(
            text = option.text(),
            color = color(),
            textAlign = TextAlign.Center,
            style = option.style.compact,
        )
    }
}

@Composable
private fun ToggleOptionsLayout(
    data: ToggleViewData,
    onToggleChange: (ViewDataString) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the outer side of each option is rounded; the inner edges meet square at the
        // centre.
        ToggleOption(
            option = data.options.first,
            color = if (data.selectedOption == ToggleSelection.First) data.colors.selectedTextColor else data.colors.notSelectedTextColor,
            shape = sideRounderCornerShape(rightRounded = false),
            onToggleChange = onToggleChange
        )
        ToggleOption(
            option = data.options.second,
            color = if (data.selectedOption == ToggleSelection.Second) data.colors.selectedTextColor else data.colors.notSelectedTextColor,
            shape = sideRounderCornerShape(leftRounded = false),
            onToggleChange = onToggleChange
        )
    }
}

/**
 * Each corner animates on its own delay so the leading edge squares off at once and the trailing
 * edge rounds 200 ms later, matching the spacer weights in Toggle.
 */
@Composable
private fun animatedRoundedCornerShape(selectedOption: ToggleSelection): RoundedCornerShape {
    // Start corners go square when Second is selected, since that side then faces the centre, and
    // round to 50.dp when First is selected.
    val topAnimatedCornerRounding =
        animateDpAsState(
            targetValue = if (selectedOption == ToggleSelection.Second) {
                0.dp
            } else {
                50.dp
            },
            animationSpec = tween(
                delayMillis = if (selectedOption == ToggleSelection.Second)
                    200
                else
                    0
            ),
            label = "topStart rounding"
        )

    val bottomAnimatedCornerRounding =
        animateDpAsState(
            targetValue = if (selectedOption == ToggleSelection.Second) {
                0.dp
            } else {
                50.dp
            },
            animationSpec = tween(
                delayMillis = if (selectedOption == ToggleSelection.Second)
                    200
                else
                    0
            ),
            label = "bottomStart rounding"
        )

    // End corners mirror the start corners: rounded for Second, square for First, with the 200 ms
    // delay on the opposite branch.
    val topAnimatedEndCornerRounding =
        animateDpAsState(
            targetValue = if (selectedOption == ToggleSelection.Second) {
                50.dp
            } else {
                0.dp
            },
            animationSpec = tween(
                delayMillis = if (selectedOption == ToggleSelection.Second)
                    0
                else
                    200
            ),
            label = "topEnd rounding"
        )

    val bottomAnimatedEndCornerRounding =
        animateDpAsState(
            targetValue = if (selectedOption == ToggleSelection.Second) {
                50.dp
            } else {
                0.dp
            },
            animationSpec = tween(
                delayMillis = if (selectedOption == ToggleSelection.Second)
                    0
                else
                    200
            ),
            label = "bottomEnd rounding"
        )

    return RoundedCornerShape(
        topStart = topAnimatedCornerRounding.value,
        topEnd = topAnimatedEndCornerRounding.value,
        bottomEnd = bottomAnimatedEndCornerRounding.value,
        bottomStart = bottomAnimatedCornerRounding.value,
    )
}

@Composable
private fun sideRounderCornerShape(
    leftRounded: Boolean = true,
    rightRounded: Boolean = true
): RoundedCornerShape {
    // A corner radius of the full height exceeds half the height, which RoundedCornerShape clamps,
    // so the outer side becomes a full semicircle.
    val leftCornerRounding = if (leftRounded) TOGGLE_HEIGHT else 0.dp
    val rightCornerRounding = if (rightRounded) TOGGLE_HEIGHT else 0.dp
    return RoundedCornerShape(
        topStart = leftCornerRounding,
        topEnd = rightCornerRounding,
        bottomEnd = rightCornerRounding,
        bottomStart = leftCornerRounding
    )
}
