package com.pspdfkit.compose.state

/**
 * Selection operations that suspend; selectWordAtPoint reports whether a word was selected.
 */
interface TextSelector {

    /**
     * Takes a start and end rather than the start and length used by TextRange.
     */
    suspend fun setSelection(
        pageIndex: Int,
        start: Int,
        end: Int,
    )

    suspend fun clearTextSelection()

    suspend fun selectWordAtPoint(
        pageIndex: Int,
        x: Float,
        y: Float,
        tolerance: Float,
    ): Boolean

}
