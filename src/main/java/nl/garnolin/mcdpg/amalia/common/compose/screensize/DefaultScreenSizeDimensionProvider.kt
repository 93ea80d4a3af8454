package nl.garnolin.mcdpg.amalia.common.compose.screensize

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategoryCalculator
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

internal class DefaultScreenSizeDimensionProvider(
    private val context: Context,
    private val hardwareInfo: HardwareInfo,
    private val categoryCalculator: ScreenSizeCategoryCalculator,
    private val dimensionCalculator: ScreenSizeDimensionCalculator
) : ScreenSizeDimensionProvider {
    /**
     * Computed once on first access and cached, so a later rotation does not change the category
     * returned.
     */
    override val currentScreenSize by lazy {
        calculateScreenSizeCategory()
    }
    /**
     * Read fresh from the configuration on every access, unlike the cached category.
     */
    override val orientation: Orientation
        get() {
            return when (context.resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> Orientation.Portrait
                Configuration.ORIENTATION_LANDSCAPE -> Orientation.Landscape
                else -> Orientation.Portrait // choose a sane default
            }
        }
    /**
     * Lazy and cached for the lifetime of this provider.
     */
    private val isTablet: Boolean by lazy { hardwareInfo.isTabletSize }

    private fun calculateScreenSizeCategory(): ScreenSizeCategory {
        // Portrait uses the shorter screen side, landscape the longer one.
        var width: Dp = hardwareInfo.screenSizeDp.width.dp
        var height: Dp = hardwareInfo.screenSizeDp.height.dp
        // Sorting the two sides makes the result independent of how the hardware reports them,
        // e.g. 400x900 and 900x400 both give long 900, short 400.
        var screenWidth = if (width > height) width else height
        val screenHeight = if (width > height) height else width

        when (orientation) {
            Orientation.Portrait -> {
                // In portrait the short side counts, so a 600x1000 device lands in Medium (600)
                // rather than ExtraLarge (1000).
                screenWidth = screenHeight
            }

            Orientation.Landscape -> {
                // nothing needed
            }
        }
        return categoryCalculator.calculate(screenWidth)
    }
}
