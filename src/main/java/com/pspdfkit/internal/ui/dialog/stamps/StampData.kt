package com.pspdfkit.internal.ui.dialog.stamps

import android.graphics.PointF
import com.pspdfkit.annotations.stamps.StampPickerItem

/**
 * A pageIndex of -1 means no page is set.
 */
internal data class StampData(val items: List<StampPickerItem> = listOf(), val touchedPoint: PointF? = null, val pageIndex: Int = -1, val isCustomCreatorOpen: Boolean = false)
