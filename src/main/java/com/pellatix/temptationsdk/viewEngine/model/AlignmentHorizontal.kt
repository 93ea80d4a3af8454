/*
 * Horizontal placement in a Layout; the lowercase constant names are the labels read from JSON.
 */
package com.pellatix.temptationsdk.viewEngine.model

enum class AlignmentHorizontal {
    left,
    center,
    right
}
