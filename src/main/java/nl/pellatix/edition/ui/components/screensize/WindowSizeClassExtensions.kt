package nl.pellatix.edition.ui.components.screensize

import android.app.Activity
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass.Companion.Compact
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass.Companion.Expanded
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass.Companion.Medium
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.q42.tolbaaken.Tolbaaken
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.ResponsiveGridColumns
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Recomputed when the activity's window size changes, so callers recompose on rotation or resize.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
public fun Activity.rememberWindowSizeClass(): WindowSizeClass = calculateWindowSizeClass(this)

/**
 * Medium and Expanded both count as large; only Compact is not.
 */
public fun WindowWidthSizeClass.isLarge() = (this >= Medium)

/**
 * Reads the width class from the theme, so it must be called during composition.
 */
@Composable
public fun ResponsiveDimension.get(): Dp = get(AppTheme.size)

/**
 * Any width class other than the three known ones is logged as an error and falls back to the
 * compact value rather than throwing.
 */
public operator fun ResponsiveDimension.get(size: WindowWidthSizeClass): Dp {
    return when (size) {
        Compact -> compact
        Medium -> medium
        Expanded -> expanded
        else -> {
            // The message lambda is only evaluated if the error is actually logged.
            Tolbaaken.error { "Unexpected size class: $size" }
            compact
        }
    }
}

public operator fun ResponsiveSpacing.get(size: WindowWidthSizeClass): Dp {
    return when (size) {
        Compact -> compact
        Medium -> medium
        Expanded -> expanded
        else -> {
            Tolbaaken.error { "Unexpected size class: $size" }
            compact
        }
    }
}

/**
 * Same fallback as the other lookups: an unrecognised class yields the compact column count.
 */
public operator fun ResponsiveGridColumns.get(size: WindowWidthSizeClass): Int {
    return when (size) {
        Compact -> compact
        Medium -> medium
        Expanded -> expanded
        else -> {
            Tolbaaken.error { "Unexpected size class: $size" }
            compact
        }
    }
}

@Composable
public fun ResponsiveTextStyle.get(): TextStyle {
    return get(AppTheme.size)
}

public operator fun ResponsiveTextStyle.get(size: WindowWidthSizeClass): TextStyle {
    return when (size) {
        Compact -> compact
        Medium -> medium
        Expanded -> expanded
        else -> {
            Tolbaaken.error { "Unexpected size class: $size" }
            compact
        }
    }
}

@Composable
public fun horizontalPadding(sizeClass: WindowWidthSizeClass) = when {
    sizeClass.isLarge() -> Spacing.x300
    else -> Spacing.x200
}
