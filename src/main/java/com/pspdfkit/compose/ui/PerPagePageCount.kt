package com.pspdfkit.compose.ui

/**
 * Supplies a fixed page count captured at construction.
 */
internal class PerPagePageCount(
    private val pageCount: Int,
) : () -> Int {
    override fun invoke() = pageCount
}
