package nl.pellatix.edition.push.ui.box.composable

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import nl.pellatix.edition.push.ui.box.PushBoxItemState
import nl.pellatix.edition.push.ui.box.PushBoxItemViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.ui.compose.BrandDecorations
import nl.pellatix.ui.icon.bell_filled_light
import nl.pellatix.ui.icon.bell_outline_dark

/**
 * Shared by the tween length and by the delay between swing steps. Changing it here keeps the two
 * in step.
 */
private const val PushBoxAnimationDurationMillis = 150

@Composable
fun PushBoxItem(
    viewData: PushBoxItemViewData,
    enabled: Boolean = true,
    onCategoryClick: () -> Unit,
) {
    val isSelected = viewData.itemState.isSelected
    val textColor = textColor(viewData.itemState)
    // Keyed on isSelected, so the targets are reset to 0 whenever selection flips. The effect
    // below then sets the first swing target from a known rest position.
    var iconTranslationX by remember(isSelected) { mutableFloatStateOf(0f) }
    var iconRotationZ by remember(isSelected) { mutableFloatStateOf(0f) }

    // Re-runs on each change of isSelected, which also cancels a swing still in progress. On
    // deselect the targets snap to 0, so the bell eases back to rest over one tween instead of
    // finishing the swing.
    LaunchedEffect(isSelected) {
        if (!isSelected) {
            iconTranslationX = 0f
            iconRotationZ = 0f
        } else {
            // Swing the bell to one side, then the other, then back to rest
            iconTranslationX = -10f
            iconRotationZ = 45f
            // Each step waits exactly one tween duration, so the animation reaches its target
            // before the next target is set. With 150 ms per step, the full swing takes about 450
            // ms: 150 to the left, 150 across to the right, and 150 back to 0.
            delay(PushBoxAnimationDurationMillis.toLong())
            iconTranslationX = 10f
            iconRotationZ = -45f
            delay(PushBoxAnimationDurationMillis.toLong())
            iconTranslationX = 0f
            iconRotationZ = 0f
        }
    }

    Box(
        modifier = Modifier
            .padding(top = 8.dp, end = 8.dp)
            .clickableWithBounce(
                enabled = enabled,
                onClick = { onCategoryClick() }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The same corner radius is used for the clip and the border, so the background and the
        // outline follow one shape.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(AppTheme.decorations.pushBoxItemCornerRadius))
                .border(
                    1.dp,
                    borderColor(viewData.itemState),
                    RoundedCornerShape(AppTheme.decorations.pushBoxItemCornerRadius)
                )
                .background(backgroundColor(viewData.itemState))
                .height(32.dp)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(end = 8.dp),
                text = BrandDecorations.pushBoxTagTextModifier(viewData.title),
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.pushBox.sectionItem,
            )
            // Animates toward whatever target the effect last wrote, so each direct assignment
            // above becomes a smooth 150 ms tween rather than a jump.
            val animatedTranslationX = animateFloatAsState(
                targetValue = iconTranslationX,
                animationSpec = tween(PushBoxAnimationDurationMillis),
                label = "push box bell translationX"
            )
            val animatedRotationZ = animateFloatAsState(
                targetValue = iconRotationZ,
                animationSpec = tween(PushBoxAnimationDurationMillis),
                label = "push box bell rotationZ"
            )
            // Left undescribed for accessibility because the Text beside it already names the
            // category. The bell only mirrors the selected state.
            Icon(
                painter = bellIcon(isSelected),
                contentDescription = null,
                modifier = Modifier.graphicsLayer(
                    translationX = animatedTranslationX.value,
                    rotationZ = animatedRotationZ.value
                ),
                tint = textColor,
            )
        }
    }
}

@Composable
private fun textColor(state: PushBoxItemState) = when (state) {
    // The idle text colour ignores the enabled flag. Only the selected state has a separate
    // disabled text colour.
    PushBoxItemState.IdleEnabled -> AppTheme.colors.pushBoxTagTextIdleColor
    PushBoxItemState.IdleDisabled -> AppTheme.colors.pushBoxTagTextIdleColor
    PushBoxItemState.SelectedEnabled -> AppTheme.colors.pushBoxTagTextSelectedColor
    PushBoxItemState.SelectedDisabled -> AppTheme.colors.pushBoxTagTextSelectedDisabledColor
}

@Composable
private fun backgroundColor(state: PushBoxItemState) = when (state) {
    PushBoxItemState.IdleEnabled -> AppTheme.colors.pushBoxBackgroundIdleColor
    PushBoxItemState.IdleDisabled -> AppTheme.colors.pushBoxBackgroundIdleDisabledColor
    PushBoxItemState.SelectedEnabled -> AppTheme.colors.pushBoxBackgroundSelectedColor
    PushBoxItemState.SelectedDisabled -> AppTheme.colors.pushBoxBackgroundSelectedDisabledColor
}

@Composable
private fun borderColor(state: PushBoxItemState) = when (state) {
    PushBoxItemState.IdleEnabled -> AppTheme.colors.pushBoxBorderIdleColor
    PushBoxItemState.IdleDisabled -> AppTheme.colors.pushBoxBorderIdleDisabledColor
    PushBoxItemState.SelectedEnabled -> AppTheme.colors.pushBoxBorderSelectedColor
    PushBoxItemState.SelectedDisabled -> AppTheme.colors.pushBoxBorderSelectedDisabledColor
}

@Composable
private fun bellIcon(isSelected: Boolean): Painter = if (isSelected) {
    Icons.bell_filled_light
} else {
    Icons.bell_outline_dark
}
