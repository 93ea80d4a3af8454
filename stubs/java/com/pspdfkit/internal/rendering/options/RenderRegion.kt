// Stand-in for the PDF SDK's com.pspdfkit.internal.rendering.options.RenderRegion: a part of a page to render, given
// as the offset of the page within the target bitmap and the size the whole page is rendered at.
package com.pspdfkit.internal.rendering.options

import android.graphics.Point
import android.util.Size

data class RenderRegion(val offset: Point, val pageSize: Size)
