// Stand-in for the PDF SDK's settings dialog com.pspdfkit.ui.settings.SettingsDialog: only isFullscreen is called; the dialog fills the window below tablet size (540 dp on the shorter side, as DeviceUtils.isTablet).
package com.pspdfkit.ui.settings

import android.content.res.Resources

object SettingsDialog {
    fun isFullscreen(resources: Resources): Boolean = resources.configuration.smallestScreenWidthDp < 540
}
