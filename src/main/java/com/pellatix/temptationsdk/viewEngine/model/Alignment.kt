package com.pellatix.temptationsdk.viewEngine.model

/**
 * Alignment of template version 1.
 */
enum class Alignment {
    left,
    center,
    right
}
