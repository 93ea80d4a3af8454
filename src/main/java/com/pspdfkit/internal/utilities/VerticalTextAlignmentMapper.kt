package com.pspdfkit.internal.utilities

import android.view.Gravity
import com.pspdfkit.annotations.VerticalTextAlignment

/**
 * Maps a [VerticalTextAlignment] to its corresponding gravity value.
 *
 * @param verticalTextAlignment The text alignment to be mapped.
 * @return The mapped gravity value:
 *      - [Gravity.TOP] if verticalTextAlignment is [VerticalTextAlignment.TOP]
 *      - [Gravity.CENTER_VERTICAL] if verticalTextAlignment is [VerticalTextAlignment.CENTER]
 *      - [Gravity.BOTTOM] if verticalTextAlignment is [VerticalTextAlignment.BOTTOM]
 */
public fun toGravity(
    verticalTextAlignment: VerticalTextAlignment,
): Int {
    // The when is exhaustive, so a new enum value will not compile until it is mapped here.
    return when (verticalTextAlignment) {
        VerticalTextAlignment.TOP -> Gravity.TOP

        VerticalTextAlignment.CENTER -> Gravity.CENTER_VERTICAL

        VerticalTextAlignment.BOTTOM -> Gravity.BOTTOM
    }
}
