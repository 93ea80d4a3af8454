package nl.pellatix.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import nl.pellatix.ui.compose.decoration.BaseBrandDecoration

@Deprecated(
    message = "The AppTheme is a bridge between View system configs and Compose world. " +
            "There should be another implementation of a Theme that will be app independent."
)
/**
 * Each getter builds its value on every read instead of caching it, so the result always matches
 * the current LocalContext.
 */
object AppTheme {

    /**
     * Allocates a new AppColors and performs every colour lookup on each read; hoist it into a
     * local when reading several colours.
     */
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = AppColors(LocalContext.current)

    /**
     * Reads colors again, so each typography access also rebuilds the whole colour set.
     */
    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = AppTypography(appColors = colors)

    val decorations: BaseBrandDecoration
        @Composable
        @ReadOnlyComposable
        get() = BrandDecorations
}
