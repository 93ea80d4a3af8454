package com.pspdfkit.internal.utilities

import android.content.Context
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.document.PdfDocument

internal object PageUtils {

    /**
     * Checks whether pages should be laid out as double-page spreads.
     *
     * @return `true` if scrolling is per page, the document has more than one page (or is unknown), and the layout
     * mode is either [PageLayoutMode.DOUBLE] or [PageLayoutMode.AUTO] with enough room on the device.
     */
    fun shouldUseDoublePageMode(
        context: Context,
        document: PdfDocument?,
        configuration: PdfConfiguration
    ): Boolean {
        return configuration.scrollMode == PageScrollMode.PER_PAGE &&
            (document == null || document.pageCount > 1) &&
            (
                configuration.layoutMode == PageLayoutMode.DOUBLE ||
                    DeviceUtils.isLandscapeTablet(context) && configuration.layoutMode === PageLayoutMode.AUTO
                )
    }
}
