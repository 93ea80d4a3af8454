package nl.garnolin.mcdpg.amalia.util.platform.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.util.Size
import android.view.Display
import androidx.core.hardware.display.DisplayManagerCompat
import kotlin.math.roundToInt
import nl.garnolin.mcdpg.amalia.util.platform.R

/**
 * For information about the current user device.
 */
class HardwareInfo(
    private val context: Context
) {

    /**
     * Screen size in pixels. Does not align with if a tablet layout must be shown. For that see [isTabletSize].
     */
    val screenSizePx: Size
        get() = getScreenSizePx(context)

    /**
     * Screen size in density independent pixels (not pixels). Does not align with if a tablet layout must be shown. For that see [isTabletSize].
     */
    val screenSizeDp: Size
        get() = getScreenSizeDp(context)

    /**
     * If the view must be in the tablet layout mode.
     */
    val isTabletSize: Boolean by lazy {
        // Read once per instance; a later configuration change, such as rotation or a resource
        // qualifier flip, is not reflected.
        isTabletSize(context)
    }

    /**
     * Cached for the life of this instance, because the UI mode type is treated as fixed hardware.
     */
    private val isTv: Boolean by lazy {
        isTvHardware(context)
    }

    /**
     * Recomputed on every read of screenSizePx, so the value follows the current default display.
     */
    private fun getScreenSizePx(context: Context): Size {
        val displayManager = DisplayManagerCompat.getInstance(context)
        val primaryDisplay = displayManager.getDisplay(Display.DEFAULT_DISPLAY)
                ?: error("Expected display is missing.")
        // Metrics come from a display context, so they describe the default display rather than
        // any window-scoped metrics of the caller's context.
        val displayMetrics = context.createDisplayContext(primaryDisplay).resources.displayMetrics
        return Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    private fun getScreenSizeDp(context: Context): Size {
        // Dp values are derived from the px size, so both always describe the same display
        // snapshot.
        val screenSizePx = getScreenSizePx(context)
        val screenWidthPx = screenSizePx.width
        val screenHeightPx = screenSizePx.height
        return Size(
            convertPixelsToDpInt(screenWidthPx, context),
            convertPixelsToDpInt(screenHeightPx, context)
        )
    }

    private fun isTabletSize(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.is_tablet)
    }

    private fun isTvHardware(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    private fun convertPixelsToDp(px: Int, context: Context): Float {
        // Example: 1080 px at densityDpi 420 gives 1080 / (420 / 160) = 411.4 dp.
        return px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    private fun convertPixelsToDpInt(px: Int, context: Context): Int {
        // Rounds to the nearest dp, so 411.4 becomes 411.
        return convertPixelsToDp(px, context).roundToInt()
    }
}
