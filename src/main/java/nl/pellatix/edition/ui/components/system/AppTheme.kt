package nl.pellatix.edition.ui.components.system

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.colors.Colors
import nl.pellatix.edition.ui.components.system.dimensions.Dimensions

/**
 * Each getter reads a composition local, so callers must be inside a composable that provides
 * LocalColors, LocalDarkMode, LocalBrand, LocalDimensions and LocalSizeClass.
 */
object AppTheme {
    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    val darkMode: Boolean
        @Composable
        @ReadOnlyComposable
        get() = LocalDarkMode.current

    val brand: DpgBrand
        @Composable
        @ReadOnlyComposable
        get() = LocalBrand.current

    val dimensions: Dimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalDimensions.current

    /**
     * Only the width size class is exposed here.
     */
    val size: WindowWidthSizeClass
        @Composable
        @ReadOnlyComposable
        get() = LocalSizeClass.current
}
